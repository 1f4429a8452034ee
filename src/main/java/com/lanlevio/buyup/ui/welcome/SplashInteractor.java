/*
 * Contract for choosing the splash path from a first-open flag and reporting the outcome through a
 * listener.
 */
package com.lanlevio.buyup.ui.welcome;

public interface SplashInteractor {

    interface OnEnterIntoFinishListener {
        void isFirstOpen();

        void isNotFirstOpen();

        void showContentView();
    }

    void enterInto(boolean isFirstOpen, OnEnterIntoFinishListener onEnterIntoFinishListener);
}
