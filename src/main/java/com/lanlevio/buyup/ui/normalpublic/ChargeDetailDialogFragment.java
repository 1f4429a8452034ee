/*
 * Shows a freight charge breakdown dialog from its arguments. type 0 gives the prepaid title and
 * an RMB suffix; any other value gives the pay-on-delivery title and an HKD suffix. Each of the
 * over-length, over-weight and surcharge rows is visible only when its amount parses above zero.
 * Each of the five amounts is shown as its argument text plus the suffix, and tapping the close
 * icon dismisses the dialog.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.BaseDialogFragment;

import java.math.BigDecimal;

public class ChargeDetailDialogFragment extends BaseDialogFragment implements View.OnClickListener {



    @Override
    public void bindView(View view) {

        // The close icon is the only view given this listener, so onClick does not need to check
        // which view was clicked.
        ImageView iv = (ImageView) view.findViewById(R.id.dialog_charge_detail_iv_fork);
        iv.setOnClickListener(this);

        TextView mTextView = (TextView) view.findViewById(R.id.dialog_fragment_charge_detail_text_view_title);
        TextView mTvSumFreight = (TextView) view.findViewById(R.id.dialog_charge_detail_tv_sum_freight);
        TextView mTvDiscountCoupon = (TextView) view.findViewById(R.id.dialog_charge_detail_tv_discount_coupon);
        TextView mTvCashCoupon = (TextView) view.findViewById(R.id.dialog_charge_detail_tv_cash_coupon);
        TextView mTvAccountsReceivable = (TextView) view.findViewById(R.id.dialog_charge_detail_tv_accounts_receivable);
        TextView mTvPaidDue = (TextView) view.findViewById(R.id.dialog_charge_detail_tv_payment_description);

        LinearLayout mLinearOverLength = (LinearLayout) view.findViewById(R.id.dialog_fragment_charge_detail_linear_layout_over_length);
        LinearLayout mLinearLayoutOverWeight = (LinearLayout) view.findViewById(R.id.dialog_fragment_charge_detail_linear_layout_over_weight);
        LinearLayout mLinearSurcharge = (LinearLayout) view.findViewById(R.id.dialog_fragment_charge_detail_linear_layout_surcharge);

        // getArguments() must be set; the charge strings must be decimal text, since new
        // BigDecimal throws NullPointerException on null and NumberFormatException on anything
        // else.
        Bundle arguments = getArguments();
        int type = arguments.getInt("type");
        String overLengthCharge = arguments.getString("overLengthCharge");
        String overWeightCharge = arguments.getString("overWeightCharge");
        String surcharge = arguments.getString("surcharge");
        String freightCharge = arguments.getString("freightCharge");
        String account = arguments.getString("account");

        // The suffix starts with a space so that "12.5" becomes "12.5 RMB".
        String flag = "";
        if (type == 0) {
            mTextView.setText("預付運費明細");
            flag = " RMB";
        } else {
            mTextView.setText("到付運費明細");
            flag = " HKD";
        }
        BigDecimal overLengthChar = new BigDecimal(overLengthCharge);
        BigDecimal overWeightChar = new BigDecimal(overWeightCharge);
        BigDecimal surchargeChar = new BigDecimal(surcharge);

        // compareTo ignores scale, so "0.00" equals ZERO and hides the row, while "0.01" shows it.
        if (overLengthChar.compareTo(BigDecimal.ZERO) > 0) {
            mLinearOverLength.setVisibility(View.VISIBLE);
        } else {
            mLinearOverLength.setVisibility(View.GONE);
        }
        if (overWeightChar.compareTo(BigDecimal.ZERO) > 0) {
            mLinearLayoutOverWeight.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutOverWeight.setVisibility(View.GONE);
        }
        if (surchargeChar.compareTo(BigDecimal.ZERO) > 0) {
            mLinearSurcharge.setVisibility(View.VISIBLE);
        } else {
            mLinearSurcharge.setVisibility(View.GONE);
        }
        // The amounts are shown as the raw argument strings, not the parsed BigDecimals, so
        // "12.50" stays "12.50". The view ids do not match their content: the sum_freight view
        // shows the over-length charge and the coupon views show the over-weight charge and the
        // surcharge.
        String overLengthCharge1 = overLengthCharge + flag;
        String overWeightCharge1 = overWeightCharge + flag;
        String surcharge1 = surcharge + flag;
        String freightCharge2 = freightCharge + flag;
        String account1 = account + flag;
        mTvSumFreight.setText(overLengthCharge1);
        mTvDiscountCoupon.setText(overWeightCharge1);
        mTvCashCoupon.setText(surcharge1);
        mTvAccountsReceivable.setText(freightCharge2);
        mTvPaidDue.setText(account1);

    }

    @Override
    public void onClick(View v) {
        dismissDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_charge_detail;
    }

    @Override
    protected boolean isCancel() {
        return false;
    }
}
