/*
 * Tests the Me tab of a logged-in member inside MainCenterActivity. setUp stores a nickname,
 * builds the activity, switches to the tab, lets the fragment transaction run, and waits until the
 * credit and discount-coupon values have arrived from the local server. It then clears the
 * recorded started activities, so that click returns only the Intent a test itself caused. The
 * tests check the shown values and their rows, the screen each entry opens and the openType it
 * passes, the customer-service chat, the avatar pick–crop–upload chain, and logout.
 */
package com.lanlevio.buyup.ui.me;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.MainCenterActivity;
import com.lanlevio.buyup.ui.me.address.AddressListActivity;
import com.lanlevio.buyup.ui.me.changepassword.ChangePwdActivity;
import com.lanlevio.buyup.ui.me.member.MemberPublicActivity;
import com.lanlevio.buyup.ui.prelude.LoginActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.DialogLogout;
import com.lanlevio.buyup.utils.QiYuKfLoginAndLogoutUtil;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 tab (MeFragment in MainCenterActivity) of a logged-in member. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private LocalServer server;
    /**
     * The activity is shared by click, the avatar test and the logout test, because started
     * activities, results and fragments are recorded on it.
     */
    private MainCenterActivity main;
    /**
     * The Me fragment, looked up by its container id once the tab has been shown; text and click
     * read its view.
     */
    private Fragment me;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
        // The tab reads the nickname from this preference; commit() makes it present before the
        // activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("nick_name", "陳大文").commit();
        main = Robolectric.buildActivity(MainCenterActivity.class).setup().get();
        main.findViewById(R.id.rb_content_fragment_me).performClick();
        // The tab click commits a fragment change on the main looper; idling runs it so
        // findFragmentById below finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        me = main.getSupportFragmentManager().findFragmentById(R.id.MainPage_mefragment);
        // Both values come from the server, so setUp waits until each is non-empty before any test
        // reads the tab.
        TestServer.waitFor(() -> text(R.id.fragment_me_credit_value).length() > 0 && text(R.id.fragment_me_tv_discount_coupon_value).length() > 0);
        // Anything started while loading is dropped, so the first getNextStartedActivity in click
        // sees only the test's own click.
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        me.getView().findViewById(id).performClick();
        // Idling runs the work the click posts, so the started Intent is recorded before it is
        // read; the result is null if nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheMembersNamePointsCashAndCoupons() {
        assertTrue(me.isVisible());
        assertEquals("陳大文", text(R.id.mehome_nickname));
        assertEquals("1280", text(R.id.fragment_me_credit_value));
        // The cash-coupon value is read from its own view id, which differs from the row id used
        // in the next test.
        assertEquals("50", text(R.id.fragment_me_text_view_cash_coupon));
        assertEquals("2", text(R.id.fragment_me_tv_discount_coupon_value));
    }

    @Test
    public void eachValueStandsInItsRow() {
        // Each expected string gives the row's label, then its value, each followed by "|", so a
        // value placed in the wrong row fails.
        assertEquals("我的積分|1280|", Screen.texts(me.getView().findViewById(R.id.fragment_me_total_credits)));
        assertEquals("我的現金券|50|", Screen.texts(me.getView().findViewById(R.id.fragment_me_cash_coupon)));
        assertEquals("我的優惠券|2|", Screen.texts(me.getView().findViewById(R.id.fragment_me_linear_layout_my_discount_coupon)));
    }

    @Test
    public void opensItsScreens() {
        // Each entry is a view id, the activity class it should open and the expected openType
        // extra; -1 is getIntExtra's default, so it means the extra is absent. Both coupon rows
        // lead to openType 5.
        Object[][] rows = {
                {R.id.me_middle_personal, UserInformationActivity.class, -1},
                {R.id.me_middle_password, ChangePwdActivity.class, -1},
                {R.id.me_middle_address, AddressListActivity.class, -1},
                {R.id.me_middle_member, MemberPublicActivity.class, 4},
                {R.id.fragment_me_total_credits, MemberPublicActivity.class, 2},
                {R.id.fragment_me_cash_coupon, MemberPublicActivity.class, 3},
                {R.id.fragment_me_linear_layout_me_discount_coupon, MemberPublicActivity.class, 5},
                {R.id.fragment_me_linear_layout_my_discount_coupon, MemberPublicActivity.class, 5},
                {R.id.me_footer_about, AboutActivity.class, -1},
                {R.id.fragment_me_push_message_toggle, NotificationSettingActivity.class, -1}};
        for (Object[] row : rows) {
            // click consumes the next started Intent, so each iteration checks only the activity
            // its own row opened.
            Intent next = click((Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[2], next.getIntExtra("openType", -1));
        }
    }

    @Test
    public void customerServiceOpensTheChat() {
        // The service row is not visible at first, so the test waits for it before clicking.
        TestServer.waitFor(() -> me.getView().findViewById(R.id.fragment_me_linear_layout_service).getVisibility() == View.VISIBLE);
        click(R.id.fragment_me_linear_layout_service);
        assertEquals("在線客服", Unicorn.getOpenedTitle());
        assertEquals("我的界面", Unicorn.getOpenedSource().sourceTitle);
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        // A real, empty file gives the media row below a path that exists.
        File picked = new File(main.getCacheDir(), "picked.jpg");
        assertTrue(picked.createNewFile());
        // A provider under the "media" authority answers every query with the same single row,
        // holding the picked file's path and id 7, so the app can resolve the content URI it gets
        // back.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
                c.addRow(new Object[]{picked.getAbsolutePath(), 7});
                return c;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        me.getView().findViewById(R.id.profile_image).performClick();
        // Tapping the avatar starts a pick for a result; the recorded request is needed to deliver
        // its result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the content URI with id 7 stands for the member picking that image.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request reuses the picked URI unchanged.
        assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop result hands back a 300×300 bitmap in the "data" extra, which the app then
        // uploads.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The upload is asynchronous, so the test waits until the server has stored an avatar for
        // the member.
        TestServer.waitFor(() -> server.member(TestServer.EMAIL).avatar() != null);
        // The stored avatar URL ends with the member number as its membernum parameter.
        assertTrue(server.member(TestServer.EMAIL).get("avatar").endsWith("membernum=" + TestServer.MEMBERNUM));
    }

    @Test
    public void logoutForgetsTheMemberAndShowsHome() {
        // Logging into the chat first gives logout a user to clear, which is asserted after
        // logout.
        QiYuKfLoginAndLogoutUtil.getInstance().customerLogin(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Unicorn.getUserInfo());
        click(R.id.me_footer_exit);
        // The logout dialog is found by its fragment tag; its confirm button is found by its text.
        DialogLogout dialog = (DialogLogout) main.getSupportFragmentManager().findFragmentByTag("DialogLogout");
        Screen.findText(dialog.getView(), "確定退出").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout writes "loginFalse" to this cache key, so later launches treat the member as
        // logged out.
        assertEquals("loginFalse", CacheUtils.getString(main, "loginIsTrue29", ""));
        assertNull(Unicorn.getUserInfo());
        // After logout, the home radio button is checked, the home fragment is visible and the Me
        // fragment is hidden.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_content_fragment_home)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.MainPage_homefragment).isVisible());
        assertTrue(me.isHidden());
        // The login screen is started for a result once logout is confirmed.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
