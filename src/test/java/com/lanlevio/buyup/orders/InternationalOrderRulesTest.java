/*
 * Drives the international-warehouse order screens under Robolectric against the local server that
 * OrderTestBase starts and logs into before each test. Most tests open the pending list through
 * tapPending. The just-placed-order test starts OrderPublicActivity with extras instead. Tests
 * either edit server tables before opening a screen or change an order's row after the screen has
 * loaded, so the client acts on data that has since moved on the server. Assertions wait on
 * visible text, refresh state or fragment counts first, then check the screen, toasts, started
 * intents and the server's own tables.
 */
package com.lanlevio.buyup.orders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderFragmentStatePagerAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.PaymentForPrepayFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.PendingPaymentOrderListFragment;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Member_youhuiquan_xuanze_ac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import localserver.OrderEndpoints;

import static com.lanlevio.buyup.Screen.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 國際倉訂單與付款的規則和出錯的路 */
@RunWith(RobolectricTestRunner.class)
public class InternationalOrderRulesTest extends OrderTestBase {

    @Test
    public void anOrderInCustomerServiceReviewOpensItsDetailNotPayment() {
        // Row 2 is order 0103 in the row order listed on tapPending.
        tapPending(2);
        // Waiting for the state text first keeps the later null check on the payment button from
        // passing just because nothing has loaded yet.
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_international_text_view_order_state).length() > 0);
        assertEquals("客服審核中", text(R.id.fragment_shipping_order_detail_for_international_text_view_order_state));
        assertNull(find(R.id.fragment_payment_for_global_button_payment));
    }

    @Test
    public void aJustPlacedOrderOpensPaymentOnceAndNotAgainOnRefresh() {
        // These extras, with IS_FORMAL_ORDER set to true, put the activity in the state right
        // after an order is placed, where it stacks one prepay payment page on the list.
        start(OrderPublicActivity.class, new Intent().putExtra("webOrderNum", "OS202405200101").putExtra("paymentWay", "預付")
                .putExtra("areaselect", "outsea_ps").putExtra(OrderFragmentStatePagerAdapter.IS_FORMAL_ORDER, true));
        TestServer.waitFor(() -> prepayPages() == 1);
        // The pending list is found among the activity's fragments; get() throws if it is absent,
        // which fails the test.
        PendingPaymentOrderListFragment pending = (PendingPaymentOrderListFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PendingPaymentOrderListFragment).findFirst().get();
        // Calling onRefresh directly reloads the list, which is when a second payment page could
        // be pushed.
        pending.onRefresh();
        SwipeRefreshLayout refresh = pending.getView().findViewById(R.id.googs_order_swipe_refresh_widget);
        // The refresh spinner stopping means the reloaded reply has been handled, so the count
        // below sees its effect.
        TestServer.waitFor(() -> !refresh.isRefreshing());
        assertEquals(1, prepayPages());
    }

    /**
     * Counts PaymentForPrepayFragment instances in the activity's support fragment manager; for
     * example, one page pushed on open gives 1, and a second push on refresh would give 2.
     */
    private long prepayPages() {
        return activity.getSupportFragmentManager().getFragments().stream().filter(fragment -> fragment instanceof PaymentForPrepayFragment).count();
    }

    @Test
    public void anOrderWithAShoppingOrderGoesStraightToPayment() {
        // The flag is written with commit() before the screen opens, so it is already stored when
        // the order page loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("buy_bu_xml_for_multi", Context.MODE_PRIVATE).edit()
                .putString("shopping_control_for_overseas", "{\"ps_open\":\"1\"}").commit();
        // Row 4 is order 0105, the last entry in tapPending's list.
        tapPending(4);
        waitPayment();
        // No started activity shows the payment page opened in place, with no screen in between.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The amount follows its label after a newline in the same TextView.
        assertEquals("預付購物費用\n199.00", text(R.id.fragment_payment_for_global_text_view_prepay_shopping_money));
        assertEquals(View.VISIBLE, find(R.id.fragment_payment_for_global_button_shopping_detail_list).getVisibility());
    }

    @Test
    public void noUsableCouponSaysSo() {
        // Every coupon row gets state "1", so the count below can only reach zero if none of them
        // counts as usable.
        for (Map<String, String> coupon : server.table("coupons.tsv")) {
            coupon.put("state", "1");
        }
        tapPending(0);
        // Waiting for this exact text, not just any text, makes sure the coupon reply has been
        // applied.
        TestServer.waitFor(() -> text(R.id.fragment_payment_for_global_text_view_available_discount_coupon_list).equals("0張優惠券可用"));
        click(R.id.fragment_payment_for_global_text_view_available_discount_coupon_list);
        assertEquals("無優惠券可用", ShadowToast.getTextOfLatestToast());
        // With nothing to choose, the tap only shows a toast and opens no coupon picker.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCouponPastItsDateIsNeitherCountedNorOffered() {
        // The coupon keeps its stored state and only its date moves to yesterday (LocalDate.now
        // uses the default time zone), so any drop in the count comes from the date.
        server.table("coupons.tsv").get(1).put("validto", LocalDate.now().minusDays(1).toString());//CP240215, stored as unused
        tapPending(0);
        TestServer.waitFor(() -> text(R.id.fragment_payment_for_global_text_view_available_discount_coupon_list).equals("1張優惠券可用"));
        waitPayment();
        click(R.id.fragment_payment_for_global_text_view_available_discount_coupon_list);
        // The picker is built from the intent the payment page started, so it gets the same extras
        // a real launch would.
        Member_youhuiquan_xuanze_ac picker = Robolectric.buildActivity(Member_youhuiquan_xuanze_ac.class, nextStarted()).setup().get();
        RecyclerView coupons = picker.findViewById(R.id.fragment_member_youhuiquan_recycler_view);
        TestServer.waitFor(() -> coupons.getAdapter().getItemCount() > 0);
        // Exactly one row in the picker shows the expired coupon is kept out of the offered list,
        // as well as out of the count.
        assertEquals(1, coupons.getAdapter().getItemCount());
    }

    @Test
    public void payMeIsNotOpenedWhenTheServerRefusesTheReference() {
        tapPending(0);
        waitPayment();
        // The order's state changes after the payment page has loaded, so the pay button is still
        // on screen but the server no longer treats the order as payable.
        OrderEndpoints.order(server, "OS202405200101").put("weborderstate", "付款審核中");
        click(R.id.fragment_payment_for_global_button_payment);
        assertEquals("該訂單不需要付款", waitToast());
        // Nothing is started and order_payments stays empty, so the refusal happens before any
        // payment is opened or recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(payments().isEmpty());
    }

    @Test
    public void deletingAnOrderFreesItsParcelsForTheInternationalMerge() {
        // The parcel is tied to order 0101 through its webordernum column so deleting that order
        // has something to release.
        Map<String, String> parcel = server.table("intl_merge_parcels.tsv").get(0);//1Z999AA10123456784, merged into 0101
        parcel.put("webordernum", "OS202405200101");
        tapPending(0);
        waitPayment();
        click(R.id.activity_base_main_ll_del);
        waitDialog("circleDialog");
        clickText(dialog("circleDialog"), "確定");
        // The order row disappears from the server once the delete goes through.
        TestServer.waitFor(() -> OrderEndpoints.order(server, "OS202405200101") == null);
        // An empty webordernum leaves the parcel with no order, so it can be merged again.
        assertEquals("", parcel.get("webordernum"));
    }

    @Test
    public void deletingAnOrderWhoseStateChangedShowsTheServersMessage() {
        tapPending(0);
        waitPayment();
        // Same state change as in the payment test, here made before the delete.
        OrderEndpoints.order(server, "OS202405200101").put("weborderstate", "付款審核中");
        click(R.id.activity_base_main_ll_del);
        waitDialog("circleDialog");
        clickText(dialog("circleDialog"), "確定");
        assertEquals("該訂單狀態已改變，不能刪除", waitToast());
        // The title still reads the payment page's title, so the screen stayed open after the
        // refusal.
        assertEquals("付款", text(R.id.title_tv));
        // The order is still on the server.
        assertNotNull(OrderEndpoints.order(server, "OS202405200101"));
    }
}
