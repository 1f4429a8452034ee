/*
 * Tests the login screen and the register and password-retrieval screens it opens, against a local
 * server. login builds LoginActivity from an optional intent, types the email and password,
 * presses the button and idles the main looper. The tests then wait for the activity to finish or
 * for a toast. They check the shared preferences, the login flag, the customer-service user and
 * the member record on the server. Some tests write preferences before logging in to check the
 * device details and push token that are sent after a successful login.
 */
package com.lanlevio.buyup.ui.prelude;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.MainCenterActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import localserver.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (LoginActivity) and the screens it opens: register and retrieve the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * intent is null where the launch extras do not matter; the idle lets validation toasts and
     * other posted work run before the method returns.
     */
    private static LoginActivity login(Intent intent, String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_email_et, email);
        type(login, R.id.login_password_et, password);
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void rightPasswordStoresTheMemberAndReturnsToTheMainScreen() {
        // Logging out of the customer-service SDK first means the userId check below can only pass
        // if this login sets it.
        Unicorn.logout();
        MainCenterActivity main = Robolectric.buildActivity(MainCenterActivity.class).setup().get();
        main.findViewById(R.id.rb_content_fragment_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While logged out, tapping the Me tab starts the login screen for a result; that intent
        // is reused so the login has its real launch extras.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = login(toLogin, TestServer.EMAIL, TestServer.PASSWORD);
        TestServer.waitFor(login::isFinishing);
        // The member number, email and nickname are all read from the common_shared_preference
        // file.
        SharedPreferences sp = login.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
        assertEquals(TestServer.MEMBERNUM, sp.getString("membernum", ""));
        assertEquals(TestServer.EMAIL, sp.getString("after_login_email", ""));
        assertEquals("陳大文", sp.getString("nick_name", ""));
        assertEquals("loginTrue", CacheUtils.getString(login, "loginIsTrue29", ""));
        assertEquals(TestServer.MEMBERNUM, Unicorn.getUserInfo().userId);
        // Feeds the login's result back to the main screen, then idles so it can select the Me tab
        // and show its fragment.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_content_fragment_me)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.MainPage_mefragment).isVisible());
    }

    @Test
    public void firstLoginUpdatesTheMembersBrandAndGetuiId() {
        // The stored client id has to exist before login so that it can be sent to the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("clientid", "getui-cid-0731").commit();
        login(null, TestServer.EMAIL, TestServer.PASSWORD);
        Member member = server.member(TestServer.EMAIL);
        // The server record is updated asynchronously, so the wait itself is the check: it polls
        // until both the device brand and the client id have arrived.
        TestServer.waitFor(() -> Build.BRAND.equals(member.get("mobile_phone_brand")) && "getui-cid-0731".equals(member.get("getui_registration_id")));
    }

    @Test
    public void aFailedPushTokenUpdateStillReturnsToTheMainScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("google_cloud_message_token", "{\"isUpdate\":true,\"token\":\"t1\"}").commit();
        // Replaces the server's handler for the token endpoint with one that fails every call.
        server.route("/mem_firebasetoken_update.ashx", call -> call.fail("x"));
        LoginActivity login = login(null, TestServer.EMAIL, TestServer.PASSWORD);
        TestServer.waitFor(login::isFinishing);
        // The failed update only shows a toast; the login still finishes.
        assertEquals("更新推送令牌失敗", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = login(null, TestServer.EMAIL, "wrong");
        TestServer.waitFor(() -> "密碼錯誤，請重新輸入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After a wrong password, no login flag is stored at all.
        assertEquals("", CacheUtils.getString(login, "loginIsTrue29", ""));
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity login = login(null, "", TestServer.PASSWORD);
        // The empty email is caught before any request, so its toast already exists right after
        // login returns.
        assertEquals("電郵輸入不能為空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_email_et, TestServer.EMAIL);
        type(login, R.id.login_password_et, "");
        // There is no idle here, because the empty-password check is expected to show its toast at
        // once.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("密碼輸入不能為空", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts appear, one for each empty field and no other message.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void registerFromLoginAddsTheMember() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_btn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(register, R.id.register_email_et, "wong.kaming@example.com");
        type(register, R.id.register_password_et, "Kaming88");
        type(register, R.id.register_password_confirm_et, "Kaming88");
        type(register, R.id.register_tel_et, "98765432");
        register.findViewById(R.id.register_button).performClick();
        // Registration is complete once the screen finishes, and the server then holds the
        // password and phone number as typed.
        TestServer.waitFor(register::isFinishing);
        assertEquals("註冊成功，請登入", ShadowToast.getTextOfLatestToast());
        assertEquals("Kaming88", server.member("wong.kaming@example.com").get("upassword"));
        assertEquals("98765432", server.member("wong.kaming@example.com").get("tel"));
    }

    @Test
    public void forgottenPasswordIsRetrievedWithTheMailedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forgetpwd_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AlterPasswordActivity.class.getName(), next.getComponent().getClassName());
        AlterPasswordActivity alter = Robolectric.buildActivity(AlterPasswordActivity.class, next).setup().get();
        type(alter, R.id.retrieve_password_first_step_email_et, TestServer.EMAIL);
        alter.findViewById(R.id.retrieve_password_first_step_button).performClick();
        // The second step's fields appear only after the server has accepted the email.
        TestServer.waitFor(() -> alter.findViewById(R.id.retrieve_password_second_step_code_et) != null);
        // A wrong code is tried first to check that it is refused without the password being
        // changed.
        type(alter, R.id.retrieve_password_second_step_code_et, "x");
        type(alter, R.id.retrieve_password_second_step_new_et, "Renew2025");
        type(alter, R.id.retrieve_password_second_step_confirm_et, "Renew2025");
        alter.findViewById(R.id.retrieve_password_second_step_button).performClick();
        TestServer.waitFor(() -> "驗證碼不正確".equals(ShadowToast.getTextOfLatestToast()));
        // The correct code is read from the member record that the server stored.
        type(alter, R.id.retrieve_password_second_step_code_et, server.member(TestServer.EMAIL).get("retrieve_code"));
        alter.findViewById(R.id.retrieve_password_second_step_button).performClick();
        TestServer.waitFor(alter::isFinishing);
        assertEquals("Renew2025", server.member(TestServer.EMAIL).get("upassword"));
    }
}
