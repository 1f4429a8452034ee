/*
 * First step of password recovery: it checks that an email was entered and asks the server to send
 * a verification code to it. On success "1" it hands the same email to
 * RetrievePasswordSecondStepFragment through arguments and replaces itself via the hosting
 * AlterPasswordActivity.
 */
package com.lanlevio.buyup.ui.prelude;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.net.UnknownHostException;

import rx.Observer;

/**
 * 找回密码第一步：输入注册电邮，服务器把验证码发到该电邮；成功后进入第二步（RetrievePasswordSecondStepFragment）
 */
public class RetrievePasswordFirstStepFragment extends BaseFragment implements View.OnClickListener {
    private EditText editTextEmail;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_retrieve_password_first_step, null);
        editTextEmail = (EditText) view.findViewById(R.id.retrieve_password_first_step_email_et);
        // The fragment is the only click target, so onClick does not check the view id.
        view.findViewById(R.id.retrieve_password_first_step_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Final so the observer can pass the exact trimmed email on to step two.
        final String email = editTextEmail.getText().toString().trim();
        if (email.equals("")) {
            Toast.makeText(getActivity(), "電郵輸入不能為空", Toast.LENGTH_SHORT).show();
            return;
        }
        new NetDataLoader(getContext()).getRetrievePasswordCode(email)
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The response may arrive after the fragment is detached; with no activity
                        // there is nothing to toast into, so the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        // An unknown-host error means "no network"; other errors show their own
                        // message.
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
                        // The server message is shown whether or not the request succeeded.
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        if ("1".equals(result.getSuccess())) {
                            RetrievePasswordSecondStepFragment fragment = new RetrievePasswordSecondStepFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("email", email);
                            // Step two reads "email" from these arguments and fails without them.
                            // The host activity must be an AlterPasswordActivity for the replace
                            // call below to succeed.
                            fragment.setArguments(bundle);
                            ((AlterPasswordActivity) getActivity()).setToReplaceFragment(fragment);
                        }
                    }
                });
    }
}
