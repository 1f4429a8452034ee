/*
 * Robolectric tests of the goods-claim screens against a local server. Each test starts the
 * server, logs in, opens GoodsClaimActivity and waits until the express-company spinner has an
 * adapter. The helpers type into fields, fire the delayed number recognition and wait for its
 * result, press save and return the toast that follows, and look a parcel up in the server's
 * parcels.tsv to see what a save stored. The last test reaches the overseas claim screen through
 * the international home page entry.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.InternationalRepPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import localserver.LocalServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 貨物認領：按單號識別快遞公司、保存認領、必填與重複認領 */
@RunWith(RobolectricTestRunner.class)
public class GoodsClaimTest {
    private LocalServer server;
    private GoodsClaimActivity activity;
    /**
     * Recognition selects a company in this spinner, so tests read the choice from here.
     */
    private Spinner spinner;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
        activity = Robolectric.buildActivity(GoodsClaimActivity.class).setup().get();
        spinner = activity.findViewById(R.id.activity_goods_claim_spinner);
        // The spinner is filled from the server; recognition can only select an entry once the
        // list is there.
        TestServer.waitFor(() -> spinner.getAdapter() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 輸入單號，等 800ms 的延時識別回來 */
    private String recognise(String number) {
        type(R.id.activity_goods_claim_text_view_express_number_value, number);
        // Recognition is posted with an 800 ms delay after typing, so the clock is moved forward
        // by exactly that amount.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        TextView result = activity.findViewById(R.id.activity_goods_claim_text_view_intelligent_recognition_description);
        // While the request is in flight the label shows the recognising text, and any other text
        // is the server's answer.
        TestServer.waitFor(() -> !result.getText().toString().equals("智能識別中..."));
        return result.getText().toString();
    }

    private String save() {
        activity.findViewById(R.id.activity_goods_claim_button_save).performClick();
        // Any toast ends the wait, so the caller gets whichever toast is latest at that moment.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private Map<String, String> parcel(String number) {
        for (Map<String, String> p : server.table("parcels.tsv")) {
            // Returns null when the number is absent, so a caller that reads a field afterwards
            // fails with a NullPointerException.
            if (p.get("expressnum").equals(number)) return p;
        }
        return null;
    }

    @Test
    public void claimFindsTheCompanyAndTheServerStoresTheParcel() {
        // The recognised company shown in the label must also be the spinner's selection.
        assertEquals("圓通速遞", recognise("YT5550001"));
        assertEquals("圓通速遞", spinner.getSelectedItem());
        type(R.id.activity_goods_claim_edit_text_product_name_value, "書包");
        type(R.id.activity_goods_claim_edit_text_quantity_value, "2");
        assertEquals("保存成功", save());
        Map<String, String> p = parcel("YT5550001");
        assertEquals(TestServer.MEMBERNUM, p.get("membernum"));
        assertEquals("圓通速遞", p.get("expresscom"));
        assertEquals("書包", p.get("goodstyperemark"));
        assertEquals("2", p.get("goodstypeqty"));
        // The stored row also records the member number, company, goods name, quantity and atwh as
        // "0".
        assertEquals("0", p.get("atwh"));
    }

    @Test
    public void anEmptyNumberIsRefused() {
        type(R.id.activity_goods_claim_edit_text_product_name_value, "書包");
        type(R.id.activity_goods_claim_edit_text_quantity_value, "1");
        activity.findViewById(R.id.activity_goods_claim_button_save).performClick();
        // The toast is read with no wait, so the empty number is refused on the click itself and
        // before any request.
        assertEquals("快遞單號不能為空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownNumberSelectsTheOtherCompany() {
        // A number the server cannot match gives the no-result text and moves the spinner to the
        // other-company entry.
        assertEquals("無識別結果", recognise("ZZ0001"));
        assertEquals("其它快遞", spinner.getSelectedItem());
    }

    @Test
    public void anAlreadyClaimedNumberShowsTheServersMessage() {
        // No recognition wait here; the server refuses the save because this number is already in
        // parcels.tsv.
        type(R.id.activity_goods_claim_text_view_express_number_value, "JD0012345678");
        type(R.id.activity_goods_claim_edit_text_product_name_value, "手機殼");
        type(R.id.activity_goods_claim_edit_text_quantity_value, "1");
        assertEquals("該快遞單號已認領", save());
    }

    /** 國際倉首頁的「包裹認領」：選快遞公司、貨物名稱，保存後服務器記下 */
    @Test
    public void theInternationalHomePageOpensTheOverseaClaim() {
        // The claim screen is opened by clicking the goods-claim entry of the international home
        // page.
        Claim_public_ac claim = Screen.start(Screen.homeEntry(InternationalRepPageFragment.class, R.string.shell_entry_goods_claim));
        ((EditText) claim.findViewById(R.id.activity_claim_public_edit_text_express_number)).setText("US5550001");
        String[] picked = new String[2];
        int[] opens = {R.id.activity_claim_public_text_view_express_company, R.id.activity_claim_public_text_view_goods_name};
        for (int i = 0; i < 2; i++) {
            claim.findViewById(opens[i]).performClick();
            // Each click opens a list with the same id, and the wait holds until that list has an
            // adapter.
            TestServer.waitFor(() -> claim.findViewById(R.id.claim_company_list) != null
                    && ((ListView) claim.findViewById(R.id.claim_company_list)).getAdapter() != null);
            Screen.clickItem(claim.findViewById(R.id.claim_company_list), 0);
            // Records what the picker shows after row 0 is chosen, so the stored row can be
            // checked against the user's choice.
            picked[i] = ((TextView) claim.findViewById(opens[i])).getText().toString();
        }
        ((EditText) claim.findViewById(R.id.activity_claim_public_edit_text_quantity)).setText("1");
        claim.findViewById(R.id.activity_claim_public_button_save).performClick();
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> p = parcel("US5550001");
        // Joining the three fields with "|" makes a mismatch show all of them in one failure
        // message.
        assertEquals(TestServer.MEMBERNUM + "|" + picked[0] + "|" + picked[1], p.get("membernum") + "|" + p.get("expresscom") + "|" + p.get("goodstyperemark"));
    }
}
