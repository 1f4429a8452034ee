/*
 * Keeps a stack of order screens in R.id.content and tracks them in fragmentsList, so that a back
 * press can pop the top screen. initView reads "source_type" and "webordernum" from the intent. It
 * then calls createTypeFragment, which pushes OrderMainFragment and, for "meger_ac_yufu", also
 * pushes a PaymentFragment above it. setToStartFragment adds a fragment and appends it to the
 * list. setToStartReplaceFragment empties the list first. onBackPressed removes the top entry,
 * resets the title for the screen now showing, and finishes the activity once one entry or none is
 * left.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderPublicActivity extends BaseMainActivity {

    private FragmentManager fragmentManager;
    /**
     * Holds the fragments in the order they were pushed, with the last element being the one on
     * top. The transactions never call FragmentTransaction.addToBackStack, so only this list
     * drives back navigation.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();
    /**
     * The order number from the intent, handed to PaymentFragment in the "meger_ac_yufu" case.
     */
    private String mWebordernum;

    /**
     * A value held only through the getter and setter below, so fragments hosted here can share it
     * through the activity.
     */
    private String backOutexpressnum;
    private boolean isRefresh = false;

    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);

        // This may be null or empty, and createTypeFragment then shows only OrderMainFragment.
        String sourceType = getIntent().getStringExtra("source_type");
        mWebordernum = getIntent().getStringExtra("webordernum");
        setMainTitle("集運訂單");
        createTypeFragment(sourceType);

    }

    /**===========================================================================================
     *
     * 根據類型創建Fragment
     *
     * ===========================================================================================
     */

    public void createTypeFragment(String sourceType) {
        OrderMainFragment orderMainFragment = new OrderMainFragment();
        if (!StringUtils.isEmpty(sourceType)) {
            // Any other non-empty type pushes nothing. For this type the main fragment goes in
            // first, so the list becomes [main, payment] and going back from the payment screen
            // shows the main list.
            if (sourceType.equals("meger_ac_yufu")) {
                // 唯一網單號的預付訂單開始
                setToStartFragment(orderMainFragment, OrderMainFragment.class.getSimpleName());
                Bundle bundle = new Bundle();
                bundle.putString("webordernum", mWebordernum);
                PaymentFragment paymentFragment = new PaymentFragment();
                paymentFragment.setArguments(bundle);
                setToStartFragment(paymentFragment, PaymentFragment.class.getSimpleName());

            }
        } else {
            setToStartFragment(orderMainFragment, OrderMainFragment.class.getSimpleName());
        }

    }

    /**===========================================================================================
     *
     * 按鈕返回和所有頁面產生動作
     *
     * ===========================================================================================
     */
    @Override
    public void onBackPressed() {
        UIUtils.hideSoftInput(this);
        // For example, with [main, payment] the payment fragment is removed and main is left on
        // top, so the title goes back to "集運訂單". With a single entry the activity finishes
        // instead.
        if (fragmentsList.size() > 1) {
            // The top fragment is removed from the container before its list entry is dropped. The
            // new last element is then the screen being exposed.
            removeFragment(fragmentsList.get(fragmentsList.size() - 1));
            fragmentsList.remove(fragmentsList.size() - 1);
            Fragment fragment = fragmentsList.get(fragmentsList.size() - 1);
            // The title is reset only for these two fragment types, and any other exposed fragment
            // keeps the current title.
            if (fragment instanceof OrderMainFragment) {
                setMainTitle("集運訂單");
                setMessageDelHipe(true);
            }

            if (fragment instanceof OrderCustomerDetailFragment) {
                setMainTitle("訂單明細");
                setMessageDelHipe(true);
            }

        } else {
            finish();
        }
    }

    @Override
    public void allbuttonfinsh(View view) {
        // The toolbar button follows the same pop-or-finish rule as the system back key.
        onBackPressed();
    }

    /**===========================================================================================
     *
     * Activity 和Fragment之間方法的構建
     *
     * ===========================================================================================
     */

    public void setToStartFragment(Fragment fragment, String tag) {
        UIUtils.hideSoftInput(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add keeps earlier fragments in the container under the new one, which is what lets a pop
        // expose them again. An empty tag becomes "fragment".
        fragmentTransaction.add(R.id.content,
                fragment,
                StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(fragment);
        // commitAllowingStateLoss does not throw when called after the activity's state is saved,
        // but the change can then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setToStartReplaceFragment(Fragment fragment, String tag) {
        UIUtils.hideSoftInput(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Clearing the list means the replacing fragment becomes the only entry, so the next back
        // press finishes the activity.
        fragmentsList.clear();
        fragmentTransaction.replace(R.id.content,
                fragment,
                StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void removeFragment(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag must name a ShippingCenterMainFragment or nothing, because any other fragment
        // type makes this cast throw. The plain commit below throws if it runs after the state is
        // saved.
        ShippingCenterMainFragment lastFragment = (ShippingCenterMainFragment) manager.findFragmentByTag(tag);
        if (lastFragment != null) {
            transaction.remove(lastFragment);
        }
        transaction.commit();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // With a null fragment an empty transaction is still committed.
        if (fragment!=null)
            fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public String getBackOutexpressnum() {
        return backOutexpressnum;
    }

    public void setBackOutexpressnum(String backOutexpressnum) {
        this.backOutexpressnum = backOutexpressnum;
    }

    /**
     * This keeps each fragment in the list at most once by moving a repeat to the end. For
     * example, [A, B] plus A gives [B, A].
     */
    private void addToBackStack(Fragment fragment) {
        if (fragmentsList.contains(fragment)) {
            fragmentsList.remove(fragment);
            fragmentsList.add(fragment);
        } else {
            fragmentsList.add(fragment);
        }
    }

}
