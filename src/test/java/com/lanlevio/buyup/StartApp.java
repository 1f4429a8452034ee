/*
 * Walks the app from its launcher activity toward MainCenterActivity in one Robolectric test. Each
 * started activity is built through its full lifecycle, its main looper is run, its screen is
 * drawn to a numbered PNG, its visible texts are printed, and then the intent it started is
 * followed. On the welcome pager the walk jumps to the last page and clicks the start view to move
 * on. The local server runs for the whole walk and is stopped in the finally block.
 */
package com.lanlevio.buyup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the local server, launches the manifest's launcher activity the way Android does,
 * follows the app to its main screen, saves a PNG of each screen under target/screens and prints each
 * screen's class and visible texts. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * PNG counter; it is bumped before each save, so files are numbered 01, 02, … in the order
     * screens are shown.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        LocalServer server = TestServer.start();
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // The intent comes from the manifest's launcher entry, so the walk starts where a
            // device would.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity activity = launch(intent);
            // At most five screens are followed; the loop also ends at MainCenterActivity or when
            // a screen starts nothing.
            for (int step = 0; step < 5 && activity != null; step++) {
                show(activity);
                if (activity.getClass().getSimpleName().equals("MainCenterActivity")) {
                    break;
                }
                if (activity.getClass().getSimpleName().equals("WelcomeActivity")) {
                    ViewPager pager = activity.findViewById(R.id.activity_welcome2_view_pager);
                    // count − 1 is the last page index (a three-page adapter gives item 2), set
                    // without smooth scrolling so no animation has to run first.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    idle();
                    show(activity);
                    activity.findViewById(R.id.view_03_tv_start).performClick();
                }
                // Taking the intent removes it, so the same start is never followed twice.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                activity = launch(next);
            }
        } finally {
            server.stop();
        }
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is resolved from the intent's component, as the system would, so any activity
        // the app starts can be built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void idle() {
        // Fifty steps of 100 ms advance the main looper clock by 5 seconds, so messages posted
        // with delays up to that long run before the screen is read.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 480×800 measure and layout give the tree a size that matches the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        // With screen 1 and WelcomeActivity the name is 01-WelcomeActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++screen, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName() + " -> " + png + "\n  texts:" + texts);
    }

    /**
     * Hidden views and their whole subtrees are skipped; empty texts are left out and each text is
     * put in brackets.
     */
    private void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
