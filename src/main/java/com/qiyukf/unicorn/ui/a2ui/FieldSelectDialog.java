/*
 * Shows a bottom-anchored, full-screen list dialog for picking one or several option values, with
 * an optional keyword search. The constructor copies the options, filters them by the shared
 * FilterState's applied keyword, and keeps only preselected values that match an option. onCreate
 * then builds the views and attaches the adapter, which reads visibleItems and selectedValues. In
 * single mode a tap submits at once; in multi mode taps toggle selectedValues and the OK button
 * submits them comma-joined. submitSelection delivers at most one value per dialog to the
 * SelectCallback before dismissing.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.ConfigManager;
import com.qiyukf.DarkModeUtil;
import com.qiyukf.FormValues;
import com.qiyukf.Option;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FieldSelectDialog extends Dialog {
    /**
     * Positions index visibleItems, so a tap in a filtered list still resolves to the shown
     * option. An out-of-range position gives null and is ignored.
     */
    private ListView.OnItemClickListener itemClickListener = new ListView.OnItemClickListener() {
        @Override // android.widget.AdapterView.OnItemClickListener
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Option item = FieldSelectDialog.this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            String value = item.getValue();
            // Multi mode only redraws the rows to show the new check marks; nothing is delivered
            // until OK is tapped.
            if (FieldSelectDialog.this.multiSelect) {
                FieldSelectDialog.toggleValue(FieldSelectDialog.this, value);
                FieldSelectDialog.this.adapter.notifyDataSetChanged();
            } else {
                FieldSelectDialog.submitSelection(FieldSelectDialog.this, value);
            }
        }
    };
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            FieldSelectDialog dialog = FieldSelectDialog.this;
            FieldSelectDialog.submitSelection(dialog, FieldSelectDialog.joinSelected(dialog));
        }
    };
    /**
     * Closing dismisses without calling the callback, so the field keeps its previous value.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            FieldSelectDialog.this.dismiss();
        }
    };

    private Button okButton;
    private OptionAdapter adapter;
    private final SelectCallback callback;
    private final List<Option> allItems;
    private final boolean searchable;
    /**
     * Set by the first submitSelection, after which further taps and OK presses do nothing.
     */
    private boolean submitted;

    /**
     * The subset of allItems currently shown, kept in the original order and rebuilt by
     * filterItems.
     */
    private final List<Option> visibleItems = new ArrayList<>();
    /**
     * Values in the order they were picked. The constructor only adds values that exist in
     * allItems.
     */
    private final List<String> selectedValues = new ArrayList<>();
    /**
     * Supplied by the caller and reused across openings, so the last typed text and applied
     * keyword survive closing and reopening.
     */
    final FilterState filterState;
    /**
     * Assigned only in onCreate when searchable and null otherwise; the listeners that read it are
     * attached only in that case.
     */
    EditText searchInput;
    private final String title;
    private final boolean multiSelect;

    FieldSelectDialog(Context context, String title, List<Option> options, String selected, boolean multiSelect, boolean searchable, FilterState filterState, SelectCallback callback) {
        super(context, R.style.ysf_popup_dialog_style);
        this.title = title;
        this.multiSelect = multiSelect;
        // A private copy, so later changes to the caller's list don't alter this dialog; a null
        // list becomes an empty one.
        this.allItems = options == null ? new ArrayList<Option>() : new ArrayList<Option>(options);
        this.searchable = searchable;
        this.filterState = filterState;
        // Runs before the adapter exists, which is why filterItems checks the adapter for null.
        filterItems();
        this.callback = callback;
        if (multiSelect) {
            // Each value from FormValues.splitList is kept only if some option has exactly that
            // value.
            for (String value : FormValues.splitList(selected)) {
                if (containsValue(value)) {
                    this.selectedValues.add(value);
                }
            }
        } else if (!TextUtils.isEmpty(selected)) {
            // Single mode trims the stored value before matching, and an empty value selects
            // nothing.
            String trim = selected.trim();
            if (containsValue(trim)) {
                this.selectedValues.add(trim);
            }
        }
    }

    /**
     * Exact, case-sensitive match on option values; every option's value must be non-null.
     */
    private boolean containsValue(String value) {
        Iterator<Option> iterator = this.allItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches labels by case-sensitive substring. An empty keyword matches every label, so a
     * non-searchable dialog always shows all options. Example: keyword "Re" keeps "Red" but not
     * "red".
     */
    final void filterItems() {
        this.visibleItems.clear();
        String keyword = this.searchable ? this.filterState.appliedText : "";
        for (Option option : this.allItems) {
            if (option.getLabel().contains(keyword)) {
                this.visibleItems.add(option);
            }
        }
        OptionAdapter optionAdapter = this.adapter;
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: selected values ["b", "a"] give "b,a"; with nothing selected the result is an empty
     * string.
     */
    static String joinSelected(FieldSelectDialog dialog) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> it = dialog.selectedValues.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(next);
        }
        return builder.toString();
    }

    /**
     * Walks backwards so removing by index doesn't skip the next element, and removes every copy
     * of value. The value is appended only when no copy was found.
     */
    static void toggleValue(FieldSelectDialog dialog, String value) {
        boolean removed = false;
        for (int size = dialog.selectedValues.size() - 1; size >= 0; size--) {
            if (value.equals(dialog.selectedValues.get(size))) {
                dialog.selectedValues.remove(size);
                removed = true;
            }
        }
        if (removed) {
            return;
        }
        dialog.selectedValues.add(value);
    }

    /**
     * A null value is delivered as an empty string, and the dialog dismisses even when no callback
     * is set.
     */
    static void submitSelection(FieldSelectDialog dialog, String value) {
        if (dialog.submitted) {
            return;
        }
        dialog.submitted = true;
        if (dialog.callback != null) {
            dialog.callback.onSelected(value == null ? "" : value);
        }
        dialog.dismiss();
    }

    static boolean isSelected(FieldSelectDialog dialog, String value) {
        return dialog.selectedValues.contains(value);
    }

    /**
     * The back key dismisses without submitting, the same as the close icon.
     */
    @Override // android.app.Dialog
    public void onBackPressed() {
        dismiss();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_work_sheet_custom_field, (ViewGroup) null);
        setContentView(inflate);
        ListView listView = (ListView) inflate.findViewById(R.id.ysf_lv_work_sheet_field_select);
        TextView textView = (TextView) inflate.findViewById(R.id.ysf_tv_work_sheet_field_title);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ysf_tv_work_sheet_field_close);
        this.okButton = (Button) inflate.findViewById(R.id.ysf_btn_work_sheet_field_ok);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ysf_ll_work_sheet_field_parent);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ysf_ll_work_sheet_field_btn_parent);
        View findViewById = inflate.findViewById(R.id.ysf_message_include_divider);
        textView.setText(this.title);
        Button button = this.okButton;
        // Colors come from the custom config only when one is set; otherwise the layout's own
        // styling stays. The divider view may be absent from the layout, hence its null check.
        if (ConfigManager.getInstance().hasCustomConfig()) {
            textView.setTextColor(Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getTextColor()));
            imageView.setColorFilter(Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getHintColor()), PorterDuff.Mode.SRC_IN);
            if (findViewById != null) {
                findViewById.setBackgroundColor(Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getDividerColor()));
            }
            button.setTextColor(Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getButtonTextColor()));
            button.getBackground().setColorFilter(Color.parseColor(ConfigManager.getInstance().getConfig().getThemeColor()), PorterDuff.Mode.SRC_IN);
            if (DarkModeUtil.isDarkMode()) {
                linearLayout.getBackground().setColorFilter(getContext().getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
                linearLayout2.getBackground().setColorFilter(getContext().getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
            }
        }
        // The adapter is created only here, so filterItems calls before this point just rebuild
        // visibleItems.
        listView.setAdapter(this.adapter = new OptionAdapter());
        if (this.searchable) {
            View inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.ysf_a2ui_select_search, (ViewGroup) linearLayout, false);
            // Puts the search bar where the list was. The list then moves into a FrameLayout that
            // takes the remaining height (height 0, weight 1) and sits under a label that shows
            // when no option matches.
            linearLayout.addView(inflate2, linearLayout.indexOfChild(listView));
            linearLayout.removeView(listView);
            FrameLayout frameLayout = new FrameLayout(getContext());
            linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            frameLayout.addView(listView, new FrameLayout.LayoutParams(-1, -1));
            TextView textView2 = new TextView(getContext());
            textView2.setText(R.string.ysf_a2ui_no_search_results);
            textView2.setGravity(17);
            textView2.setTextSize(14.0f);
            textView2.setTextColor(-7829368);
            frameLayout.addView(textView2, new FrameLayout.LayoutParams(-1, -1));
            listView.setEmptyView(textView2);
            this.searchInput = (EditText) inflate2.findViewById(R.id.ysf_a2ui_search_input);
            ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.ysf_a2ui_search_clear);
            // Restoring the saved text before the SearchTextWatcher is added keeps the restore
            // from reaching that watcher.
            this.searchInput.setText(this.filterState.typedText);
            // INVISIBLE (4) hides the clear icon while keeping its space; VISIBLE (0) shows it.
            imageView2.setVisibility(this.filterState.typedText.isEmpty() ? 4 : 0);
            imageView2.setOnClickListener(new ClearSearchClickListener(this));
            if (ConfigManager.getInstance().hasCustomConfig()) {
                int normal = Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getTextColor());
                int focus = Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getHintColor());
                inflate2.getBackground().mutate().setColorFilter(Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getDividerColor()), PorterDuff.Mode.SRC_IN);
                this.searchInput.setTextColor(normal);
                this.searchInput.setHintTextColor(focus);
                imageView2.setColorFilter(focus, PorterDuff.Mode.SRC_IN);
                textView2.setTextColor(focus);
            }
            this.searchInput.addTextChangedListener(new SearchTextWatcher(this, imageView2));
            this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        }
        listView.setOnItemClickListener(this.itemClickListener);
        // OK appears only in multi mode and is disabled when there are no options at all. Single
        // mode removes it (GONE, 8) because a tap submits directly.
        if (this.multiSelect) {
            this.okButton.setVisibility(0);
            this.okButton.setEnabled(!this.allItems.isEmpty());
            this.okButton.setOnClickListener(this.doneClickListener);
        } else {
            this.okButton.setVisibility(8);
        }
        imageView.setOnClickListener(this.closeClickListener);
        // Stretches the window to match the parent in both directions (-1) and anchors it to the
        // bottom (gravity 80).
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        attributes.gravity = 80;
        getWindow().setAttributes(attributes);
        getWindow().setSoftInputMode(19);
    }

    /**
     * Rows mirror visibleItems by position, and getItem returns null outside that range.
     */
    private final class OptionAdapter extends BaseAdapter {
        private OptionAdapter() {
        }

        @Override // android.widget.Adapter
        public int getCount() {
            return FieldSelectDialog.this.visibleItems.size();
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused, so the text, check icon and colors are set again on each
            // call.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ysf_view_holder_leave_msg_field_menu, parent, false);
            }
            Option item = getItem(position);
            TextView textView = (TextView) view.findViewById(R.id.tv_leave_msg_field_item_name);
            ImageView ivSelect = (ImageView) view.findViewById(R.id.ysf_lv_leave_msg_field_select);
            View divider = view.findViewById(R.id.v_transfer_divider);
            textView.setText(item.getLabel());
            boolean selected = FieldSelectDialog.isSelected(FieldSelectDialog.this, item.getValue());
            // The check icon shows for selected values and is removed from the layout otherwise.
            ivSelect.setVisibility(selected ? 0 : 8);
            if (ConfigManager.getInstance().hasCustomConfig()) {
                int color = Color.parseColor(ConfigManager.getInstance().getConfig().getThemeColor());
                int color2 = Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getTextColor());
                textView.setTextColor(selected ? color : color2);
                ivSelect.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                divider.setBackgroundColor(Color.parseColor(ConfigManager.getInstance().getConfig().getColors().getDividerColor()));
                if (DarkModeUtil.isDarkMode()) {
                    view.setBackgroundColor(FieldSelectDialog.this.getContext().getResources().getColor(R.color.ysf_dark_module_line));
                }
            }
            return view;
        }

        @Override // android.widget.Adapter
        public Option getItem(int position) {
            if (position >= 0 && position < FieldSelectDialog.this.visibleItems.size()) {
                return (Option) FieldSelectDialog.this.visibleItems.get(position);
            }
            return null;
        }
    }

    // Receives the chosen value; multiple values are joined with commas.
    interface SelectCallback {
        void onSelected(String value);
    }

    /**
     * A plain mutable holder written by the dialog, SearchTextWatcher and
     * SearchEditorActionListener. typedText can differ from appliedText until a search action
     * copies it across.
     */
    static final class FilterState {
        // current text of the search input
        String typedText = "";
        // keyword the option list is filtered by
        String appliedText = "";
    }
}
