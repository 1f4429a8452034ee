/*
 * Collect-on-delivery payment page that reuses PaymentForGlobalFragment unchanged and only
 * preselects the collect option.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlevio.buyup.R;

/**
 * 到付訂單的付款页：即 PaymentForGlobalFragment（参数 webordernum），打开时已选好到付方案
 */
public class PaymentForCollectFragment extends PaymentForGlobalFragment {

    public static final String TAG = PaymentForCollectFragment.class.getSimpleName();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated; performClick only reaches the option's click
        // listener if one is already set.
        view.findViewById(R.id.fragment_payment_for_global_linear_layout_collect).performClick();
    }
}
