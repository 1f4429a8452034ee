/*
 * Drives the logistics lookup screens under Robolectric against a local test server that is
 * started and logged in before each test and stopped after it. choose opens the method list,
 * clicks a row and returns the Intent the list starts. check feeds that Intent to the lookup
 * screen, types a number, presses the button and returns the result list. row and text read rows
 * the adapter renders, so assertions see what it would draw. Tests that expect server data poll
 * with TestServer.waitFor, because results arrive after the click returns.
 */
package com.lanlevio.buyup.ui.home.track;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 物流查詢：LogisticListActivity 選查詢方式，LogisticCheckActivity 按單號查 */
@RunWith(RobolectricTestRunner.class)
public class LogisticCheckTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 在查詢方式列表點第 row 項，返回它打開查詢頁的 Intent */
    private Intent choose(int row) {
        // setup() takes the activity through create, start and resume, so its method list is
        // filled before a row is clicked; fromType 0 is passed as an extra.
        LogisticListActivity list = Robolectric.buildActivity(LogisticListActivity.class, new Intent().putExtra("fromType", 0)).setup().get();
        ListView rows = list.findViewById(R.id.activity_logistic_list_list_view);
        // performItemClick needs a view for the row, so the adapter builds one; the position and
        // the id are both set to the row index.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // The returned Intent carries the type and prefix extras that the lookup screen is started
        // with in check.
        return Screen.nextStarted(list);
    }

    private ListView check(Intent intent, String number) {
        LogisticCheckActivity activity = Robolectric.buildActivity(LogisticCheckActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.activity_logistic_check_edit_text)).setText(number);
        // The click only starts the query, so callers wait on the adapter's count or on a toast
        // before asserting.
        activity.findViewById(R.id.activity_logistic_check_button).performClick();
        return activity.findViewById(R.id.activity_logistic_check_list_view);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, independent of what the ListView
        // has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aNumberWithAKnownPrefixShowsTheServersRouteWithTheEndMarked() {
        Intent intent = choose(0);
        assertEquals("ziqu", intent.getStringExtra("type"));
        // The first method accepts three prefixes; the number checked below starts with BYL, so it
        // passes the prefix check and reaches the server.
        assertArrayEquals(new String[]{"BUY", "BYL", "HEX"}, intent.getStringArrayExtra("prefix"));
        ListView route = check(intent, "BYL202612080002");
        // Three route entries are expected from the server for this number.
        TestServer.waitFor(() -> route.getAdapter().getCount() == 3);
        assertEquals("客人已簽收", text(row(route, 0), R.id.googssearch_state_nowstater));
        assertEquals("簽收人：陳先生", text(row(route, 0), R.id.item_goods_track_text_view_remark));
        // Row 0, the newest entry, hides its lower timeline segment while row 1 shows it, which
        // marks where the route ends.
        assertEquals(View.INVISIBLE, row(route, 0).findViewById(R.id.item_search_state_list_timeline_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(route, 1).findViewById(R.id.item_search_state_list_timeline_bottom).getVisibility());
    }

    @Test
    public void anSfNumberGoesThroughTheSfReplacement() {
        // The second row of the method list opens the lookup with a different type extra, and its
        // numbers are answered by another route source.
        Intent intent = choose(1);
        assertEquals("shunfeng", intent.getStringExtra("type"));
        ListView route = check(intent, "SF1357924680");
        // Four entries are expected here; row 2 is checked for both its time and its status text.
        TestServer.waitFor(() -> route.getAdapter().getCount() == 4);
        assertEquals("2026-12-10 21:16:00", text(row(route, 2), R.id.googssearch_statetime));
        assertEquals("快件到達 【香港葵涌中轉場】", text(row(route, 2), R.id.googssearch_state_nowstater));
    }

    @Test
    public void aNumberWithAnotherPrefixIsRefused() {
        // XYZ matches none of the three prefixes, so the refusal is asserted at once, with no
        // wait, and the list stays empty.
        ListView route = check(choose(0), "XYZ123");
        assertEquals("不屬於本中轉站的運輸單號", ShadowToast.getTextOfLatestToast());
        assertEquals(0, route.getAdapter().getCount());
    }

    @Test
    public void aNumberWithoutRecordsSaysSo() {
        // BUY passes the prefix check, but this number has no records on the server, so the test
        // waits for any toast and then checks its text.
        check(choose(0), "BUY202612130004");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暫無物流跟蹤，請稍後再次查詢", ShadowToast.getTextOfLatestToast());
    }
}
