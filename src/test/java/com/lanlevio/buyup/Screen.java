package com.lanlevio.buyup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.ui.normalpublic.FragmentContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a screen shows (visible texts of an activity, a view, a list row or a dialog) and the clicks the tests make;
 * shared by the UI tests. Texts are joined by '|'.
 */
public final class Screen {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private Screen() {
    }

    public static void idle() {
        // Runs everything already due on the main looper; posts delayed past the current fake
        // clock time stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String of(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible, non-empty texts under view */
    public static String texts(View view) {
        return texts(view, new StringBuilder()).toString();
    }

    /**
     * An invisible or gone view stops the walk, so nothing under it is collected. Each text is
     * followed by '|', so "A" and "B" read "A|B|".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Whether a visible view under root shows text (as part of its text, any case) */
    public static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The visible TextView showing exactly this text, or null */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly, unlike shows(). The walk is depth first, so the first
        // match in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this type under view (view itself included), or null */
    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View view, Class<T> type) {
        // Visibility is not checked here, so a hidden view can be returned.
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void click(View view) {
        view.performClick();
        // Idling afterwards lets work the click posted run before the test reads the screen.
        idle();
    }

    /** Clicks the visible view whose text is exactly this */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(view);
    }

    /** Texts of row i of the list, as the list's adapter binds it */
    public static String row(ListView listView, int i) {
        // A null convertView makes the adapter build a fresh row, so this is not the view
        // currently on screen and works for rows scrolled away.
        return texts(listView.getAdapter().getView(i, null, listView));
    }

    /** Texts of every row of the list, as each shows when scrolled into view */
    public static String rows(ListView listView) {
        StringBuilder out = new StringBuilder();
        // A list with no adapter gives "".
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            out.append(row(listView, i));
        }
        return out.toString();
    }

    public static void clickItem(ListView listView, int position) {
        shadowOf(listView).performItemClick(position);
        idle();
    }

    /** The RecyclerView of a fragment once the server's rows are in it (a footer row does not count), all rows laid out */
    public static RecyclerView rows(Fragment fragment) {
        // Counts the adapter's data list, not its item count, so a footer row alone never
        // satisfies the wait. The cast fails if the adapter is not a BaseQuickAdapter.
        TestServer.waitFor(() -> fragment.getView() != null && first(fragment.getView(), RecyclerView.class) != null
                && ((BaseQuickAdapter<?, ?>) first(fragment.getView(), RecyclerView.class).getAdapter()).getData().size() > 0);
        return layout(first(fragment.getView(), RecyclerView.class));
    }

    /** Lays every row out (the test screen shows only the first few) */
    public static RecyclerView layout(RecyclerView rv) {
        // Exact 1080 x 20000 px, so every row gets a holder. Rows past 20000 px in total would
        // still have none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The laid-out row view of an adapter position */
    public static View row(RecyclerView rv, int position) {
        // Throws NullPointerException if the position has no laid-out holder, for example past the
        // adapter's end.
        return layout(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses area1 then area2 in the area pop-up that clicking the area text opens */
    public static void chooseArea(View areaText, int area1, int area2) {
        click(areaText);
        // Takes whichever pop-up window opened last, so the click above must be what opens it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int[] pick : new int[][]{{R.id.lv1, area1}, {R.id.lv2, area2}}) {
            ListView lv = popup.findViewById(pick[0]);
            // Creates the child views. getChildAt(pick[1]) then works because with nothing
            // scrolled the child index equals the position.
            shadowOf(lv).populateItems();
            lv.performItemClick(lv.getChildAt(pick[1]), pick[1], pick[1]);
            idle();
        }
    }

    /** The fragment shown on top of R.id.content (the hosts add each step there) */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Texts of the dialog shown last (CircleDialog, AlertDialog, bottom sheet) */
    public static String dialog() {
        // Idles first so a show() still queued has run before the latest dialog is read.
        idle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The dialog fragment that is showing, or null */
    public static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A dialog fragment that is added but not yet showing has no view and is skipped.
            if (f instanceof DialogFragment && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The view of the dialog fragment shown with this tag (CircleDialog's tag is circleDialog), or null */
    public static View dialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** Clicks row position of the first ListView in the dialog shown last (CircleDialog items) */
    public static void clickDialogItem(int position) {
        idle();
        clickItem(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), position);
    }

    /** Waits for the list dialog (CircleDialog setItems) and chooses an item */
    public static void chooseInDialog(FragmentActivity activity, int index) {
        TestServer.waitFor(() -> dialog(activity) != null);
        ListView lv = first(dialog(activity).getView(), ListView.class);
        shadowOf(lv).populateItems();
        lv.performItemClick(lv.getChildAt(index), index, index);
        idle();
    }

    /** Waits for the dialog and clicks the button with this text in it */
    public static void clickInDialog(FragmentActivity activity, String text) {
        TestServer.waitFor(() -> dialog(activity) != null && findText(dialog(activity).getView(), text) != null);
        click(findText(dialog(activity).getView(), text));
    }

    /**
     * The intent a home page (ChinaRepPageFragment or InternationalRepPageFragment; hosted here by
     * FragmentContainerActivity) starts when its entry with this label is clicked
     */
    public static Intent homeEntry(Class<? extends Fragment> page, int label) {
        // The home page is always hosted as the china variant.
        Intent host = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("classPath", page.getName()).putExtra("chinaOrInternational", "china");
        FragmentContainerActivity home = Robolectric.buildActivity(FragmentContainerActivity.class, host).setup().get();
        clickText(home.getWindow().getDecorView(), home.getString(label));
        // Consumes the started intent, so a second call returns the next one or null.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as Android would */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Robolectric does not launch intents itself, and the intent needs an explicit
            // component. An unknown class fails the test with AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the activity starts (also one it starts once a network reply is in) */
    public static Intent nextStarted(Activity activity) {
        // Peeks while waiting so the intent is not consumed until it is returned.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
