/*
 * Lets the user enter a payment transaction number for an order and send it to the server, either
 * as a first payment or as an update for a repeat payment. The order values arrive as a BundleMap
 * under the "savePaymentParam" argument, and initData must run first because both submit paths
 * read bundleMap. A click reads the "isAgainPayment" argument and picks the path. Each path shows
 * a non-cancelable progress dialog held in mAlertDialog and sends a NetDataLoader request. The
 * dialog is dismissed on a result or an error. The result then either opens a success dialog that
 * restarts OrderPublicActivity, or shows the server's message in a toast.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.OrderUpdateTransactionNumResult;
import com.lanlevio.buyup.domain.SavePaymentResult;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.utils.MyInputFilter;

import java.net.UnknownHostException;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Element;

import rx.Observer;

/**
 * <p>类描述：提交订单状态Fragment  </p>
 */
public class SubmitOrderFragmentForNew extends BaseFragment implements View.OnClickListener, OkDataCallback {
    public static final String TAG = SubmitOrderFragmentForNew.class.getSimpleName();
    private EditText etPaymentNumber;
    private TextInputLayout inputLayoutPaymentNumber;
    private ImageView ivQuestion;

    // 请求服务器的请求码
    private static final int REQUEST_CODE_SUBMIT_ORDER = 8;
    /**
     * Host activity, cast in initData; the error callbacks use it as the Toast context, so it must
     * be set before a request fails.
     */
    private OrderPublicActivity orderPublicAc;
    /**
     * Order values passed in by the caller; both submit methods call getMap() on it without
     * checking, so it must be non-null before the button is pressed.
     */
    private BundleMap bundleMap;
    /**
     * Shared progress dialog; each submit replaces it with a new instance, and the callbacks
     * dismiss whichever one is current.
     */
    private AlertDialog mAlertDialog;

    @Override
    public View initView(LayoutInflater inflater) {
        View rootview = inflater.inflate(R.layout.fragment_submit_order_for_new, null);
        etPaymentNumber = rootview.findViewById(R.id.fragment_submit_order_et_payment_number);
        inputLayoutPaymentNumber = rootview.findViewById(R.id.fragment_submit_order_text_input_layout_payment_number);

        Button btn_submit_order = rootview.findViewById(R.id.fragment_submit_order_btn_submit_order);
        btn_submit_order.setOnClickListener(this);

        ivQuestion = rootview.findViewById(R.id.fragment_submit_order_iv_question);
        // The question icon opens ImageDialogFragment on top of this screen.
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageDialogFragment().show(getFragmentManager());
            }
        });

        //自定义过滤器（未设置到输入框上）
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new MyInputFilter();

        return rootview;
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments can be absent, in which case bundleMap stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundleMap = (BundleMap) bundle.getSerializable("savePaymentParam");
        }

        // The cast fails with ClassCastException if the host is another activity type; it is null
        // only when the fragment has no activity.
        orderPublicAc = (OrderPublicActivity) getActivity();
        if (orderPublicAc != null) {
            orderPublicAc.setMessageDelHipe(true);
            orderPublicAc.setMainTitle("提交訂單");
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is read on every click and defaults to false, so a missing key is treated as a
        // first payment.
        boolean isAgainPayment = getArguments().getBoolean("isAgainPayment", false);
        if (isAgainPayment) {
            //二次付款（更新某个国内仓发货记录的“交易单号”字段）
            updateAgainPaymentInformation();
        } else {
            //正常的第一次付款，添加一个国内仓发货记录
            saveOrderInformation();
        }

    }

    /**
     * 响应保存付款信息
     */
    private void responseSavePayment(SavePaymentResult result) {
        Log.d("debug", "响应保存付款->" + result.toString());
        // Only the exact string "1" counts as success; any other value shows the server's msg as a
        // toast and leaves the user on this screen to retry.
        if (result.getSuccess().equals("1")) {
            Log.d("debug", "成功");
            // The dialog cannot be closed by back or by touching outside, so the positive button
            // is the only way out.
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setText("付款證明提交成功")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts a fresh OrderPublicActivity and then finishes the current
                            // one, so this submit screen leaves the back stack; nothing happens if
                            // the host is another activity.
                            if (getActivity() instanceof OrderPublicActivity) {
                                Intent intent = new Intent(UIUtils.getContext(), OrderPublicActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }).show();
        } else {
            Log.d("debug", "失败");
            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交订单
     */
    private void saveOrderInformation() {

        //提示请耐心等待
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The progress dialog is built by hand: a ProgressBar in a FrameLayout with 26 px vertical
        // margins and 46 px vertical padding (raw pixels, not dp).
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 26, 0, 26);
        FrameLayout fl_progress_bar = new FrameLayout(getContext());
        fl_progress_bar.addView(progressBar);
        fl_progress_bar.setLayoutParams(lp);
        fl_progress_bar.setPadding(0, 46, 0, 46);
        builder.setView(fl_progress_bar);//设置dialog的内容为ProgressBar
        mAlertDialog = builder.create();
        // Non-cancelable, so the user cannot leave while the request is pending; only onNext or
        // onError dismisses it.
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();

        //2、准备网络参数
        Map<String, String> map = bundleMap.getMap();
        String webOrderNum = map.get("webOrderNum");
        String expType = map.get("expType");
        String paymentCash = map.get("paymentCash");
        String paymentCoupon = map.get("paymentCoupon");
        String couponCode = map.get("couponCode");
        String paymentTb = map.get("paymentTb");
        // Taken straight from the input field with no check here, so an empty field sends an empty
        // string.
        String paymentNumber = etPaymentNumber.getText().toString();
        //2、新增参数
        String paymentCurrency = map.get("payment_currency");
        String preferentialName = map.get("payment_preferential_name");
        String afterPreferentialValue = map.get("payment_after_preferential_value");
        String exchangeRate = map.get("payment_exchangerate");
        String afterPreferentialExrateValue = map.get("payment_after_preferential_exrate_value");
        //3、发消息
        new NetDataLoader(getContext())
                .savePayment(webOrderNum, expType, paymentCash, paymentCoupon, couponCode, paymentTb, paymentNumber, "taobaopp", paymentCurrency,
                        preferentialName, afterPreferentialValue, exchangeRate, afterPreferentialExrateValue)
                .subscribe(new Observer<SavePaymentResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The isShowing check keeps the dismiss safe if the dialog was already
                        // closed.
                        if (mAlertDialog != null && mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }

                        // A failed DNS lookup is shown as a fixed no-network message; any other
                        // error shows its own message, which may be null.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(orderPublicAc, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(orderPublicAc, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(SavePaymentResult result) {
                        // The dialog is dismissed before handling, so the success dialog or toast
                        // is not hidden behind the spinner.
                        if (mAlertDialog != null && mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }
                        Log.d("debug", "打印保存付款返回来的结果->" + result.toString());
                        //更新UI
                        responseSavePayment(result);
                    }
                });
    }

    /**
     * 执行订单二次付款更新网页数据
     */
    private void updateAgainPaymentInformation() {
        // Repeat payment updates only the transaction number of an existing record instead of
        // creating a new one.
        Log.d("debug", "执行二次付款更新交易单号到服务器的数据库");

        //提示请耐心等待
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 26, 0, 26);
        FrameLayout fl_progress_bar = new FrameLayout(getContext());
        fl_progress_bar.addView(progressBar);
        fl_progress_bar.setLayoutParams(lp);
        fl_progress_bar.setPadding(0, 46, 0, 46);
        builder.setView(fl_progress_bar);//设置dialog的内容为ProgressBar
        mAlertDialog = builder.create();
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();

        //2、准备网络参数
        Map<String, String> map = bundleMap.getMap();
        String webOrderNum = map.get("webOrderNum");
        String paymentTb = map.get("paymentTb");
        String paymentNumber = etPaymentNumber.getText().toString();

        //2、新增参数
        String exchangeRate = map.get("payment_exchangerate");
        String afterPreferentialExrateValue = map.get("payment_after_preferential_exrate_value");

        //3、发消息
        new NetDataLoader(getContext())
                .orderUpdateTransactionNum(webOrderNum, paymentNumber, "taobaopp", exchangeRate, paymentTb, afterPreferentialExrateValue)
                .subscribe(new Observer<OrderUpdateTransactionNumResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mAlertDialog != null && mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }

                        if (e instanceof UnknownHostException) {
                            Toast.makeText(orderPublicAc, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(orderPublicAc, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(OrderUpdateTransactionNumResult result) {
                        // The same dismiss-then-handle order as the first-payment path.
                        if (mAlertDialog != null && mAlertDialog.isShowing()) {
                            mAlertDialog.dismiss();
                        }
                        //更新UI
                        responseUpdateAgainPaymentInformation(result);
                    }
                });
    }

    /**
     * 响应二次付款
     */
    private void responseUpdateAgainPaymentInformation(OrderUpdateTransactionNumResult result) {
        // Handles the result exactly as responseSavePayment does, on the result type of the
        // transaction-number update.
        Log.d("debug", "响应保存付款->" + result.toString());
        if (result.getSuccess().equals("1")) {
            Log.d("debug", "成功");

            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setText("付款證明提交成功")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() instanceof OrderPublicActivity) {
                                Intent intent = new Intent(UIUtils.getContext(), OrderPublicActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }).show();

        } else {
            Log.d("debug", "失败");
            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getResultDataOk(int requestCode, JSONObject result, String dataName) {
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, Element result, String dataName) {
        return 0;
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void nextActionOk(int requestCode, int resultStatus) {

    }

}
