/*
 * Checks the China-warehouse order refusals and error paths against the local test server. Each
 * test reaches a list, detail or payment step, provokes a failure, then asserts what the user sees
 * and what the server still holds. openDetail and submitFullyDeducted share the navigation up to a
 * loaded detail or an open ChargeDetailDialog. A refused submission must leave the order "未付款訂單"
 * with no payment recorded.
 */
package com.lanlevio.buyup.orders;

import android.content.Context;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import localserver.OrderEndpoints;

import static com.lanlevio.buyup.Screen.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 中國倉訂單與付款的規則和出錯的路 */
@RunWith(RobolectricTestRunner.class)
public class ChinaOrderRulesTest extends OrderTestBase {

    /**
     * Returns only once the detail's web order number has text, since the detail fills in after
     * the server answers.
     */
    void openDetail(int list, int row) {
        openChina();
        clickItem(list(list, 2), row);
        TestServer.waitFor(() -> text(R.id.fragment_shipping_order_detail_for_chinese_text_view_web_order_number_value).length() > 0);
    }

    /** 現金券扣到 0 的訂單：付款頁點淘寶付款，等收費明細（ChargeDetailDialog） */
    void submitFullyDeducted(String webordernum, String cash) {
        // Example: CN202405220008 with "8", whose list row shows 8.00RMB. A fully covered charge
        // brings ChargeDetailDialog, while an uncovered one brings ChargeDetailDialogForNew.
        openPayment(webordernum);
        type(R.id.fragment_payment_edit_text_cash_coupon, cash);
        click(R.id.fragment_payment_button_prepay);
        waitDialog("ChargeDetailDialog");
    }

    @Test
    public void listsShowTheServersMessageWhenTheMemberIsUnknown() {
        // Clearing this file makes both list requests go out without the member the other tests
        // use, which is the case asserted below.
        RuntimeEnvironment.getApplication().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit().clear().commit();
        openChina();
        // Waiting for two toasts, one per list, keeps the loop from passing on the first response
        // alone.
        TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
        // 未完成頁顯示 error，已完成頁顯示 msg
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            assertEquals("找不到該會員，請重新登入", ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
    }

    @Test
    public void backFromThePaymentOfANewOrderLandsOnTheOrderList() {
        // The payment page sits inside the same activity: the first back shows the list again, and
        // only the second back finishes the activity.
        openPayment("CN202405200001");
        activity.onBackPressed();
        assertEquals("集運訂單", text(R.id.title_tv));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logisticsCheckOfAnOrderNotShippedSaysSo() {
        // Row 4 is CN202405100003, still "配貨中". The toast is read at once, with no request
        // awaited.
        openDetail(R.id.fragment_pending_payment_order_list_view, 4);
        click(R.id.fragment_shipping_order_detail_for_chinese_button_logistics_check);
        assertEquals("訂單未出貨，暫無物流跟蹤信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logisticsCheckOfAnUnknownCourierShowsTheServersMessage() {
        // Renames the courier of CN202404010004, the first completed order, before its detail
        // loads. The refusal comes back from a request, hence waitToast.
        OrderEndpoints.order(server, "CN202404010004").put("outexpresscom", "某某快運");
        openDetail(R.id.fragment_complete_order_list_view, 0);
        click(R.id.fragment_shipping_order_detail_for_chinese_button_logistics_check);
        assertEquals("暫不支持該快遞公司的物流查詢", waitToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aParcelAlreadyBeingHandledIsRefusedWithItsErrorCode() {
        // The second coupon plus 32 in cash cover CN202405190007 fully, yet the server refuses it
        // because one of its parcels is already being handled.
        openPayment("CN202405190007");
        pickCoupon(R.id.fragment_payment_text_view_discount_coupon, 1);
        type(R.id.fragment_payment_edit_text_cash_coupon, "32");
        click(R.id.fragment_payment_button_prepay);
        waitDialog("ChargeDetailDialog");
        click(R.id.dialog_charge_detail_btn_next_step);
        click(R.id.fragment_submit_order_btn_submit_order);
        assertTrue(waitDialog("circleDialog").contains("此訂單中有快遞單已在 處理中 或 已出貨"));
        assertEquals("未付款訂單", OrderEndpoints.order(server, "CN202405190007").get("weborderstate"));
        assertTrue(payments().isEmpty());
        // Cash is still the 50 held before, so the refusal spent none of the 32.
        assertEquals("50", server.member(TestServer.EMAIL).get("current_cash"));
    }

    @Test
    public void cashCouponSpentMeanwhileIsRefused() {
        // Emptying the member's cash after the charge dialog opens makes the 8 about to be
        // submitted already spent.
        submitFullyDeducted("CN202405220008", "8");
        server.member(TestServer.EMAIL).put("current_cash", "0");
        click(R.id.dialog_charge_detail_btn_next_step);
        click(R.id.fragment_submit_order_btn_submit_order);
        assertTrue(waitDialog("circleDialog").contains("現金券重複使用,請重新選擇"));
        assertEquals("未付款訂單", OrderEndpoints.order(server, "CN202405220008").get("weborderstate"));
    }

    @Test
    public void theOldSubmitPageRefusesAnEmptyTaobaoNumber() {
        submitFullyDeducted("CN202405220008", "8");
        // The empty number is refused on the submit page itself: the toast is checked without
        // waiting, and nothing is recorded.
        leaveAndComeBack();
        click(R.id.dialog_charge_detail_btn_is_success);
        click(R.id.fragment_submit_order_btn_submit_order);
        assertEquals("淘寶付款訂單號不能為空", ShadowToast.getTextOfLatestToast());
        assertTrue(payments().isEmpty());
    }

    @Test
    public void savingAPaymentWithoutTransactionNumberShowsTheServersMessage() {
        // Here the empty number reaches the server, whose message needs waitToast, unlike the
        // immediate refusal in the test above.
        openPayment("CN202405200001");
        click(R.id.fragment_payment_button_prepay);
        waitDialog("ChargeDetailDialogForNew");
        click(R.id.dialog_charge_detail_btn_is_success);
        click(R.id.fragment_submit_order_btn_submit_order);
        assertEquals("請輸入淘寶付款訂單號", waitToast());
        assertEquals("未付款訂單", OrderEndpoints.order(server, "CN202405200001").get("weborderstate"));
        assertTrue(payments().isEmpty());
    }
}
