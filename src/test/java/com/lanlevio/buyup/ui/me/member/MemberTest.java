/*
 * Covers the member-centre pages that MemberPublicActivity opens by its openType extra, plus the
 * coupon-picking screen, against a local server with a member logged in. open builds the activity
 * for one openType. currentView and current read the fragment on the ViewPager's current page as
 * text, and tests poll that text with waitFor until the server data appears. Redeeming passes
 * through a confirmation dialog that must be answered with its 兌換 button. Afterwards the server's
 * member record is read back to confirm that a change, or the lack of one, reached the server.
 */
package com.lanlevio.buyup.ui.me.member;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Member_youhuiquan_xuanze_ac;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static com.lanlevio.buyup.Screen.clickText;
import static com.lanlevio.buyup.Screen.dialog;
import static com.lanlevio.buyup.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 會員中心 (MemberPublicActivity by openType, as the Me tab opens it): points, cash coupons, redeeming, coupons; choosing a coupon. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    private LocalServer server;
    /**
     * Set either by open or directly for the coupon picker; the FragmentActivity type lets it hold
     * both screens.
     */
    private FragmentActivity page;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(int openType) {
        // openType picks the page shown first: these tests use 2 for points, 3 for cash coupons, 4
        // for redeeming and 5 for coupons.
        page = Robolectric.buildActivity(MemberPublicActivity.class, new Intent().putExtra("openType", openType)).setup().get();
    }

    /** 当前分页（openType 选的那页）上的文字 */
    private View currentView() {
        ViewPager pager = page.findViewById(R.id.activity_member_public_view_pager);
        // Asks the adapter for the item at the current page and casts it to Fragment; its view can
        // still be null while the page is being created.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private String current() {
        // Returns an empty string while the view is null, so waitFor conditions keep polling
        // instead of throwing.
        return currentView() == null ? "" : texts(currentView());
    }

    @Test
    public void pointsShowTheBalanceAndRecords() {
        open(2);
        // Waits for a record line, which appears only once the server's reply has been drawn.
        TestServer.waitFor(() -> current().contains("訂單 W240305017 運費回贈"));
        assertTrue(current().contains("當前積分：1280"));
        // The server returns two point records, so the list holds two rows.
        assertEquals(2, ((ListView) currentView().findViewById(R.id.fragment_member_record_list_lv)).getCount());
    }

    @Test
    public void cashCouponsShowTheBalanceAndRecords() {
        open(3);
        TestServer.waitFor(() -> current().contains("訂單 W240401003"));
        assertTrue(current().contains("現金券餘額：50"));
        assertTrue(current().contains("-10"));
        // Three cash-coupon records are listed, including a -10 spend.
        assertEquals(3, ((ListView) currentView().findViewById(R.id.fragment_member_record_list_lv)).getCount());
    }

    private void redeem(String points) {
        // Waits until the balance is shown, so the input field exists before text is typed into
        // it.
        TestServer.waitFor(() -> current().contains("當前積分：1280"));
        ((EditText) currentView().findViewById(R.id.fragment_member_duihuan_points_et)).setText(points);
        currentView().findViewById(R.id.fragment_member_duihuan_button).performClick();
        // Idles the main looper so the confirmation dialog tagged circleDialog is showing before
        // its 兌換 button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialog(page, "circleDialog"), "兌換");
    }

    @Test
    public void redeemingTurnsPointsIntoCashCoupon() {
        open(4);
        redeem("1000");
        // Redeeming 1000 points gives a 10 coupon: points go from 1280 to 1280 − 1000 = 280, and
        // the cash balance from 50 to 50 + 10 = 60.
        TestServer.waitFor(() -> current().contains("當前積分：280"));
        assertTrue(current().contains("現金券餘額：60"));
        assertEquals("兌換成功，獲得現金券10元", ShadowToast.getTextOfLatestToast());
        assertEquals("60", server.member(TestServer.EMAIL).get("current_cash"));
    }

    @Test
    public void redeemingOtherThanThousandsShowsTheServersMessage() {
        open(4);
        redeem("500");
        TestServer.waitFor(() -> "兌換的積分須為1000的倍數".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses 500 points and leaves the member's points at 1280.
        assertEquals("1280", server.member(TestServer.EMAIL).get("current_integral"));
    }

    @Test
    public void couponsAreSplitIntoUnusedUsedAndExpired() {
        open(5);
        ViewPager pager = page.findViewById(R.id.activity_member_public_view_pager);
        // The expected coupon codes for each tab, in tab order: unused, used, expired.
        String[][] tabs = {{"CP240101", "CP240215"}, {"CP231108"}, {"CP230601"}};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            String[] codes = tabs[i];
            // codes is effectively final, so the lambda can capture it on each pass of the loop.
            TestServer.waitFor(() -> current().contains(codes[0]));
            // Splitting on the 券號： label gives one more piece than there are labels, so length − 1
            // counts the coupons shown; for example, two coupons give three pieces.
            assertEquals(codes.length, current().split("券號：").length - 1);
            assertTrue(current().contains(codes[codes.length - 1]));
        }
    }

    @Test
    public void choosingACouponReturnsItToThePayment() {
        page = Robolectric.buildActivity(Member_youhuiquan_xuanze_ac.class,
                new Intent().putExtra("payment1", "25").putExtra("xjqNumerEd", "10")).setup().get();
        RecyclerView list = page.findViewById(R.id.fragment_member_youhuiquan_recycler_view);
        TestServer.waitFor(() -> list.getChildCount() == 2);
        // The second coupon is rejected as larger than the amount due, so the picker stays open
        // and shows a toast.
        list.getChildAt(1).performClick();
        assertEquals("優惠券金額不能大於應付金額", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        list.getChildAt(0).performClick();
        // The first coupon is accepted: the picker returns result code 11, with the coupon
        // serialized under youhuiquan_coupu.
        assertEquals(11, shadowOf(page).getResultCode());
        Member_youhuiquanInfo.YouhuiquanInfoList chosen = (Member_youhuiquanInfo.YouhuiquanInfoList)
                shadowOf(page).getResultIntent().getSerializableExtra("youhuiquan_coupu");
        assertEquals("CP240101", chosen.getCouponcode());
    }
}
