/*
 * Covers the parcel-state screen, which has two lists: parcels not yet at the warehouse (claimed)
 * and parcels already there (signed). Before each test, setUp starts the server, logs in, starts
 * ExpressStateActivity, and waits until both tab titles show their counts, 2 and 3, so every test
 * begins with both lists loaded. Row buttons are pressed on views built by the adapter, with the
 * looper idled afterwards. Results are checked on the screen, in the next started intent, in
 * toasts, or in the server's parcels table, which parcel searches by express number.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.browser.BrowserActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.EditExpressActivity;
import com.lanlevio.buyup.ui.welcome.FullscreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import localserver.LocalServer;

import static com.lanlevio.buyup.Screen.shows;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 貨物狀態：未到倉 / 已到倉兩頁，刪除、修改、物流查詢、照片 */
@RunWith(RobolectricTestRunner.class)
public class ExpressStateTest {
    private LocalServer server;
    private ExpressStateActivity activity;
    /**
     * Not-at-warehouse list.
     */
    private ListView claimed;
    /**
     * At-warehouse list.
     */
    private ListView signed;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
        activity = Robolectric.buildActivity(ExpressStateActivity.class).setup().get();
        // Both titles must show their counts, since each list is filled by its own server reply.
        TestServer.waitFor(() -> shows(activity.getWindow().getDecorView(), "未到倉庫(2)") && shows(activity.getWindow().getDecorView(), "已到倉庫(3)"));
        claimed = activity.findViewById(R.id.fragment_claim_list_view);
        signed = activity.findViewById(R.id.fragment_signed_list_view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 點某行的按鈕（行由列表的 adapter 建出，按鈕文字即操作） */
    private void press(ListView list, int row, int button) {
        // The row is built fresh from the adapter rather than taken from the screen, and the
        // looper is idled so the click's posted work runs before the caller asserts.
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Map<String, String> parcel(String number) {
        // Linear scan of the live table; returns null when no row has that number, which the
        // delete test relies on.
        for (Map<String, String> p : server.table("parcels.tsv")) {
            if (p.get("expressnum").equals(number)) return p;
        }
        return null;
    }

    private static String number(ListView list, int row) {
        // Reads the express number printed on a freshly built row.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.googsstate_expressnum)).getText().toString();
    }

    @Test
    public void theClaimedAndTheSignedListsComeFromTheServer() {
        // setUp 已等到兩頁的件數：本會員未到倉 2 件、已到倉 3 件（別的會員的不列）
        assertEquals("YT9876543210987", number(claimed, 0));
        // Rows follow the order in which the server returned them.
        assertEquals("JD0012345678", number(claimed, 1));
        assertEquals("SF1234567890123", number(signed, 0));
    }

    @Test
    public void aListErrorAfterTheUserLeftIsDropped() throws Exception {
        // The list call for not-yet-arrived parcels is held and will answer with a 500 and an
        // empty body once released.
        TestServer.Held held = TestServer.hold(server, "/expresslist_show_notatwh.ashx", call -> call.reply(500, "text/plain", new byte[0]));
        // A second, separate activity; the one from setUp has already loaded, so only this one can
        // still be waiting on the held call.
        ActivityController<ExpressStateActivity> leaving = Robolectric.buildActivity(ExpressStateActivity.class).setup();
        held.waitArrived();
        leaving.pause().stop().destroy();
        held.release();
        // No toast, so the error reply reaching the destroyed page was dropped.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAParcelRemovesItOnTheServer() {
        press(claimed, 0, R.id.item_claim_express_button_delete);
        // The delete is confirmed in the confirmation dialog.
        Screen.clickText(Screen.dialog(activity, "circleDialog"), "確定");
        // The not-yet-arrived count falls from 2 to 1 once the list reloads after the delete.
        TestServer.waitFor(() -> shows(activity.getWindow().getDecorView(), "未到倉庫(1)"));
        assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
        assertNull(parcel("YT9876543210987"));
    }

    @Test
    public void editingOpensTheEditScreenAndTheServerStoresTheChange() {
        press(claimed, 0, R.id.item_claim_express_button_modify_remark);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The modify button opens the edit screen rather than editing in place.
        assertEquals(EditExpressActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the edit screen receives that intent's extras.
        EditExpressActivity edit = Robolectric.buildActivity(EditExpressActivity.class, next).setup().get();
        TextView number = edit.findViewById(R.id.dialog_edit_express_text_view_express_number);
        // The number is filled in after the edit screen loads, so the test waits for it.
        TestServer.waitFor(() -> number.getText().length() > 0);
        assertEquals("YT9876543210987", number.getText().toString());
        ((EditText) edit.findViewById(R.id.dialog_edit_express_edit_text_express_name)).setText("無線耳機");
        edit.findViewById(R.id.dialog_edit_express_button_positive).performClick();
        // The edit screen finishes after the server accepts the change.
        TestServer.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("無線耳機", parcel("YT9876543210987").get("goodstyperemark"));
        // The company column keeps its value, so saving only the name does not clear the other
        // fields.
        assertEquals("圓通速遞", parcel("YT9876543210987").get("expresscom"));
    }

    @Test
    public void trackingOpensTheKuaidi100PageOfTheParcel() {
        press(claimed, 0, R.id.item_claim_express_button_logistic_check);
        Intent page = Screen.nextStarted(activity);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The tracking address carries the parcel's number and a code for its carrier.
        assertEquals("https://m.kuaidi100.com/app/query/?coname=indexall&nu=YT9876543210987&com=yuantong", page.getDataString());
    }

    @Test
    public void photoOpensTheParcelsImage() {
        press(signed, 0, R.id.item_signed_express_button_picture);
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), photo.getComponent().getClassName());
        // The image path passed to the full-screen viewer is built from the parcel's number.
        assertEquals("images/parcels/SF1234567890123.jpg", photo.getStringExtra("imagePath"));
    }

    @Test
    public void aParcelWithoutPhotoSaysSo() {
        press(signed, 1, R.id.item_signed_express_button_picture);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Signed row 1 has no photo, so the tap only shows a toast and opens nothing.
        assertEquals("暫無圖片", ShadowToast.getTextOfLatestToast());
    }
}
