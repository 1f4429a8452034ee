/*
 * Second step of password recovery: the user enters the emailed code and a new password twice.
 * After local checks it calls NetDataLoader.retrievePassword with the email passed in from step
 * one. Success "1" closes the hosting activity.
 */
package com.lanlevio.buyup.ui.prelude;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.net.UnknownHostException;

import rx.Observer;

/**
 * 找回密码第二步：输入电邮收到的验证码和新密码；成功后关闭找回密码页，回到登录页
 */
public class RetrievePasswordSecondStepFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set once in initView from arguments; step one always supplies it.
     */
    private String email;
    private EditText editTextCode;
    private EditText editTextPassword;
    private EditText editTextConfirm;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_retrieve_password_second_step, null);
        // getArguments() is dereferenced directly, so this fragment must be created with a bundle
        // holding "email".
        email = getArguments().getString("email");
        TextView textViewEmail = (TextView) view.findViewById(R.id.retrieve_password_second_step_email_tv);
        textViewEmail.setText("驗證碼已發送到 " + email);
        editTextCode = (EditText) view.findViewById(R.id.retrieve_password_second_step_code_et);
        editTextPassword = (EditText) view.findViewById(R.id.retrieve_password_second_step_new_et);
        editTextConfirm = (EditText) view.findViewById(R.id.retrieve_password_second_step_confirm_et);
        view.findViewById(R.id.retrieve_password_second_step_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String code = editTextCode.getText().toString().trim();
        // The new password is not trimmed, so spaces are kept and must match the confirmation
        // exactly.
        String password = editTextPassword.getText().toString();
        // Checks run in order, code then password then confirmation, and stop at the first
        // failure.
        if (code.equals("")) {
            Toast.makeText(getActivity(), "驗證碼輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.equals("")) {
            Toast.makeText(getActivity(), "新密碼輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs after the empty check, so an empty password reports "empty" rather than "mismatch".
        if (!password.equals(editTextConfirm.getText().toString())) {
            Toast.makeText(getActivity(), "兩次輸入的新密碼不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        new NetDataLoader(getContext()).retrievePassword(email, code, password)
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The reply may come after the fragment is detached; with no activity the
                        // result is dropped without a toast.
                        if (getActivity() == null) {
                            return;
                        }
                        // An unknown-host error is treated as no connection; other errors show
                        // their message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getActivity(), "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The server message is shown on every reply.
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        if ("1".equals(result.getSuccess())) {
                            // Finishing the activity ends both steps at once, because both live in
                            // the same host activity.
                            getActivity().finish();
                        }
                    }
                });
    }
}
