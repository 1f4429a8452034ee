/*
 * Shows the details of one shipping order, named by the "webordernum" fragment argument. initView
 * binds the views, keeps the scroll view and button container hidden, and shows the order number
 * from the argument in the header. Both initData and pull-to-refresh call
 * getShippingOrderDetailForGlobal. A non-empty response is stored in mDataList, the content is
 * revealed and setData fills it from the first item. Most click handlers read mDataList.get(0), so
 * they rely on a load having succeeded first. Logistics tracking takes a second request, for the
 * courier company code, behind a blocking progress dialog, and only then opens the tracking
 * screen.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.NoOrder_customerData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetOutGoodsCompanyCodeResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.shopping.ShoppingDetailActivity;
import com.lanlevio.buyup.ui.home.map.SingleCollaborateSiteMapsActivity;
import com.lanlevio.buyup.ui.home.track.LogisticCheckActivity;

import java.net.UnknownHostException;
import java.util.List;

import rx.Observer;

/**
 * The fragment is its own refresh listener and click listener. onRefresh reloads the order, and
 * onClick dispatches on the clicked view's id.
 */
public class ShippingOrderDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = ShippingOrderDetailFragment.class.getSimpleName();

    /**
     * Shared by the initial load and by refreshes. getShippingOrderDetailForGlobal turns its
     * spinner on, and both the error path and the response path turn it off.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays hidden until the first non-empty response arrives, so a failed or empty load leaves
     * the page blank apart from the header.
     */
    private ScrollView scrollView;
    private LinearLayout linearLayoutButtonContainer;

    private TextView textViewShippingServiceType;   // 託運類型
    private TextView textViewOrderState;    // 訂單狀態
    private TextView textViewWebOrderNumber;    // 訂單編號
    private TextView textViewDestination;   // 訂單目的地
    private TextView textViewWeight;    // 重量
    private TextView textViewShippingExpressQuantity;   // 運單數量
    private TextView textViewFreightFee;    // 運費
    private TextView textViewOutGoodsNumber;    // 出貨單號
    private TextView tvOutGoodsNumberCopy;  // 出貨單號複製
    private TextView textViewPackCount; // 包裝數
    private TextView textViewSubmitTime;    // 提交時間
    private TextView textViewConsignee; // 收件人
    private TextView textViewConsigneeTelephone;    // 收件人電話
    private TextView textViewAddress;   // 地址
    private TextView textViewCollaborateSiteTelephone;  // 合作點電話
    private TextView textViewRemark;    // 訂單留言
    private TextView textViewShoppingCost;  // 代購費用
    private TextView textViewShippingFee;   // 運費
    private TextView textViewSumFee;    // 總計
    private TextView textViewPaymentMethod; // 付款方式
    private TextView textViewCashCouponReduction;   // 現金券減免
    private TextView textViewDiscountCouponReduction;   // 優惠券減免
    private TextView textViewShouldPayment; // 應付款項

    private Button btnJiYunQingDan; // 集運清單
    private Button buttonShoppingDetail;    // 代購訂單明細按鈕
    private ImageView ivLocation;   // 合作點位置
    private LinearLayout linearLayoutLocation;  // 合作點位置整體

    /**
     * Holds the list from the most recent non-empty response and is null before that. Every reader
     * uses only element 0.
     */
    private List<NoOrder_customerData.NoOrder_customerDataItem> mDataList; // 訂單明細資料

    /**
     * The progress dialog shown during the courier-code lookup. It is set to null after dismissal,
     * so the isShowing checks never act on a dialog that is already gone.
     */
    private AlertDialog alertDialog;

    /**
     * Read from the arguments and used both for the header text and as the request key. It stays
     * null when no arguments were given.
     */
    private String webordernum;

    @Override
    public View initView(LayoutInflater inflater) {
        // getActivity() is null when the fragment is detached, which skips the title setup. The
        // cast requires the host to be an OrderPublicActivity.
        OrderPublicActivity publicActivity = (OrderPublicActivity) getActivity();
        if (publicActivity != null) {
            publicActivity.setMessageDelHipe(true);
            // 設置標題
            publicActivity.setMainTitle("訂單明細");
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle the field stays null, and string concatenation then makes the
            // header read "訂單號: null".
            webordernum = bundle.getString("webordernum");
        }

        View view = inflater.inflate(R.layout.fragment_shipping_order_detail_for_international, null);
        // 刷新
        swipeRefreshLayout = view.findViewById(R.id.googs_noorder_customer_swipe_refresh_widget);
        // A pull gesture calls onRefresh, which reloads the same order.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(
                Color.GREEN, Color.RED, Color.BLUE
        );

        // 資料載入前先隱藏
        scrollView = view.findViewById(R.id.fragment_shipping_order_detail_for_international_scroll_view);
        linearLayoutButtonContainer = view.findViewById(R.id.fragment_shipping_order_detail_for_international_linear_layout_button_container);
        // responseShippingDetailForGlobal makes both views visible again, and only when the
        // response holds at least one item.
        scrollView.setVisibility(View.GONE);
        linearLayoutButtonContainer.setVisibility(View.GONE);

        // 初始化
        textViewShippingServiceType = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_shipping_service_type);
        textViewOrderState = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_order_state);
        textViewWebOrderNumber = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_web_order_number_value);
        textViewDestination = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_destination_value);
        textViewWeight = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_weight_value);
        textViewShippingExpressQuantity = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_shipping_express_quantity_value);
        textViewFreightFee = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_freight_fee_cost_value);
        textViewSubmitTime = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_submit_time_value);
        textViewConsignee = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_consignee_value);
        textViewConsigneeTelephone = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_consignee_telephone_value);
        textViewAddress = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_address_value);
        textViewShoppingCost = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_shopping_cost_value);
        textViewSumFee = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_sum_fee_value);
        textViewShippingFee = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_shipping_fee_value);
        textViewPaymentMethod = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_payment_method_value);
        textViewCashCouponReduction = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_cash_coupon_reduction);
        textViewOutGoodsNumber = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_out_goods_number_value);
        textViewPackCount = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_pack_count_value);
        textViewRemark = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_remark_value);

        TextView tvOrderSerialNumber = view.findViewById(R.id.goods_noorder_customer_fragment_tv_order_serial_number);
        // Built from the argument rather than the server data, so the header is readable before
        // any response arrives.
        tvOrderSerialNumber.setText("訂單號: " + webordernum);
        // 複製訂單號
        TextView tvOrderCopy = view.findViewById(R.id.fragment_no_order_customer_tv_order_copy);
        // Each clickable view registered below is handled by this fragment's onClick, which tells
        // them apart by view id.
        tvOrderCopy.setOnClickListener(this);
        // 複製出貨單號
        tvOutGoodsNumberCopy = view.findViewById(R.id.fragment_no_order_customer_tv_out_goods_number_copy);
        tvOutGoodsNumberCopy.setOnClickListener(this);
        // 集運清單
        btnJiYunQingDan = view.findViewById(R.id.googs_noorder_customer_jiyunqingdan);
        btnJiYunQingDan.setOnClickListener(this);
        // 代購訂單明細按鈕
        buttonShoppingDetail = view.findViewById(R.id.fragment_shipping_order_detail_for_international_button_shipping_detail);
        buttonShoppingDetail.setOnClickListener(this);
        // 物流追蹤
        Button btnWuliuZhuiZhong = view.findViewById(R.id.googs_noorder_customer_wuliuzhuizhong);
        // Forced visible here, whatever the layout declares.
        btnWuliuZhuiZhong.setVisibility(View.VISIBLE);
        btnWuliuZhuiZhong.setOnClickListener(this);
        // 合作點位置
        ivLocation = view.findViewById(R.id.fragment_no_order_customer_iv_location);
        // Its click listener is attached only in setData, and only when the map conditions there
        // are met.
        linearLayoutLocation = view.findViewById(R.id.fragment_no_order_customer_linear_layout_location);
        // 合作點電話
        textViewCollaborateSiteTelephone = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_collaborate_site_telephone_value);
        // 優惠券減免
        textViewDiscountCouponReduction = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_discount_coupon_reduction);
        // 應付款項
        textViewShouldPayment = view.findViewById(R.id.fragment_shipping_order_detail_for_international_text_view_should_payment_value);

        return view;
    }

    @Override
    public void initData() {
        // The first load starts here. Later loads come only from the swipe gesture.
        super.initData();

        // 取得訂單明細資料
        getShippingOrderDetailForGlobal();
    }

    /**
     * 設定資料詳細資料
     *
     * @param dataItem 取得的訂單明細
     */
    private void setData(NoOrder_customerData.NoOrder_customerDataItem dataItem) {
        textViewShippingServiceType.setText(dataItem.getExptype());
        textViewOrderState.setText(dataItem.getWeborderstate());
        textViewWebOrderNumber.setText(dataItem.getWebordernum());
        String tempDestination = dataItem.getOrderdestination();
        // The country replaces the destination only when the destination is exactly "國際" and a
        // country is present. For example, destination "國際" with country "X" shows "X", while any
        // other destination, or a missing country, shows the destination as received.
        if (!StringUtils.isEmpty(tempDestination) && tempDestination.equals("國際") && !StringUtils.isEmpty(dataItem.getCountry())) {
            tempDestination = dataItem.getCountry();
        }
        textViewDestination.setText(tempDestination);
        // The weight value and the unit string are joined with no separator. For example, a weight
        // of "2.5" shows as "2.5" immediately followed by the mo_lb resource text.
        String weight = dataItem.getTgw() + StringUtils.getResources().getString(R.string.mo_lb);
        textViewWeight.setText(weight);

        String shippingExpressQuantity = dataItem.getTqty() + "件";
        textViewShippingExpressQuantity.setText(shippingExpressQuantity);

        // The currency is appended directly after the amount. For example, amount "120" and
        // currency "C" display as "120C".
        String freightFee = dataItem.getPayment_jiyun() + dataItem.getPaymentcurrency();
        textViewFreightFee.setText(freightFee);
        final String outGoodsNumber = dataItem.getOutexpressnum();
        textViewOutGoodsNumber.setText(outGoodsNumber);
        // The copy link is hidden when there is no out-goods number. It is shown again on a later
        // refresh that brings one.
        if (outGoodsNumber == null || outGoodsNumber.equals("")) {
            tvOutGoodsNumberCopy.setVisibility(View.GONE);
        } else {
            tvOutGoodsNumberCopy.setVisibility(View.VISIBLE);
        }
        textViewPackCount.setText(dataItem.getOutpackcount());
        textViewSubmitTime.setText(dataItem.getSubmittime());
        String consignee = "收/取件人 : " + dataItem.getConsignee();
        textViewConsignee.setText(consignee);
        String consigneeTelephone = "收/取件人電話 : " + dataItem.getContel();
        textViewConsigneeTelephone.setText(consigneeTelephone);
        String storeAddress = "地址 : " + dataItem.getConaddress();
        textViewAddress.setText(storeAddress);
        String collaborateSiteTelephone = dataItem.getProvide_tel();
        String collaborateSiteTelephoneText = "快遞/門市電話 : " + collaborateSiteTelephone;
        textViewCollaborateSiteTelephone.setText(collaborateSiteTelephoneText);
        // The label is always set, but it is hidden when the telephone is null or empty. This
        // keeps "快遞/門市電話 : null" or an empty label off screen.
        if (collaborateSiteTelephone == null || collaborateSiteTelephone.equals("")) {
            textViewCollaborateSiteTelephone.setVisibility(View.GONE);
        } else {
            textViewCollaborateSiteTelephone.setVisibility(View.VISIBLE);
        }

        String remark = "訂單留言 : " + dataItem.getRemark();
        textViewRemark.setText(remark);

        // These payment fields show the raw values, without the currency suffix that the freight
        // field above adds.
        textViewShoppingCost.setText(dataItem.getPayment_shopping());
        textViewShippingFee.setText(dataItem.getPayment_jiyun());
        textViewSumFee.setText(dataItem.getPayment());
        textViewPaymentMethod.setText(dataItem.getPaymentmethod());
        textViewDiscountCouponReduction.setText(dataItem.getPayment_coupon());
        textViewCashCouponReduction.setText(dataItem.getPayment_cash());
        textViewShouldPayment.setText(dataItem.getPayment_tb());
        // The label carries the item count. For example, tqty 3 gives "貨物清單(3)".
        String jilyingQingdan = "貨物清單(" + dataItem.getTqty() + ")";
        btnJiYunQingDan.setText(jilyingQingdan);

        final String shoppingNum = dataItem.getShopping_ordernum();
        // The button appears only when the order has a linked shopping order number. Its click
        // handler passes that number on.
        if (shoppingNum == null || shoppingNum.equals("")) {
            buttonShoppingDetail.setVisibility(View.GONE);
        } else {
            buttonShoppingDetail.setVisibility(View.VISIBLE);
        }

        // 合作點位置
        final String salesroomName = dataItem.getExptype();
        final String lat = dataItem.getLat();
        final String lng = dataItem.getLng();
        final String address = dataItem.getConaddress();
        // The map link is offered only for business line "outsea_mszq" with both coordinates
        // present. Nothing here hides the icon or removes the listener, so once set they stay in
        // place after later refreshes.
        if (dataItem.getBusinessline().equals("outsea_mszq") && !StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng)) {
            ivLocation.setVisibility(View.VISIBLE);
            // The listener captures the final locals, so the map opens with the values from the
            // response that set it. The coordinates are passed as strings.
            linearLayoutLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SingleCollaborateSiteMapsActivity.class);
                    intent.putExtra("salesroomName", salesroomName);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("address", address);
                    intent.putExtra("isFromOversea", true);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Reruns the same request for webordernum. The spinner is turned off again when it
        // answers.
        getShippingOrderDetailForGlobal();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.googs_noorder_customer_jiyunqingdan) {
            // 貨物清單
            Bundle bundle = new Bundle();
            // Passes the order number from the loaded data under the key "webOrderNum", not the
            // argument key "webordernum".
            bundle.putString("webOrderNum", mDataList.get(0).getWebordernum());
            ShippingExpressListFragment fragment = new ShippingExpressListFragment();
            fragment.setArguments(bundle);

            FragmentActivity activity = getActivity();
            // Navigation happens only when the host supports fragment switching. Otherwise the
            // click does nothing.
            if (activity instanceof OrderPublicActivity) {
                ((OrderPublicActivity) activity).setToStartFragment(fragment, ShippingExpressListFragment.class.getSimpleName());
            }

        } else if (v.getId() == R.id.googs_noorder_customer_wuliuzhuizhong) {
            // 物流追踪
            NoOrder_customerData.NoOrder_customerDataItem dataItem = mDataList.get(0);
            String outexpressNum = dataItem.getOutexpressnum();
            // Two local checks run before any network call. For example, a missing out-goods
            // number gives the first toast, and a number with no company gives the second. In both
            // cases no request is made.
            if (outexpressNum == null || outexpressNum.equals("")) {
                Toast.makeText(getContext(), "未生成出貨單號，請稍後查詢", Toast.LENGTH_SHORT).show();
                return;
            }
            if (dataItem.getOutexpresscom() == null || dataItem.getOutexpresscom().equals("")) {
                Toast.makeText(getContext(), "沒有出貨公司，暫無物流跟蹤信息", Toast.LENGTH_SHORT).show();
                return;
            }
            // 查詢快遞公司編碼
            getOutGoodsCompanyCode(dataItem.getOutexpresscom());
        } else if (v.getId() == R.id.fragment_no_order_customer_tv_order_copy) {
            // 複製訂單號
            copyClipboard(textViewWebOrderNumber.getText().toString());
        } else if (v.getId() == R.id.fragment_no_order_customer_tv_out_goods_number_copy) {
            // 複製出貨單號
            copyClipboard(textViewOutGoodsNumber.getText().toString());
        } else if (v.getId() == R.id.fragment_shipping_order_detail_for_international_button_shipping_detail) {
            // 代購訂單明細按鈕
            NoOrder_customerData.NoOrder_customerDataItem dataItem = mDataList.get(0);
            // The shopping number is read at click time from the current first item. The flag
            // tells the detail screen it was opened from this international shipping page.
            Intent intent = new Intent(getContext(), ShoppingDetailActivity.class);
            intent.putExtra("shoppingNum", dataItem.getShopping_ordernum());
            intent.putExtra("isFromInternationShipping", true);
            startActivity(intent);
        }
    }

    /**
     * 複製到剪貼簿
     *
     * @param textToCopy 欲複製的文字
     */
    private void copyClipboard(String textToCopy) {
        ClipboardManager cmb;
        // When the fragment is detached, the method returns early with no copy and no toast.
        OrderPublicActivity publicActivity = (OrderPublicActivity) getActivity();
        if (publicActivity != null) {
            cmb = (ClipboardManager) publicActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        } else {
            return;
        }

        // The success toast appears only when the clipboard service was actually obtained.
        if (cmb != null) {
            cmb.setText(textToCopy);
            Toast.makeText(publicActivity, "複製成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 國際集運 接口 取得 某個訂單的 訂單明細
     */
    private void getShippingOrderDetailForGlobal() {
        // The spinner is turned on before the request, so the initial load shows it as well as
        // pull-to-refresh.
        swipeRefreshLayout.setRefreshing(true);
        new NetDataLoader(getContext())
                .shippingOrderDetailForGlobal(webordernum)
                .subscribe(new Observer<NoOrder_customerData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // 結束刷新
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Once the fragment has detached there is no context for a Toast, so the
                        // error is only logged.
                        if (getContext() == null) {
                            return;
                        }

                        String errorMsg;
                        // An unresolved host is shown as a no-network message. Any other error
                        // shows its own message text.
                        if (e instanceof UnknownHostException) {
                            errorMsg = "無網絡連接異常";
                        } else {
                            errorMsg = e.getMessage();
                        }
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(NoOrder_customerData noOrder_customerData) {
                        // All result handling is delegated, including stopping the spinner.
                        responseShippingDetailForGlobal(noOrder_customerData);
                    }
                });
    }

    /**
     * 處理訂單明細的返回資料
     *
     * @param noOrder_customerData 返回的資料
     */
    private void responseShippingDetailForGlobal(NoOrder_customerData noOrder_customerData) {
        // 結束刷新
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Replaced only by a non-empty response; otherwise the page keeps its previous list,
        // visibility and content.
        List<NoOrder_customerData.NoOrder_customerDataItem> dataList = noOrder_customerData.getInfo();

        // An empty or null list changes nothing, so a refresh that returns nothing keeps the page
        // as it was. Only the first item is ever displayed.
        if (dataList != null && dataList.size() > 0) {
            mDataList = dataList;
            NoOrder_customerData.NoOrder_customerDataItem dataItem = mDataList.get(0);

            // The views are revealed before being filled. Both steps happen in this call, so no
            // half-filled page is drawn.
            scrollView.setVisibility(View.VISIBLE);
            linearLayoutButtonContainer.setVisibility(View.VISIBLE);

            setData(dataItem);
        }
    }

    /**
     * 查詢出貨快遞公司
     */
    private void getOutGoodsCompanyCode(String companyCode) {
        // 顯示 等待對話框
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A content-only dialog holding an indeterminate spinner. The margin and padding values
        // are in pixels, as FrameLayout's setMargins and setPadding take them.
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(params);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        // The dialog is non-cancelable, so it blocks the screen until this lookup reaches onError
        // or onNext.
        alertDialog.setCancelable(false);
        alertDialog.show();

        new NetDataLoader(getContext())
                .getLogisticsCheckType(companyCode)
                .subscribe(new Observer<GetOutGoodsCompanyCodeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only closes the dialog. The user sees no message, and the
                        // tracking screen is not opened.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                            alertDialog = null;
                        }
                    }

                    @Override
                    public void onNext(GetOutGoodsCompanyCodeResult outGoodsCompanyCodeResult) {
                        // Dismissing the dialog and choosing between navigation and an error toast
                        // are both left to the response handler.
                        responseOutGoodsCompanyCode(outGoodsCompanyCodeResult);
                    }
                });
    }

    private void responseOutGoodsCompanyCode(GetOutGoodsCompanyCodeResult outGoodsCompanyCodeResult) {
        // The dialog closes before the result is examined, so it goes away on both the success and
        // the failure branch.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // Only the string "1" counts as success, and its code becomes the tracking type. Any other
        // value shows the server's message instead.
        if (outGoodsCompanyCodeResult.getSuccess().equals("1")) {
            to(outGoodsCompanyCodeResult.getKuaidi100ocde());
        } else {
            Toast.makeText(getContext(), outGoodsCompanyCodeResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    // ************************************ 頁面跳轉處理 *********************************************

    /**
     * 前往物流追蹤頁面
     *
     * @param type 查詢快遞公司的tpye
     */
    private void to(String type) {

        // The tracking number is re-read from the current first item at navigation time. If a
        // refresh replaced the list during the lookup, the newer number is sent.
        String outexpressNum = mDataList.get(0).getOutexpressnum();

        Intent intent = new Intent(getContext(), LogisticCheckActivity.class);
        // The tracking screen receives the courier code as "type" and the out-goods number as
        // "number".
        intent.putExtra("type", type);
        intent.putExtra("number", outexpressNum);
        intent.putExtra("fromType", 1);
        startActivity(intent);
    }
}
