/*
 * Hosts the charge-introduction screens in R.id.content and keeps its own push-ordered list of
 * fragments as a back stack, separate from FragmentManager's. createTypeFragment starts with
 * GoodsChargeMainFragment carrying the intent's warehouse, and further screens are pushed through
 * setToStartFragment (add) or setToStartReplaceFragment (replace), both of which record the
 * fragment in fragmentsList. Back, whether from the system or from allbuttonfinsh, pops the top
 * entry, re-adds the revealed fragment if it is no longer attached, and retitles by its type. With
 * one entry or none, back finishes the activity.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsChargePublicInternationalActivity extends BaseMainActivity1 {
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentsList = new ArrayList<>();//用于保存当前fragment引用，作回退栈用
    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.buyupapp_oversea_main_color);
        createTypeFragment();
    }


    public void createTypeFragment() {
        // The title is set before the first fragment is shown, to match the root screen.
        setMainTitle("收費介紹");
        GoodsChargeMainFragment goodsChargeMainFragment=new GoodsChargeMainFragment();
        // This may be null if the intent has no extra; it is passed on either way.
        Warehouse warehouse = (Warehouse) getIntent().getSerializableExtra("warehouse");
        Bundle bundle=new Bundle();
        bundle.putSerializable("warehouse",warehouse);
        goodsChargeMainFragment.setArguments(bundle);
        setToStartFragment(goodsChargeMainFragment,GoodsChargeMainFragment.TAG);
    }

    @Override
    public void onBackPressed() {

        // The bottom entry is never popped, so back from the first screen finishes the activity.
        if (fragmentsList.size()>1){

            // The top fragment must be read before it is dropped from the list; the new top is
            // then read from the shortened list.
            removeFragment(fragmentsList.get(fragmentsList.size()-1));
            fragmentsList.remove(fragmentsList.size() - 1);
            Fragment frag=fragmentsList.get(fragmentsList.size()-1);
            // A fragment that replace() took out is detached and is re-added here. One pushed with
            // add() is still attached, so the isAdded check stops a second add.
            if (!frag.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, frag)
                        .commitAllowingStateLoss();
            }
            // The title is chosen by the revealed fragment's type. A type with no branch keeps the
            // current title.
            if (frag instanceof GoodsChargeMainFragment){
                setMainTitle("收費介紹");
            }
            if (frag instanceof GoodsChargeInviteSiteFragment){
                setMainTitle("收費介紹-合作門市");
                setMessageDelHipe(true);

            }
            if (frag instanceof GoodsChargeSFFragment){
                setMainTitle("收費介紹-順豐門市");
            }
            if (frag instanceof GoodsChargeStorageCabinetFragment){
                setMainTitle("收費介紹-智能柜");
            }
            if (frag instanceof GoodsChargeDeliverToFragment){
                setMainTitle("收費介紹-派送上門");
            }
            if (frag instanceof CollaborateSalesroomScanWayFragmentInternational){
                setMainTitle("自取點查找方式");
            }
        }else
            finish();
    }

    public void setToStartFragment(Fragment fragment, String tag){
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A null or empty tag falls back to "fragment".
        transaction.add(R.id.content, fragment,StringUtils.isEmpty(tag)?"fragment":tag);
        // The fragment is recorded before the commit. commitAllowingStateLoss also runs after
        // state is saved, at the cost of the change possibly not surviving a restore.
        addToBackStack(fragment);
        transaction.commitAllowingStateLoss();

    }
    public void setToStartReplaceFragment(Fragment fragment, String tag){
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment,StringUtils.isEmpty(tag)?"fragment":tag);
        // replace() removes the earlier fragments; onBackPressed adds one back when back reveals it.
        addToBackStack(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
        ShippingCenterMainFragment fragment = (ShippingCenterMainFragment)fragmentManager.findFragmentByTag(tag);
        if(fragment != null) {
            fragmentTransaction1.remove(fragment);
        }
        fragmentTransaction1.commit();
    }

    /**
     * A null argument still commits an empty transaction.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction mFragTransaction = this.getSupportFragmentManager().beginTransaction();
        if(fragment != null) {
            mFragTransaction.remove(fragment);
        }
        mFragTransaction.commit();
    }

    //维护fragment回退栈
    private void addToBackStack(Fragment fragment) {
        // Fragment equality is identity, so pushing a fragment that is already stacked moves it to
        // the top instead of duplicating it. For example, [A,B,C] plus A becomes [B,C,A].
        if (fragmentsList.contains(fragment)) {// 判断是否包含若有，则将其移动到栈顶
            fragmentsList.remove(fragment);
            fragmentsList.add(fragment);
        } else {    // 若没有则加入到栈顶
            fragmentsList.add(fragment);
        }

    }


    @Override
    public void allbuttonfinsh(View view) {
        // The toolbar back button goes through the same pop logic as system back.
        onBackPressed();
    }
}
