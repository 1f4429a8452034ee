/*
 * Tracks what is typed in the select dialog's search box without filtering on each keystroke.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

class SearchTextWatcher implements TextWatcher {
    final FieldSelectDialog dialog;
    final ImageView clearButton;

    SearchTextWatcher(FieldSelectDialog dialog, ImageView clearButton) {
        this.dialog = dialog;
        this.clearButton = clearButton;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // typedText follows every edit, but appliedText changes only when the box is emptied.
        // Non-empty text waits for the search action, while clearing shows every option again at
        // once. The clear icon is made invisible while the box is empty.
        this.dialog.filterState.typedText = editable.toString();
        this.clearButton.setVisibility(editable.length() == 0 ? 4 : 0);
        if (editable.length() == 0) {
            this.dialog.filterState.appliedText = "";
            this.dialog.filterItems();
        }
    }
}
