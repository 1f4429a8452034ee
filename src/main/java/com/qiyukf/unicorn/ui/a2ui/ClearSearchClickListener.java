/*
 * Empties the select dialog's search input when the clear icon is tapped; SearchTextWatcher then
 * sees empty text and shows every option again.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final FieldSelectDialog dialog;

    ClearSearchClickListener(FieldSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.searchInput.setText("");
    }
}
