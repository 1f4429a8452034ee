/*
 * Handles a date picked as the end of a range whose start was fixed when this callback was built.
 * Both dates are formatted with the format access$7900 returns for the key, then checked together
 * by DateValidator. Only a passing pair is written to the card's form values under startLabel and
 * endLabel and shown in texts[0] and texts[1] through access$8400.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.widget.TextView;

import com.qiyukf.DateValidator;

import java.util.Date;

class DateFilterCallback implements A2uiCardView.DateListener {
    final A2uiCardView cardView;
    final Date startDate;
    final String key;
    final String startLabel;
    final String endLabel;
    final TextView[] texts;
    final String startValue;
    final String endValue;

    DateFilterCallback(A2uiCardView cardView, Date startDate, String key, String startLabel, String endLabel, TextView[] texts, String startValue, String endValue) {
        this.cardView = cardView;
        this.startDate = startDate;
        this.key = key;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.texts = texts;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onDateSelected(Date date) {
        // Nothing happens without both a picked date and a fixed start date. A pair the validator
        // rejects is dropped silently, so the earlier values stay in place.
        if (date == null) {
            return;
        }
        Date rangeStart = this.startDate;
        if (rangeStart == null) {
            return;
        }
        A2uiCardView view = this.cardView;
        String startText = A2uiCardView.formatDate(view, rangeStart, A2uiCardView.access$7900(view, this.key));
        A2uiCardView view2 = this.cardView;
        String endText = A2uiCardView.formatDate(view2, date, A2uiCardView.access$7900(view2, this.key));
        if (DateValidator.isValid(this.key, startText, endText)) {
            A2uiCardView.updateFormValue(this.cardView, this.startLabel, startText);
            A2uiCardView.updateFormValue(this.cardView, this.endLabel, endText);
            A2uiCardView.access$8400(this.cardView, this.texts[0], startText, this.startValue);
            A2uiCardView.access$8400(this.cardView, this.texts[1], endText, this.endValue);
        }
    }
}
