/*
 * Prepay payment page that preselects the prepay option and puts a server request in front of the
 * payment button. The click reaches PaymentForGlobalFragment's own onClick only when
 * getMerchantReference, called with this webordernum and "payme", reports success "1". Any other
 * reply or an error ends in a toast.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.GetMerchantReferenceResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;

import rx.Observer;

/**
 * 預付（含代購）訂單的付款页：即 PaymentForGlobalFragment（参数 webordernum），打开时已选好预付方案；
 * 点付款时先向服务器生成这笔网上付款的交易号（商户参考号），成功后再调起 PayMe
 */
public class PaymentForPrepayFragment extends PaymentForGlobalFragment {

    public static final String TAG = PaymentForPrepayFragment.class.getSimpleName();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.fragment_payment_for_global_relative_layout_prepay).performClick();
    }

    @Override
    public void onClick(final View v) {
        // Every other click, including the option rows, goes straight to the parent.
        if (v.getId() != R.id.fragment_payment_for_global_button_payment) {
            super.onClick(v);
            return;
        }
        // Uses the same webordernum argument this page is opened with.
        new NetDataLoader(getContext())
                .getMerchantReference(getArguments().getString("webordernum"), "payme")
                .subscribe(new Observer<GetMerchantReferenceResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The fragment may be detached before the reply arrives; without a context
                        // there is nothing to toast on.
                        if (getContext() == null) {
                            return;
                        }
                        // UnknownHostException is treated as no network; other errors show their
                        // own message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(GetMerchantReferenceResult result) {
                        if (getContext() == null) {
                            return;
                        }
                        // Only the literal "1" counts as success; null or any other value shows
                        // the server's msg instead.
                        if ("1".equals(result.getSuccess())) {
                            // Calls the parent's handler with the original view, skipping this
                            // override so the request is not sent again.
                            PaymentForPrepayFragment.super.onClick(v);
                        } else {
                            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
