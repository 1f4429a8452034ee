/*
 * Opens MainCenterActivity against a local test server kept in StartTest's static field, taps the
 * message tab and checks what follows. That is the login page when no member is logged in, the
 * message page after a login result, and the push message list with its unread badge. Results from
 * started activities are fed back by hand through the activity's shadow. The looper is idled
 * between steps so views are laid out and clicks land. A message detail opened for another
 * member's message is checked to leave that message unread.
 */
package com.lanlevio.buyup.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.message.LatestMessageDetailActivity;
import com.lanlevio.buyup.ui.prelude.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lanlevio.buyup.ui.StartTest.message;
import static com.lanlevio.buyup.ui.StartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab: login first, the member's push messages, marking one read, the badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * The activity opened by the last tapMessageTab, which later steps read and feed results to.
     */
    private MainCenterActivity center;

    @Before
    public void setUp() {
        StartTest.server = TestServer.start();
        //已允许定位和存储权限，首页不再请求
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.LOCATION_HARDWARE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        StartTest.server.stop();
    }

    /** Runs the main looper with the clock moving, so that views get laid out. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Returns the activity the tap started for a result; without a login that is LoginActivity.
     */
    private ShadowActivity.IntentForResult tapMessageTab() {
        center = open(MainCenterActivity.class, new Intent());
        center.findViewById(R.id.rb_content_fragment_newscenter).performClick();
        idle();
        return shadowOf(center).getNextStartedActivityForResult();
    }

    @Test
    public void messageTabWithoutLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), tapMessageTab().intent.getComponent().getClassName());
    }

    @Test
    public void afterLoginFromTheMessageTabTheMessagesShow() {
        ShadowActivity.IntentForResult login = tapMessageTab();
        // The server marks the member logged in first, then the login's RESULT_OK is delivered.
        // After that the message tab is checked and its fragment is shown.
        TestServer.loggedIn();
        shadowOf(center).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(((RadioButton) center.findViewById(R.id.rb_content_fragment_newscenter)).isChecked());
        assertTrue(center.getSupportFragmentManager().findFragmentById(R.id.MainPage_messagefragment).isVisible());
    }

    @Test
    public void listShowsTheServersMessagesAndMarkingOneReadClearsItFromTheBadge() {
        TestServer.loggedIn();
        message("1024").put("readed", "1");//只留一条未读
        tapMessageTab();
        View badge = center.findViewById(R.id.news_badge_view);
        ((ViewPager) center.findViewById(R.id.fragment_message_view_pager)).setCurrentItem(1, false);
        RecyclerView list = center.findViewById(R.id.fragment_push_message_page1_recycler_view);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Idling after the three rows arrive lays them out, so a view holder exists for position
        // 0.
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("包裹已到達廣州倉", ((TextView) row.findViewById(R.id.item_system_message_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_system_message_tv_unread).getVisibility());

        // Clicking the one unread message, 1025, marks it read on the server and opens its detail
        // for a result. Returning RESULT_OK then hides the badge, since nothing unread is left.
        row.performClick();
        ShadowActivity.IntentForResult[] detail = new ShadowActivity.IntentForResult[1];
        TestServer.waitFor(() -> (detail[0] = shadowOf(center).getNextStartedActivityForResult()) != null);
        assertEquals("1", message("1025").get("readed"));
        assertEquals("1025", detail[0].intent.getStringExtra("id"));
        shadowOf(center).receiveResult(detail[0].intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void detailOfAnotherMembersMessageShowsTheServersMessage() {
        // Message 1030 is opened with the test member's number. The server answers "找不到該消息", the
        // title stays empty and the message stays unread.
        Intent intent = new Intent().putExtra("id", "1030").putExtra("type", "2").putExtra("memberNum", TestServer.MEMBERNUM);
        TextView title = open(LatestMessageDetailActivity.class, intent).findViewById(R.id.activity_latest_message_detail_tv_title);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("找不到該消息", ShadowToast.getTextOfLatestToast());
        assertEquals("", title.getText().toString());
        assertEquals("0", message("1030").get("readed"));
    }
}
