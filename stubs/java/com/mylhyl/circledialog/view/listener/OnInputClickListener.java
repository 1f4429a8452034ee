// Replacement for CircleDialog: receives the input box's text when the input dialog's positive button is clicked.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}
