/*
 * Robolectric tests of app start-up against a local test server, which setUp starts and tearDown
 * stops for every test. They cover the launcher-to-welcome path, the timed splash hand-off that
 * forwards a pushed message, the home guide entry, the version-update dialog, start tips per user
 * group, auto-login with a stale password, and the data-XML download. Activities are driven
 * through open, which runs the whole lifecycle and then drains the main looper. Work done off the
 * main thread is awaited with TestServer.waitFor. Test state is seeded either in the shared
 * preferences of context or in the server's tables before the screen opens.
 */
package com.lanlevio.buyup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.constant.SharedPreferenceConstant;
import com.lanlevio.buyup.ui.guide.GuideActivity;
import com.lanlevio.buyup.ui.message.LatestMessageDetailActivity;
import com.lanlevio.buyup.ui.prelude.LoginActivity;
import com.lanlevio.buyup.ui.prelude.SplashActivity;
import com.lanlevio.buyup.ui.welcome.SplashInteractorImpl;
import com.lanlevio.buyup.ui.welcome.WelcomeActivity;
import com.lanlevio.buyup.utils.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;

import static com.lanlevio.buyup.Screen.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: launcher, welcome, main screen with its start-up work, a pushed message, a home entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application; tests write its shared preferences with commit() before opening
     * an activity, so the values are already on disk when the activity's start-up code reads them.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Static so the static helper message can read the server's tables; setUp assigns a new
     * instance for each test.
     */
    static LocalServer server;

    @Before
    public void setUp() {
        // Started before the activity is built, because the main screen sends requests from its
        // start-up callbacks.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Paired with setUp so no server outlives the test that started it.
        server.stop();
    }

    /** Starts an activity the way Android does, with the intent its opener passed. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in order, as a real launch
        // would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Drains tasks the lifecycle callbacks posted, so their first UI work is done before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** 服务器上的一条站内信 */
    static Map<String, String> message(String id) {
        // Reads the table as the server now holds it, so a write made by the app shows up here;
        // Optional.get() throws and fails the test when no row has that id.
        return server.table("shell_messages.tsv").stream().filter(row -> row.get("id").equals(id)).findFirst().get();
    }

    private static Fragment shown(MainCenterActivity center, Class<?> type) {
        // Looks only at fragments this activity's support manager holds, returning the first of
        // the type or null when none is attached.
        return center.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    private static boolean logged(String tag, String text) {
        // Substring match over every captured log entry for the tag, so any line that contains the
        // text counts as a signal.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** 以另一帐号自动登录（LoginActivity 存下的原帐号密码） */
    private void loggedInAs(String email, String password) {
        // Logs in first, then overwrites the stored original email and password; commit() writes
        // synchronously, so the main screen's auto-login reads these values.
        TestServer.loggedIn();
        context.getSharedPreferences(SharedPreferenceConstant.NAME, Context.MODE_PRIVATE).edit()
                .putString("original_email", email).putString("original_password", password).commit();
    }

    @Test
    public void firstOpenLeadsThroughWelcomeToTheMainScreen() {
        // No preference is seeded, so the splash screen takes the first-open path.
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read once only.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen is built from the very intent the splash screen sent.
        WelcomeActivity welcome = open(WelcomeActivity.class, next);
        ((ViewPager) welcome.findViewById(R.id.activity_welcome2_view_pager)).setCurrentItem(2, false);
        // Moving the pager to page index 2 without animation makes the start button on that page
        // reachable in one step.
        welcome.findViewById(R.id.view_03_tv_start).performClick();
        assertEquals(MainCenterActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the main screen, the welcome screen finishes itself.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterOpenGoesStraightToTheMainScreenAndOpensThePushedMessage() {
        TestServer.loggedIn();
        // FIRST_OPEN set to false makes the splash screen go to the main screen and skip the
        // welcome pages.
        context.getSharedPreferences(SharedPreferenceConstant.NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(SharedPreferenceConstant.FIRST_OPEN, false).commit();
        // The extras newsid and type are the ones a pushed message carries, and the splash screen
        // must pass them on.
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("newsid", "1025").putExtra("type", "2"));
        // The clock stops 100 ms short of SPLASH_TIME, so nothing may have started yet; the next
        // 100 ms crosses the deadline and the main screen must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashInteractorImpl.SPLASH_TIME - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MainCenterActivity center = open(MainCenterActivity.class, shadowOf(splash).getNextStartedActivity());
        // As it starts, the main screen forwards the pushed message by opening the detail screen
        // directly.
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(LatestMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(TestServer.MEMBERNUM, detail.getStringExtra("memberNum"));
        TextView title = open(LatestMessageDetailActivity.class, detail).findViewById(R.id.activity_latest_message_detail_tv_title);
        // The detail screen's request marks the message read on the server; the title is checked
        // only after this wait, so that request has returned.
        TestServer.waitFor(() -> "1".equals(message("1025").get("readed")));
        assertEquals("包裹已到達廣州倉", title.getText().toString());
    }

    @Test
    public void homeGuideEntryOpensTheGuideWithTheServersImages() {
        MainCenterActivity center = open(MainCenterActivity.class, new Intent());
        // The guide entry needs the guide items loaded from the server; clicking before they
        // arrive would have no image list to pass on.
        TestServer.waitFor(() -> center.getGuideItemList() != null);
        findText(center.getWindow().getDecorView(), "新手教程").performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The image URLs travel as one Serializable extra that holds a list.
        List<?> images = (List<?>) next.getSerializableExtra("imageUrlList");
        assertEquals(17, images.size());//派送上門、門市自取两组不算
        assertEquals("https://2000.parcel-hub.example/images/guide/flow_1.png", images.get(0));
    }

    @Test
    public void newerAppVersionOnTheServerShowsTheUpdateDialogAndDownloadsTheApk() throws Exception {
        // Replaces the served update description with version 1.1, a description text and
        // ismandatory_update 0, so the app's version check finds a newer version.
        server.putXml("updata.xml", "<app_update><version>1.1</version><description>新增消息提醒</description>"
                + "<apkurl>https://2000.parcel-hub.example/apk/app-release.apk</apkurl><ismandatory_update>0</ismandatory_update></app_update>");
        MainCenterActivity center = open(MainCenterActivity.class, new Intent());
        // The update dialog is a fragment that the activity adds under the tag UpdateFragment.
        TestServer.waitFor(() -> center.getSupportFragmentManager().findFragmentByTag("UpdateFragment") != null);
        View dialog = center.getSupportFragmentManager().findFragmentByTag("UpdateFragment").getView();
        assertNotNull(findText(dialog, "新增消息提醒"));
        // Clicks the dialog's update-now button, which starts the APK download.
        findText(dialog, "立即更新").performClick();
        // Screen.nextStarted is called repeatedly until it yields an intent that carries a data
        // Uri, the one pointing at the downloaded file.
        Intent install = Screen.nextStarted(center);
        while (install.getData() == null) {//先開的其他頁面（如登入）不算
            install = Screen.nextStarted(center);
        }
        // Byte-for-byte comparison of the stub APK with the file at the Uri's path proves the
        // whole download was written.
        assertArrayEquals(Files.readAllBytes(new File("stubs/apk/app-release.apk").toPath()), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void seededAppVersionShowsNoUpdateDialog() {
        MainCenterActivity center = open(MainCenterActivity.class, new Intent());
        // The log line saying the version names are equal is written when the check is done;
        // waiting for it keeps the null check below from running early.
        TestServer.waitFor(() -> logged("debug", "版本名相等"));
        assertNull(center.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));
    }

    @Test
    public void startTipShowsForItsUserGroup() {
        loggedInAs("lee.siuming@example.com", "Ming_5566");//usergroup 2
        MainCenterActivity center = open(MainCenterActivity.class, new Intent());
        // The start tip is a dialog fragment shown once the tips response has been parsed for user
        // group 2.
        TestServer.waitFor(() -> shown(center, NormalStartTipDialogFragment.class) != null);
        assertNotNull(findText(shown(center, NormalStartTipDialogFragment.class).getView(), "VIP會員運費九折"));
    }

    @Test
    public void startTipIsNotShownToOtherUserGroups() throws InterruptedException {
        TestServer.loggedIn();//usergroup 1
        MainCenterActivity center = open(MainCenterActivity.class, new Intent());
        // Waits until the tips response is logged, then gives parsing time to finish and drains
        // the looper, so a dialog the app posted would already be attached when absence is
        // checked.
        TestServer.waitFor(() -> logged("OKHttpUtil", "<Start_Tips>"));
        Thread.sleep(300);//解析后交回主线程
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(center, NormalStartTipDialogFragment.class));
    }

    @Test
    public void autoLoginWithAStalePasswordShowsTheServersMessageAndOpensLogin() {
        // Seeds the right email with an old password, so the main screen's auto-login is refused
        // by the server.
        loggedInAs(TestServer.EMAIL, "Old_password1");
        MainCenterActivity center = open(MainCenterActivity.class, new Intent());
        // The toast carries the wrong-password message that the server returned.
        TestServer.waitFor(() -> "密碼錯誤，請重新輸入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        // After the failed auto-login the cached login flag loginIsTrue29 holds loginFalse.
        assertEquals("loginFalse", CacheUtils.getString(context, "loginIsTrue29", ""));
    }

    @Test
    public void firstStartDownloadsTheDataXmlFilesAndKeepsTheirVersion() throws Exception {
        open(MainCenterActivity.class, new Intent());
        // xml_version_code becomes "1" once the downloads have finished.
        TestServer.waitFor(() -> CacheUtils.getString(context, "xml_version_code", "").equals("1"));
        // Two of the downloaded files are compared byte for byte with their stubs in the app's
        // private xml directory.
        for (String name : new String[]{"country.xml", "OS_question.xml"}) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/xml", name).toPath()),
                    Files.readAllBytes(new File(context.getDir("xml", Context.MODE_PRIVATE), name).toPath()));
        }
    }

    @Test
    public void aFailedXmlDownloadKeepsNoVersionSoTheNextStartFetchesAgain() throws Exception {
        // Only country.xml fails, with a 500 status and an empty body.
        server.route("/xmlfiles/country.xml", call -> call.reply(500, "text/plain", new byte[0]));
        open(MainCenterActivity.class, new Intent());
        File dir = context.getDir("xml", Context.MODE_PRIVATE);
        // Every other data file, which must still arrive; a file that has not been written has
        // length 0, so the wait below ends only when each one matches its stub's length.
        String[] others = {"CN_warehouselist.xml", "help_getcash.xml", "help_getintegral.xml", "help_title.xml", "info.xml",
                "question.xml", "OS_info.xml", "OS_question.xml", "hkarea.xml", "limitunit.xml", "expresscomlist_cn.xml",
                "goodstype_hw.xml", "OS_goodstype.xml", "province.xml", "storage_period.xml", "expresscomlist_gbr.xml",
                "expresscomlist_jpn.xml", "expresscomlist_twd.xml", "expresscomlist_usa.xml", "logistics_trans.xml"};
        TestServer.waitFor(() -> {
            for (String name : others) {
                if (new File(dir, name).length() != new File("stubs/xml", name).length()) {
                    return false;
                }
            }
            return true;
        });
        // Leaves time for the failed download to be handled; the version is still empty then, so
        // the next start fetches all files again.
        Thread.sleep(500);
        assertEquals("", CacheUtils.getString(context, "xml_version_code", ""));
    }
}
