package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;

import static com.lanlevio.buyup.Screen.*;
import static org.junit.Assert.*;

/** Opens 合併貨物 as the China page's entry does and walks its steps (shared by the China merge tests) */
abstract class ChinaMergeFlow {
    protected LocalServer server;
    protected MergePublicActivity activity;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The member's parcel in the server's parcels.tsv */
    protected Map<String, String> parcel(String expressnum) {
        for (Map<String, String> p : server.table("parcels.tsv")) {
            if (p.get("expressnum").equals(expressnum)) {
                return p;
            }
        }
        // Throws instead of returning null, so a test fails with the missing number.
        throw new AssertionError(expressnum);
    }

    /** Opens the merge screen as the China page's entry does, waits for the arrived parcels and ticks rows */
    protected RecyclerView open(int... rows) {
        activity = Robolectric.buildActivity(MergePublicActivity.class).setup().get();
        // Rows are clicked in the first step's list, the arrived parcels.
        RecyclerView rv = rows(top(activity));
        for (int r : rows) {
            click(row(rv, r).findViewById(R.id.item_arrived_warehouse_express_check_box));
        }
        return rv;
    }

    /** Next step, then the destination line (0 HK, 1 TW, 2 HW, 3 GNTH) */
    protected void next(int line) {
        click(view(R.id.fragment_arrived_warehouse_express_button_next_step));
        // The next-step click opens the destination dialog, and line picks its item.
        chooseInDialog(activity, line);
    }

    /** Clicks row i of the list on top and returns the step it opens */
    protected Fragment choose(int i) {
        click(row(rows(top(activity)), i));
        return top(activity);
    }

    /** A view of the step on top (steps are stacked, so an id can be in several of them) */
    protected View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    /** 香港, parcels 1 and 2 of 廣州倉 (4.90 kg, one 1.2 m long) */
    protected void toHongkong() {
        open(0, 1);
        next(0);
    }

    protected void nameAndTel(String name, String tel, String again) {
        type(R.id.fragment_fill_in_name_and_tel_et_name, name);
        type(R.id.fragment_fill_in_name_and_tel_et_tel, tel);
        type(R.id.fragment_fill_in_name_and_tel_et_tel_again, again);
        click(view(R.id.fragment_fill_in_name_and_tel_button));
    }

    protected Map<String, String> lastOrder() {
        List<Map<String, String>> orders = server.table("orders.tsv");
        // The newest order is the last row. An empty table throws.
        return orders.get(orders.size() - 1);
    }
}
