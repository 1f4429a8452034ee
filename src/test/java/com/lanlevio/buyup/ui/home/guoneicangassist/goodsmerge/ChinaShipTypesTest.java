package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.hw.Merge3_hw_baoguan_Fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina.ChineseExpressSelectFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational.FillInCommunicationTypeFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational.InternationalShippingTypeFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.totaiwan.TaiwanShippingTypeFragment;
import com.lanlevio.buyup.ui.normalpublic.DetailIntroductionInformationFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.lanlevio.buyup.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 合併貨物(中國倉) to China (退貨), overseas and Taiwan: the shipping types, customs data and service introductions */
@RunWith(RobolectricTestRunner.class)
public class ChinaShipTypesTest extends ChinaMergeFlow {

    /** 海外: the address, then a shipping type for its country */
    private void toOverseasShippingType() {
        open(0, 1);
        next(2);
        assertTrue(top(activity) instanceof SelectAddressListFragment);
        // Choosing the first address is what leads to the shipping types of that address's
        // country.
        assertTrue(choose(0) instanceof InternationalShippingTypeFragment);
    }

    /** Fills the declaration of FillInCommunicationTypeFragment / Merge3_hw_baoguan_Fragment and goes on */
    private void declare(String name, String amount, String email) {
        type(R.id.merge_hw_edname_init_et, name);
        type(R.id.merge_hw_money_ed_et, amount);
        ((RadioButton) view(R.id.merge_hw_baoguan_rb_Email)).setChecked(true);
        type(R.id.merge_hw_lianxi_ed_et_email, email);
        // The button validates every field and moves on to name and telephone only when all pass.
        click(view(R.id.merge_hw_baoguan_info_button));
    }

    private void packageWay(int index) {
        ((Spinner) view(R.id.fragment_fill_in_communication_type_text_view_package_type_value)).setSelection(index);
    }

    @Test
    public void toChinaAProvinceThenAPricedExpressIsChosen() {
        open(0, 1);
        next(3);
        assertEquals("合併貨物(退貨)-省份選擇(2)", activity.tvTitle.getText().toString());
        String provinces = texts(rows(top(activity)));
        assertTrue(provinces, provinces.contains("廣東省") && provinces.contains("北京市"));
        assertTrue(choose(0) instanceof ChineseExpressSelectFragment);
        // 4.90 kg -> 5 units: 12 + 4 x 4 = 28 RMB, plus 10 RMB for the 1.2 m parcel
        String expresses = texts(rows(top(activity)));
        assertTrue(expresses, expresses.contains("順豐速運（回內地）") && expresses.contains("28.00RMB") && expresses.contains("中國郵政EMS"));
        // The over-length block shows because one ticked parcel is 1.2 m long.
        assertEquals(View.VISIBLE, row(rows(top(activity)), 0).findViewById(R.id.item_merge3_shipping_relative_layout_over_length_charge).getVisibility());
        choose(0);
        assertEquals("順豐速運（回內地）", text(R.id.fragment_fill_in_name_and_tel_tv_exptype));
        // 28.00 plus the 10 RMB over-length charge gives 38.00 RMB, which the order's payment
        // field repeats.
        assertEquals("38.00 RMB", text(R.id.fragment_fill_in_name_and_tel_tv_account));
        // An 11-digit mainland number is accepted on this line.
        nameAndTel("陳大文", "13800138000", "13800138000");
        TestServer.waitFor(activity::isFinishing);
        Map<String, String> order = lastOrder();
        assertEquals("cnback", order.get("businessline"));
        assertEquals("廣東省", order.get("province"));
        assertEquals("38.00", order.get("payment"));
    }

    @Test
    public void overseasAShippingTypeThenTheCommunicationTypeAreChosen() {
        toOverseasShippingType();
        String types = texts(rows(top(activity)));
        // 5 units: 180 + 4 x 60 = 420 RMB
        assertTrue(types, types.contains("DHL國際快遞") && types.contains("420.00RMB") && types.contains("UPS國際快遞"));
        assertTrue(choose(0) instanceof FillInCommunicationTypeFragment);
        assertEquals("合併貨物(海外)-付款通知方式(4)", activity.tvTitle.getText().toString());
        // Index 1 is stored as the packageway value checked at 806.
        packageWay(1);
        declare("冬季外套", "300", "chan.taiman@example.com");
        assertTrue(top(activity) instanceof FillInNameAndTelFragment);
        assertEquals("DHL國際快遞", text(R.id.fragment_fill_in_name_and_tel_tv_exptype));
        assertFalse("DHL is prepaid only", view(R.id.fragment_fill_in_name_and_tel_rb_collect).isEnabled());
        click(view(R.id.fragment_fill_in_name_and_tel_button));
        TestServer.waitFor(activity::isFinishing);
        Map<String, String> order = lastOrder();
        assertEquals("hwps", order.get("businessline"));
        assertEquals("DHL國際快遞", order.get("exptype"));
        assertEquals("冬季外套", order.get("declare_name"));
        // The chosen radio button is saved as notice_mode Email, and the typed text goes into
        // notice_mode_input.
        assertEquals("Email", order.get("notice_mode"));
        assertEquals("chan.taiman@example.com", order.get("notice_mode_input"));
        assertEquals("原箱寄出", order.get("packageway"));
    }

    @Test
    public void toTaiwanAShippingTypeIsChosenForTheAddress() {
        open(0, 1);
        next(1);
        chooseInDialog(activity, 0);//台灣本島
        assertEquals("合併貨物(台灣)-地址選擇(2)", activity.tvTitle.getText().toString());
        // Choosing the first address leads to the Taiwan shipping types.
        assertTrue(choose(0) instanceof TaiwanShippingTypeFragment);
        String types = texts(rows(top(activity)));
        assertTrue(types, types.contains("黑貓宅急便") && types.contains("新竹物流") && types.contains("7-ELEVEN門市取貨"));
        choose(0);
        assertEquals("合併貨物(台灣)-收件信息(4)", activity.tvTitle.getText().toString());
        assertEquals("黑貓宅急便", text(R.id.fragment_fill_in_name_and_tel_tv_exptype));
        assertEquals("120.00 RMB", text(R.id.fragment_fill_in_name_and_tel_tv_account));
        // The telephone is filled in from the chosen address.
        assertEquals("0912345678", text(R.id.fragment_fill_in_name_and_tel_et_tel));
    }

    @Test
    public void theServiceIntroductionOpensFromTheShippingList() {
        open(0, 1);
        next(1);
        chooseInDialog(activity, 0);
        choose(0);
        // The question icon on a shipping row opens that service's introduction in a generic host
        // activity.
        click(row(rows(top(activity)), 0).findViewById(R.id.item_merge3_shipping_image_view_question));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalPublicForFragmentActivity.class.getName(), intent.getComponent().getClassName());
        NormalPublicForFragmentActivity intro = Robolectric.buildActivity(NormalPublicForFragmentActivity.class, intent).setup().get();
        // The host adds the introduction fragment after loading, so the test waits until it is on
        // top.
        TestServer.waitFor(() -> top(intro) instanceof DetailIntroductionInformationFragment);
        assertEquals("黑貓宅急便", intro.tvTitle.getText().toString());
        assertEquals("黑貓宅急便", ((TextView) intro.findViewById(R.id.ziqu_tw_content_name)).getText().toString());
        assertEquals("40", ((TextView) intro.findViewById(R.id.ziqu_tw_content_firstweight)).getText().toString());
    }

    @Test
    public void theCustomsDataPageGoesOnToNameAndTelephone() {
        toOverseasShippingType();
        choose(0);
        // nothing in the app opens this page; it is started in its host like its twin FillInCommunicationTypeFragment
        Merge3_hw_baoguan_Fragment customs = new Merge3_hw_baoguan_Fragment();
        Bundle args = new Bundle();
        args.putString("ischaibao", "1");
        customs.setArguments(args);
        // The fragment is pushed as the flow's next step; the idle below commits the transaction
        // before the title is read.
        activity.setToStartFragment(customs, Merge3_hw_baoguan_Fragment.class.getSimpleName());
        idle();
        assertEquals("合併貨物(海外)-付款通知方式(4)", activity.tvTitle.getText().toString());
        declare("冬季外套", "300", "chan.taiman@example.com");
        assertTrue(top(activity) instanceof FillInNameAndTelFragment);
        click(view(R.id.fragment_fill_in_name_and_tel_button));
        TestServer.waitFor(activity::isFinishing);
        assertEquals("冬季外套", lastOrder().get("declare_name"));
        // The order records is_chaibao as "1", the value set in the fragment's arguments.
        assertEquals("1", lastOrder().get("is_chaibao"));
    }

    // ---- rules ----

    @Test
    public void theDeclarationIsChecked() {
        toOverseasShippingType();
        // Choosing the first shipping type opens the communication-type step that the checks below
        // run on.
        choose(0);
        // The checks run in order: declared name, amount, packaging choice, notice input, then the
        // email format; each toast is read right after the click, so the check happens on the
        // click itself.
        declare("", "300", "chan.taiman@example.com");
        assertEquals("請輸入申報物品名稱", ShadowToast.getTextOfLatestToast());
        declare("冬季外套", "", "chan.taiman@example.com");
        assertEquals("請輸入申報金額", ShadowToast.getTextOfLatestToast());
        declare("冬季外套", "300", "chan.taiman@example.com");
        assertEquals("請選擇合包方式", ShadowToast.getTextOfLatestToast());
        packageWay(1);
        declare("冬季外套", "300", "");
        assertEquals("請輸入付款通知方式", ShadowToast.getTextOfLatestToast());
        declare("冬季外套", "300", "chan.taiman");
        assertEquals("請輸入正確的Email", ShadowToast.getTextOfLatestToast());
        // No attempt got past the checks, so the form is still on top.
        assertTrue(top(activity) instanceof FillInCommunicationTypeFragment);
    }
}
