/*
 * Checks that UserDao gives empty strings for member number and name when nobody is logged in, and
 * the stored member once a login is written.
 */
package com.lanlevio.buyup.db;

import android.content.Context;

import com.lanlevio.buyup.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** NetDataLoader fills membernum and username from UserDao: empty strings until a member logs in. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheLoggedInMemberAndEmptyStringsWhenNobodyIs() {
        UserDao.UserInfo nobody = new UserDao(context).getFenUserInfo();
        assertEquals("", nobody.membernum);
        assertEquals("", nobody.name);
        // loggedIn writes the member number and email into shared preferences; the name read back
        // is that email.
        TestServer.loggedIn();
        UserDao.UserInfo member = new UserDao(context).getFenUserInfo();
        assertEquals(TestServer.MEMBERNUM, member.membernum);
        assertEquals(TestServer.EMAIL, member.name);
    }
}
