/*
 * Splash presenter contract: it receives the first-open flag and is released on destroy.
 */
package com.lanlevio.buyup.ui.welcome;

public interface SplashPresenter {
    void isFirstOpen(boolean firstOpen);
    void onDestroy();
}
