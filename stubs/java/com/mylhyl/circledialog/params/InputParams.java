// Replacement for CircleDialog: the input box settings the app configures.
package com.mylhyl.circledialog.params;

public class InputParams {
    /** 输入框高度(px), 0 为自适应 */
    public int inputHeight;
}
