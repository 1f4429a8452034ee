package com.lanlevio.buyup;

import android.content.Context;
import android.os.Looper;

import com.lanlevio.buyup.okhttp.ServerAddress;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The one shared test helper: starts the local server in-process on a free port, points the app's
 * setting at it, and clears the app's static caches so each test starts like a fresh install.
 */
public final class TestServer {
    public static final String EMAIL = "chan.taiman@example.com";
    public static final String PASSWORD = "Parcel2024";
    public static final String MEMBERNUM = "B20731";

    private TestServer() {
    }

    public static LocalServer start() {
        // Port 0 lets the system choose a free port.
        LocalServer server = LocalServer.start(0);
        // Set before any screen is built, so the app's requests go to this server.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        // Nulls each CacheUtils' cached SharedPreferences so the next call fetches them from this
        // test's application instead of a previous one. A renamed class or field throws
        // IllegalStateException.
        clearStatic("com.lanlevio.buyup.utils.CacheUtils", "mSharedPreferences");
        clearStatic("com.lanlevio.buyup.imagescache.CacheUtils", "mSharedPreferences");
        return server;
    }

    /** Stores a logged-in member the way LoginActivity does. */
    public static void loggedIn() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are readable on the next line.
        context.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("membernum", MEMBERNUM).putString("after_login_email", EMAIL)
                .putString("original_email", EMAIL).putString("original_password", PASSWORD).commit();
        com.lanlevio.buyup.utils.CacheUtils.putString(context, "loginIsTrue29", "loginTrue");
    }

    /** Runs the main looper until the condition holds (network replies arrive on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        // 15000 ms of real time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives io threads time to deliver replies between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the reply posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearStatic(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
