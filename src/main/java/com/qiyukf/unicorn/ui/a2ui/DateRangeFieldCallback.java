/*
 * Handles a date picked for a date-range field in one of two ways. When multiDate is set, the
 * picked date goes with the filter, key, options, views and values to applyDateRangeDefault on the
 * card. Otherwise the picked date becomes the range end, and the pair is formatted with the key's
 * format from access$7900, validated, and written to both form values and both text views.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.widget.TextView;

import com.qiyukf.DateValidator;
import com.qiyukf.ElementAttributes;

import java.util.Date;
import java.util.List;

class DateRangeFieldCallback implements A2uiCardView.DateListener {
    final A2uiCardView cardView;
    final boolean multiDate;
    final ElementAttributes filter;
    final String key;
    final List options;
    final TextView[] texts;
    final String startValue;
    final String endValue;
    final Date startDate;
    final String startLabel;
    final String endLabel;

    DateRangeFieldCallback(A2uiCardView cardView, boolean multiDate, ElementAttributes filter, String key,
                           List options, TextView[] texts, String startValue, String endValue, Date startDate, String startLabel, String endLabel) {
        this.cardView = cardView;
        this.multiDate = multiDate;
        this.filter = filter;
        this.key = key;
        this.options = options;
        this.texts = texts;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startDate = startDate;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    @Override
    public void onDateSelected(Date date) {
        if (date == null) {
            return;
        }
        if (this.multiDate) {
            A2uiCardView.applyDateRangeDefault(this.cardView, this.filter, this.key, this.options,
                    this.texts, date, this.startValue, this.endValue);
            return;
        }
        // With no start date, the picked date fills both ends, so picking a single day yields a
        // one-day range whose start and end text are equal.
        Date rangeStart = this.startDate;
        if (rangeStart == null) {
            rangeStart = date;
        }
        A2uiCardView view = this.cardView;
        String startText = A2uiCardView.formatDate(view, rangeStart, A2uiCardView.access$7900(view, this.key));
        A2uiCardView view2 = this.cardView;
        String endText = A2uiCardView.formatDate(view2, date, A2uiCardView.access$7900(view2, this.key));
        // Both form values and both text views change only when DateValidator accepts the pair;
        // texts must hold at least two views.
        if (DateValidator.isValid(this.key, startText, endText)) {
            A2uiCardView.updateFormValue(this.cardView, this.startLabel, startText);
            A2uiCardView.updateFormValue(this.cardView, this.endLabel, endText);
            A2uiCardView.access$8400(this.cardView, this.texts[0], startText, this.startValue);
            A2uiCardView.access$8400(this.cardView, this.texts[1], endText, this.endValue);
        }
    }
}
