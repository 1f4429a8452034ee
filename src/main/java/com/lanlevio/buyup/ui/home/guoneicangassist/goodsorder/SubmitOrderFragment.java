/*
 * Collects an optional payment reference and a remark, then posts a prepaid payment for one order
 * and shows the server's verdict in a dialog. initData reads the order number, coupon and cash
 * values and display flags from the fragment arguments. onClick combines them with the stored
 * user's credentials and posts to one of two endpoints chosen by fromWhere. The reply comes back
 * through getResultDataOk, which maps the JSON to 1 or an error code, and then nextActionOk, which
 * turns that code into a dialog. initData touches views assigned in initView, so initView must run
 * first.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.utils.MyInputFilter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 訂單3-款項requesr提交訂單頁面
 */
public class SubmitOrderFragment extends BaseFragment implements View.OnClickListener, OkDataCallback {
    public static final String TAG = SubmitOrderFragment.class.getSimpleName();
    /**
     * OkHttpUtil passes this code back into both callbacks. nextActionOk matches it, as the
     * literal 8, before showing a specific error dialog.
     */
    private static final int REQUEST_CODE_SUBMIT_ORDER = 8;// 款項請求提交訂單

    private TextView tvDescription;
    private EditText etPaymentNumber;
    private EditText etRemark;
    private TextInputLayout inputLayoutPaymentNumber;//TextView樣式的EditText
    private TextInputLayout inputLayoutRemark;//TextView樣式的EditText

    private OrderPublicActivity orderPublicAc;
    private String paymentCoupon;//現金券
    private String couponCode;//優惠券
    private String paymentCash;//現金
    private String accountsReceivable;//應收

    private boolean isDisplayPaidInputEdit;//是否顯示付款型號輸入框
    private String payment1;
    private String webOrderNum;//訂單號
    private String expType;//運貨途徑
    /**
     * Read from the arguments. 0 selects the first endpoint and any other value the second; only 1
     * reads payment1 and sends it.
     */
    private int fromWhere;//從哪裏進來
    private ImageView ivQuestion;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_submit_order, null);

        tvDescription = view.findViewById(R.id.fragment_submit_order_tv_description);
        etPaymentNumber = view.findViewById(R.id.fragment_submit_order_et_payment_number);
        etRemark = view.findViewById(R.id.fragment_submit_order_et_remark);
        inputLayoutPaymentNumber = view.findViewById(R.id.fragment_submit_order_text_input_layout_payment_number);
        inputLayoutRemark = view.findViewById(R.id.fragment_submit_order_text_input_layout_remark);

        //提交訂單按鈕
        Button btnSubmit = (Button) view.findViewById(R.id.fragment_submit_order_btn_submit_order);
        btnSubmit.setOnClickListener(this);

        //問號的圖標點擊
        ivQuestion = view.findViewById(R.id.fragment_submit_order_iv_question);
        // The question icon opens ImageDialogFragment1 with the payment explanation pages.
        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageDialogFragment1 dialog1 = new ImageDialogFragment1();
                dialog1.show(getFragmentManager());

            }
        });

        //設置過濾器
        InputFilter[] filters = {new MyInputFilter()};
        etRemark.setFilters(filters);

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        Bundle arguments = getArguments();
        // Without arguments every field keeps its default: the flag is false, the strings are null
        // and fromWhere is 0. The payment-number box still stays visible, because hiding only
        // happens inside this block.
        if (arguments != null) {
            isDisplayPaidInputEdit = arguments.getBoolean("isDisplayPaidInputEdit");
            webOrderNum = arguments.getString("webordernum");
            paymentCoupon = arguments.getString("payment_coupon");
            couponCode = arguments.getString("couponcode");
            expType = arguments.getString("expType");
            paymentCash = arguments.getString("payment_cash");
            accountsReceivable = arguments.getString("accountsReceivable");
            fromWhere = arguments.getInt("fromWhere");
            if (fromWhere == 1) {
                payment1 = arguments.getString("payment1");
            }

            // Hiding the payment-number box also hides its description and the question icon, and
            // onClick then sends an empty tborders.
            if (!isDisplayPaidInputEdit) {
                //不顯示付款單號輸入框
                tvDescription.setVisibility(View.GONE);
                inputLayoutPaymentNumber.setVisibility(View.GONE);
                ivQuestion.setVisibility(View.GONE);
            }
        }

        orderPublicAc = (OrderPublicActivity) getActivity();
        if (null != orderPublicAc) {
            orderPublicAc.setMessageDelHipe(true);
            orderPublicAc.setMainTitle("提交訂單");
        }
    }

    @Override
    public void onClick(View v) {

        // fromWhere 0 posts to the no-confirmation endpoint; any other value posts to the
        // after-confirmation one.
        String urlPath = fromWhere == 0 ? "https://api.shopmart.example/order_payment_noneedconfirm.ashx"
                : "https://api.shopmart.example/order_payment_afterconfirm.ashx";

        HashMap<String, String> params = new HashMap<>();
        UserDao userDao = new UserDao(UIUtils.getContext());
        UserDao.UserInfo userInfo = userDao.getFenUserInfo();
        // username takes the stored name field and membernum the stored member number, while
        // md5code is the static UserDao.userMd5.
        String memberId = userInfo.membernum;
        params.put("username", userInfo.name);
        params.put("membernum", memberId);
        if (fromWhere == 1) {
            params.put("payment1", payment1);
        }
        params.put("md5code", UserDao.userMd5);

        // The payment method is always sent as the fixed string "預付".
        params.put("paymentmethod", "預付");
        params.put("webordernum", webOrderNum);
        params.put("remark", etRemark.getText().toString());

        //普通匯款的淘寶訂單号不可以为空字符串
        if (isDisplayPaidInputEdit) {
            String paidNumber = etPaymentNumber.getText().toString();
            // The check comes after part of params is built but before any request, so returning
            // here sends nothing and the user can correct the field and tap again.
            if (paidNumber.equals("")) {
                Toast.makeText(orderPublicAc, "淘寶付款訂單號不能為空", Toast.LENGTH_SHORT).show();
                return;
            }
            params.put("tborders", paidNumber);
        } else {
            params.put("tborders", "");
        }
        // The receivable amount from the arguments is sent as payment_tb. The cash, coupon and
        // expType values go out as read in initData, which is null when an argument was absent.
        params.put("payment_tb", accountsReceivable);

        params.put("payment_cash", paymentCash);
        params.put("payment_coupon", paymentCoupon);
        params.put("couponcode", couponCode);
        params.put("exptype", expType);

        OkHttpUtil.getInstance().getPostSyc(urlPath,
                params, this, getActivity(), REQUEST_CODE_SUBMIT_ORDER, "json", true);
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject result, String typeOkHttp) {
        // 第二步解析數據
        try {
            // Returns 1 on success. Otherwise the "error" field selects one of 2031 to 2034, and
            // any other error code, or a JSONException from a missing field, yields 0. For
            // example, success "0" with error "2033" returns 2033.
            int success = Integer.valueOf(result.getString("success"));
            if (success == 1 && requestCode == REQUEST_CODE_SUBMIT_ORDER) {
                return 1; // 成功
            }
            //從後台獲取error 匹配各種錯誤請求
            int error = Integer.valueOf(result.getString("error"));
            if (error == 2031 && requestCode == REQUEST_CODE_SUBMIT_ORDER) {
                return 2031;//該訂單中有快遞單已在處理中或已出貨
            }
            if (error == 2032 && requestCode == REQUEST_CODE_SUBMIT_ORDER) {
                return 2032;//該訂單已在配貨中或出貨
            }
            if (error == 2033 && requestCode == REQUEST_CODE_SUBMIT_ORDER) {
                return 2033;// 現金券重複使用
            }
            if (error == 2034 && requestCode == REQUEST_CODE_SUBMIT_ORDER) {
                return 2034;// 優惠券已被使用或過期
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, Element result, String typeOkHttp) {
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int resultCode) {
        // 第三步UI更新
        if (resultCode == 1) {
            // On success, a dialog that cannot be cancelled waits for its button. The button
            // restarts OrderPublicActivity and finishes the current instance, but only when the
            // host is that activity.
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("付款證明提交成功")
                    .setCancelable(false)
                    .setPositive("確定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() instanceof OrderPublicActivity) {
                                Intent intent = new Intent(getActivity(), OrderPublicActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    })
                    .show();

        } else if (resultCode == 2031 && requestCode == 8) {
            // Codes 2031 to 2034 each get their own message. A result of 0, or any other code,
            // falls through to the generic message.
            showCircleDialog("此訂單中有快遞單已在 處理中 或 已出貨", null);
        } else if (resultCode == 2032 && requestCode == 8) {
            showCircleDialog("此訂單已在配貨中或出貨", null);
        } else if (resultCode == 2033 && requestCode == 8) {
            showCircleDialog("現金券重複使用,請重新選擇", null);
        } else if (resultCode == 2034 && requestCode == 8) {
            showCircleDialog("優惠券已被使用或過期,請重新選擇", null);
        } else {
            showCircleDialog("未知錯誤，請聯繫Shopmart客服", null);
        }
    }

    /**
     * Shows a single-button dialog that cannot be cancelled. Every caller here passes a null
     * listener, so the button adds no action of its own.
     */
    private void showCircleDialog(String text, View.OnClickListener listener) {

        new CircleDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setText(text)
                .setCancelable(false)
                .setPositive("確定", listener)
                .show();
    }

    /**
     * Left empty, since this screen has no refresh widget to close.
     */
    @Override
    public void closeRefresh() {

    }


}
