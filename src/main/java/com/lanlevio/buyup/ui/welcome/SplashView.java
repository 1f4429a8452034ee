/*
 * Navigation and layout actions that a splash screen exposes to its presenter.
 */
package com.lanlevio.buyup.ui.welcome;

public interface SplashView {

    void startWelcomeGuideActivity();

    void startHomeActivity();

    void initContentView();
}
