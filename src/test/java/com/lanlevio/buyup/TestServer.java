package com.lanlevio.buyup;

import android.content.Context;
import android.os.Looper;

import com.lanlevio.buyup.okhttp.ServerAddress;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import rx.functions.Action1;
import rx.plugins.RxJavaHooks;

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
        LocalServer server = LocalServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl());
        clearStatic("com.lanlevio.buyup.utils.CacheUtils", "mSharedPreferences");
        clearStatic("com.lanlevio.buyup.imagescache.CacheUtils", "mSharedPreferences");
        return server;
    }

    /** Stores a logged-in member the way LoginActivity does. */
    public static void loggedIn() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("membernum", MEMBERNUM).putString("after_login_email", EMAIL)
                .putString("original_email", EMAIL).putString("original_password", PASSWORD).commit();
        com.lanlevio.buyup.utils.CacheUtils.putString(context, "loginIsTrue29", "loginTrue");
    }

    /** Runs the main looper until the condition holds (network replies arrive on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request to the path that the server answers with reply only once release() is called. */
    public static final class Held {
        private final CountDownLatch arrived = new CountDownLatch(1);
        private final CountDownLatch released = new CountDownLatch(1);
        private final CountDownLatch answered = new CountDownLatch(1);

        public void waitArrived() {
            waitFor(() -> arrived.getCount() == 0);
        }

        /**
         * Lets the reply go and runs the main looper once it can have reached the app. An error
         * that the app's callbacks throw there, which would end the app, fails the test.
         */
        public void release() throws InterruptedException {
            List<Throwable> thrown = new CopyOnWriteArrayList<>();
            Action1<Throwable> appHook = RxJavaHooks.getOnError();
            RxJavaHooks.setOnError(thrown::add);
            try {
                released.countDown();
                answered.await(5, TimeUnit.SECONDS);
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
            } finally {
                RxJavaHooks.setOnError(appHook);
            }
            if (!thrown.isEmpty()) {
                throw new AssertionError("a callback threw", thrown.get(0));
            }
        }
    }

    public static Held hold(LocalServer server, String path, LocalServer.Handler reply) {
        Held held = new Held();
        server.route(path, call -> {
            held.arrived.countDown();
            try {
                held.released.await();
                reply.handle(call);
            } catch (InterruptedException e) {
                throw new IOException(e);
            } finally {
                held.answered.countDown();
            }
        });
        return held;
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
