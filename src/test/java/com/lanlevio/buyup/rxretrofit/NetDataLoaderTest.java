/*
 * Logs in through NetDataLoader against a local test server, started before and stopped after each
 * test, and checks the LoginResult for the right password and a wrong one. login subscribes to the
 * observable, keeps the value from onNext and waits until it is set. So a wrong password still
 * comes back as a result, with success "0" and the server's message, rather than as an error.
 */
package com.lanlevio.buyup.rxretrofit;

import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.rxretrofit.result.LoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import rx.Observer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetDataLoaderTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginResult login(String password) {
        // The AtomicReference carries the value from onNext to the waiting test code.
        final AtomicReference<LoginResult> result = new AtomicReference<>();
        new NetDataLoader(RuntimeEnvironment.getApplication()).login(TestServer.EMAIL, password)
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error is turned into an AssertionError rather than left as an
                        // unset result.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        result.set(loginResult);
                    }
                });
        TestServer.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginWithTheRightPasswordReturnsTheMember() {
        LoginResult result = login(TestServer.PASSWORD);
        assertEquals("1", result.getSuccess());
        assertEquals(TestServer.MEMBERNUM, result.getMembernum());
    }

    @Test
    public void loginWithAWrongPasswordReturnsTheServersMessage() {
        LoginResult result = login("wrong");
        assertEquals("0", result.getSuccess());
        assertEquals("密碼錯誤，請重新輸入", result.getMsg());
    }
}
