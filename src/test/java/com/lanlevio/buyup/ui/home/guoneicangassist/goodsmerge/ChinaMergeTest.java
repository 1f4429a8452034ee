/*
 * Robolectric tests of the China-warehouse merge flow, built on ChinaMergeFlow, whose setUp starts
 * the local server and logs in. Each test opens MergePublicActivity, ticks parcel rows, picks a
 * destination line and walks the stacked step fragments. Along the way it checks the step on top,
 * the title, listed prices and toasts, and at the end the order row that the server appended to
 * orders.tsv. Some tests first change rows of the server's tables, such as a goods name, a weight
 * or the flags of a service, before the screen loads them.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.OrderPublicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.lanlevio.buyup.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 合併貨物(中國倉): arrived parcels -> goods summary -> service -> pick-up spot / address -> name and telephone -> order */
@RunWith(RobolectricTestRunner.class)
public class ChinaMergeTest extends ChinaMergeFlow {
    @Test
    public void arrivedParcelsAreChosenAndOneIsEdited() {
        // Rows 0 and 1 are ticked; the list must show every parcel at the warehouse and no others.
        RecyclerView rv = open(0, 1);
        String list = texts(rv);
        assertTrue(list, list.contains("SF1234567890123") && list.contains("75312345678901") && list.contains("4312345678901"));
        assertFalse("not at the warehouse", list.contains("YT9876543210987"));
        // Two of the three listed parcels are ticked, and their weights add up to 4.90.
        assertEquals("已選擇：2件/3", text(R.id.fragment_arrived_warehouse_express_text_view_selected_quantity));
        assertEquals("4.90", text(R.id.fragment_arrived_warehouse_express_text_view_selected_weight));

        click(row(rv, 0).findViewById(R.id.item_arrived_warehouse_express_linear_layout_edit));
        // The row's edit button opens a separate activity that takes the parcel through its
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditExpressActivity.class.getName(), intent.getComponent().getClassName());
        EditExpressActivity edit = Robolectric.buildActivity(EditExpressActivity.class, intent).setup().get();
        TextView number = edit.findViewById(R.id.dialog_edit_express_text_view_express_number);
        TestServer.waitFor(() -> number.length() > 0);//shown once the companies and goods types are in
        assertEquals("SF1234567890123", number.getText().toString());
        assertEquals("保溫杯", ((EditText) edit.findViewById(R.id.dialog_edit_express_edit_text_express_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.dialog_edit_express_edit_text_express_name)).setText("不鏽鋼保溫杯");
        click(edit.findViewById(R.id.dialog_edit_express_button_positive));
        // Waiting for finishing means the save has returned; the toast and RESULT_OK tell the
        // merge screen to reload.
        TestServer.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The new name is read back from the server's row, not from the screen.
        assertEquals("不鏽鋼保溫杯", parcel("SF1234567890123").get("goodstyperemark"));
    }

    @Test
    public void missingGoodsNameIsSummedUpThenTheServerServicesAreListed() {
        // The goods name is blanked in the server table before the screen loads, so the flow must
        // ask for a summary.
        parcel("SF1234567890123").put("goodstyperemark", "");
        open(0);
        next(0);
        assertTrue(top(activity) instanceof FillInGoodsSummaryFragment);
        assertEquals("貨物名稱補充", activity.tvTitle.getText().toString());
        type(R.id.fragment_fill_in_goods_summary_edit_text, "保溫杯,");
        click(view(R.id.fragment_fill_in_goods_summary_button));
        // The trailing comma typed at 521 is gone from the stored summary.
        assertEquals("保溫杯", activity.getGoodsSummary());
        Fragment services = top(activity);
        assertTrue(services instanceof ServiceListFragment);
        String list = texts(rows(services));
        assertTrue(list, list.contains("派送上門") && list.contains("合作門市自取") && list.contains("順豐門市自取"));
    }

    @Test
    public void anSfSpotListedForTheWeightAndSizeIsChosen() {
        toHongkong();
        // Row 2 opens the pick-up spot list for the service of that row.
        Fragment spots = choose(2);
        assertTrue(spots instanceof ShunFengSelfHelpSpotSelectedFragment);
        String list = texts(rows(spots));
        // 九龍 comes first; 4.90 kg -> 5 units: 18 + 4 x 6 = 42 RMB, plus 20 RMB for the 1.2 m parcel
        assertTrue(list, list.contains("順豐站（旺角西洋菜南街）") && list.contains("42.00RMB") && list.contains("62.00 RMB"));
        // Row 0 shows the over-length charge block because one of the ticked parcels is 1.2 m
        // long.
        assertEquals(View.VISIBLE, row(rows(spots), 0).findViewById(R.id.item_merge3_shipping_express_hk_relative_layout_over_length_charge).getVisibility());
        assertTrue(choose(0) instanceof FillInNameAndTelFragment);
        assertEquals("合併貨物(香港)-收件信息(4)", activity.tvTitle.getText().toString());
        assertEquals("順豐站（旺角西洋菜南街）", text(R.id.fragment_fill_in_name_and_tel_tv_exptype));
        // The total carried to the form is 42 plus the 20 RMB over-length charge, giving 62.00
        // RMB.
        assertEquals("62.00 RMB", text(R.id.fragment_fill_in_name_and_tel_tv_account));
    }

    @Test
    public void deliveryToAnAddressShowsTheChargeAndSavesTheOrder() {
        toHongkong();
        // Row 0, delivery to an address, first asks for an area in a dialog.
        click(row(rows(top(activity)), 0));
        chooseInDialog(activity, 0);//工商區
        assertTrue(top(activity) instanceof SelectAddressListFragment);
        assertTrue(choose(0) instanceof DeliveryTypeSelectedFragment);
        String list = texts(rows(top(activity)));
        assertTrue(list, list.contains("順豐速運派送") && list.contains("嘉里物流派送"));
        choose(0);
        // the address's consignee is filled in
        assertEquals("陳大文", text(R.id.fragment_fill_in_name_and_tel_et_name));
        click(view(R.id.fragment_fill_in_name_and_tel_tv_charge_detail));
        String charge = texts(dialog(activity).getView());
        // The charge detail must list the charge and the 97.00 RMB total that the saved order's
        // payment field repeats.
        assertTrue(charge, charge.contains("57.00 RMB") && charge.contains("97.00 RMB"));
        dialog(activity).dismiss();
        // Dismissing and draining the looper removes the dialog before the form's button is
        // clicked.
        idle();

        click(view(R.id.fragment_fill_in_name_and_tel_button));
        TestServer.waitFor(activity::isFinishing);
        Map<String, String> order = lastOrder();
        assertEquals("ps", order.get("businessline"));
        assertEquals("順豐速運派送", order.get("exptype"));
        assertEquals("97.00", order.get("payment"));
        assertEquals("91234567", order.get("contel"));
        assertEquals("九龍油尖旺區彌敦道100號10樓A室", order.get("conaddress"));
        assertEquals("未付款訂單", order.get("weborderstate"));
        // The ticked parcel is given the new order's number, which ties it to the order.
        assertEquals(order.get("webordernum"), parcel("75312345678901").get("webordernum"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPublicActivity.class.getName(), next.getComponent().getClassName());
        // The payment screen is told where it was opened from and which order to show.
        assertEquals("meger_ac_yufu", next.getStringExtra("source_type"));
        assertEquals(order.get("webordernum"), next.getStringExtra("webordernum"));
    }

    // ---- rules ----

    @Test
    public void parcelsOfTwoWarehousesAreNotMerged() {
        // Rows 0 and 2 are from different warehouses, so going on is refused.
        open(0, 2);
        next(0);
        assertTrue(top(activity) instanceof ArrivedWarehouseExpressFragment);
        // No merge entity is built, and the flow stays on the parcel list.
        assertNull(activity.getMergeGoodsCompositeEntity());
    }

    @Test
    public void anEmptyGoodsSummaryIsRefused() {
        parcel("SF1234567890123").put("goodstyperemark", "");
        open(0);
        next(0);
        // The button is pressed without any text typed, and the toast is checked right away.
        click(view(R.id.fragment_fill_in_goods_summary_button));
        assertEquals("貨物名稱不能為空", ShadowToast.getTextOfLatestToast());
        assertTrue(top(activity) instanceof FillInGoodsSummaryFragment);
    }

    @Test
    public void aServiceOverItsWeightLimitIsRefused() {
        parcel("75312345678901").put("factualweight", "9.00");//1.50 + 9.00 > 10 kg of 智能櫃自取
        toHongkong();
        // Row 3 is the locker service; its limit of 10 kg is exceeded by 1.50 + 9.00 = 10.50 kg.
        click(row(rows(top(activity)), 3));
        String message = texts(dialog(activity).getView());
        assertTrue(message, message.contains("智能櫃自取每票限重10公斤"));
        // Confirming the message leaves the service list on top.
        clickInDialog(activity, "確定");
        assertTrue(top(activity) instanceof ServiceListFragment);
    }

    @Test
    public void noLockerTakesAnOverLongParcel() {
        toHongkong();//the 1.2 m parcel is longer than the lockers' 1.0 m
        click(row(rows(top(activity)), 3));
        clickInDialog(activity, "確定");
        assertTrue(top(activity) instanceof IntelligentCellSelectedFragment);
        // The over-long parcel rules out every locker, so the server's empty answer yields a toast
        // and an empty list.
        TestServer.waitFor(() -> "沒有符合條件的數據".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, first(top(activity).getView(), RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void aPickUpPointThatTakesNoCollectOffersPrepaidOnly() {
        toHongkong();
        click(row(rows(top(activity)), 1));
        clickInDialog(activity, "確定");//請於門市營業時間內憑取件短訊取件
        assertTrue(top(activity) instanceof SelfHelpSpotSelectedFragment);
        String list = texts(rows(top(activity)));
        assertTrue(list, list.contains("合作門市-深水埗") && !list.contains("合作門市-北角"));//九龍 first
        choose(0);
        assertEquals("合作門市-深水埗", text(R.id.fragment_fill_in_name_and_tel_tv_exptype));
        // A spot that takes no collect payments forces the prepaid option and disables the collect
        // one.
        assertTrue(((RadioButton) view(R.id.fragment_fill_in_name_and_tel_rb_prepaid)).isChecked());
        assertFalse(view(R.id.fragment_fill_in_name_and_tel_rb_collect).isEnabled());
    }

    @Test
    public void aHotLockerNeedsAReserveLockerOfItsGroup() {
        // Only row 0 is ticked, which leaves out the over-long parcel, so lockers are listed here.
        open(0);
        next(0);
        click(row(rows(top(activity)), 3));
        clickInDialog(activity, "確定");
        // The result is unused.
        rows(top(activity));
        chooseArea(view(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area), 2, 0);//香港島 全區
        TestServer.waitFor(() -> texts(rows(top(activity))).contains("金鐘"));
        String lockers = texts(rows(top(activity)));
        assertTrue(lockers, lockers.contains("智能櫃（金鐘太古廣場）") && lockers.contains("智能櫃（中環國際金融中心）"));
        Fragment reserve = choose(0);//金鐘 is hot
        assertTrue(reserve instanceof IntelligentCellSelectedInReserveFragment);
        String list = texts(rows(reserve));
        // The reserve list leaves out the hot locker that was just chosen.
        assertTrue(list, list.contains("智能櫃（中環國際金融中心）") && !list.contains("金鐘"));
        choose(0);
        assertEquals("智能櫃（中環國際金融中心）", text(R.id.fragment_fill_in_name_and_tel_tv_in_reserve));
        // With a reserve locker the name-and-telephone step is step 5 instead of step 4.
        assertEquals("合併貨物(香港)-收件信息(5)", activity.tvTitle.getText().toString());
        nameAndTel("陳大文", "91234567", "91234567");
        TestServer.waitFor(activity::isFinishing);
        assertEquals("智能櫃（金鐘太古廣場）", lastOrder().get("exptype"));
        // The order keeps the chosen locker in exptype and the reserve one in exptype_beiyong.
        assertEquals("智能櫃（中環國際金融中心）", lastOrder().get("exptype_beiyong"));
    }

    @Test
    public void aChargeOfZeroIsNotShown() {
        toHongkong();
        choose(2);
        choose(0);
        click(view(R.id.fragment_fill_in_name_and_tel_tv_charge_detail));
        // 20 RMB for the 1.2 m parcel; neither an over-weight charge nor a surcharge
        assertEquals("預付運費明細|20 RMB|42.00 RMB|62.00 RMB|", texts(dialog(activity).getView()));
    }

    @Test
    public void aLockersCollectSurchargeIsAddedToTheCollectTotal() {
        // Lets the central locker take collect payments with a surcharge of 0.50, set before the
        // screen loads the services.
        for (Map<String, String> row : server.table("merge_services.tsv")) {
            if (row.get("exptype").equals("智能櫃（中環國際金融中心）")) {
                row.put("allowcollect", "1");
                row.put("surcharge_collect", "0.50");
            }
        }
        open(0);
        next(0);
        click(row(rows(top(activity)), 3));
        clickInDialog(activity, "確定");
        rows(top(activity));
        chooseArea(view(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area), 2, 0);//香港島 全區
        TestServer.waitFor(() -> texts(rows(top(activity))).contains("中環"));
        String lockers = texts(rows(top(activity)));
        assertTrue(lockers, lockers.contains("25.50 HKD"));//到付 19 + 6 + 附加費 0.50
    }

    @Test
    public void nameAndTelephoneAreChecked() {
        toHongkong();
        choose(2);
        choose(0);
        nameAndTel("", "91234567", "91234567");
        assertEquals("請輸入收件人姓名", ShadowToast.getTextOfLatestToast());
        nameAndTel("陳大文", "", "");
        assertEquals("請輸入收件人電話", ShadowToast.getTextOfLatestToast());
        nameAndTel("陳大文", "9123456", "9123456");
        // Seven digits fail the 8-digit rule.
        assertEquals("電話號碼必須是8位數字", ShadowToast.getTextOfLatestToast());
        nameAndTel("陳大文", "91234567", "91234568");
        assertEquals("兩次輸入收件人電話不一樣", ShadowToast.getTextOfLatestToast());
        idle();
        // After draining the looper nothing has been submitted, and the form is still on top.
        assertFalse(activity.isFinishing());
        assertTrue(top(activity) instanceof FillInNameAndTelFragment);
    }
}
