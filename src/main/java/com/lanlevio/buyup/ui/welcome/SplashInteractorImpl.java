/*
 * Chooses the launch path: a first open reports immediately, otherwise it shows the content and
 * reports again after SPLASH_TIME milliseconds on the main thread.
 */
package com.lanlevio.buyup.ui.welcome;

import android.os.Handler;
import android.os.Looper;

/**
 * 第一次打开直接去欢迎页；否则先显示闪屏内容，停留 SPLASH_TIME 毫秒后进入首页
 */
public class SplashInteractorImpl implements SplashInteractor {
    public static final long SPLASH_TIME = 2000;

    @Override
    public void enterInto(boolean isFirstOpen, final OnEnterIntoFinishListener onEnterIntoFinishListener) {
        if (isFirstOpen) {
            // Returns right away, so the welcome path never shows splash content or schedules a
            // delay.
            onEnterIntoFinishListener.isFirstOpen();
            return;
        }
        onEnterIntoFinishListener.showContentView();
        // The posted runnable is never cancelled; a listener whose view is gone must guard the
        // call itself.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onEnterIntoFinishListener.isNotFirstOpen();
            }
        }, SPLASH_TIME);
    }
}
