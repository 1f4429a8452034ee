/*
 * Helpers that read what the charge and price screens show and click on their rows. Reading and
 * finding skip views that are hidden or have no visible rectangle, so pages of a pager lying off
 * screen do not count. click waits for its text, sends the click to the enclosing list row or
 * clickable view, then runs the looper and draws a frame so a page change can finish; rowAndDetail
 * chains these into a tab, row and detail check.
 */
package com.lanlevio.buyup.charges;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.buyup.TestServer;

import java.time.Duration;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.robolectric.Shadows.shadowOf;

/** What the charge and price screens show, and clicks on their rows, for the tests of this package. */
final class Screen {
    private Screen() {
    }

    /** The visible texts of the activity, each in brackets */
    static String texts(Activity activity) {
        // Idling first lets posted updates reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** Waits until the activity shows the text (the pages load their files from the server) */
    static void waitText(Activity activity, String text) {
        // The brackets make this a whole-text match: "[1kg]" is not found inside "[11kg]".
        TestServer.waitFor(() -> texts(activity).contains("[" + text + "]"));
    }

    /** 点页签或服务，看到价格行（"[名字][首重]..."），再点这一行，看到详情中才有的内容 */
    static void rowAndDetail(Activity activity, String tab, String row, String detail) {
        click(activity, tab);
        // For a row "[Name][First weight]…" the name is "Name", the text inside the first bracket
        // pair.
        String name = row.substring(1, row.indexOf(']'));
        waitText(activity, name);
        assertThat(texts(activity), containsString(row));
        click(activity, name);
        assertThat(texts(activity), containsString(detail));
    }

    /** Clicks the visible view showing the text: a row of a list, or the view itself */
    static void click(Activity activity, String text) {
        waitText(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the found view: under an AdapterView it performs an item click with the
        // row's position and id; under a RecyclerView, or at the first view with a click listener,
        // it performs a plain click. Only the first match on the way up is clicked.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            ViewParent parent = child.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                break;
            }
            if (parent instanceof RecyclerView || child.hasOnClickListeners()) {
                child.performClick();
                break;
            }
        }
        //页签翻页有动画：走完动画后画一帧，ViewPager 在绘制时才滚到新页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // A frame is drawn at the decor's own size; the pager moves to the new page only during
        // drawing.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最后画的（叠在上面的页）那个 */
    private static View find(View view, String text) {
        // getGlobalVisibleRect returns false for a view wholly outside the visible area, such as a
        // neighbouring pager page.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = find(((ViewGroup) view).getChildAt(i), text);
                // A later match replaces an earlier one, so the view drawn last, which is the one
                // on top, wins.
                found = child != null ? child : found;
            }
        }
        return found;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews still add "[]", so bracketed matches never join two neighbouring texts.
        if (view instanceof TextView) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
