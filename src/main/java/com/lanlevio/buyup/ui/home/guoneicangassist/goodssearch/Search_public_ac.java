/*
 * Hosts the domestic tracking flow, opening Search_mainfragment first and stacking later screens
 * in R.id.content. setToStartFragment and setToStartReplaceFragment both commit a transaction and
 * record the fragment in fragmentsList. That list is a hand-kept stack, and onBackPressed pops it.
 * A back press removes the top fragment and finishes the activity only when one entry or fewer is
 * left. The activity also holds a Merge1SendData value that other screens can set and read.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.domain.Merge1SendData;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;

import java.util.ArrayList;
import java.util.List;

public class Search_public_ac extends BaseMainActivity {

    /**
     * Hand-kept screen stack whose last element is the visible screen; the addToBackStack called
     * below is this class's own method, not the FragmentManager back stack.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private Merge1SendData merge1SendData;
    private String openType;

    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);
        createTypeFragment(openType);
    }

    public void createTypeFragment(String openType) {
        setMainTitle("貨物追蹤");
        Search_mainfragment search_mainfragment = new Search_mainfragment();
        Bundle bundle = new Bundle();
        // False here, so Search_mainfragment casts its host to this class.
        bundle.putBoolean("isFromOversea", false);
        search_mainfragment.setArguments(bundle);
        setToStartFragment(search_mainfragment, "search_mainfragment");
    }

    @Override
    public void onBackPressed() {
        UIUtils.hideSoftInput(this);
        // For example, with [main, input] the input fragment is removed from the container and the
        // list, leaving main, and the title is reset; with one entry or none, the activity
        // finishes.
        if (fragmentsList.size() > 1) {
            removeFragment(fragmentsList.get(fragmentsList.size() - 1));
            fragmentsList.remove(fragmentsList.size() - 1);
            // The size was above 1 before the removal, so this index cannot go out of range.
            Fragment fragment = fragmentsList.get(fragmentsList.size() - 1);
            if (fragment instanceof Search_mainfragment) {
                setMainTitle("物流追蹤");
            }
        } else {
            finish();
        }
    }

    /**
     * 添加fragment
     */
    public void setToStartFragment(Fragment fragment, String tag) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A null or empty tag falls back to "fragment"; commitAllowingStateLoss lets the commit
        // run even after the activity state has been saved.
        transaction.add(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 替换
     */
    public void setToStartReplaceFragment(Fragment fragment, String tag) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace clears the other fragments from the container, while fragmentsList still keeps
        // their earlier entries.
        transaction.replace(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除fragment
     */
    public void removeFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // findFragmentByTag returns null when no fragment has the tag; an empty transaction is
        // then committed.
        ShippingCenterMainFragment shippingCenterMainFragment = (ShippingCenterMainFragment) fragmentManager.findFragmentByTag(tag);
        if (shippingCenterMainFragment != null) {
            transaction.remove(shippingCenterMainFragment);
        }
        transaction.commit();
    }

    public void removeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.commit();
    }



    private void addToBackStack(Fragment frg) {
        // A fragment already in the list moves to the top instead of being added twice.
        if (fragmentsList.contains(frg)) {
            fragmentsList.remove(frg);
            fragmentsList.add(frg);
        } else {
            fragmentsList.add(frg);
        }
    }

    /**
     * 点击左上角返回
     *
     * @param view
     */
    @Override
    public void allbuttonfinsh(View view) {
        // The toolbar back button takes the same path as the hardware back key.
        onBackPressed();
    }

    public void setMerge1SendData(Merge1SendData merge1SendData) {
        this.merge1SendData = merge1SendData;
    }

    public Merge1SendData getMerge1SendData() {
        // Returns the stored value, which is null if it was never set.
        return merge1SendData != null ? merge1SendData : null;
    }
}
