/*
 * Hosts the tracking search screen. initView colours the toolbar and adds a single
 * Search_mainfragment, flagged with isFromOversea true, into R.id.content. The activity keeps its
 * own back stack in fragmentsList: setToStartFragment and setToStartReplaceFragment append to it,
 * and onBackPressed pops it one fragment at a time, finishing once only one fragment is left.
 * merge1SendData is a plain holder that fragments can set and read through the activity.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodssearch;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.domain.Merge1SendData;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch.Search_mainfragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPublicActivity extends BaseMainActivity1 {


    /**
     * Null until setMerge1SendData is called; the getter returns the stored reference as it is.
     */
    private Merge1SendData merge1SendData;

    private String openType;

    /**
     * The last element is the fragment on top. The transactions never call
     * FragmentTransaction.addToBackStack, so the system back stack stays empty and this list alone
     * decides what Back removes.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();
    private FragmentManager fragmentManager;

    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.buyupapp_oversea_main_color);
        createTypeFragment(openType);
    }




    /**
     * Sets the title and adds the search fragment as the first entry of fragmentsList, with the
     * bundle flag telling that fragment it was opened from this screen.
     */
    public void createTypeFragment(String type) {
            setMainTitle("貨物追蹤");
            Search_mainfragment search_mainfragment = new Search_mainfragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromOversea", true);
            search_mainfragment.setArguments(bundle);
            setToStartFragment(search_mainfragment, "search_mainfragment");

    }
    /**
     *
     * 点击返回按钮调用的方法
     */
    @Override
    public void onBackPressed() {
        //隐藏软键盘
        UIUtils.hideSoftInput(this);
        // With two or more entries, the top fragment leaves both the container and the list, and
        // the title is reset if the new top is the search fragment. For example, [search, detail]
        // becomes [search]. With one entry, Back finishes the activity instead of emptying the
        // container.
        if (fragmentsList.size() > 1) {
            removeFragment(fragmentsList.get(fragmentsList.size() - 1));
            fragmentsList.remove(fragmentsList.size() - 1);
            Fragment fragment = fragmentsList.get(fragmentsList.size() - 1);
            if (fragment instanceof Search_mainfragment) {
                setMainTitle("物流追蹤");
            }
        } else {
            finish();
        }
    }

    /**
     * 添加fragment到当前页面
     *
     * @param fragment
     * @param tag
     */
    public void setToStartFragment(Fragment fragment, String tag) {
        // add keeps the earlier fragments in the container beneath the new one. A null or empty
        // tag falls back to "fragment", and commitAllowingStateLoss lets the commit run even after
        // the state has been saved.
        fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 添加
        ft.add(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);


        addToBackStack(fragment);
        // 提交事务
        ft.commitAllowingStateLoss();
    }

    /**
     * 替换掉当前页面的fragment
     *
     * @param fragment
     * @param tag
     */
    public void setToStartReplaceFragment(Fragment fragment, String tag) {
        // replace removes the fragments already in the container, but fragmentsList keeps them and
        // only has the new one appended.
        fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 替换
        ft.replace(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);

        addToBackStack(fragment);
        // 提交事务
        ft.commitAllowingStateLoss();
    }

    /**
     * 按tag删除fragment
     *
     * @param tag
     */
    public void removeFragment(String tag) {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The fragment found under this tag must be a ShippingCenterMainFragment, or the cast
        // throws ClassCastException. An unknown tag commits an empty transaction.
        ShippingCenterMainFragment f = (ShippingCenterMainFragment) manager.findFragmentByTag(tag);
        if (f != null) {
            ft.remove(f);
        }
        ft.commit();
    }

    /**
     * 删除fragment
     */
    public void removeFragment(Fragment fragment) {
        // A null fragment still commits an empty transaction. commit, unlike the add paths, throws
        // IllegalStateException if called after the state has been saved.
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (fragment != null) {
            ft.remove(fragment);
        }
        ft.commit();
    }

    /**
     * 加入到返回栈
     *
     * @param fragment
     */
    private void addToBackStack(Fragment fragment) {
        // Keeps each fragment once and moves a repeated one to the top; for example, adding A to
        // [A, B] gives [B, A].
        if (fragmentsList.contains(fragment)) {
            fragmentsList.remove(fragment);
            fragmentsList.add(fragment);
        } else {
            fragmentsList.add(fragment);
        }
    }

    @Override
    public void allbuttonfinsh(View view) {
        // Sends this handler through onBackPressed, so it hides the keyboard and pops one fragment
        // or finishes, just like Back.
        onBackPressed();
    }


    public void setMerge1SendData(Merge1SendData merge1SendData) {
        this.merge1SendData = merge1SendData;
    }

    public Merge1SendData getMerge1SendData() {
        return merge1SendData != null ? this.merge1SendData : null;
    }
}
