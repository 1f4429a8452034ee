/*
 * Runs the China-warehouse order flows end to end against the local test server. These are the
 * pending and completed lists, an order's detail with its parcels and shopping order, and
 * tracking. They also cover the ways to settle an order: Taobao payment with coupon and cash, full
 * deduction, pay on delivery, and a second payment for a problem order. Each flow is driven
 * through the screens, then checked both on screen text and on the server's order and payment
 * records read through OrderEndpoints and payments(). Orders are picked by fixed list rows and web
 * order numbers that match the test server's data, so the two must move together.
 */
package com.lanlevio.buyup.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.shopping.ShoppingDetailActivity;
import com.lanlevio.buyup.ui.home.track.LogisticCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import localserver.OrderEndpoints;

import static com.lanlevio.buyup.Screen.clickItem;
import static com.lanlevio.buyup.Screen.clickText;
import static com.lanlevio.buyup.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 中國倉集運訂單的工作：從「集運訂單」入口（或合併貨物預付下單後）打開 OrderPublicActivity */
@RunWith(RobolectricTestRunner.class)
public class ChinaOrderTest extends OrderTestBase {


    @Test
    public void pendingAndCompletedListsComeFromTheServer() {
        openChina();
        ListView pending = list(R.id.fragment_pending_payment_order_list_view, 2);
        ListView complete = list(R.id.fragment_complete_order_list_view, 2);
        assertEquals(5, pending.getAdapter().getCount());
        // The replace folds each doubled separator into one before the whole row is compared.
        assertEquals("順豐派送|未付款訂單|CN202405220008|香港|0.40KG|1 件|預付|8.00RMB|2024-05-22 08:30:00|廣州倉|", row(pending, 0).replace("||", "|"));
        assertEquals(2, complete.getAdapter().getCount());
        assertTrue(row(complete, 0).startsWith("順豐派送|已出貨|CN202404010004|"));
    }

    @Test
    public void anOrdersDetailAndItsParcels() {
        openChina();
        // Row 4 of the pending list is CN202405100003, as the detail below confirms.
        clickItem(list(R.id.fragment_pending_payment_order_list_view, 5), 4);
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_chinese_text_view_web_order_number_value).length() > 0);
        assertEquals("訂單明細", text(R.id.title_tv));
        assertEquals("CN202405100003", text(R.id.fragment_shipping_order_detail_for_chinese_text_view_web_order_number_value));
        assertEquals("配貨中", text(R.id.fragment_shipping_order_detail_for_chinese_text_view_order_state));
        assertEquals("60.00RMB", text(R.id.fragment_shipping_order_detail_for_chinese_text_view_freight_fee_value));
        // The parcels button switches the page to "貨物清單", which lists the two parcels of this
        // order.
        click(R.id.googs_noorder_customer_jiyunqingdan);
        ListView parcels = list(R.id.fragment_express_list_list_view, 1);
        assertEquals("貨物清單", text(R.id.title_tv));
        assertEquals(2, parcels.getAdapter().getCount());
        assertTrue(row(parcels, 0), row(parcels, 0).startsWith("YD4312345678904|"));
    }

    @Test
    public void theShoppingOrderOfAnOrder() {
        openChina();
        clickItem(list(R.id.fragment_pending_payment_order_list_view, 5), 4);
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_chinese_text_view_web_order_number_value).length() > 0);
        click(R.id.fragment_shipping_order_detail_for_chinese_button_shopping_detail);
        // The started intent is only recorded, so the test starts ShoppingDetailActivity itself
        // with it, carrying shoppingNum SP20240510001.
        Intent intent = nextStarted();
        assertEquals("SP20240510001", intent.getStringExtra("shoppingNum"));
        start(ShoppingDetailActivity.class, intent);
        ListView goods = list(R.id.activity_shopping_detail_list_view, 2);
        // Each goods adapter item is a ready formatted string, not a model object.
        assertEquals("藍牙耳機 x 1    40.00 RMB    已到倉", goods.getAdapter().getItem(0));
        assertEquals("代購單號：SP20240510001", text(R.id.activity_shopping_detail_text_view_shopping_number));
    }

    @Test
    public void logisticsCheckOfAShippedOrderOpensTheTracking() {
        openChina();
        clickItem(list(R.id.fragment_complete_order_list_view, 2), 0);
        // The completed order's detail counts as loaded once its outgoing tracking number shows.
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_chinese_text_view_out_goods_number_value).length() > 0);
        click(R.id.fragment_shipping_order_detail_for_chinese_button_logistics_check);
        Intent next = nextStarted();
        assertEquals(LogisticCheckActivity.class.getName(), next.getComponent().getClassName());
        // The courier of a shipped order reaches the tracking page as the type "shunfeng",
        // together with its tracking number.
        assertEquals("shunfeng", next.getStringExtra("type"));
        assertEquals("SF1234567890123", next.getStringExtra("number"));
    }

    @Test
    public void paymentDescriptionPictures() {
        openPayment("CN202405200001");
        click(R.id.fragment_payment_button_prepay);
        waitDialog("ChargeDetailDialogForNew");
        click(R.id.dialog_charge_detail_btn_is_success);
        click(R.id.fragment_submit_order_iv_question);
        // The question icon on the submit page opens ImageDialogFragment with two description
        // pages.
        ViewPager pages = dialog("ImageDialogFragment").findViewById(R.id.payment_description_indicator_view_pager);
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void payWithCashAndCouponThroughTaobaoIsRecordedButLeavesTheOrderUnpaid() {
        // Worked charge: freight 86.00, less a 10 coupon and 10 of the 50 held in cash, leaves
        // 66.00 for Taobao. After submission the member holds 40 and the order waits in "付款審核中".
        openPayment("CN202405200001");
        assertEquals("持有現金券：50 RMB", text(R.id.fragment_payment_text_view_hold_cash_coupon));
        pickCoupon(R.id.fragment_payment_text_view_discount_coupon, 0);
        assertEquals("優惠券：10 RMB", text(R.id.fragment_payment_text_view_discount_coupon));
        type(R.id.fragment_payment_edit_text_cash_coupon, "10");
        click(R.id.fragment_payment_button_prepay);
        String charge = waitDialog("ChargeDetailDialogForNew");
        assertTrue(charge, charge.contains("總運費：86.00 RMB|優惠券抵扣：10 RMB|現金券抵扣：10 RMB|淘寶需支付金額：66.00 RMB|"));
        click(R.id.dialog_charge_detail_btn_browser);
        // The browser button opens the Taobao item link. After leaveAndComeBack the dialog is
        // still there, and its success button leads to "提交訂單".
        assertEquals("https://item.taobao.com/item.htm?id=600000000001", nextStarted().getDataString());
        leaveAndComeBack();
        click(R.id.dialog_charge_detail_btn_is_success);
        assertEquals("提交訂單", text(R.id.title_tv));
        type(R.id.fragment_submit_order_et_payment_number, "3300112233");
        click(R.id.fragment_submit_order_btn_submit_order);
        assertTrue(waitDialog("circleDialog").contains("付款證明提交成功"));
        Map<String, String> order = OrderEndpoints.order(server, "CN202405200001");
        assertEquals("付款審核中|0", order.get("weborderstate") + "|" + order.get("payment_status_code"));
        Map<String, String> payment = payments().get(0);
        // The payment row keeps each part apart: transaction number, type taobaopp, 66.00 on
        // Taobao, 10 in cash, 10 by coupon, and the coupon code CP240101.
        assertEquals("3300112233|taobaopp|66.00|10|10|CP240101", payment.get("payment_transaction_num") + "|" + payment.get("payment_online_type")
                + "|" + payment.get("payment_tb") + "|" + payment.get("payment_cash") + "|" + payment.get("payment_coupon") + "|" + payment.get("couponcode"));
        assertEquals("40", server.member(TestServer.EMAIL).get("current_cash"));
        // Confirming the success dialog starts OrderPublicActivity and finishes this activity.
        clickText(dialog("circleDialog"), "确定");
        assertEquals(OrderPublicActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullyDeductedOrderIsSubmittedWithoutTaobao() {
        // Cash of 8 matches the order's 8.00 charge, so the Taobao amount is 0.00 and the payment
        // number field is hidden.
        openPayment("CN202405220008");
        type(R.id.fragment_payment_edit_text_cash_coupon, "8");
        click(R.id.fragment_payment_button_prepay);
        assertTrue(waitDialog("ChargeDetailDialog").contains("淘寶需支付金額：0.00 RMB|"));
        click(R.id.dialog_charge_detail_btn_next_step);
        assertEquals(View.GONE, find(R.id.fragment_submit_order_text_input_layout_payment_number).getVisibility());
        click(R.id.fragment_submit_order_btn_submit_order);
        assertTrue(waitDialog("circleDialog").contains("付款證明提交成功"));
        assertEquals("付款審核中", OrderEndpoints.order(server, "CN202405220008").get("weborderstate"));
        // The recorded payment still holds the parts separately: 0.00 on Taobao and 8 in cash.
        assertEquals("0.00|8", payments().get(0).get("payment_tb") + "|" + payments().get(0).get("payment_cash"));
    }

    @Test
    public void chooseToPayOnDelivery() {
        openPayment("CN202405200001");
        // The collect button opens ChargeDetailDialogForCollect showing 96.00. Its next step
        // records the choice with no Taobao step, moving the order to "待出貨" with method "到付" and
        // recording a collect payment.
        click(R.id.fragment_payment_button_collect);
        assertTrue(waitDialog("ChargeDetailDialogForCollect").contains("96.00"));
        click(R.id.dialog_charge_detail_btn_next_step);
        assertTrue(waitDialog("circleDialog").contains("已選擇到付"));
        Map<String, String> order = OrderEndpoints.order(server, "CN202405200001");
        assertEquals("待出貨|到付|0", order.get("weborderstate") + "|" + order.get("paymentmethod") + "|" + order.get("payment_status_code"));
        assertEquals("collect", payments().get(0).get("payment_online_type"));
    }

    @Test
    public void aProblemOrderUpdatesItsTransactionNumber() {
        openChina();
        // Row 3 is the problem order CN202405180002. Tapping it opens the payment page directly,
        // which counts as loaded once the freight text starts with "運費".
        clickItem(list(R.id.fragment_pending_payment_order_list_view, 5), 3);
        TestServer.waitFor(() -> text(R.id.fragment_payment_text_view_freight).startsWith("運費"));
        click(R.id.fragment_payment_button_prepay);
        waitDialog("ChargeDetailDialogForNew");
        click(R.id.dialog_charge_detail_btn_is_success);
        type(R.id.fragment_submit_order_et_payment_number, "2024052299001");
        click(R.id.fragment_submit_order_btn_submit_order);
        assertTrue(waitDialog("circleDialog").contains("付款證明提交成功"));
        Map<String, String> order = OrderEndpoints.order(server, "CN202405180002");
        // A successful resubmission stores the new transaction number, sets "付款審核中" and empties
        // reasonofproblem.
        assertEquals("2024052299001|付款審核中|", order.get("payment_transaction_num") + "|" + order.get("weborderstate") + "|" + order.get("reasonofproblem"));
        // 二次付款只更新交易號，不再送現金券
        assertEquals("", payments().get(0).get("payment_cash"));
    }
}
