package com.lanlevio.buyup.ui.home;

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
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** View lookups and clicks shared by the merge-area tests (the flows stack fragments in one activity). */
public final class Screens {
    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The step on top: the last fragment that is not a dialog */
    public static Fragment top(FragmentActivity a) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            if (!(fs.get(i) instanceof DialogFragment)) {
                return fs.get(i);
            }
        }
        return null;
    }

    public static DialogFragment dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** All visible texts under v, joined by " | " */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = first(((ViewGroup) v).getChildAt(i), type);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The RecyclerView of a fragment once the server's rows are in it (a footer row does not count) */
    public static RecyclerView rows(Fragment f) {
        TestServer.waitFor(() -> f.getView() != null && first(f.getView(), RecyclerView.class) != null
                && ((BaseQuickAdapter<?, ?>) first(f.getView(), RecyclerView.class).getAdapter()).getData().size() > 0);
        return layout(first(f.getView(), RecyclerView.class));
    }

    /** Lays every row out (the test screen shows only the first few) */
    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The laid-out row view of an adapter position */
    public static View row(RecyclerView rv, int position) {
        return layout(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses area1 then area2 in the area pop-up that clicking the area text opens */
    public static void chooseArea(View areaText, int area1, int area2) {
        click(areaText);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int[] pick : new int[][]{{R.id.lv1, area1}, {R.id.lv2, area2}}) {
            ListView lv = popup.findViewById(pick[0]);
            shadowOf(lv).populateItems();
            lv.performItemClick(lv.getChildAt(pick[1]), pick[1], pick[1]);
            idle();
        }
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** Chooses an item of the open list dialog (CircleDialog setItems) */
    public static void chooseInDialog(FragmentActivity a, int index) {
        TestServer.waitFor(() -> dialog(a) != null);
        ListView lv = first(dialog(a).getView(), ListView.class);
        shadowOf(lv).populateItems();
        lv.performItemClick(lv.getChildAt(index), index, index);
        idle();
    }

    /** Clicks the button with this text in the open dialog */
    public static void clickInDialog(FragmentActivity a, String text) {
        TestServer.waitFor(() -> dialog(a) != null && find(dialog(a).getView(), text) != null);
        click(find(dialog(a).getView(), text));
    }
}
