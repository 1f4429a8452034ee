/*
 * Builds a tabbed goods-charge screen: initView inflates the tab layout, gives a ViewPager the
 * inner adapter, and binds the PagerTab strip to that pager with this fragment as its page
 * listener. The adapter takes its tab titles from a string-array resource and asks
 * GoodsChargeHK_fragmetfactorty for the page fragment at each position, so the number of titles
 * sets the number of pages.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.cusview.PagerTab;
import com.lanlevio.buyup.fragmentfactory.GoodsChargeHK_fragmetfactorty;

/**
 * Title: GoodsCharge_fragment
 * Description:商品收费标准片段
 *
 */
public class GoodsCharge_fragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final String[] CONTENT ={"快遞派送","門市自取","智能櫃自取"};
    @Override
    public View initView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.goods_charge_tabs, null);

        PagerTab tabs = (PagerTab) layout.findViewById(R.id.tabs_goods_charge);
        ViewPager gcpager = (ViewPager) layout.findViewById(R.id.tabs_goods_chargepager);
        // getChildFragmentManager is used because the page fragments are nested inside this
        // fragment, so their lifecycle follows this one rather than the activity's.
        ViewPagerAdapter vpadp = new ViewPagerAdapter(getChildFragmentManager());
        gcpager.setAdapter(vpadp);
        tabs.setViewPager(gcpager);
        tabs.setOnPageChangeListener(this);
        return layout;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state, so
     * getItem can be called again for a position already shown.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private String[] tab_names;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            LogUtils.i("ViewPagerAdapter 创建");
            // getCount returns this array's length and getPageTitle indexes into it, so the
            // factory must build a fragment for every index from 0 to length minus one.
            tab_names = UIUtils.getStringArray(R.array.tab_goodscharge_names_HK);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_names[position];
        }

        @Override
        public Fragment getItem(int position) {
            LogUtils.i("adp getItem");
            return GoodsChargeHK_fragmetfactorty.createFragment(position);
        }

        @Override
        public int getCount() {
            return tab_names.length;
        }
    }

}
