/*
 * Covers the notification-settings screen, whose eight switches mirror fields of the member's
 * record on the local server. setUp builds the screen and waits until the first switch is checked,
 * which shows the loaded settings have been applied. tap presses the switch, clicks it, releases
 * it and then idles the main looper, because only a pressed switch is acted on. The tests check
 * the loaded values and a saved change, a change the server refuses being undone, and a change
 * blocked because notifications are disabled.
 */
package com.lanlevio.buyup.ui.me;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 通知設定 (NotificationSettingActivity, opened from the Me tab): the 8 switches load from and save to the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {
    /**
     * The order here matches the seeded array in the first test, so index i pairs a switch with
     * its expected loaded value.
     */
    private static final int[] SWITCHES = {
            R.id.activity_notification_setting_switch_new_discounts_notification,
            R.id.activity_notification_setting_switch_important_message_notification,
            R.id.activity_notification_setting_switch_express_arrived_notification,
            R.id.activity_notification_setting_switch_express_arrived_collaborate_site_notification,
            R.id.activity_notification_setting_switch_new_discounts_email,
            R.id.activity_notification_setting_switch_import_message_email,
            R.id.activity_notification_setting_switch_express_arrived_email,
            R.id.activity_notification_setting_switch_intelligent_service};
    private LocalServer server;
    private NotificationSettingActivity screen;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
        screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The first switch is seeded on, so its checked state signals that loading has finished; a
        // switch seeded off could not be used here.
        TestServer.waitFor(() -> sw(SWITCHES[0]).isChecked());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Switch sw(int id) {
        return screen.findViewById(id);
    }

    /** 用户点按：按下、点击、放开（代码只理会按下的开关） */
    private Switch tap(int id) {
        Switch s = sw(id);
        s.setPressed(true);
        s.performClick();
        s.setPressed(false);
        // Idling runs the work the click posts, such as the permission dialog, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    @Test
    public void switchesLoadAndAChangeIsSaved() {
        // The values the server holds for this member, in SWITCHES order; the last two start off.
        boolean[] seeded = {true, true, true, true, true, true, false, false};
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(seeded[i], sw(SWITCHES[i]).isChecked());
        }
        // The express-arrived email switch starts off, so this tap turns it on and sends the
        // change.
        tap(R.id.activity_notification_setting_switch_express_arrived_email);
        TestServer.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.member(TestServer.EMAIL).get("destination_exps_arrival_notice_email"));
        // A switch that was not tapped still reads "1" on the server after the save.
        assertEquals("1", server.member(TestServer.EMAIL).get("preferential_notice_email"));
    }

    @Test
    public void aRefusedChangeIsSwitchedBack() {
        // A member number the server does not know makes the save fail with a "member not found"
        // answer.
        screen.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit().putString("membernum", "B00000").commit();
        Switch s = tap(R.id.activity_notification_setting_switch_new_discounts_notification);
        TestServer.waitFor(() -> "找不到該會員，請重新登入".equals(ShadowToast.getTextOfLatestToast()));
        // The switch was seeded on; the tap turned it off, and the refusal turns it back on.
        assertTrue(s.isChecked());
    }

    @Test
    public void withoutNotificationPermissionNothingIsSent() {
        // With notifications disabled, the tap is stopped before anything is sent.
        shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Switch s = tap(R.id.activity_notification_setting_switch_express_arrived_email);
        // The switch stays off, a dialog asks for the permission, and the server field keeps its
        // seeded "0".
        assertFalse(s.isChecked());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("請開啟通知權限", message.getText().toString());
        assertEquals("0", server.member(TestServer.EMAIL).get("destination_exps_arrival_notice_email"));
    }
}
