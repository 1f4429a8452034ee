/*
 * Opens a FieldSelectDialog when a select field on the card is tapped, unless the card is
 * read-only or the field has no options. The dialog starts from the field's current form value and
 * reuses the field's FilterState. Its selection is written back to the form and passed with
 * valueView, the options and the title to access$8000.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.view.View;
import android.widget.TextView;

import com.qiyukf.ElementAttributes;

import java.util.List;

import org.json.JSONObject;

class SelectFieldClickListener implements View.OnClickListener {
    final A2uiCardView cardView;
    final List options;
    final ElementAttributes filter;
    final JSONObject json;
    final String key;
    final boolean multiSelect;
    final FieldSelectDialog.FilterState filterState;
    final TextView valueView;
    final String title;

    SelectFieldClickListener(A2uiCardView cardView, List options, ElementAttributes filter, JSONObject json,
                             String key, boolean multiSelect, FieldSelectDialog.FilterState filterState, TextView valueView, String title) {
        this.cardView = cardView;
        this.options = options;
        this.filter = filter;
        this.json = json;
        this.key = key;
        this.multiSelect = multiSelect;
        this.filterState = filterState;
        this.valueView = valueView;
        this.title = title;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.cardView.readOnly) {
            if (this.options.isEmpty()) {
                return;
            }
            // Captured now so the callback can compare it with the card's version at selection
            // time. Example: captured 3 and the card now at 4 means the pick is discarded.
            final long version = this.cardView.version;
            // The title comes from the filter's "label" through resolveText, and the search box
            // appears only when the filter is searchable.
            new FieldSelectDialog(this.cardView.getContext(),
                    A2uiCardView.resolveText(this.cardView, this.filter, "label", this.json),
                    this.options, this.cardView.formValues.getString(this.key),
                    this.multiSelect, this.filter.isSearchable(), this.filterState,
                    new FieldSelectDialog.SelectCallback() {
                        @Override
                        public void onSelected(String value) {
                            // ignore a selection made for an older version of the card
                            if (version == cardView.version) {
                                A2uiCardView.updateFormValue(cardView, key, value);
                                A2uiCardView.access$8000(cardView, valueView, value, options, title, multiSelect);
                            }
                        }
                    }).show();
        }
    }
}
