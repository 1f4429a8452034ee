/*
 * Hosts the international shipping order screens. Two order tabs fill the ViewPager, and detail or
 * payment fragments are added on top in R.id.content. setToStartFragment pushes a fragment and
 * records it in fragmentsList. onBackPressed pops the newest one and finishes the activity only
 * once that list is empty. The title and delete button are reset from whichever fragment is left
 * on top. Order extras from the starting intent reach the adapter only on first setup;
 * refreshDataAfterDeleteOutGoodsBill rebuilds the tabs without them.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.cusview.PagerTab1;

import java.util.ArrayList;
import java.util.List;

/**
 * 國際集運訂單：首页是未完成/已完成两个标签（OrderFragmentStatePagerAdapter），
 * 明细、付款、货物清单等页面压在 R.id.content 上，返回时逐个弹出。
 * 刚下单时带 webOrderNum、paymentWay、areaselect 和 OrderFragmentStatePagerAdapter.IS_FORMAL_ORDER，未完成页据此直接去付款。
 */
public class OrderPublicActivity extends BaseMainActivity1 {

    /**
     * 压在标签页上的页面，最后一个在最上面
     */
    private List<Fragment> fragmentsList = new ArrayList<>();
    /**
     * Kept as a field so refreshDataAfterDeleteOutGoodsBill can swap in a new adapter.
     */
    private ViewPager viewPager;

    @Override
    protected void initView() {
        setMainTitle("國際集運訂單");
        setMainContentView(R.layout.activity_order_public_international);
        PagerTab1 pagerTab = findViewById(R.id.activity_order_public_international_pager_tab);
        viewPager = findViewById(R.id.activity_order_public_international_view_pager);
        Intent intent = getIntent();
        // Missing extras arrive as null and IS_FORMAL_ORDER defaults to false, giving the same
        // adapter that the refresh builds.
        viewPager.setAdapter(new OrderFragmentStatePagerAdapter(getSupportFragmentManager(),
                intent.getStringExtra("webOrderNum"), intent.getStringExtra("paymentWay"),
                intent.getStringExtra("areaselect"),
                intent.getBooleanExtra(OrderFragmentStatePagerAdapter.IS_FORMAL_ORDER, false)));
        pagerTab.setViewPager(viewPager);
    }

    /**
     * The fragment must not already be added, or FragmentManager throws. An empty tag falls back
     * to "fragment", so several untagged pages share that tag.
     */
    public void setToStartFragment(Fragment fragment, String tag) {
        UIUtils.hideSoftInput(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        // Removing before adding keeps each fragment in the list once and moves it to the top.
        fragmentsList.remove(fragment);
        fragmentsList.add(fragment);
        // commitAllowingStateLoss still runs after the activity state is saved, but the change is
        // lost if the activity is then recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 删除出货单后重新载入两个标签页（不再带刚下单的参数，免得又跳去付款）
     */
    public void refreshDataAfterDeleteOutGoodsBill() {
        viewPager.setAdapter(new OrderFragmentStatePagerAdapter(getSupportFragmentManager(), null, null, null, false));
    }

    @Override
    public void onBackPressed() {
        UIUtils.hideSoftInput(this);
        // Nothing is stacked above the tabs, so back leaves the screen.
        if (fragmentsList.size() == 0) {
            finish();
            return;
        }
        // Pops the newest page and removes it from the FragmentManager as well, keeping the two in
        // step.
        Fragment top = fragmentsList.remove(fragmentsList.size() - 1);
        getSupportFragmentManager().beginTransaction().remove(top).commitAllowingStateLoss();
        // 按露出来的页面恢复标题和删除按钮
        Fragment fragment = fragmentsList.size() > 0 ? fragmentsList.get(fragmentsList.size() - 1) : null;
        // Example: with [detail, payment, list] stacked, back removes list and leaves payment on
        // top, so the title becomes 付款 and the delete button goes to it. With only [detail] left
        // the title is 訂單明細, and with nothing left it is the tab title.
        if (fragment instanceof PaymentForGlobalFragment) {
            setMainTitle("付款");
            setMessageDelShow(true);
            // llDel comes from BaseMainActivity1; the cast relies on the payment fragment being a
            // View.OnClickListener.
            llDel.setOnClickListener((View.OnClickListener) fragment);
        } else {
            setMainTitle(fragment == null ? "國際集運訂單" : "訂單明細");
            setMessageDelHipe(true);
        }
    }

    @Override
    public void allbuttonfinsh(View view) {
        // Routes this base-class callback through the same pop logic as the back key instead of
        // finishing outright.
        onBackPressed();
    }
}
