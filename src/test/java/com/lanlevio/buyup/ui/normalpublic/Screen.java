package com.lanlevio.buyup.ui.normalpublic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlevio.buyup.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What a screen shows (visible texts of an activity or of the latest dialog) and the clicks the tests make on lists. */
public final class Screen {
    private Screen() {
    }

    public static String of(Activity activity) {
        return of(activity.getWindow().getDecorView());
    }

    public static String of(View view) {
        return texts(view, new StringBuilder()).toString();
    }

    /** Texts of the dialog shown last (CircleDialog, AlertDialog, bottom sheet) */
    public static String dialog() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /** Texts of every row of the list, as each shows when scrolled into view */
    public static String rows(ListView listView) {
        StringBuilder out = new StringBuilder();
        if (listView.getAdapter() != null) {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                texts(listView.getAdapter().getView(i, null, listView), out);
            }
        }
        return out.toString();
    }

    /** Clicks row position of the first ListView in the dialog shown last (CircleDialog items) */
    public static void clickDialogItem(int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickItem(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), position);
    }

    public static void clickItem(ListView listView, int position) {
        shadowOf(listView).performItemClick(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The intent a home page (ChinaRepPageFragment or InternationalRepPageFragment; hosted here by
     * FragmentContainerActivity) starts when its entry with this label is clicked
     */
    public static Intent homeEntry(Class<? extends Fragment> page, int label) {
        Intent host = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("classPath", page.getName()).putExtra("chinaOrInternational", "china");
        FragmentContainerActivity home = Robolectric.buildActivity(FragmentContainerActivity.class, host).setup().get();
        clickText(home.getWindow().getDecorView(), home.getString(label));
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as Android would */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the visible view whose text is exactly this */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment shown on top of R.id.content (the hosts add each step there) */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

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

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
