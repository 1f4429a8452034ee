/*
 * Hosts one of two tab sets on a single screen, picked by the integer extra "openType": 5 shows
 * the coupon pages from the youhuiquan factory, and any other value shows the member-center pages.
 * The tab titles come from a string array chosen by the same flag, and the page count is that
 * array's length, so the array and the factory must agree on positions. For member-center types 2
 * to 4 the pager opens on the matching page; otherwise it opens on the first page.
 */
package com.lanlevio.buyup.ui.me.member;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.cusview.PagerTab;
import com.lanlevio.buyup.fragmentfactory.MainPage_meMember_fragmetfactorty;
import com.lanlevio.buyup.fragmentfactory.MainPage_meMember_youhuiquan_fragmetfactorty;

/**
 * 会员公共Activity，由 extra "openType" 决定打开哪一页：
 * 2 积分、3 现金券、4 兑换（会员中心的三个分页，MainPage_meMember_fragmetfactorty 的次序），
 * 5 我的优惠券（未使用、已使用、已过期，MainPage_meMember_youhuiquan_fragmetfactorty）
 */
public class MemberPublicActivity extends BaseMainActivity {
    /**
     * Read once in initView; it defaults to 2 when the extra is absent, so a launch without the
     * extra opens the first member-center page.
     */
    private int openType;

    @Override
    protected void initView() {
        super.initView();
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);
        setMainContentView(R.layout.activity_member_public);
        openType = getIntent().getIntExtra("openType", 2);
        final boolean isYouhuiquan = openType == 5;
        setMainTitle(isYouhuiquan ? "我的優惠券" : "會員中心");
        final String[] tabNames = UIUtils.getStringArray(isYouhuiquan ? R.array.tab_member_youhuiquan_names : R.array.tab_member_names);

        PagerTab pagerTab = (PagerTab) findViewById(R.id.activity_member_public_pager_tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.activity_member_public_view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (isYouhuiquan) {
                    return MainPage_meMember_youhuiquan_fragmetfactorty.createFragment(position);
                }
                return MainPage_meMember_fragmetfactorty.createFragment(position);
            }

            @Override
            public int getCount() {
                return tabNames.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        });
        // Types 2, 3 and 4 map to pages 0, 1 and 2, so openType 4 selects page 2; type 5 and
        // out-of-range values such as 1 or 6 stay on page 0.
        if (!isYouhuiquan && openType >= 2 && openType <= 4) {
            viewPager.setCurrentItem(openType - 2);
        }
        pagerTab.setViewPager(viewPager);
    }
}
