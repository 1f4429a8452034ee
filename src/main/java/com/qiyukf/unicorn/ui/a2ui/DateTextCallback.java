/*
 * Writes a single picked date into a form field. The date is formatted with the given pattern and
 * checked by DateValidator. On success it is stored under label, shown in textView, and recolored
 * with the card theme's text color.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.widget.TextView;

import com.qiyukf.DateValidator;

import java.util.Calendar;
import java.util.Date;

class DateTextCallback implements A2uiCardView.DateListener {
    final A2uiCardView cardView;
    final String format;
    final String label;
    final TextView textView;

    DateTextCallback(A2uiCardView cardView, String format, String label, TextView textView) {
        this.cardView = cardView;
        this.format = format;
        this.label = label;
        this.textView = textView;
    }

    @Override
    public void onDateSelected(Date date) {
        if (date == null) {
            return;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // drop the milliseconds
        instance.set(14, 0);
        String formatDate = A2uiCardView.formatDate(this.cardView, instance.getTime(), this.format);
        // A rejected date leaves the form value, the text and its color unchanged.
        if (DateValidator.isValid(this.format, formatDate)) {
            A2uiCardView.updateFormValue(this.cardView, this.label, formatDate);
            this.textView.setText(formatDate);
            this.textView.setTextColor(this.cardView.theme.getTextColor());
        }
    }
}
