/*
 * Shows a fee breakdown dialog for pay-on-delivery orders. bindView reads the amounts and the
 * currency from the fragment arguments and writes one labelled line for each amount. onClick
 * closes the dialog from the close icon. From the next-step button it calls the registered
 * listener and then closes, but only when a listener has been set.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.buyup.R;

public class ChargeDetailDialogForCollect extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set through setOnConfirmListener. While it is null, the next-step button neither notifies
     * anyone nor closes the dialog, so the caller has to register it before the dialog is used.
     */
    private OnConfirmListener onConfirmListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_charge_detail_for_collect;
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void bindView(View v) {

        TextView mTextViewSumFreight = v.findViewById(R.id.dialog_charge_detail_tv_sum_freight);
        TextView mTextViewDiscountCoupon = v.findViewById(R.id.dialog_charge_detail_tv_discount_coupon);
        TextView mTextViewCashCoupon = v.findViewById(R.id.dialog_charge_detail_tv_cash_coupon);
        TextView mTextViewAccountsReceivable = v.findViewById( R.id.dialog_charge_detail_tv_accounts_receivable);
        Button mButtonNextStep = v.findViewById(R.id.dialog_charge_detail_btn_next_step);
        ImageView mImageViewFork = v.findViewById(R.id.dialog_charge_detail_iv_fork);
        mButtonNextStep.setOnClickListener(this);
        mImageViewFork.setOnClickListener(this);
        // When there are no arguments, every label keeps its layout text and the button keeps its
        // default background.
        Bundle mBundle = this.getArguments();
        if(mBundle != null) {
            String payment = mBundle.getString("payment");
            String discountCoupon = mBundle.getString("discountCoupon");
            String cashCoupon = mBundle.getString("cashCoupon");
            // The amount due on delivery is read from the key totalPayment, not
            // accountsReceivable, so callers must store it under that key.
            String accountsReceivable = mBundle.getString("totalPayment");
            String paymentcurrency = mBundle.getString("paymentcurrency");
            // getInt returns 0 for a missing key, so only an explicit fromType of 1 swaps in the
            // alternative button background.
            int fromType = mBundle.getInt("fromType");
            if(fromType ==1){
                mButtonNextStep.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_next_oversea));
            }

            // Each value is concatenated as given and followed by the currency string. A missing
            // key appears in the label as the text null.
            mTextViewSumFreight.setText("總運費：" + payment + " " + paymentcurrency);
            mTextViewDiscountCoupon.setText("優惠券抵扣：" + discountCoupon + " " + paymentcurrency);
            mTextViewCashCoupon.setText("現金券抵扣：" + cashCoupon + " " + paymentcurrency);
            mTextViewAccountsReceivable.setText("到付需支付金額：" + accountsReceivable + " " + paymentcurrency);
        }
    }

    @Override
    public void onClick(View v){
        // Only the close icon and the next-step button have this dialog as their click listener,
        // so other ids never reach this switch.
        int id = v.getId();
        switch(id){
            case R.id.dialog_charge_detail_iv_fork:
                dismissDialog();
                break;
            case R.id.dialog_charge_detail_btn_next_step:
                if(onConfirmListener != null){
                    onConfirmListener.Confirm();
                    dismissDialog();
                }
        }
    }

    public OnConfirmListener getOnConfirmListener() {
        return onConfirmListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener{
        public void Confirm();
    }

}
