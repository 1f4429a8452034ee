/*
 * Runs the password-recovery flow by showing one fragment at a time in a single container.
 * initView sets the layout and title, takes the support FragmentManager and shows
 * RetrievePasswordFirstStepFragment; later steps call setToReplaceFragment to swap in the next
 * fragment.
 */
package com.lanlevio.buyup.ui.prelude;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;

/**
 * 重置密码统筹Activity
 */
public class AlterPasswordActivity extends BaseMainActivity {

    private FragmentManager fragmentManager;

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.activity_alter_password);
        setMainTitle("找回密碼");
        // This must be assigned before the first setToReplaceFragment call on the next line,
        // because that method uses it directly.
        fragmentManager = getSupportFragmentManager();
        // 默认显示RetrievePasswordFirstStepFragment
        setToReplaceFragment(new RetrievePasswordFirstStepFragment());
    }

    /**
     * 由父Fragment导向其子Fragment
     *
     * @param fragment 需要将这个Fragment显示到界面上去
     */
    public void setToReplaceFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.activity_alter_password_fl_container, fragment);
        ft.commit();
    }
}
