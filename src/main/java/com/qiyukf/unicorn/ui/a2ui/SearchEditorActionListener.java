/*
 * Runs the search when the keyboard's search action or the enter key is used. The typed text
 * becomes the applied keyword, the option list is refiltered, and the keyboard is hidden.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.qiyukf.KeyboardUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FieldSelectDialog dialog;

    SearchEditorActionListener(FieldSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 66 is the enter key, 3 the IME search action
        boolean enterPressed = keyEvent != null && keyEvent.getKeyCode() == 66;
        if (actionId != 3 && !enterPressed) {
            return false;
        }
        // A key press arrives as down then up. Acting only on an uncanceled up (action 1), or on
        // an IME action with no event, runs the search once, while returning true consumes both
        // events.
        if (keyEvent == null || (keyEvent.getAction() == 1 && !keyEvent.isCanceled())) {
            this.dialog.filterState.typedText = this.dialog.searchInput.getText().toString();
            this.dialog.filterState.appliedText = this.dialog.filterState.typedText;
            this.dialog.filterItems();
            KeyboardUtil.hideKeyboard(this.dialog.searchInput);
        }
        return true;
    }
}
