/*
 * Reacts to a choice button changing state. A check stores the option's value under key on the
 * card through setFormValue. When hasExtra is set, every change, check or uncheck, is passed with
 * extraFlag to access$8100.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.widget.CompoundButton;

import com.qiyukf.Option;

/**
 * Writes this option's value when the button is checked.
 */
class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final A2uiCardView cardView;
    final String key;
    final Option option;
    final boolean hasExtra;
    final boolean extraFlag;

    OptionCheckedListener(A2uiCardView cardView, String key, Option option, boolean hasExtra, boolean extraFlag) {
        this.cardView = cardView;
        this.key = key;
        this.option = option;
        this.hasExtra = hasExtra;
        this.extraFlag = extraFlag;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking writes nothing, so the stored value stays until another option is checked.
        if (isChecked) {
            A2uiCardView.setFormValue(this.cardView, this.key, this.option.getValue());
        }
        if (this.hasExtra) {
            A2uiCardView.access$8100(this.cardView, compoundButton, this.extraFlag);
        }
    }
}
