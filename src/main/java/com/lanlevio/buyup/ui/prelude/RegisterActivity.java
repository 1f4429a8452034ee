/*
 * Sign-up screen. onClick checks the inputs in a fixed order (email, password, confirmation,
 * phone), shows a toast for the first failure and stops there. Once all checks pass it calls
 * NetDataLoader.register and reacts to the single CommonResult, closing the screen only when
 * success is "1".
 */
package com.lanlevio.buyup.ui.prelude;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.net.UnknownHostException;

import rx.Observer;

/**
 * 注册：电邮、密码、联络电话必填，昵称与推荐人选填；注册成功后回到登录页
 */
public class RegisterActivity extends BaseMainActivity {
    private EditText editTextEmail;
    private EditText editTextPassword;
    private EditText editTextPasswordConfirm;
    private EditText editTextTel;
    private EditText editTextNickname;
    private EditText editTextIntroducer;

    @Override
    protected void initView() {
        super.initView();
        setMainTitle("註冊");
        setMainContentView(R.layout.activity_register);
        editTextEmail = (EditText) findViewById(R.id.register_email_et);
        editTextPassword = (EditText) findViewById(R.id.register_password_et);
        editTextPasswordConfirm = (EditText) findViewById(R.id.register_password_confirm_et);
        editTextTel = (EditText) findViewById(R.id.register_tel_et);
        editTextNickname = (EditText) findViewById(R.id.register_nickname_et);
        editTextIntroducer = (EditText) findViewById(R.id.register_introducer_et);
        // The activity itself is the click listener; onClick ignores every other view id.
        findViewById(R.id.register_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.register_button) {
            return;
        }
        String email = editTextEmail.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count as part of it and must
        // match the confirmation exactly.
        String password = editTextPassword.getText().toString();
        String tel = editTextTel.getText().toString().trim();
        if (email.equals("")) {
            Toast.makeText(this, "電郵輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.equals("")) {
            Toast.makeText(this, "密碼輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after the empty check, so an empty password reports "empty" rather than
        // "mismatch".
        if (!password.equals(editTextPasswordConfirm.getText().toString())) {
            Toast.makeText(this, "兩次輸入的密碼不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tel.equals("")) {
            Toast.makeText(this, "聯絡電話輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Nickname and referrer are trimmed and sent even when empty; only email, password and
        // phone are required.
        new NetDataLoader(this).register(email, password, tel, editTextNickname.getText().toString().trim(),
                editTextIntroducer.getText().toString().trim())
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An unknown-host error is shown as "no network"; any other error shows
                        // its own message, which may be null.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(RegisterActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        // The server message is shown on every reply, success or not.
                        Toast.makeText(RegisterActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        if ("1".equals(result.getSuccess())) {
                            // Only success "1" closes the page; any other value leaves the form
                            // filled in for another try.
                            finish();
                        }
                    }
                });
    }
}
