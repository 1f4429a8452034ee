// Replacement for CircleDialog: callback that adjusts the input box's params before the dialog shows.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.InputParams;

public interface ConfigInput {
    void onConfig(InputParams params);
}
