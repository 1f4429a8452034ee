/*
 * Shows the payment screen for one international order, identified by the "webordernum" argument,
 * and handles the choice of payment method, discount coupon and deletion. On view creation it
 * binds the widgets and starts three separate requests: the order's payment detail, the count of
 * usable discount coupons and the held cash-coupon value. Each reply fills its own panel, and
 * progress bars cover the two coupon panels until their reply or error arrives. The first
 * payment-detail item is kept in payDetailDataItem, and the coupon picker, shopping-detail button
 * and delete action each return early until it is set. Tapping a prepay or collect panel sets
 * paymentMethod, which the payment button reads later.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.Member_youhuiquanInfo;
import com.lanlevio.buyup.domain.PayDetailData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.shopping.ShoppingDetailActivity;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Member_youhuiquan_xuanze_ac;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.List;

import rx.Observer;

/**
 * Every click, including the host activity's delete view, goes to the single onClick below, which
 * branches on the view id.
 */
public class PaymentForGlobalFragment extends Fragment implements View.OnClickListener {

    /**
     * 跳转到选择优惠券界面使用的请求码
     */
    private static final int REQUEST_CODE_FOR_INTENT = 21;

    /**
     * 付款方式，0 = 预付（调起PayMe）
     * 1 = 到付
     * 默认没有选择
     */
    private byte paymentMethod = -1;

    /**
     * These views are bound in onCreateView and filled later by the response methods when the
     * network replies arrive.
     */
    private TextView textViewSelectedExpressService,
            textViewAddress,
            textViewConsignee,
            textViewTelephone,
            textViewPrepayCalculateWeight,
            textViewCollectCalculateWeight,
            textViewPrepayFreightMoney,
            textViewCollectFreightMoney,
            textViewPrepayShoppingMoney,
            textViewCollectShoppingMoney,
            textViewUseDiscountCouponValue,
            textViewCancelUseDiscountCoupon,
            textViewAvailableDiscountCouponQuantity,
            textViewHoldCashCouponValue,
            textViewFinalNeedPayMoney;
    /**
     * Each bar is made visible when its request starts and hidden on both the reply path and the
     * error path.
     */
    private ProgressBar progressBarForDiscountCouponQuantity,
            progressBarForCashCouponValue;
    private View viewVerticalDivider;
    private EditText editTextCashCouponReduction;
    private LinearLayout linearLayoutLeftFeeContainer;
    private Button buttonShippingDetailList,
            buttonShoppingDetailList,
            buttonPayment;
    private RelativeLayout relativeLayoutPrepay, relativeLayoutCollect;
    /**
     * 订单编号
     */
    private String webOrderNumber;

    /**
     * This is the first element of the reply's info list. It stays null until a reply with a
     * non-empty list arrives, and every action that reads it checks for null first.
     */
    private PayDetailData.PayDetailDataItem payDetailDataItem;

    /**
     * The dialog is kept in a field so that both the error callback and responseDeleteOutGoodsBill
     * can dismiss the same instance.
     */
    private AlertDialog alertDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_payment_for_global, container, false);

        // 初始化收货信息TextView
        textViewSelectedExpressService = view.findViewById(R.id.fragment_payment_for_global_text_view_selected_express_service_value);
        textViewAddress = view.findViewById(R.id.fragment_payment_for_global_text_view_address_value);
        textViewConsignee = view.findViewById(R.id.fragment_payment_for_global_text_view_consignee_value);
        textViewTelephone = view.findViewById(R.id.fragment_payment_for_global_text_view_telephone_number_value);

        // 初始化费用明细组件
        linearLayoutLeftFeeContainer = view.findViewById(R.id.fragment_payment_for_global_linear_layout_left_fee_container);
        viewVerticalDivider = view.findViewById(R.id.fragment_payment_for_global_view_vertical_divider);

        // 初始化付款方案表格
        relativeLayoutPrepay = view.findViewById(R.id.fragment_payment_for_global_relative_layout_prepay);
        relativeLayoutCollect = view.findViewById(R.id.fragment_payment_for_global_linear_layout_collect);

        // 设置点击事件
        relativeLayoutPrepay.setOnClickListener(this);
        relativeLayoutCollect.setOnClickListener(this);

        textViewPrepayCalculateWeight = view.findViewById(R.id.fragment_payment_for_global_text_view_prepay_calculate_weight);
        textViewCollectCalculateWeight = view.findViewById(R.id.fragment_payment_for_global_text_view_collect_calculate_weight);
        textViewPrepayFreightMoney = view.findViewById(R.id.fragment_payment_for_global_text_view_prepay_freight_money);
        textViewCollectFreightMoney = view.findViewById(R.id.fragment_payment_for_global_text_view_collect_freight_money);
        textViewPrepayShoppingMoney = view.findViewById(R.id.fragment_payment_for_global_text_view_prepay_shopping_money);
        textViewCollectShoppingMoney = view.findViewById(R.id.fragment_payment_for_global_text_view_collect_shopping_money);

        // 初始化折价券面板
        textViewUseDiscountCouponValue = view.findViewById(R.id.fragment_payment_for_global_text_view_discount_coupon_value);
        textViewCancelUseDiscountCoupon = view.findViewById(R.id.fragment_payment_for_global_text_view_cancel_use_discount_coupon);
        // Tapping this resets the displayed coupon amount to 0.00 and hides itself again.
        textViewCancelUseDiscountCoupon.setOnClickListener(this);

        progressBarForDiscountCouponQuantity = view.findViewById(R.id.fragment_payment_for_global_progress_bar_for_discount_coupon_quantity);
        textViewAvailableDiscountCouponQuantity = view.findViewById(R.id.fragment_payment_for_global_text_view_available_discount_coupon_list);
        // Tapping this either retries the count request or opens the coupon picker, depending on
        // the tag set in responseDiscountCouponQuantity.
        textViewAvailableDiscountCouponQuantity.setOnClickListener(this);

        // 初始化抵扣券面板
        progressBarForCashCouponValue = view.findViewById(R.id.fragment_payment_for_global_progress_bar_for_cash_coupon_value);
        editTextCashCouponReduction = view.findViewById(R.id.fragment_payment_for_global_edit_text_cash_coupon_value);
        textViewHoldCashCouponValue = view.findViewById(R.id.fragment_payment_for_global_text_view_hold_cash_coupon);

        // 初始化最终需要支付的金额
        textViewFinalNeedPayMoney = view.findViewById(R.id.fragment_payment_for_global_text_view_need_payment_value);


        buttonShippingDetailList = view.findViewById(R.id.fragment_payment_for_global_button_shipping_detail_list);
        buttonShoppingDetailList = view.findViewById(R.id.fragment_payment_for_global_button_shopping_detail_list);
        buttonPayment = view.findViewById(R.id.fragment_payment_for_global_button_payment);

        // 绑定点击事件
        buttonShippingDetailList.setOnClickListener(this);
        buttonShoppingDetailList.setOnClickListener(this);
        buttonPayment.setOnClickListener(this);


        // The requests start only after every findViewById call, because their callbacks write
        // into these fields. The three replies may arrive in any order, since none depends on
        // another.
        getOrderPaymentInformation();

        getDiscountCouponQuantity();

        getCashCouponValue();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the host's title and delete view are set up first.
        // The host's llDel is routed to this fragment's onClick and matched there by the id
        // activity_base_main_ll_del. A host of any other type gets none of this.
        FragmentActivity activity = getActivity();
        if (activity instanceof OrderPublicActivity) {
            OrderPublicActivity activity1 = (OrderPublicActivity) activity;
            activity1.setMainTitle("付款");
            activity1.setMessageDelShow(true);
            activity1.llDel.setOnClickListener(this);
        }
    }

    private void getOrderPaymentInformation() {
        Bundle arguments = getArguments();
        // The same order number is reused later by the delete request and the shipping-list
        // fragment.
        webOrderNumber = arguments.getString("webordernum");

        // onNext passes the reply to responseOrderPaymentInformation, and onCompleted does
        // nothing.
        new NetDataLoader(getContext())
                .getOrderPaymentInformationForGlobal(webOrderNumber)
                .subscribe(new Observer<PayDetailData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // If the fragment has been detached when the error arrives, getContext is
                        // null, so the method returns before building a toast.
                        if (getContext() == null) {
                            return;
                        }

                        // An unknown host is shown as a no-network message, and any other error
                        // shows its own message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(),
                                    "無網絡連接",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(getContext(),
                                    e.getMessage(),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onNext(PayDetailData payDetailData) {
                        responseOrderPaymentInformation(payDetailData);
                    }
                });

    }

    /**
     * 获取折价券的数量
     */
    private void getDiscountCouponQuantity() {
        // The bar is shown before the request, so it stays visible until onError or
        // responseDiscountCouponQuantity hides it.
        progressBarForDiscountCouponQuantity.setVisibility(View.VISIBLE);
        new NetDataLoader(getContext())
                .getDiscountCouponCount()
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // On error the tag stays unset, so a later tap on the quantity text
                        // retries this request.
                        if (progressBarForDiscountCouponQuantity != null) {
                            progressBarForDiscountCouponQuantity.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        responseDiscountCouponQuantity(s);
                    }
                });
    }

    /**
     * 获取现金券和积分
     */
    private void getCashCouponValue() {
        // This mirrors the discount-coupon request. Here the reply only fills the held cash-coupon
        // text, and nothing reads that value back.
        progressBarForCashCouponValue.setVisibility(View.VISIBLE);
        new NetDataLoader(getContext())
                .getPointsAndCashCouponValue()
                .subscribe(new Observer<GetPointsAndCashCouponValueResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error only hides the bar and leaves the held-value text as the layout
                        // set it.
                        if (progressBarForCashCouponValue != null) {
                            progressBarForCashCouponValue.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(GetPointsAndCashCouponValueResult getPointsAndCashCouponValueResult) {
                        responseCashCouponValue(getPointsAndCashCouponValueResult);
                    }
                });
    }

    private void responseOrderPaymentInformation(@NonNull PayDetailData payDetailData) {
        List<PayDetailData.PayDetailDataItem> infoList = payDetailData.getInfo();
        // A null or empty list changes nothing on screen and leaves payDetailDataItem null.
        if (infoList != null && infoList.size() > 0) {
            payDetailDataItem = infoList.get(0);

            // 显示快递方式
            textViewSelectedExpressService.setText(payDetailDataItem.getExptype());
            // 显示地址
            textViewAddress.setText(payDetailDataItem.getConaddress());
            // 显示收货人
            textViewConsignee.setText(payDetailDataItem.getConsignee());
            // 显示电话号码
            textViewTelephone.setText(payDetailDataItem.getContel());

            // 显示最终应付款项
            textViewFinalNeedPayMoney.setText(payDetailDataItem.getPayment());

            // 有购物订单号时才显示购物明细按钮
            String shoppingOrderNumber = payDetailDataItem.getShopping_ordernum();
            // A null or empty shopping order number hides the shopping-detail button, because that
            // button needs the number as its extra.
            if (shoppingOrderNumber != null && !shoppingOrderNumber.equals("")) {
                buttonShoppingDetailList.setVisibility(View.VISIBLE);
            }else {
                buttonShoppingDetailList.setVisibility(View.GONE);
            }

            // 读取是否允许预付
            String allowPrepay = payDetailDataItem.getAllow_payme();
            // 读取是否允许到付
            String allowCollect = payDetailDataItem.getAllowcollect();

            // 预付
            relativeLayoutPrepay.setEnabled(true);
            // Each cell reads as a label, a line break and the server string, for example 預付運費
            // followed on the next line by the payment value.
            String prepayText1 = "預付計費重" + "\n" + payDetailDataItem.getTgw();
            String prepayText2 = "預付運費" + "\n" + payDetailDataItem.getPayment();
            String prepayText3 = "預付購物費用" + "\n" + payDetailDataItem.getPayment_shopping();
            textViewPrepayCalculateWeight.setText(prepayText1);
            textViewPrepayFreightMoney.setText(prepayText2);
            textViewPrepayShoppingMoney.setText(prepayText3);

            // 到付
            relativeLayoutCollect.setEnabled(true);
            // The collect cells use the *_collect getters, so the two panels can show different
            // weights and fees side by side.
            String collectText1 = "到付計費重" + "\n" + payDetailDataItem.getTgw_collect();
            String collectText2 = "到付運費" + "\n" + payDetailDataItem.getPayment_collect();
            String collectText3 = "到付購物費用" + "\n" + payDetailDataItem.getPayment_collect_shopping();
            textViewCollectCalculateWeight.setText(collectText1);
            textViewCollectFreightMoney.setText(collectText2);
            textViewCollectShoppingMoney.setText(collectText3);
        }
    }

    /**
     * 收到折价券的回调
     *
     * @param s 折价券数值数据
     */
    private void responseDiscountCouponQuantity(@NonNull String s) {
        // 隐藏ProgressBar
        if (progressBarForDiscountCouponQuantity != null) {
            progressBarForDiscountCouponQuantity.setVisibility(View.GONE);
        }

        // This logs the raw count string under the tag "debug".
        Log.d("debug", "打印返回优惠券的数据->" + s);
        // 设置显示文本
        String availableDiscountCoupon = s + "張優惠券可用";
        textViewAvailableDiscountCouponQuantity.setText(availableDiscountCoupon);
        // The tag keeps the raw count, for example "3", while the text reads 3張優惠券可用. onClick
        // parses the tag to decide whether to open the picker.
        textViewAvailableDiscountCouponQuantity.setTag(s);

    }

    /**
     * 收到积分和现金券回调
     */
    private void responseCashCouponValue(@NonNull GetPointsAndCashCouponValueResult getPointsAndCashCouponValueResult) {
        // 隐藏ProgressBar
        if (progressBarForCashCouponValue != null) {
            progressBarForCashCouponValue.setVisibility(View.GONE);
        }

        String success = getPointsAndCashCouponValueResult.getSuccess();
        // Only a success value of "1" fills the held cash-coupon text. Any other value leaves it
        // unchanged apart from hiding the bar.
        if (success.equals("1")) {
            textViewHoldCashCouponValue.setText(getPointsAndCashCouponValueResult.getCurrent_cash());
        }
    }

    @Override
    public void onClick(View v) {
        // This id belongs to the host's delete view wired in onCreate, not to a view in this
        // fragment's layout.
        if (v.getId() == R.id.activity_base_main_ll_del) {
            CircleDialog.Builder builder = new CircleDialog.Builder(getActivity());
            builder.setText("你確定要刪除嗎");
            builder.setNegative("取消", null);
            // Only the positive button starts the delete request, and the negative button has no
            // listener.
            builder.setPositive("確定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteOutGoodsBill();
                }
            });
            builder.show();
        } else if (v.getId() == R.id.fragment_payment_for_global_relative_layout_prepay) {
            Log.d("debug", "预付点击");
            // Code 0 makes the payment button open the external payment link.
            paymentMethod = 0;
            Resources resources = getResources();
            Drawable drawableDefaultStatus = resources.getDrawable(R.drawable.shape_for_default_payment_status);
            Drawable drawableSelectedStatus = resources.getDrawable(R.drawable.shape_for_selected_payment_status);
            Drawable drawableUnablePaymentStatus = resources.getDrawable(R.drawable.shape_for_unable_payment_status);

            // The chosen panel gets the selected shape and the other returns to the default shape,
            // so only one ever looks selected.
            relativeLayoutPrepay.setBackgroundDrawable(drawableSelectedStatus);
            relativeLayoutCollect.setBackgroundDrawable(drawableDefaultStatus);
        } else if (v.getId() == R.id.fragment_payment_for_global_linear_layout_collect) {
            Log.d("debug", "到付点击");
            // Code 1 selects collect on delivery, and the payment button's branch for it takes no
            // action.
            paymentMethod = 1;
            Resources resources = getResources();
            Drawable drawableDefaultStatus = resources.getDrawable(R.drawable.shape_for_default_payment_status);
            Drawable drawableSelectedStatus = resources.getDrawable(R.drawable.shape_for_selected_payment_status);
            Drawable drawableUnablePaymentStatus = resources.getDrawable(R.drawable.shape_for_unable_payment_status);

            relativeLayoutPrepay.setBackgroundDrawable(drawableDefaultStatus);
            relativeLayoutCollect.setBackgroundDrawable(drawableSelectedStatus);

        } else if (v.getId() == R.id.fragment_payment_for_global_text_view_cancel_use_discount_coupon) {
            // 点击取消折价券的点击事件
            // 重置折价券金额
            textViewUseDiscountCouponValue.setText("0.00");
            // 隐藏取消使用
            textViewCancelUseDiscountCoupon.setVisibility(View.GONE);
        } else if (v.getId() == R.id.fragment_payment_for_global_text_view_available_discount_coupon_list) {
            // 点击可使用折价券点击事件
            String obj = (String) textViewAvailableDiscountCouponQuantity.getTag();
            // A null or empty tag means the count never arrived, so the tap retries the request
            // instead of opening the picker.
            if (obj == null || obj.equals("")) {
                getDiscountCouponQuantity();
            } else {
                // The tag must be a decimal string, or the BigDecimal constructor throws
                // NumberFormatException. For example, "2" compares as 1 and opens the picker,
                // while "0" compares as 0 and shows the no-coupon toast.
                int compareVal = new BigDecimal(obj).compareTo(BigDecimal.ZERO);
                if (compareVal > 0) {
                    if (payDetailDataItem == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), Member_youhuiquan_xuanze_ac.class);
                    // Whatever is typed in the cash-coupon field goes to the picker as xjqNumerEd,
                    // and a blank field is sent as "0".
                    String val = editTextCashCouponReduction.getText().toString();
                    if (StringUtils.isEmpty(val)) {
                        // 抵扣券金额
                        intent.putExtra("xjqNumerEd", "0");
                    } else {
                        // 抵扣券金额
                        intent.putExtra("xjqNumerEd", val);
                    }
                    // This reads the order item set in responseOrderPaymentInformation; a tap
                    // before that reply arrives returns above.
                    intent.putExtra("payment1", payDetailDataItem.getPayment());
                    // The picker's result comes back through onActivityResult with this request
                    // code.
                    startActivityForResult(intent, REQUEST_CODE_FOR_INTENT);
                } else {
                    Toast.makeText(getContext(), "無優惠券可用", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else if (v.getId() == R.id.fragment_payment_for_global_button_shipping_detail_list) {
            // 点击查询运单详情

            Bundle bundle = new Bundle();
            // The key here is "webOrderNum", spelled differently from the "webordernum" key this
            // fragment reads, so it must match whatever ShippingExpressListFragment reads.
            bundle.putString("webOrderNum", webOrderNumber);
            ShippingExpressListFragment shippingExpressListFragment = new ShippingExpressListFragment();
            shippingExpressListFragment.setArguments(bundle);

            FragmentActivity activity = getActivity();
            // Only an OrderPublicActivity host can switch fragments, and with any other host the
            // tap does nothing.
            if (activity instanceof OrderPublicActivity) {
                ((OrderPublicActivity) activity).setToStartFragment(shippingExpressListFragment, ShippingExpressListFragment.class.getSimpleName());
            }
        } else if (v.getId() == R.id.fragment_payment_for_global_button_shopping_detail_list){
            // 查询下单的详情
            if (payDetailDataItem == null) {
                return;
            }
            Intent intent = new Intent(getContext(), ShoppingDetailActivity.class);
            // 传递下单的编号
            intent.putExtra("shoppingNum",payDetailDataItem.getShopping_ordernum());
            // A boolean extra set to true goes to ShoppingDetailActivity along with the shopping
            // order number.
            intent.putExtra("isFromInternationShipping",true);
            startActivity(intent);
        } else if (v.getId() == R.id.fragment_payment_for_global_button_payment){
            // 点击付款

            if (paymentMethod == 0){
                // 预先付费支付
                Toast.makeText(getContext(),"開始調起PayMe APP", Toast.LENGTH_SHORT)
                        .show();
                try {
                    // The system resolves this ACTION_VIEW intent for an https URI. If no activity
                    // can handle it, startActivity throws, and the catch turns that into a toast
                    // instead of a crash.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://qr.payme.hsbc.com.hk/2/PAYME_LINK_PLACEHOLDER"));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                } catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getContext(),e.toString(),Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (paymentMethod == 1){
                // 到付
            } else {
                // 没有选择付款方式
                Toast.makeText(getContext(),"請選擇付款方式",Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 11 is a literal that must match what the picker sets. Any other code,
        // including a cancel, leaves the coupon panel unchanged.
        if (requestCode == REQUEST_CODE_FOR_INTENT
                && resultCode == 11) {
            // The extra "youhuiquan_coupu" must hold a YouhuiquanInfoList, because the cast below
            // throws for any other Serializable type.
            Serializable youhuiquan_coupu = data.getSerializableExtra("youhuiquan_coupu");
            if (youhuiquan_coupu == null) {
                return;
            }

            Member_youhuiquanInfo.YouhuiquanInfoList youhuiquanInfoList = (Member_youhuiquanInfo.YouhuiquanInfoList) youhuiquan_coupu;
            String amount = youhuiquanInfoList.getAmount();

            // Only the coupon amount and the cancel link change here, and
            // textViewFinalNeedPayMoney keeps the server's total.
            textViewUseDiscountCouponValue.setText(amount);
            textViewCancelUseDiscountCoupon.setVisibility(View.VISIBLE);
        }
    }

    private void deleteOutGoodsBill() {
        // The request needs the order's weborderstate, so a delete confirmed before the payment
        // detail loads does nothing.
        if (payDetailDataItem == null) {
            return;
        }
        // This builds a dialog that shows only a spinner. setPadding takes pixels, so the 46 gives
        // a fixed pixel gap above and below the bar.
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0, 46, 0, 46);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(frameLayout);
        // The dialog is created and shown before the request starts, so it covers the screen until
        // a callback dismisses it.
        alertDialog = builder.create();
        alertDialog.show();

        new NetDataLoader(getContext())
                .deleteOutGoodsBillForGlobal(webOrderNumber,payDetailDataItem.getWeborderstate())
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog is dismissed before the context check, so it closes even if
                        // the fragment was detached while the request ran.
                        if (alertDialog != null
                                && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        if (getContext() == null) {
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(),
                                    "無網絡連接異常",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(getContext(),
                                    e.getMessage(),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        responseDeleteOutGoodsBill(commonResult);
                    }
                });
    }

    private void responseDeleteOutGoodsBill(@NonNull CommonResult commonResult) {
        // Dismissing first ensures the spinner goes away on both the success and the failure
        // branch.
        if (alertDialog != null
                && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // A detached fragment has no host to navigate or refresh, so the method returns after
        // closing the dialog.
        if (getContext() == null) {
            return;
        }

        // On "1" the host first goes back and then refreshes its data. Any other value shows the
        // server's msg as a toast, and the screen stays.
        if (commonResult.getSuccess().equals("1")) {
            FragmentActivity activity = getActivity();
            if (activity instanceof OrderPublicActivity) {
                OrderPublicActivity activity1 = (OrderPublicActivity) activity;
                activity1.onBackPressed();
                activity1.refreshDataAfterDeleteOutGoodsBill();
            }
        } else {
            Toast.makeText(getContext(),
                    commonResult.getMsg(),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
