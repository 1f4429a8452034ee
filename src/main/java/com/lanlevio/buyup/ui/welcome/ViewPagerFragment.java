/*
 * Shows a three-page swipeable intro. It inflates three page layouts into a list and hands the
 * list to MyViewPagerAdapter. It keeps three indicator images and a start button in step with the
 * selected page. initViewData must run before the adapter is created, because the adapter reads
 * the views list. The start button opens MainCenterActivity and finishes the hosting activity.
 */
package com.lanlevio.buyup.ui.welcome;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.ui.MainCenterActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragment extends Fragment {
    /**
     * Page views in display order, filled by initViewData.
     */
    private List<View> views;
    /**
     * One indicator dot per page; the selected page's dot gets the white background.
     */
    private ImageView iv01, iv02, iv03;
    private TextView tvStart;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.activity_welcome2_view_pager);
        iv01 = (ImageView) view.findViewById(R.id.point_01);
        iv02 = (ImageView) view.findViewById(R.id.point_02);
        iv03 = (ImageView) view.findViewById(R.id.point_03);
        tvStart = view.findViewById(R.id.view_03_tv_start);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MainCenterActivity.class));
                // Finishing the host activity means Back from the main screen does not return to
                // the intro.
                getActivity().finish();
            }
        });
        //初始化页面的数据
        initViewData();
        //添加ViewPager的改变监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages every position has a case. For example, selecting position 2
                // whitens the third dot and shows the start button; positions 0 and 1 hide it.
                switch (position){
                    case 0:
                        setPointImg(true,false,false);
                        tvStart.setVisibility(View.GONE);
                        break;
                    case 1:
                        setPointImg(false,true,false);
                        tvStart.setVisibility(View.GONE);
                        break;
                    case 2:
                        setPointImg(false,false,true);
                        tvStart.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //为ViewPager绑定ViewPageAdapter
        viewPager.setAdapter(new MyViewPagerAdapter(views));
        return view;
    }

    /**
     * 初始化要显示的数据,将要显示View对象放入集合
     */
    private void initViewData() {
        // Pages are inflated with no parent, so the pager's container becomes their parent when
        // the adapter adds them.
        View viewOne = View.inflate(getContext(),R.layout.view_01, null);
        View viewTwo = View.inflate(getContext(),R.layout.view_02, null);
        View viewThree = View.inflate(getContext(),R.layout.view_03, null);

        // A new list is built each time the view is created, so the adapter always gets freshly
        // inflated views rather than ones attached to an earlier pager.
        views = new ArrayList<>();
        views.add(viewOne);
        views.add(viewTwo);
        views.add(viewThree);
    }

    /**
     * 根据滑动的页面改变图标的显示
     *
     * flag1 第一个图标显示
     * flag2 第二个图标显示
     * flag3 第三个图标显示
     *
     */
    private void setPointImg(boolean flag1, boolean flag2, boolean flag3) {
        // The first true flag wins: its dot turns white and the other two take the normal
        // indicator colour, and if every flag is false nothing changes. For example, (false, true,
        // false) whitens only the second dot.
        Resources resources = getResources();
        if (flag1) {
            iv01.setBackgroundDrawable(resources.getDrawable(R.color.white));
            iv02.setBackgroundDrawable(resources.getDrawable(R.color.welcome_indicator_normal_color));
            iv03.setBackgroundDrawable(resources.getDrawable(R.color.welcome_indicator_normal_color));
        } else if (flag2) {
            iv01.setBackgroundDrawable(resources.getDrawable(R.color.welcome_indicator_normal_color));
            iv02.setBackgroundDrawable(resources.getDrawable(R.color.white));
            iv03.setBackgroundDrawable(resources.getDrawable(R.color.welcome_indicator_normal_color));
        } else if (flag3) {
            iv01.setBackgroundDrawable(resources.getDrawable(R.color.welcome_indicator_normal_color));
            iv02.setBackgroundDrawable(resources.getDrawable(R.color.welcome_indicator_normal_color));
            iv03.setBackgroundDrawable(resources.getDrawable(R.color.white));
        }
    }
}
