/*
 * Payment screen for one web order. initData reads the order number and starts two independent
 * requests. One loads the payment details, which fill the views and set payDetailDataItem. The
 * other loads the held cash-coupon balance into holdCash. The coupon picker's result sets
 * couponCode and couponAmount. The prepay and collect buttons both check the typed cash coupon
 * with readCashCoupon, work out the amount due with receivable and open a charge-detail dialog,
 * and both do nothing until the details have loaded. For collect, confirming in the dialog saves
 * the payment and, on success, restarts the order activity.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;
import com.lanlevio.buyup.domain.PayDetailData;
import com.lanlevio.buyup.domain.SavePaymentResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Member_youhuiquan_xuanze_ac;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 訂單付款：按網單號(webordernum)取付款資料，可用現金券和優惠券抵扣；
 * 淘寶預付走 ChargeDetailDialogForNew（抵扣後為0時走 ChargeDetailDialog 直接下一步），允許到付時走 ChargeDetailDialogForCollect
 */
public class PaymentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 选择优惠券的请求码，选好后返回码为 11
     */
    private static final int REQUEST_CODE_FOR_COUPON = 21;

    private TextView textViewWebOrderNumber, textViewExpressType, textViewConsignee, textViewTelephone,
            textViewAddress, textViewWeight, textViewFreight, textViewHoldCashCoupon,
            textViewDiscountCoupon, textViewCancelDiscountCoupon;
    private EditText editTextCashCoupon;
    private Button buttonCollect;

    /**
     * Set once in initData from the arguments and reused for each request and for the parcel list
     * screen.
     */
    private String webOrderNum;
    /**
     * First item of the payment details. It stays null until a response passes the success check,
     * which is why every action checks it first.
     */
    private PayDetailData.PayDetailDataItem payDetailDataItem;
    /**
     * Held cash-coupon balance as a decimal string. It stays "0" if the balance request fails or
     * returns nothing, and then readCashCoupon rejects any positive cash amount.
     */
    private String holdCash = "0";
    // 选中的优惠券
    private String couponCode = "";
    /**
     * Amount of the selected coupon, "0" when none is selected. receivable parses it with
     * BigDecimal, so it has to stay a numeric string.
     */
    private String couponAmount = "0";

    @Override
    public View initView(LayoutInflater inflater) {
        if (getActivity() instanceof OrderPublicActivity) {
            OrderPublicActivity orderPublicActivity = (OrderPublicActivity) getActivity();
            orderPublicActivity.setMainTitle("付款");
            orderPublicActivity.setMessageDelHipe(true);
        }

        View view = inflater.inflate(R.layout.fragment_payment, null);
        textViewWebOrderNumber = view.findViewById(R.id.fragment_payment_text_view_web_order_number);
        textViewExpressType = view.findViewById(R.id.fragment_payment_text_view_express_type);
        textViewConsignee = view.findViewById(R.id.fragment_payment_text_view_consignee);
        textViewTelephone = view.findViewById(R.id.fragment_payment_text_view_telephone);
        textViewAddress = view.findViewById(R.id.fragment_payment_text_view_address);
        textViewWeight = view.findViewById(R.id.fragment_payment_text_view_weight);
        textViewFreight = view.findViewById(R.id.fragment_payment_text_view_freight);
        textViewHoldCashCoupon = view.findViewById(R.id.fragment_payment_text_view_hold_cash_coupon);
        editTextCashCoupon = view.findViewById(R.id.fragment_payment_edit_text_cash_coupon);
        textViewDiscountCoupon = view.findViewById(R.id.fragment_payment_text_view_discount_coupon);
        textViewCancelDiscountCoupon = view.findViewById(R.id.fragment_payment_text_view_cancel_discount_coupon);
        buttonCollect = view.findViewById(R.id.fragment_payment_button_collect);

        textViewDiscountCoupon.setOnClickListener(this);
        textViewCancelDiscountCoupon.setOnClickListener(this);
        buttonCollect.setOnClickListener(this);
        view.findViewById(R.id.fragment_payment_button_prepay).setOnClickListener(this);
        view.findViewById(R.id.fragment_payment_button_express_list).setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        webOrderNum = getArguments().getString("webordernum");
        textViewWebOrderNumber.setText("訂單號：" + webOrderNum);
        // The two requests run independently. The payment buttons depend only on
        // payDetailDataItem, not on the balance having loaded.
        getOrderPaymentInformation();
        getCashCouponValue();
    }

    private void getOrderPaymentInformation() {
        new NetDataLoader(getContext())
                .getOrderPaymentInformation(webOrderNum)
                .subscribe(new Observer<PayDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(e);
                    }

                    @Override
                    public void onNext(PayDetailData payDetailData) {
                        // The fragment may already be detached when the response arrives; in that
                        // case the result is dropped.
                        if (getContext() == null) {
                            return;
                        }
                        responseOrderPaymentInformation(payDetailData);
                    }
                });
    }

    private void responseOrderPaymentInformation(PayDetailData payDetailData) {
        List<PayDetailData.PayDetailDataItem> info = payDetailData.getInfo();
        // Only a success flag of "1" with at least one item is shown. Otherwise the server message
        // is shown in a toast and payDetailDataItem keeps its earlier value.
        if (!"1".equals(payDetailData.getSuccess()) || info == null || info.size() == 0) {
            Toast.makeText(getContext(), payDetailData.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        payDetailDataItem = info.get(0);
        textViewExpressType.setText(payDetailDataItem.getExptype());
        textViewConsignee.setText("收/取件人 : " + payDetailDataItem.getConsignee());
        textViewTelephone.setText("收/取件人電話 : " + payDetailDataItem.getContel());
        textViewAddress.setText("地址 : " + payDetailDataItem.getConaddress());
        textViewWeight.setText(StringUtils.holdString2f(payDetailDataItem.getTgw()) + getString(R.string.mo_kg));
        textViewFreight.setText("運費：" + payDetailDataItem.getPayment() + " " + payDetailDataItem.getPaymentcurrency());
        // 只有允许到付的订单才显示到付
        buttonCollect.setVisibility("1".equals(payDetailDataItem.getAllowcollect()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取持有的现金券
     */
    private void getCashCouponValue() {
        new NetDataLoader(getContext())
                .getPointsAndCashCouponValue()
                .subscribe(new Observer<GetPointsAndCashCouponValueResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetPointsAndCashCouponValueResult result) {
                        // The balance is replaced only by a successful, non-empty value. The label
                        // is written either way and shows whatever value is kept.
                        if ("1".equals(result.getSuccess()) && !StringUtils.isEmpty(result.getCurrent_cash())) {
                            holdCash = result.getCurrent_cash();
                        }
                        textViewHoldCashCoupon.setText("持有現金券：" + holdCash + " RMB");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the parcel list inside the same host activity and passes the order number under
        // the webordernum key that ExpressListFragment reads.
        if (id == R.id.fragment_payment_button_express_list && getActivity() instanceof OrderPublicActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("webordernum", webOrderNum);
            ExpressListFragment expressListFragment = new ExpressListFragment();
            expressListFragment.setArguments(bundle);
            ((OrderPublicActivity) getActivity()).setToStartFragment(expressListFragment, ExpressListFragment.class.getSimpleName());
        } else if (id == R.id.fragment_payment_text_view_discount_coupon) {
            // The picker needs the freight amount, so it cannot open before the payment details
            // have loaded.
            if (payDetailDataItem == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), Member_youhuiquan_xuanze_ac.class);
            String cash = editTextCashCoupon.getText().toString();
            // An empty cash field is sent as "0"; any other typed text is passed on as it is.
            intent.putExtra("xjqNumerEd", StringUtils.isEmpty(cash) ? "0" : cash);
            intent.putExtra("payment1", payDetailDataItem.getPayment());
            startActivityForResult(intent, REQUEST_CODE_FOR_COUPON);
        } else if (id == R.id.fragment_payment_text_view_cancel_discount_coupon) {
            // Resetting to "" and "0" means receivable subtracts nothing for a coupon, and the
            // cancel link hides again.
            couponCode = "";
            couponAmount = "0";
            textViewDiscountCoupon.setText(R.string.cn_order_text_select_discount_coupon);
            textViewCancelDiscountCoupon.setVisibility(View.GONE);
        } else if (id == R.id.fragment_payment_button_prepay) {
            prepay();
        } else if (id == R.id.fragment_payment_button_collect) {
            collect();
        }
    }

    /**
     * 读现金券输入：不能超过持有的，也不能超过运费；不合要求时返回 null
     */
    private BigDecimal readCashCoupon(String payment) {
        String cash = editTextCashCoupon.getText().toString();
        BigDecimal cashValue;
        try {
            cashValue = new BigDecimal(StringUtils.isEmpty(cash) ? "0" : cash);
        } catch (NumberFormatException e) {
            // Text that cannot be parsed becomes -1, so it fails the sign check below and is
            // rejected with the same message. For example, "abc" gives -1 and the method returns
            // null.
            cashValue = BigDecimal.ONE.negate();
        }
        // Example: with a balance of 50 and freight of 30, typing 40 fails the freight check and
        // returns null, while typing 20 passes and returns 20.
        if (cashValue.signum() < 0 || cashValue.compareTo(new BigDecimal(holdCash)) > 0
                || cashValue.compareTo(new BigDecimal(payment)) > 0) {
            Toast.makeText(getContext(), "現金券金額不正確", Toast.LENGTH_SHORT).show();
            return null;
        }
        return cashValue;
    }

    /**
     * 应付金额 = 运费 - 现金券 - 优惠券，最少为0，保留两位小数
     */
    private String receivable(String payment, BigDecimal cash) {
        // Example: freight 30, cash 10 and coupon 25 give -5, which is clamped to 0 and returned
        // as "0.00". Freight 30.5, cash 10 and no coupon give "20.50".
        BigDecimal value = new BigDecimal(payment).subtract(cash).subtract(new BigDecimal(couponAmount));
        return value.max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    private void prepay() {
        if (payDetailDataItem == null) {
            return;
        }
        String payment = payDetailDataItem.getPayment();
        BigDecimal cash = readCashCoupon(payment);
        if (cash == null) {
            return;
        }
        String accountsReceivable = receivable(payment, cash);
        Bundle bundle = new Bundle();
        bundle.putString("sumFreight", payment);
        bundle.putString("discountCoupon", couponAmount);
        bundle.putString("cashCoupon", cash.toPlainString());
        bundle.putString("accountsReceivable", accountsReceivable);
        bundle.putString("ppLink", payDetailDataItem.getPplink());
        // This string comparison works because receivable always returns two decimals, so a fully
        // covered order gives exactly "0.00".
        if (accountsReceivable.equals("0.00")) {
            // 已全部抵扣，不用去淘寶付款，直接下一步提交
            bundle.putString("expType", payDetailDataItem.getExptype());
            bundle.putString("businessLine", payDetailDataItem.getBusinessline());
            bundle.putString("webordernum", webOrderNum);
            bundle.putString("payment_cash", cash.toPlainString());
            bundle.putString("payment_coupon", couponAmount);
            bundle.putString("couponcode", couponCode);
            // 客服已确认货物的订单走确认后付款
            bundle.putInt("fromWhere", "1".equals(payDetailDataItem.getCsconfirmgoods()) ? 1 : 0);
            ChargeDetailDialog dialog = new ChargeDetailDialog();
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager());
        } else {
            // When something is still due, the save parameters travel as one serializable map. The
            // currency is fixed at RMB and the rate at "1", so both after-discount values equal
            // the amount due.
            BundleMap bundleMap = new BundleMap();
            Map<String, String> map = bundleMap.getMap();
            map.put("webOrderNum", webOrderNum);
            map.put("expType", payDetailDataItem.getExptype());
            map.put("paymentCash", cash.toPlainString());
            map.put("paymentCoupon", couponAmount);
            map.put("couponCode", couponCode);
            map.put("paymentTb", accountsReceivable);
            map.put("payment_currency", "RMB");
            map.put("payment_preferential_name", "");
            map.put("payment_after_preferential_value", accountsReceivable);
            map.put("payment_exchangerate", "1");
            map.put("payment_after_preferential_exrate_value", accountsReceivable);
            bundle.putSerializable("savePaymentParam", bundleMap);
            // 已有交易单号（如问题订单）时为二次付款，只更新交易单号
            bundle.putBoolean("isAgainPayment", !StringUtils.isEmpty(payDetailDataItem.getPayment_transaction_num()));
            ChargeDetailDialogForNew dialog = new ChargeDetailDialogForNew();
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager());
        }
    }

    private void collect() {
        if (payDetailDataItem == null) {
            return;
        }
        // Collect uses its own freight and currency fields, so the cash coupon is checked against
        // the collect amount, not the prepay freight.
        final String payment = payDetailDataItem.getPayment_collect();
        final BigDecimal cash = readCashCoupon(payment);
        if (cash == null) {
            return;
        }
        final String totalPayment = receivable(payment, cash);
        final String currency = payDetailDataItem.getPaymentcurrency_collect();
        Bundle bundle = new Bundle();
        bundle.putString("payment", payment);
        bundle.putString("discountCoupon", couponAmount);
        bundle.putString("cashCoupon", cash.toPlainString());
        bundle.putString("totalPayment", totalPayment);
        bundle.putString("paymentcurrency", currency);
        ChargeDetailDialogForCollect dialog = new ChargeDetailDialogForCollect();
        dialog.setArguments(bundle);
        dialog.setOnConfirmListener(new ChargeDetailDialogForCollect.OnConfirmListener() {
            @Override
            public void Confirm() {
                saveCollectPayment(cash.toPlainString(), totalPayment, currency);
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * 保存到付：没有交易单号，付款方式为 collect
     */
    private void saveCollectPayment(String cash, String totalPayment, String currency) {
        new NetDataLoader(getContext())
                .savePayment(webOrderNum, payDetailDataItem.getExptype(), cash, couponAmount, couponCode, totalPayment,
                        "", "collect", currency, "", totalPayment, "1", totalPayment)
                .subscribe(new Observer<SavePaymentResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(e);
                    }

                    @Override
                    public void onNext(SavePaymentResult result) {
                        if (getContext() == null) {
                            return;
                        }
                        // The success dialog cannot be dismissed by touch or back, so the user has
                        // to press 確定 to leave this screen.
                        if ("1".equals(result.getSuccess())) {
                            new CircleDialog.Builder(getActivity())
                                    .setCanceledOnTouchOutside(false)
                                    .setCancelable(false)
                                    .setText("已選擇到付")
                                    .setPositive("確定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 重新打开订单页，刷新列表
                                            if (getActivity() instanceof OrderPublicActivity) {
                                                getActivity().startActivity(new Intent(getActivity(), OrderPublicActivity.class));
                                                getActivity().finish();
                                            }
                                        }
                                    }).show();
                        } else {
                            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showError(Throwable e) {
        // Returns quietly once the fragment is detached, because a Toast needs a context.
        if (getContext() == null) {
            return;
        }
        if (e instanceof UnknownHostException) {
            Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the picker, leaves the current coupon and its
        // label unchanged.
        if (requestCode == REQUEST_CODE_FOR_COUPON && resultCode == 11 && data != null) {
            Serializable coupon = data.getSerializableExtra("youhuiquan_coupu");
            if (coupon == null) {
                return;
            }
            // The extra is cast to the coupon item type. Its amount becomes couponAmount, which
            // receivable later parses as a number.
            Member_youhuiquanInfo.YouhuiquanInfoList item = (Member_youhuiquanInfo.YouhuiquanInfoList) coupon;
            couponCode = item.getCouponcode();
            couponAmount = item.getAmount();
            textViewDiscountCoupon.setText("優惠券：" + couponAmount + " RMB");
            textViewCancelDiscountCoupon.setVisibility(View.VISIBLE);
        }
    }
}
