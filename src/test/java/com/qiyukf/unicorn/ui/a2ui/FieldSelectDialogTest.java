/*
 * Drives the option picker through SelectFieldClickListener.onClick against a bound A2uiCardView.
 * It idles the main looper so the dialog is shown before ShadowDialog returns it, and checks
 * search filtering, single- and multi-select writes into card.formValues and the value TextView,
 * and the stale-version and read-only guards. A last test attaches OptionCheckedListener to radio
 * buttons in a RadioGroup.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qiyukf.ElementAttributes;
import com.qiyukf.FormValues;
import com.qiyukf.Option;
import com.qiyukf.unicorn.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The option picker of a card's select field, opened the way the card's click listener opens it; the card's option buttons. */
@RunWith(RobolectricTestRunner.class)
public class FieldSelectDialogTest {
    private final List<Option> options = Arrays.asList(
            new Option("Shanghai", "sh"), new Option("Beijing", "bj"), new Option("Shenzhen", "sz"));
    private A2uiCardView card;
    private TextView valueView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        card = new A2uiCardView(activity);
        // Binding with an empty JSON object and empty FormValues gives the card a clean form
        // state, which the tests then read and change directly.
        card.bind(null, new JSONObject(), new FormValues(), false, null);
        valueView = new TextView(activity);
    }

    private Dialog open(boolean multiSelect) throws Exception {
        new SelectFieldClickListener(card, options, new ElementAttributes(new JSONObject("{'label':'City','searchable':true}")),
                new JSONObject(), "city", multiSelect, new FieldSelectDialog.FilterState(), valueView, "City").onClick(valueView);
        // Idling runs the posted work, so the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String label(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Reads the option label from the adapter row's name TextView, so it reflects the filtered
        // list.
        return ((TextView) row.findViewById(R.id.tv_leave_msg_field_item_name)).getText().toString();
    }

    @Test
    public void searchThenPickWritesTheValue() throws Exception {
        Dialog dialog = open(false);
        assertEquals("City", ((TextView) dialog.findViewById(R.id.ysf_tv_work_sheet_field_title)).getText().toString());
        ListView list = dialog.findViewById(R.id.ysf_lv_work_sheet_field_select);
        assertEquals(3, list.getAdapter().getCount());

        EditText search = dialog.findViewById(R.id.ysf_a2ui_search_input);
        search.setText("Sh");
        // Typing alone does not filter; the search IME action does, leaving Shanghai and Shenzhen,
        // with Shenzhen at filtered position 1.
        assertEquals(3, list.getAdapter().getCount());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Shenzhen", label(list, 1));

        // In single-select, clicking the filtered row writes its value 'sz', shows its label and
        // closes the dialog.
        list.performItemClick(null, 1, 1);
        assertEquals("sz", card.formValues.getString("city"));
        assertEquals("Shenzhen", valueView.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void multiSelectTogglesAndIgnoresAStaleCard() throws Exception {
        // 'bj' is preselected, so its row shows the check; 'xx' matches no option and is gone
        // after confirming.
        card.formValues.putString("city", "bj, xx");
        Dialog dialog = open(true);
        ListView list = dialog.findViewById(R.id.ysf_lv_work_sheet_field_select);
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ysf_lv_leave_msg_field_select).getVisibility());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);
        // The clicks toggle Shanghai on, Beijing off and Shenzhen on; OK then writes them as comma
        // lists, of values into formValues and of labels into the view.
        dialog.findViewById(R.id.ysf_btn_work_sheet_field_ok).performClick();
        assertEquals("sh,sz", card.formValues.getString("city"));
        assertEquals("Shanghai,Shenzhen", valueView.getText().toString());

        // a selection made for an older version of the card is dropped
        dialog = open(false);
        // Bumping the version after the dialog opened makes the later click leave the value
        // unchanged.
        card.version++;
        ((ListView) dialog.findViewById(R.id.ysf_lv_work_sheet_field_select)).performItemClick(null, 1, 1);
        assertEquals("sh,sz", card.formValues.getString("city"));

        // a read-only card opens no picker
        card.readOnly = true;
        // Resetting clears the last dialog, so null shows that no new one opened.
        ShadowDialog.reset();
        assertNull(open(false));
    }

    @Test
    public void aRadioGroupOfOptionsKeepsTheCheckedOne() {
        RadioGroup group = new RadioGroup(valueView.getContext());
        for (Option option : options) {
            RadioButton button = new RadioButton(valueView.getContext());
            button.setOnCheckedChangeListener(new OptionCheckedListener(card, "city", option, false, false));
            group.addView(button);
        }
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        ((RadioButton) group.getChildAt(1)).setChecked(true);//unchecks Shanghai
        assertEquals("bj", card.formValues.getString("city"));
    }
}
