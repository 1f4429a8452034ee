/*
 * Connects the splash view to SplashInteractorImpl: it forwards the first-open flag and turns each
 * listener callback into a view call. Each call is skipped once onDestroy has cleared the view.
 */
package com.lanlevio.buyup.ui.welcome;

/**
 * 闪屏页的 Presenter：把 SplashInteractor 的结果交给 SplashView
 */
public class SplashPresenterImpl implements SplashPresenter, SplashInteractor.OnEnterIntoFinishListener {
    /**
     * Not final because onDestroy nulls it to drop the activity reference.
     */
    private SplashView splashView;
    private final SplashInteractor splashInteractor;

    public SplashPresenterImpl(SplashView splashView) {
        this.splashView = splashView;
        this.splashInteractor = new SplashInteractorImpl();
    }

    @Override
    public void isFirstOpen(boolean firstOpen) {
        // Passes itself as the listener, so the three methods below are where the interactor's
        // results arrive.
        splashInteractor.enterInto(firstOpen, this);
    }

    @Override
    public void onDestroy() {
        splashView = null;
    }

    @Override
    public void isFirstOpen() {
        if (splashView != null) {
            splashView.startWelcomeGuideActivity();
        }
    }

    @Override
    public void isNotFirstOpen() {
        if (splashView != null) {
            // The null check covers the 2000 ms delayed call arriving after the activity was
            // destroyed.
            splashView.startHomeActivity();
        }
    }

    @Override
    public void showContentView() {
        if (splashView != null) {
            splashView.initContentView();
        }
    }
}
