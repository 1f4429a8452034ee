/*
 * Hosts the fee-introduction screens as fragments stacked in R.id.content, keeping its own history
 * in fragmentsList instead of the FragmentManager back stack. initView reads the area extra, and
 * createTypeFragment opens the first screen. Fragments push further screens through
 * setToStartFragment or setToStartReplaceFragment, which both record the new fragment as the top
 * of fragmentsList. onBackPressed pops that list, shows the fragment now on top and sets its
 * title, and finishes the activity once one entry is left.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodscharge.GoodsChargeExpressPaisongFragment;

import java.util.ArrayList;
import java.util.List;

public class Goodscharge_public_ac extends BaseMainActivity {

    private FragmentManager fragmentManager;
    /**
     * Ordered history, oldest first, with the last element on top; addToBackStack keeps it free of
     * duplicates.
     */
    private List<Fragment> fragmentsList = new ArrayList<Fragment>();
    private String openType;

    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);
        openType = getIntent().getStringExtra("area");
        createTypeFragment();
    }


    public String getOpenType() {
        return openType;
    }

    public void createTypeFragment() {
        setMainTitle("收費介紹");
        // Only an exact, case-sensitive HK opens GoodsChargeMainFragmentCh; any other value, null
        // or empty opens GoodsCharge2_fragment.
        if (!StringUtils.isEmpty(openType)) {
            if (openType.equals("HK")) {
                setToStartFragment(new GoodsChargeMainFragmentCh(), GoodsChargeMainFragmentCh.TAG);
            } else {
                setToStartFragment(new GoodsCharge2_fragment(), "goodsCharge_fragment");
            }
        } else {
            setToStartFragment(new GoodsCharge2_fragment(), "goodsCharge_fragment");
        }
    }


    @Override
    public void onBackPressed() {
        // With one entry or none the activity finishes. Example: [A, B, C] removes C and leaves B
        // on top; if a replace had taken B out of the container, B is added back.
        if (fragmentsList.size() > 1) {
            removeFragment(fragmentsList.get(fragmentsList.size() - 1));
            fragmentsList.remove(fragmentsList.size() - 1);
            Fragment frame = fragmentsList.get(fragmentsList.size() - 1);
            if (!frame.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, frame)
                        .commitAllowingStateLoss();
            }
            // These are separate ifs, each setting the title for the revealed fragment's type; a
            // type not listed keeps the current title.
            if (frame instanceof GoodsCharge2_fragment) {
                setMainTitle("收費介紹");
            }

            if (frame instanceof CollaborateSalesroomScanWayFragment) {
                UIUtils.hideSoftInput(Goodscharge_public_ac.this);
                setMainTitle("自取點檢索方式");
            }

            if (frame instanceof GoodsChargeMainFragmentCh) {
                UIUtils.hideSoftInput(Goodscharge_public_ac.this);
                setMainTitle("收費介紹");
            }

            if (frame instanceof GoodsChargeExpressPaisongFragment) {
                setMainTitle("收費介紹-派送上門");
            }

            if (frame instanceof GoodsCharge_shuenfeng_fragment) {
                setMainTitle("收費介紹-順豐門市自取");
            }

            if (frame instanceof GoodsCharge_storageCabinet_fragment) {
                setMainTitle("收費介紹-智能櫃自取");
            }

            if (frame instanceof GoodsCharge_ziqudian_fragment) {
                setMainTitle("收費介紹-合作門市");
                setMessageDelHipe(true);
            }

        } else {
            finish();// finish Activity
        }
    }


    public void setToStartFragment(Fragment f, String tag) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // An empty tag falls back to fragment; commitAllowingStateLoss lets the add go through
        // even after the activity has saved its state.
        beginTransaction.add(R.id.content, f, StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(f);
        beginTransaction.commitAllowingStateLoss();
    }


    public void setToStartReplaceFragment(Fragment f, String tag) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // replace removes every fragment in R.id.content, but their entries stay in fragmentsList;
        // onBackPressed adds such an entry back when back reveals it.
        beginTransaction.replace(R.id.content, f, StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(f);
        beginTransaction.commitAllowingStateLoss();
    }


    public void removeFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // A fragment found under tag must be a ShippingCenterMainFragment, or the cast throws
        // ClassCastException; when none is found, an empty transaction is committed.
        ShippingCenterMainFragment mContent = (ShippingCenterMainFragment) fragmentManager
                .findFragmentByTag(tag);

        if (mContent != null) {
            fragmentTransaction.remove(mContent);
        }
        // Plain commit, unlike the start methods, throws if it runs after the activity's state has
        // been saved.
        fragmentTransaction.commit();
    }

    public void removeFragment(Fragment f) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (f != null) {
            fragmentTransaction.remove(f);
        }
        fragmentTransaction.commit();
    }


    private void addToBackStack(Fragment f) {
        // Fragment equality is identity, so only the same instance moves to the end; a new
        // instance of the same class gets its own entry.
        if (fragmentsList.contains(f)) {
            fragmentsList.remove(f);
            fragmentsList.add(f);
        } else {
            fragmentsList.add(f);
        }
    }

    @Override
    public void allbuttonfinsh(View v) {
        // The toolbar button follows the same pop-or-finish rule as the system back key.
        onBackPressed();
    }


}
