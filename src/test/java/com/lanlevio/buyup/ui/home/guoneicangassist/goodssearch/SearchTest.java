/*
 * Exercises the parcel-tracking pages of the China host Search_public_ac and the overseas host
 * SearchPublicActivity against the local server. open builds a host and taps a row in its list of
 * search kinds. query types a number and presses search, and states waits for the result list.
 * Rows are read by building adapter views directly, so assertions do not depend on layout. The
 * error tests check that a server message appears as a toast, that a blank number is refused, and
 * that a reply arriving after the page is destroyed shows nothing.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.internationalassist.goodssearch.SearchPublicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 貨物追蹤：中國倉 Search_public_ac 與海外倉 SearchPublicActivity 的查詢頁 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private LocalServer server;
    /**
     * Kept so a test can destroy the page while a reply is still held.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 打開查詢頁，點選第 row 項 */
    private Activity open(Class<? extends Activity> host, int row) {
        // setup() creates and resumes the host, so its list exists once the looper has been idled.
        controller = Robolectric.buildActivity(host).setup();
        Activity activity = controller.get();
        // Idles the main looper so the list of search kinds is filled before a row is built from
        // it.
        shadowOf(getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.googs_mainserch_fragment_list);
        // The row view is built fresh from the adapter, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void query(Activity activity, String number) {
        ((EditText) activity.findViewById(R.id.goods_search_inputedit_fragment_edit_text)).setText(number);
        // Pressing the button sends the query; results arrive later and are awaited by states or a
        // toast wait.
        activity.findViewById(R.id.goods_search_inputedit_fragment_button).performClick();
    }

    private static ListView states(Activity activity) {
        // The result list only appears after the reply, so it is looked up again on every poll.
        TestServer.waitFor(() -> activity.findViewById(R.id.googs_serchstate_fragment_list) != null);
        return activity.findViewById(R.id.googs_serchstate_fragment_list);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row each call, so each read gets its
        // own view.
        return list.getAdapter().getView(position, null, list);
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.googssearch_state_nowstater)).getText().toString();
    }

    @Test
    public void chinaSearchShowsTheRouteWithItsEndMarked() {
        Activity activity = open(Search_public_ac.class, 0);
        query(activity, "BUY202612010001");
        ListView states = states(activity);
        // Four route steps come back for this number.
        assertEquals(4, states.getAdapter().getCount());
        assertEquals("查詢單號：BUY202612010001", ((TextView) activity.findViewById(R.id.goods_search_state_fragment_text_view_check_number)).getText().toString());
        // Row 0 holds the latest step.
        assertEquals("客人已取走", state(row(states, 0)));
        // Only the latest row hides the timeline's bottom segment, which marks the end of the
        // route; row 1 still shows it.
        assertEquals(View.INVISIBLE, row(states, 0).findViewById(R.id.item_search_state_list_timeline_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(states, 1).findViewById(R.id.item_search_state_list_timeline_bottom).getVisibility());
    }

    @Test
    public void overseaSearchGoesThroughTheSfReplacement() {
        // Row 2 of the overseas host's list sends the number through a different route, which
        // still yields four steps.
        Activity activity = open(SearchPublicActivity.class, 2);
        query(activity, "SF1357924680");
        ListView states = states(activity);
        assertEquals(4, states.getAdapter().getCount());
        assertEquals("已簽收,感謝使用順豐,期待再次為您服務", state(row(states, 0)));
    }

    @Test
    public void theLockerRowShowsTheLockersRoute() {
        Activity activity = open(Search_public_ac.class, 3);//順便智能櫃查詢
        query(activity, "SBZ202612050001");
        ListView states = states(activity);
        // Three steps, latest first, so row 2 is the first step recorded.
        assertEquals(3, states.getAdapter().getCount());
        assertEquals("客人已取走", state(row(states, 0)));
        assertEquals("順便智能櫃已收件", state(row(states, 2)));
        assertEquals(View.INVISIBLE, row(states, 0).findViewById(R.id.item_search_state_list_timeline_bottom).getVisibility());
    }

    @Test
    public void anEmptyNumberIsRefused() {
        query(open(Search_public_ac.class, 1), " ");
        // The toast is read without waiting, so a number made only of a space is refused at once,
        // before any server call.
        assertEquals("請輸入查詢單號", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownNumberShowsTheServersError() {
        query(open(Search_public_ac.class, 0), "BUY999");
        // The toast only comes after the server replies.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("查無此單號的物流信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyAfterTheUserLeftIsDropped() throws Exception {
        // The endpoint's failure reply is held until release, so the test controls when it
        // arrives.
        TestServer.Held held = TestServer.hold(server, "/gettracert_ziqu.ashx", call -> call.fail("查無此單號的物流信息"));
        query(open(Search_public_ac.class, 0), "BUY999");
        // Waiting until the request reaches the server ensures the page is destroyed while its
        // call is still pending.
        held.waitArrived();
        controller.pause().stop().destroy();
        held.release();
        // No toast at all shows the late failure was dropped once the page had gone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownLockerWaybillShowsTheLockerServicesMessage() {
        // Row 3's locker search reports its own message for an unknown waybill.
        query(open(Search_public_ac.class, 3), "SBZ999");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("查無此運單號的路由信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastRowOpensTheTrackingWebPage() {
        WebView web = open(SearchPublicActivity.class, 4).findViewById(R.id.googs_searchwebview_express_wv);
        // Row 4 loads a tracking web page instead of the query form.
        assertEquals("https://m.kuaidi100.com/app/", shadowOf(web).getLastLoadedUrl());
    }
}
