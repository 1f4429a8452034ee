/*
 * Full-screen first-run welcome screen. It places ViewPagerFragment in its frame layout and at
 * once shows the privacy licence dialog over it. setReplaceFragment lets other code swap the
 * frame's fragment later.
 */
package com.lanlevio.buyup.ui.welcome;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;

/**
 * 首次欢迎页
 */
public class WelcomeActivity extends AppCompatActivity {
    private final String TAG = WelcomeActivity.class.getSimpleName();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Using replace drops any fragment already in the frame, so only this one is shown there.
        fragmentTransaction.replace(R.id.activity_welcome2_frame_layout, new ViewPagerFragment());
        fragmentTransaction.commit();
        //第一次打开先看隐私政策，不能取消，按同意后关闭
        new PrivacyLicenceDialogFragment().show(fragmentManager);

    }
    /**
     * A new transaction is started on each call because a committed FragmentTransaction cannot be
     * reused; the field only ever holds the latest one.
     */
    public void setReplaceFragment(Fragment fragment) {
        fragmentTransaction =  fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_welcome2_frame_layout, fragment);
        fragmentTransaction.commit();
    }

}
