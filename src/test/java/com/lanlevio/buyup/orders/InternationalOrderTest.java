/*
 * Runs the international-warehouse order work against the local test server. There are two
 * entries: OrderPublicActivity holds the pending and completed lists, while openFactoryPage hosts
 * one list fragment inside FragmentContainerActivity, picked by class name. From the lists the
 * tests open detail pages, the global payment page, PaymentActivity and the recommended products
 * page. They then check screen text, started intents and the server's order and payment records. A
 * payment handed off to PayMe is expected to leave the order unpaid, with only its reference
 * recorded.
 */
package com.lanlevio.buyup.orders;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.browser.BrowserActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.AdvanceOrderFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.NoOrderFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderedFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.PaymentActivity;
import com.lanlevio.buyup.ui.home.internationalassist.shopping.RecommendProductActivity;
import com.lanlevio.buyup.ui.normalpublic.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import localserver.OrderEndpoints;

import static com.lanlevio.buyup.Screen.clickItem;
import static com.lanlevio.buyup.Screen.clickText;
import static com.lanlevio.buyup.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 國際倉集運訂單的工作：從國際倉首頁的「集運訂單」入口打開 OrderPublicActivity */
@RunWith(RobolectricTestRunner.class)
public class InternationalOrderTest extends OrderTestBase {

    /** 工廠的頁（預先集運、未完成、已完成）放在 FragmentContainerActivity 裡 */
    void openFactoryPage(Class<?> page) {
        // The container receives the fragment by its class name under classPath, along with the
        // "international" flag and a title.
        start(FragmentContainerActivity.class, new Intent().putExtra("chinaOrInternational", "international")
                .putExtra("title", "國際集運訂單").putExtra("classPath", page.getName()));
    }

    @Test
    public void pendingPaymentAndCompletedListsComeFromTheServer() {
        // One activity carries both lists: five pending orders with OS202405200101 first, and two
        // completed ones.
        start(OrderPublicActivity.class, new Intent());
        ListView pending = list(R.id.googs_order_fragment_list, 5);
        ListView complete = list(R.id.googs_ordered_fragment_list, 2);
        assertEquals(5, pending.getAdapter().getCount());
        assertTrue(row(pending, 0), row(pending, 0).contains("OS202405200101|"));
        assertTrue(row(pending, 0), row(pending, 0).contains("未付款訂單|"));
        assertEquals(2, complete.getAdapter().getCount());
        assertTrue(row(complete, 0), row(complete, 0).contains("OS202404200106|"));
    }

    @Test
    public void advanceNoOrderAndOrderedPagesOfTheFactory() {
        // Each call starts a new container with one page. The pages hold one advance order, five
        // orders without an order, and OS202404100107 as the second ordered row.
        openFactoryPage(AdvanceOrderFragment.class);
        ListView advance = list(R.id.googs_order_fragment_list, 1);
        assertEquals(1, advance.getAdapter().getCount());
        assertTrue(row(advance, 0), row(advance, 0).startsWith("香港派送    預先集運|OS202405170104    2024-05-17 17:17:17"));
        openFactoryPage(NoOrderFragment.class);
        assertEquals(5, list(R.id.googs_order_fragment_list, 5).getAdapter().getCount());
        openFactoryPage(OrderedFragment.class);
        ListView ordered = list(R.id.googs_ordered_fragment_list, 2);
        assertTrue(row(ordered, 1), row(ordered, 1).contains("OS202404100107|"));
    }

    @Test
    public void anOrdersDetailAndItsParcels() {
        start(OrderPublicActivity.class, new Intent());
        // Row 1 of the completed list is the shipped order with tracking number SF9876543210987
        // and one parcel, JP1234567818.
        clickItem(list(R.id.googs_ordered_fragment_list, 2), 1);
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_international_text_view_out_goods_number_value).length() > 0);
        assertEquals("訂單明細", text(R.id.title_tv));
        assertEquals("SF9876543210987", text(R.id.fragment_shipping_order_detail_for_international_text_view_out_goods_number_value));
        assertEquals("已出貨", text(R.id.fragment_shipping_order_detail_for_international_text_view_order_state));
        click(R.id.googs_noorder_customer_jiyunqingdan);
        ListView parcels = list(R.id.fragment_express_list_list_view, 1);
        assertEquals(1, parcels.getAdapter().getCount());
        assertTrue(row(parcels, 0), row(parcels, 0).contains("JP1234567818"));
    }

    @Test
    public void aRefreshThatFindsNoOrderKeepsTheDetailUsable() {
        start(OrderPublicActivity.class, new Intent());
        clickItem(list(R.id.googs_ordered_fragment_list, 2), 1);
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_international_text_view_out_goods_number_value).length() > 0);
        // Once the detail has loaded, every later call to the detail endpoint fails.
        server.route("/order_detail_OS.ashx", call -> call.fail("x"));
        Fragment detail = Screen.top(activity);
        SwipeRefreshLayout refresh = Screen.first(detail.requireView(), SwipeRefreshLayout.class);
        ((SwipeRefreshLayout.OnRefreshListener) detail).onRefresh();
        // The spinner stopping marks the failed request as handled. The parcel list must still
        // show the one parcel from the first load.
        TestServer.waitFor(() -> !refresh.isRefreshing());
        click(R.id.googs_noorder_customer_jiyunqingdan);
        assertEquals(1, list(R.id.fragment_express_list_list_view, 1).getAdapter().getCount());
    }

    @Test
    public void anAdvanceOrdersDetail() {
        // Pending row 3 is the advance order OS202405170104, whose detail uses its own advance
        // views.
        tapPending(3);
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_advance_text_view_web_order_number).length() > 0);
        assertEquals("訂單號: OS202405170104", text(R.id.fragment_shipping_order_detail_for_advance_text_view_web_order_number));
        assertEquals("訂單留言 : 等齊貨物再寄", text(R.id.fragment_shipping_order_detail_for_advance_text_view_remark));
        assertEquals("貨物清單(1)", text(R.id.fragment_shipping_order_detail_for_advance_button_express_list));
    }

    @Test
    public void payAPrepaidOrderWithPayMeRecordsTheReferenceButLeavesItUnpaid() {
        // Pending row 0 is OS202405200101, a prepaid order of 98.00.
        tapPending(0);
        waitPayment();
        assertEquals("98.00", text(R.id.fragment_payment_for_global_text_view_need_payment_value));
        assertEquals("預付運費\n98.00", text(R.id.fragment_payment_for_global_text_view_prepay_freight_money));
        // Held cash and the coupon count are waited for together, so the coupon is picked from a
        // filled list. Picking the second coupon shows 20.
        TestServer.waitFor(() -> text(R.id.fragment_payment_for_global_text_view_hold_cash_coupon).equals("50")
                && text(R.id.fragment_payment_for_global_text_view_available_discount_coupon_list).equals("2張優惠券可用"));
        pickCoupon(R.id.fragment_payment_for_global_text_view_available_discount_coupon_list, 1);
        assertEquals("20", text(R.id.fragment_payment_for_global_text_view_discount_coupon_value));
        // The payment button starts a view intent for a PayMe QR link and toasts that PayMe is
        // being opened. The server has recorded a reference starting with "MR" on both the order
        // and the payment. The order stays "未付款訂單" with status code 0.
        click(R.id.fragment_payment_for_global_button_payment);
        Intent payMe = nextStarted();
        assertEquals(Intent.ACTION_VIEW, payMe.getAction());
        assertTrue(payMe.getDataString().startsWith("https://qr.payme.hsbc.com.hk/"));
        assertEquals("開始調起PayMe APP", ShadowToast.getTextOfLatestToast());
        Map<String, String> order = OrderEndpoints.order(server, "OS202405200101");
        assertEquals("未付款訂單|payme|0", order.get("weborderstate") + "|" + order.get("payment_online_type") + "|" + order.get("payment_status_code"));
        assertTrue(order.get("payment_transaction_num").startsWith("MR"));
        assertEquals(order.get("payment_transaction_num"), payments().get(0).get("payment_transaction_num"));
    }

    @Test
    public void aPayOnDeliveryOrderOpensTheCollectPage() {
        // Pending row 1 is OS202405190102, a pay-on-delivery order of 75.00. Pressing the payment
        // button neither asks for a payment method nor starts anything, and it records no payment.
        tapPending(1);
        waitPayment();
        assertEquals("到付運費\n75.00", text(R.id.fragment_payment_for_global_text_view_collect_freight_money));
        click(R.id.fragment_payment_for_global_button_payment);
        assertFalse(ShadowToast.showedToast("請選擇付款方式"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(payments().isEmpty());
        assertEquals("未付款訂單", OrderEndpoints.order(server, "OS202405190102").get("weborderstate"));
    }

    @Test
    public void deleteAnUnpaidOrderFromItsPaymentPage() {
        tapPending(0);
        waitPayment();
        assertEquals("付款", text(R.id.title_tv));
        // The delete control asks for confirmation. After "確定" the order leaves the server and the
        // page returns to "國際集運訂單".
        click(R.id.activity_base_main_ll_del);
        assertTrue(waitDialog("circleDialog").contains("你確定要刪除嗎"));
        clickText(dialog("circleDialog"), "確定");
        TestServer.waitFor(() -> OrderEndpoints.order(server, "OS202405200101") == null && text(R.id.title_tv).equals("國際集運訂單"));
        ListView pending = list(R.id.googs_order_fragment_list, 4);
        // The list reloads after the page returns, so the test waits for the deleted order to
        // leave row 0 before counting four rows.
        TestServer.waitFor(() -> !row(pending, 0).contains("OS202405200101|"));
        assertEquals(4, pending.getAdapter().getCount());
    }

    @Test
    public void thePaymentActivityOfTheNoOrderPage() {
        openFactoryPage(NoOrderFragment.class);
        // Row 1 of the no-order page is OS202405190102, the pay-on-delivery order above. Its
        // intent carries the number under PaymentActivity.WEB_ORDER_NUMBER and is started by hand.
        clickItem(list(R.id.googs_order_fragment_list, 5), 1);
        Intent intent = nextStarted();
        assertEquals("OS202405190102", intent.getStringExtra(PaymentActivity.WEB_ORDER_NUMBER));
        start(PaymentActivity.class, intent);
        TestServer.waitFor(() -> text(R.id.activity_payment_text_view_address).length() > 0);
        assertEquals("地址：順豐站 旺角通菜街 852M", text(R.id.activity_payment_text_view_address));
        assertEquals("姓名：陳大文", text(R.id.activity_payment_text_view_receipt_name));
        // For this order prepay is disabled and collect is enabled.
        assertFalse(find(R.id.activity_payment_material_button_prepay).isEnabled());
        assertTrue(find(R.id.activity_payment_material_button_collect).isEnabled());
        // Deleting here finishes the activity and removes the order from the server.
        click(R.id.activity_payment_frame_layout_delete);
        clickText(dialog("circleDialog"), "確定");
        TestServer.waitFor(() -> activity.isFinishing());
        assertNull(OrderEndpoints.order(server, "OS202405190102"));
    }

    @Test
    public void recommendedProductsBeforePayingWhenShoppingIsOpen() {
        // Stores the overseas shopping controls with ps_open "1" and the other three flags "0".
        // With these set, tapping a pending order first starts RecommendProductActivity carrying
        // the order number.
        RuntimeEnvironment.getApplication().getSharedPreferences("buy_bu_xml_for_multi", Context.MODE_PRIVATE).edit()
                .putString("shopping_control_for_overseas", "{\"ps_open\":\"1\",\"mszq_open\":\"0\",\"sfzq_open\":\"0\",\"znzq_open\":\"0\"}").commit();
        tapPending(0);
        Intent recommend = nextStarted();
        assertEquals(RecommendProductActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("OS202405200101", recommend.getStringExtra("webordernum"));
        // The started page is built by hand. Its shopping button opens BrowserActivity at the
        // server's base URL.
        RecommendProductActivity page = Robolectric.buildActivity(RecommendProductActivity.class, recommend).setup().get();
        assertEquals("推薦商品", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        page.findViewById(R.id.activity_recommend_product_button_shopping).performClick();
        Intent browser = Screen.nextStarted(page);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.baseUrl(), browser.getDataString());
        page.findViewById(R.id.activity_recommend_product_button_payment).performClick();
        // The payment button finishes the recommend page with a result, which is handed back to
        // the order activity by hand. That result leads on to the payment page for the same order,
        // showing 98.00.
        shadowOf(activity).receiveResult(recommend, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitPayment();
        assertEquals("付款", text(R.id.title_tv));
        assertEquals("98.00", text(R.id.fragment_payment_for_global_text_view_need_payment_value));
    }
}
