// Replacement for CircleDialog: the dialog settings the app configures.
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** 窗口动画 style */
    public int animStyle;
}
