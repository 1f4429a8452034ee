/*
 * Launch screen. It reads the first-open flag (default true) and hands it to the presenter, which
 * calls back either startWelcomeGuideActivity at once, or initContentView and then, after a delay,
 * startHomeActivity. onDestroy detaches the view from the presenter so a delayed callback cannot
 * start home from a dead activity.
 */
package com.lanlevio.buyup.ui.prelude;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.constant.SharedPreferenceConstant;
import com.lanlevio.buyup.ui.MainCenterActivity;
import com.lanlevio.buyup.ui.welcome.SplashPresenter;
import com.lanlevio.buyup.ui.welcome.SplashPresenterImpl;
import com.lanlevio.buyup.ui.welcome.SplashView;
import com.lanlevio.buyup.ui.welcome.WelcomeActivity;

/**
 * 闪屏页（启动页）：第一次打开去欢迎页，否则显示闪屏后进入首页
 */
public class SplashActivity extends AppCompatActivity implements SplashView {
    private SplashPresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences(SharedPreferenceConstant.NAME, MODE_PRIVATE);
        // A missing key counts as a first launch, so a fresh install goes to the welcome screen.
        boolean firstOpen = sp.getBoolean(SharedPreferenceConstant.FIRST_OPEN, true);
        splashPresenter = new SplashPresenterImpl(this);
        splashPresenter.isFirstOpen(firstOpen);
    }

    @Override
    public void startWelcomeGuideActivity() {
        // The flag is cleared before leaving, so the next launch takes the splash-then-home path.
        getSharedPreferences(SharedPreferenceConstant.NAME, MODE_PRIVATE).edit()
                .putBoolean(SharedPreferenceConstant.FIRST_OPEN, false).apply();
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    public void startHomeActivity() {
        Intent intent = new Intent(this, MainCenterActivity.class);
        //推送消息（newsid、type）和客服通知带过来的 extra 原样转交首页
        if (getIntent().getExtras() != null) {
            // Extras that arrived with the launch intent, such as push or service notification
            // data, are copied unchanged to the home screen; without them the home screen opens
            // plainly.
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void initContentView() {
        // Called only on the non-first-open path; the first-open path leaves without ever showing
        // the splash layout.
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onDestroy() {
        // Runs before super so that the pending delayed callback finds a null view and does
        // nothing.
        splashPresenter.onDestroy();
        super.onDestroy();
    }
}
