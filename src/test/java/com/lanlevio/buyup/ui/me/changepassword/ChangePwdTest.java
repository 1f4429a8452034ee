/*
 * Drives the change-password screen in Robolectric against a local test server, with a member
 * already logged in before each test. setUp starts the server and builds the screen, and tearDown
 * stops the server, so every test begins with fresh server state. submit fills the three password
 * fields and presses the button. Each test then waits for the asynchronous reply before checking
 * the member record stored on the server and the local login flag.
 */
package com.lanlevio.buyup.ui.me.changepassword;

import android.content.Intent;
import android.widget.EditText;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.MainCenterActivity;
import com.lanlevio.buyup.ui.prelude.LoginActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.QiYuKfLoginAndLogoutUtil;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 修改密碼 (ChangePwdActivity, opened from the Me tab): the member logs out and in again with the new password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {
    /**
     * Tests read the member's stored fields from this server to see what the request really
     * changed on its side.
     */
    private LocalServer server;
    private ChangePwdActivity change;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
        // Built only after loggedIn, so the screen opens with a logged-in member.
        change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the same value into the new and confirm fields, so these tests never exercise a
     * mismatch between them.
     */
    private void submit(String old, String fresh) {
        ((EditText) change.findViewById(R.id.activity_change_pwd_old_et)).setText(old);
        ((EditText) change.findViewById(R.id.activity_change_pwd_new_et)).setText(fresh);
        ((EditText) change.findViewById(R.id.activity_change_pwd_confirm_et)).setText(fresh);
        change.findViewById(R.id.activity_change_pwd_button).performClick();
    }

    @Test
    public void newPasswordIsSavedAndTheMemberLogsInAgain() {
        // Logs the member into the customer-service SDK first, so the null user info checked below
        // shows that changing the password also logged them out of it.
        QiYuKfLoginAndLogoutUtil.getInstance().customerLogin(change);
        submit(TestServer.PASSWORD, "Newpass77");
        // The request is asynchronous, and the activity finishing marks that the success path has
        // run.
        TestServer.waitFor(change::isFinishing);
        assertEquals("Newpass77", server.member(TestServer.EMAIL).get("upassword"));
        // The login flag changes from loginTrue to loginFalse, which is why a fresh login follows.
        assertEquals("loginFalse", CacheUtils.getString(change, "loginIsTrue29", ""));
        assertNull(Unicorn.getUserInfo());
        Intent next = shadowOf(change).getNextStartedActivity();
        // The login intent carries changePassword=1, and the login screen built from it must open
        // with an empty password field.
        assertEquals(1, next.getIntExtra("changePassword", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("", ((EditText) login.findViewById(R.id.login_password_et)).getText().toString());
        ((EditText) login.findViewById(R.id.login_password_et)).setText("Newpass77");
        // The login uses the new password rather than TestServer.PASSWORD, so reaching the main
        // screen shows the server accepted the change.
        login.findViewById(R.id.login_button).performClick();
        TestServer.waitFor(login::isFinishing);
        assertEquals(MainCenterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        submit("guess", "Newpass77");
        // The toast carries the server's own message and is polled for because the reply arrives
        // asynchronously.
        TestServer.waitFor(() -> "舊密碼不正確".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // After a refused change, the stored password, the login flag and the open screen all stay
        // as they were.
        assertEquals(TestServer.PASSWORD, server.member(TestServer.EMAIL).get("upassword"));
        assertEquals("loginTrue", CacheUtils.getString(change, "loginIsTrue29", ""));
    }
}
