/*
 * Validates the three password fields on a button tap, sends the old and new passwords through
 * NetDataLoader and shows the server message. Only a success flag of "1" goes on to toLogin.
 * toLogin marks the user logged out, clears the saved password and restarts the task at the login
 * screen. Taps on any other view are ignored.
 */
package com.lanlevio.buyup.ui.me.changepassword;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;
import com.lanlevio.buyup.ui.prelude.LoginActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.QiYuKfLoginAndLogoutUtil;

import java.net.UnknownHostException;

import rx.Observer;

/**
 * 修改密码（已登录，需要旧密码）。修改成功后退出登录，打开登录页（changePassword=1，重新登录后回到首页）
 */
public class ChangePwdActivity extends BaseMainActivity {
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;

    @Override
    protected void initView() {
        super.initView();
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);
        setMainTitle("修改密碼");
        setMainContentView(R.layout.activity_change_pwd);
        etOldPassword = (EditText) findViewById(R.id.activity_change_pwd_old_et);
        etNewPassword = (EditText) findViewById(R.id.activity_change_pwd_new_et);
        etConfirmPassword = (EditText) findViewById(R.id.activity_change_pwd_confirm_et);
        // The activity itself is the listener; onClick filters by view id.
        findViewById(R.id.activity_change_pwd_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.activity_change_pwd_button) {
            return;
        }
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // Fields are not trimmed, so a password made of spaces passes these checks.
        if (oldPassword.equals("")) {
            Toast.makeText(this, "舊密碼輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (newPassword.equals("")) {
            Toast.makeText(this, "新密碼輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the new password is compared with the confirmation, character for character.
        if (!newPassword.equals(etConfirmPassword.getText().toString())) {
            Toast.makeText(this, "兩次輸入的新密碼不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        new NetDataLoader(this).changePassword(oldPassword, newPassword)
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(ChangePwdActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            // Errors other than a missing host show the exception message.
                            Toast.makeText(ChangePwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        // The message is shown on failure too, so the user sees whatever the
                        // server returned.
                        Toast.makeText(ChangePwdActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        if ("1".equals(result.getSuccess())) {
                            toLogin();
                        }
                    }
                });
    }

    /**
     * 退出登录（同 DialogLogout），清掉记住的旧密码，用新密码重新登录
     */
    private void toLogin() {
        // This cached value marks the session as logged out.
        CacheUtils.putString(UIUtils.getContext(), "loginIsTrue29", "loginFalse");
        // Also ends the helper's customer session.
        QiYuKfLoginAndLogoutUtil.getInstance().customerLogout();
        SharedPreferences sharedPreferences = getSharedPreferences("common_shared_preference", MODE_PRIVATE);
        // commit writes synchronously, so the removal is stored before the task is cleared.
        sharedPreferences.edit().remove("original_password").commit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("changePassword", 1);
        // Clearing the task removes this screen and earlier ones, so Back cannot return to pages
        // of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
