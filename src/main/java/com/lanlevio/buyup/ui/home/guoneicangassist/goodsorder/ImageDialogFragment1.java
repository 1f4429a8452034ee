/*
 * Shows a two-page payment explanation inside a dialog, with a left and a right indicator that
 * mark the selected page. bindView receives the view inflated from getLayoutRes, registers the
 * page listener, builds the pages through initViewData and sets them on the pager.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.ui.welcome.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款說明图片对话框
 */
public class ImageDialogFragment1 extends BaseDialogFragment {

    private List<View> views;
    private View indicator;
    private View indicator1;

    @Override
    public void bindView(View view) {

        ViewPager paymentDescriptionViewPager = view.findViewById(R.id.payment_description_indicator_view_pager);
        indicator = view.findViewById(R.id.payment_description_indicator_left);
        indicator1 = view.findViewById(R.id.payment_description_indicator_right);

        paymentDescriptionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 paints the left indicator with the main tint and the right one white. Any
                // other position swaps the two colours, which with two pages means page 1.
                if (position == 0) {
                    indicator.setBackgroundDrawable(getResources().getDrawable(R.color.buyupapp_bu_color_main_tint));
                    indicator1.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                } else {
                    indicator.setBackgroundDrawable(getResources().getDrawable(R.color.white));
                    indicator1.setBackgroundDrawable(getResources().getDrawable(R.color.buyupapp_bu_color_main_tint));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //导入视图
        initViewData();
        // initViewData must run before this line so that views is non-null when the adapter is
        // built.
        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(views); //构造adapter
        paymentDescriptionViewPager.setAdapter(viewPagerAdapter);//设置adapter
    }

    private void initViewData() {

        // Each page is inflated from its own layout without a parent. The order of the list is the
        // order of the pages in the pager.
        View view01 = View.inflate(getContext(),R.layout.payment_description_01,null);
        View view02 = View.inflate(getContext(), R.layout.payment_description_02, null);

        views = new ArrayList<View>();
        views.add(view01);
        views.add(view02);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_image_dialog;
    }

    @Override
    protected boolean isCancel() {
        return true;
    }
}
