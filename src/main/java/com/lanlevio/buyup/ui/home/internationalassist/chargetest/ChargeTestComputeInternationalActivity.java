/*
 * Hosts the freight-estimate screens in one container, R.id.content, starting with
 * FeeTestComputeMainFragment, which gets the "volume" extra from the launching intent. Picker
 * fragments are stacked on top with setToStartFragment, which also records them in fragmentList.
 * onBackPressed pops that list, and on reaching the main fragment again it hands over the shipping
 * way and warehouse that the pickers stored here through the setters. When one tracked fragment
 * remains, Back finishes the activity.
 */
package com.lanlevio.buyup.ui.home.internationalassist.chargetest;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.domain.Warehouse;

import java.util.ArrayList;
import java.util.List;

public class ChargeTestComputeInternationalActivity extends BaseMainActivity1 {

    /**
     * Reassigned on every add or replace; it always holds the support fragment manager.
     */
    private FragmentManager fragmentManager;
    /**
     * Mirrors the added fragments in order, with the last entry on top. Only setToStartFragment
     * adds to it, so a fragment shown through setToStartReplaceFragment is never popped by
     * onBackPressed.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    //选择的运输方式
    private ShippingWayDTO mShippingWayDTO;
    //选择的货物来源仓库
    private Warehouse mWarehouse;

    @Override
    protected void initView() {
        super.initView();
        setMainTitle("運費試算");
        //获得传递过来的体积
        FeeTestComputeMainFragment computeMain = new FeeTestComputeMainFragment();
        // Can be null when the intent has no "volume" extra; the null then reaches the main
        // fragment's arguments unchanged.
        String volume = getIntent().getStringExtra("volume");
        //对面传递体积
        Bundle extra = new Bundle();
        extra.putString("volume",volume);
        computeMain.setArguments(extra);
        setToStartFragment(computeMain, FeeTestComputeMainFragment.TAG);
    }

    public void setToStartFragment(Fragment fragment, String tag) {
        UIUtils.hideSoftInput(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A null or empty tag falls back to "fragment", so several untagged fragments share that
        // one tag.
        String tmp = tag;
        if (tmp == null || tmp.equals("")) {
            tmp = "fragment";
        }
        // add stacks the fragment over what is already in the container instead of replacing it.
        // The main fragment therefore keeps its view and field values while a picker is shown.
        ft.add(R.id.content, fragment, tmp);
        // 加入队列中
        addToBackStack(fragment);
        // 添加这句的作用是防止Can not perform this action after
        // onSaveInstanceState这个异常，但也有可能出现 Fragment not added to Activity.
        ft.commitAllowingStateLoss();
    }

    //替换另一个布局，类似ViewPager
    public void setToStartReplaceFragment(Fragment fragment, String tag) {
        UIUtils.hideSoftInput(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tmp = tag;
        if (tmp == null || tmp.equals("")) {
            tmp = "fragment";
        }
        // replace removes the fragments currently in the container but leaves fragmentList
        // unchanged.
        ft.replace(R.id.content, fragment, tmp);
        // 添加这句的作用是防止Can not perform this action after
        // onSaveInstanceState这个异常，但也有可能出现 Fragment not added to Activity.
        ft.commitAllowingStateLoss();
    }


    //删除Fragment
    public void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        // Uses plain commit, unlike the add and replace paths, so the library throws if this runs
        // after the activity state has been saved.
        transaction.commit();
    }

    // 压栈
    private void addToBackStack(Fragment fragment) {
        // A fragment already in the list is moved to the end rather than added twice, so each
        // fragment appears at most once.
        if (fragmentList.contains(fragment)) {
            fragmentList.remove(fragment);
            fragmentList.add(fragment);
        } else {
            fragmentList.add(fragment);
        }
    }

    @Override
    public void allbuttonfinsh(View v) {
        // 点击返回键，当有多个已经添加的fragment时，删除时显示前一个fragment
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        UIUtils.hideSoftInput(this);
        // Example: with the list [main, shippingWay], size 2 pops shippingWay, and main becomes
        // the top and receives the stored selections. With only [main], the activity finishes.
        if(fragmentList.size() > 1) {
            //有多个fragment，此时执行删除操作
            //删除最后的fragment
            removeFragment(fragmentList.get(fragmentList.size()-1));
            // The list entry is dropped right after the remove transaction, so the list's last
            // element again names the visible top fragment.
            fragmentList.remove(fragmentList.size()-1);
            //显示该删除的fragment下面的那一个
            Fragment fragment = fragmentList.get(fragmentList.size()-1);
            if(fragment instanceof FeeTestComputeMainFragment) {
                //回到了第一个Fragment,此时将选择的运输方式和仓库与其绑定
                FeeTestComputeMainFragment ftcmf = (FeeTestComputeMainFragment)fragment;
                // The null checks keep whatever the main fragment already shows when nothing was
                // picked.
                if(mShippingWayDTO != null) {
                    ftcmf.setShippingWay(mShippingWayDTO);
                }
                if(mWarehouse != null) {
                    ftcmf.setWarehouseForSelected(mWarehouse);
                }
            }
            // Restores the title that a picker replaced, for example "方式選擇" set by
            // ShippingWayFragment.
            this.setMainTitle("運費試算");
        } else {
            //这是只剩最后一个Fragment的情况，此时需要退出activity
            this.finish();
        }
    }

    public ShippingWayDTO getmShippingWayDTO() {
        return mShippingWayDTO;
    }

    /**
     * Set by ShippingWayFragment's row click just before it calls onBackPressed, which then passes
     * this value to the main fragment.
     */
    public void setmShippingWayDTO(ShippingWayDTO mShippingWayDTO) {
        this.mShippingWayDTO = mShippingWayDTO;
    }

    public Warehouse getmWarehouse() {
        return mWarehouse;
    }

    /**
     * Held here and pushed to the main fragment by onBackPressed in the same way as the shipping
     * way.
     */
    public void setmWarehouse(Warehouse mWarehouse) {
        this.mWarehouse = mWarehouse;
    }
}
