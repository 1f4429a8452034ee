/*
 * Shows the payment details of one overseas order, identified by the order number in the launching
 * intent, and lets the user delete that order. onCreate binds the views and starts a load. The
 * response fills the delivery fields, stores the first info item, and enables or disables the
 * payment-method buttons according to its allow flags. Deletion is confirmed in a dialog and needs
 * the stored item, so it does nothing until a load has succeeded. A single non-cancelable progress
 * dialog, built lazily and reused, covers both requests and is dismissed in their success and
 * error callbacks.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.PayDetailData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.net.UnknownHostException;

import rx.Observer;

public class PaymentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key holding the order number, which is read both for loading and for deleting.
     */
    public static final String WEB_ORDER_NUMBER = "webOrderNumber";

    private TextView textViewAddress, textViewExpressType, textViewReceiptName, textViewReceiptPhone;
    private MaterialButton materialButtonPrepay, materialButtonCollect, materialButtonPayMe;

    /**
     * Built once by showLoadingDialog and reused for every request.
     */
    private AlertDialog alertDialog;

    /**
     * Set only by responseOrderPaymentInformation. It stays null until the first load succeeds,
     * and while it is null deleteOutGoodsBill returns early.
     */
    private PayDetailData.PayDetailDataItem payDetailDataItem = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
        setContentView(R.layout.activity_payment);

        FrameLayout frameLayoutToolbar = findViewById(R.id.activity_payment_frame_layout_toolbar);
        FrameLayout frameLayoutDelete = findViewById(R.id.activity_payment_frame_layout_delete);
        frameLayoutToolbar.setOnClickListener(this);
        frameLayoutDelete.setOnClickListener(this);

        textViewExpressType = findViewById(R.id.activity_payment_text_view_express_type);
        textViewAddress = findViewById(R.id.activity_payment_text_view_address);
        textViewReceiptName = findViewById(R.id.activity_payment_text_view_receipt_name);
        textViewReceiptPhone = findViewById(R.id.activity_payment_text_view_receipt_phone);

        materialButtonPrepay = findViewById(R.id.activity_payment_material_button_prepay);
        materialButtonCollect = findViewById(R.id.activity_payment_material_button_collect);
        materialButtonPayMe = findViewById(R.id.activity_payment_material_button_pay_me);
        getOrderPaymentInformation();
    }

    private void showLoadingDialog() {
        // Building only when the field is null keeps a single dialog instance, and later calls
        // just show it again. The dialog is non-cancelable, so only the request callbacks close
        // it.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ProgressBar progressBar = new ProgressBar(PaymentActivity.this);
            FrameLayout.LayoutParams prams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            prams.setMargins(0, 26, 0, 26);
            FrameLayout frameLayout = new FrameLayout(PaymentActivity.this);
            frameLayout.addView(progressBar);
            frameLayout.setLayoutParams(prams);
            frameLayout.setPadding(0, 46, 0, 46);
            builder.setView(frameLayout);
            alertDialog = builder.create();
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }

    private void dismissLoadingDialog() {
        // The isShowing check makes this a no-op when nothing is displayed, so every callback can
        // call it unconditionally.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void getOrderPaymentInformation() {
        showLoadingDialog();
        String webOrderNumber = getIntent().getStringExtra(WEB_ORDER_NUMBER);
        new NetDataLoader(this)
                .getOrderPaymentInformationForGlobal(webOrderNumber)
                .subscribe(new Observer<PayDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(PaymentActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(PayDetailData payDetailData) {
                        responseOrderPaymentInformation(payDetailData);
                    }
                });
    }

    private void responseOrderPaymentInformation(PayDetailData payDetailData) {
        dismissLoadingDialog();
        // Only the first entry of info is read; any further entries are ignored.
        PayDetailData.PayDetailDataItem payDetailDataItem = payDetailData.getInfo().get(0);
        // The local variable shadows the field, and this assignment is what makes the item
        // available to deleteOutGoodsBill.
        this.payDetailDataItem = payDetailDataItem;
        String expressType = payDetailDataItem.getExptype();
        String address = "地址：" + payDetailDataItem.getConaddress();
        String name = "姓名：" + payDetailDataItem.getConsignee();
        String phone = "电话：" + payDetailDataItem.getContel();
        textViewExpressType.setText(expressType);
        textViewAddress.setText(address);
        textViewReceiptName.setText(name);
        textViewReceiptPhone.setText(phone);

        String allowPayMe = payDetailDataItem.getAllow_payme();
        String allowCollect = payDetailDataItem.getAllowcollect();
        // An allow flag equal to "1" selects that payment method by simulating clicks: when pay-me
        // is allowed, prepay is clicked and then pay me. Any other value, including null, disables
        // the prepay button instead.
        if (allowPayMe != null && allowPayMe.equals("1")) {
            materialButtonPrepay.performClick();
            materialButtonPayMe.performClick();
        } else {
            materialButtonPrepay.setEnabled(false);
        }
        // Collect follows the same rule independently of the pay-me flag: "1" clicks it, and any
        // other value disables it.
        if (allowCollect != null && allowCollect.equals("1")) {
            materialButtonCollect.performClick();
        } else {
            materialButtonCollect.setEnabled(false);
        }

    }

    private void deleteOutGoodsBill() {
        // Covers a delete confirmed before the payment info has loaded, since the request needs
        // the loaded weborderstate.
        if (payDetailDataItem == null) {
            return;
        }
        showLoadingDialog();
        // Sends the intent's order number together with the order state taken from the loaded
        // item.
        new NetDataLoader(this)
                .deleteOutGoodsBillForGlobal(getIntent().getStringExtra(WEB_ORDER_NUMBER), payDetailDataItem.getWeborderstate())
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(PaymentActivity.this, "無網絡連接異常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        responseDeleteOutGoodsBill(commonResult);
                    }
                });
    }

    private void responseDeleteOutGoodsBill(CommonResult commonResult) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Success is the string "1". On success the screen closes; otherwise the server's message
        // is shown and the screen stays open.
        if (commonResult.getSuccess().equals("1")) {
            finish();
        } else {
            Toast.makeText(PaymentActivity.this, commonResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // The toolbar area acts as back. The delete area only opens a confirmation dialog: its
        // positive button starts the deletion, and its negative button just closes the dialog.
        if (view.getId() == R.id.activity_payment_frame_layout_toolbar) {
            finish();
        } else if (view.getId() == R.id.activity_payment_frame_layout_delete) {
            CircleDialog.Builder builder = new CircleDialog.Builder(this);
            builder.setText("你確定要刪除嗎");
            builder.setNegative("取消", null);
            builder.setPositive("確定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOutGoodsBill();
                }
            });
            builder.show();
        }
    }

}
