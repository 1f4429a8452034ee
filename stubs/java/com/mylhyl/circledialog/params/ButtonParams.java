// Replacement for CircleDialog: the button settings the app configures.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor = 0xFF007AFF;
}
