/*
 * Exercises the developer screen against the local server. fetchFirebaseToken starts the screen,
 * presses the token button and polls until the token field shows a value starting with "fcm-". One
 * test stores a shopping token in the shared preferences first, so the screen uploads the token
 * and its toast reports status 200 together with the push token. The other test stores none and
 * expects a single toast saying the shopping token is null.
 */
package com.lanlevio.buyup.ui.me;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DeveloperActivity, which nothing in the app opens, started by intent: fetch the Firebase token and upload it. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {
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

    private DeveloperActivity fetchFirebaseToken() {
        // An empty Intent is enough to start the screen, since no extras are read here.
        DeveloperActivity dev = Robolectric.buildActivity(DeveloperActivity.class, new Intent()).setup().get();
        dev.findViewById(R.id.activity_developer_material_button_for_firebase).performClick();
        EditText token = dev.findViewById(R.id.activity_developer_text_view_firebase_token_value);
        // The activity is returned only once the token is on screen, so callers can read it from
        // the same field.
        TestServer.waitFor(() -> token.getText().toString().startsWith("fcm-"));
        return dev;
    }

    @Test
    public void firebaseTokenIsShownAndUploadedToTheShoppingHost() {
        // commit() writes synchronously, so the shopping token is in the preference file before
        // the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("shopping_token", "shop-token-1").commit();
        DeveloperActivity dev = fetchFirebaseToken();
        // The wait matches the status=200 text, so any toast shown earlier does not satisfy it.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("status=200"));
        String token = ((EditText) dev.findViewById(R.id.activity_developer_text_view_firebase_token_value)).getText().toString();
        // The uploaded push token must be the very value shown in the field.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("push_token=" + token));
    }

    @Test
    public void withoutAShoppingTokenNothingIsUploaded() {
        fetchFirebaseToken();
        TestServer.waitFor(() -> "shoppingToken is null".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one toast shows that no upload toast followed the missing-token message.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
