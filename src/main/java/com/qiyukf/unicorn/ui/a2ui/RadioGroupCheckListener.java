/*
 * Keeps radio buttons that share a parent ViewGroup mutually exclusive and records the checked
 * one. On a check it unchecks every other RadioButton child and stores the button's String tag
 * under key on the card. When hasExtra is set, it also restyles the group through
 * styleCompoundButtons.
 */
package com.qiyukf.unicorn.ui.a2ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

class RadioGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final A2uiCardView cardView;
    final ViewGroup group;
    final String key;
    final boolean hasExtra;
    final boolean extraFlag;

    RadioGroupCheckListener(A2uiCardView cardView, ViewGroup group, String key, boolean hasExtra, boolean extraFlag) {
        this.cardView = cardView;
        this.group = group;
        this.key = key;
        this.hasExtra = hasExtra;
        this.extraFlag = extraFlag;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The uncheck events raised by the loop come back here with isChecked false and are
        // ignored, so they cause no form writes.
        if (isChecked) {
            // Only direct children are visited; a RadioButton nested deeper is not unchecked.
            for (int i = 0; i < this.group.getChildCount(); i++) {
                View childAt = this.group.getChildAt(i);
                if (childAt != compoundButton && (childAt instanceof RadioButton)) {
                    ((RadioButton) childAt).setChecked(false);
                }
            }
            // A button without a String tag still changes the checked state but leaves the form
            // value as it was.
            if (compoundButton.getTag() instanceof String) {
                A2uiCardView.updateFormValue(this.cardView, this.key, (String) compoundButton.getTag());
            }
            if (this.hasExtra) {
                A2uiCardView.styleCompoundButtons(this.cardView, this.group, this.extraFlag);
            }
        }
    }
}
