/*
 * Shows the details of one shipping order. initView binds every view and hides the detail scroll
 * view and the button container. initData reads the order number from the arguments and starts the
 * first load, and pull-to-refresh repeats that load. A reply with at least one item is stored in
 * mDataList, and its first item fills the views through setData. The click handlers read that
 * stored item to open the cargo list, the shopping detail and the map. Logistics tracking first
 * makes a second request, for the express company code, behind a modal progress dialog, and only
 * then opens the tracking screen.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
 * 出貨單明細
 */
public class ShippingOrderDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Host activity; it supplies the title, the message toggle, fragment switching (used for the
     * cargo list) and the system clipboard.
     */
    private OrderPublicActivity orderPublicActivity;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private ScrollView scrollView;
    private LinearLayout linearLayoutButtonContainer;
    private TextView textViewShippingType; //貨物類型
    private TextView textViewOrderState; //單號狀態
    private TextView textViewWebOrderNumber; //出貨單號
    private TextView textViewDestination; //目的地
    private TextView textViewWeight; //重量
    private TextView textViewShippingExpressQuantity; //出貨快遞件數
    private TextView textViewFreightFee; //運費
    private TextView textViewOutGoodsNumber; //出貨運單
    private TextView tvOutGoodsNumberCopy;
    private TextView textViewPackCount; // 包裹件數
    private TextView textViewSubmitTime; // 提交日期
    private TextView textViewConsignee; // 收貨人
    private TextView textViewConsigneeTelephone; //  收貨人電話
    private TextView textViewAddress; // 地址
    private TextView textViewOrderRemark; // 訂單留言
    private TextView textViewCollaborateSiteTelephone; // 協力站電話

    //--費用明細和付款方式
    private TextView textViewShoppingCost; //代購服務費
    private TextView textViewShippingFee; //運費
    private TextView textViewSumFee; //合計金額
    private TextView textViewPaymentMethod; //付款方式
    private TextView textViewDiscountCouponReduction; //現折現折抵
    private TextView textViewCashCouponReduction; //現金券折扣
    private TextView textViewShouldPayment; //應付金額
    //按鈕
    private Button buttonShippingExpressList;
    private Button buttonShoppingDetail; // 代購單明細

    /**
     * Order number taken from the arguments; it is reused by every refresh and passed on to the
     * express list fragment.
     */
    private String webOrderNum;
    /**
     * Holds the last reply that had at least one item; only index 0 is ever read, by the
     * logistics, shopping detail and tracking code, so those paths expect a successful load to
     * have happened.
     */
    private List<NoOrder_customerData.NoOrder_customerDataItem> mDataList;
    /**
     * Progress dialog shown during the company-code lookup; the callbacks dismiss it and set the
     * field to null.
     */
    private AlertDialog alertDialog;
    /**
     * Pickup-point row; it gets a map click listener only for the mszq business line with
     * coordinates.
     */
    private LinearLayout linearLayoutZiQuDian;
    private ImageView tvLocation;

    @Override
    public void initData() {
        super.initData();
        // Requires the fragment to be created with an arguments bundle that holds "webordernum";
        // the value is stored so that onRefresh can reload the same order.
        webOrderNum = getArguments().getString("webordernum");
        getShippingOrderDetail(webOrderNum);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The cast requires the fragment to be hosted by OrderPublicActivity; any other host
        // throws a ClassCastException here.
        orderPublicActivity = (OrderPublicActivity) getActivity();
        orderPublicActivity.setMainTitle("訂單明細");
        orderPublicActivity.setMessageDelHipe(true);
        // Inflated with a null root, so the returned view is attached by whatever calls initView.
        View view = inflater.inflate(R.layout.fragment_shipping_order_detail_for_chinese, null);
        mSwipeRefreshWidget = view.findViewById(R.id.googs_noorder_customer_swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        scrollView = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_scroll_view);
        linearLayoutButtonContainer = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_linear_layout);
        // Both the details and the buttons stay hidden until responseShippingOrderDetail receives
        // a reply with items, so an empty or failed first load leaves the screen showing only the
        // refresh widget.
        scrollView.setVisibility(View.GONE);
        linearLayoutButtonContainer.setVisibility(View.GONE);
        textViewShippingType = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_shipping_type);
        textViewOrderState = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_order_state);
        textViewWebOrderNumber = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_web_order_number_value);
        textViewDestination = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_destination_value);
        textViewWeight = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_weight_value);
        textViewShippingExpressQuantity = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_shipping_express_quantity_value);
        textViewFreightFee = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_freight_fee_value);
        textViewSubmitTime = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_submit_time_value);
        textViewConsignee = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_consignee_value);
        textViewConsigneeTelephone = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_consignee_telephone_value);
        textViewAddress = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_address_value);
        textViewShoppingCost = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_shopping_cost_value);
        textViewSumFee = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_sum_fee_value);
        textViewShippingFee = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_shipping_fee_value);
        textViewPaymentMethod = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_payment_method_value);
        textViewCashCouponReduction = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_cash_coupon_reduction);
        textViewOutGoodsNumber = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_out_goods_number_value);
        textViewPackCount = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_pack_count_value);
        textViewOrderRemark = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_order_remark_value);
        // The order-number copy view is not kept in a field; it only forwards its clicks to
        // onClick.
        view.findViewById(R.id.goods_noorder_customer_fragment_order_number_copy).setOnClickListener(this);
        tvOutGoodsNumberCopy = view.findViewById(R.id.goods_noorder_customer_fragment_out_goods_number_copy);
        tvOutGoodsNumberCopy.setOnClickListener(this);

        buttonShippingExpressList = view.findViewById(R.id.googs_noorder_customer_jiyunqingdan);
        buttonShippingExpressList.setOnClickListener(this);
        Button buttonLogisticCheck = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_button_logistics_check);
        // The logistics button is forced visible whatever the layout declares.
        buttonLogisticCheck.setVisibility(View.VISIBLE);
        buttonLogisticCheck.setOnClickListener(this);
        buttonShoppingDetail = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_button_shopping_detail);
        buttonShoppingDetail.setOnClickListener(this);
        tvLocation = view.findViewById(R.id.goods_no_order_customer_location);
        linearLayoutZiQuDian = view.findViewById(R.id.goods_no_order_customer_linear_layout_ziqudian);
        textViewCollaborateSiteTelephone = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_collaborate_site_telephone_value);

        textViewDiscountCouponReduction = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_discount_coupon_reduction_value);
        textViewShouldPayment = view.findViewById(R.id.fragment_shipping_order_detail_for_chinese_text_view_should_payment);


        return view;
    }

    @Override
    public void onRefresh() {
        getShippingOrderDetail(webOrderNum);
    }

    @Override
    public void onClick(View v) {
        // Each click is routed by view id; ids not listed here do nothing.
        if (v.getId() == R.id.googs_noorder_customer_jiyunqingdan) {
            Bundle bundle = new Bundle();
            bundle.putString("webordernum", webOrderNum);
            ExpressListFragment expressListFragment = new ExpressListFragment();
            expressListFragment.setArguments(bundle);
            orderPublicActivity.setToStartFragment(expressListFragment, ExpressListFragment.class.getSimpleName());
        } else if (v.getId() == R.id.fragment_shipping_order_detail_for_chinese_button_logistics_check) {
            // Tracking needs both a non-empty outbound express number and a non-empty company. A
            // number with an empty company gives the "no shipping company" toast, and a missing
            // number gives the "not shipped yet" toast, so the company lookup runs only when both
            // are present.
            NoOrder_customerData.NoOrder_customerDataItem item = mDataList.get(0);
            String outExpressNumber = item.getOutexpressnum();
            if (outExpressNumber != null && !outExpressNumber.equals("")) {
                if (item.getOutexpresscom() != null && !item.getOutexpresscom().equals("")) {
                    getOutGoodsCompanyCode(item.getOutexpresscom());
                } else {
                    Toast.makeText(orderPublicActivity, "沒有出貨公司，暫無物流跟蹤信息", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "訂單未出貨，暫無物流跟蹤信息", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.goods_noorder_customer_fragment_order_number_copy) {
            // Copies the text currently displayed, not a stored field, so it copies whatever the
            // last setData wrote.
            copyContentToClipboard(textViewWebOrderNumber.getText().toString());
        } else if (v.getId() == R.id.goods_noorder_customer_fragment_out_goods_number_copy) {
            copyContentToClipboard(textViewOutGoodsNumber.getText().toString());
        } else if (v.getId() == R.id.fragment_shipping_order_detail_for_chinese_button_shopping_detail) {
            Intent intent = new Intent(getContext(), ShoppingDetailActivity.class);
            // The shopping order number comes from the first item; the button is only visible when
            // that number is non-empty.
            intent.putExtra("shoppingNum", mDataList.get(0).getShopping_ordernum());
            startActivity(intent);
        }

    }

    //		copy到剪貼板
    private void copyContentToClipboard(String content) {
        // When the host activity is null, no clipboard is obtained, so nothing is copied and no
        // toast appears.
        ClipboardManager cmb = null;
        if (orderPublicActivity != null) {
            cmb = (ClipboardManager) orderPublicActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (cmb != null) {
            cmb.setText(content);
            Toast.makeText(getContext(), "複製成功", Toast.LENGTH_SHORT).show();
        }
    }

    //		獲取訂單詳細信息
    private void getShippingOrderDetail(String webOrderNum) {
        // Turns the spinner on at the start of each load; both onError and
        // responseShippingOrderDetail turn it off again.
        mSwipeRefreshWidget.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        netDataLoader.shippingOrderDetail(webOrderNum).subscribe(new Observer<NoOrder_customerData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The spinner is stopped before the context check, so it also stops after the
                // fragment is detached. A failed DNS lookup shows a "no network" toast, and any
                // other error shows its raw message.
                if (mSwipeRefreshWidget != null && mSwipeRefreshWidget.isRefreshing()) {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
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
            public void onNext(NoOrder_customerData shippingOrderDetailResult) {
                // Each emitted reply goes to responseShippingOrderDetail; onCompleted does
                // nothing.
                responseShippingOrderDetail(shippingOrderDetailResult);
            }
        });
    }

    private void responseShippingOrderDetail(NoOrder_customerData shippingOrderDetailResult) {
        // The spinner is cleared first, so it never stays on. The context check then skips all
        // view updates once the fragment is no longer attached.
        if (mSwipeRefreshWidget != null && mSwipeRefreshWidget.isRefreshing()) {
            mSwipeRefreshWidget.setRefreshing(false);
        }
        if (getContext() == null) {
            return;
        }
        // The detail views and buttons become visible only when the reply has at least one item,
        // and only such a reply replaces the list. Otherwise the server's message is shown and the
        // views keep their current visibility and values.
        if (shippingOrderDetailResult.getInfo() != null && shippingOrderDetailResult.getInfo().size() > 0) {
            mDataList = shippingOrderDetailResult.getInfo();
            scrollView.setVisibility(View.VISIBLE);
            linearLayoutButtonContainer.setVisibility(View.VISIBLE);
            NoOrder_customerData.NoOrder_customerDataItem item = shippingOrderDetailResult.getInfo().get(0);
            setData(item);
        } else {
            Toast.makeText(getContext(), shippingOrderDetailResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    //		獲取快遞公司的代號
    private void getOutGoodsCompanyCode(String outExpressCompany) {
        // Builds a dialog whose only content is a spinning ProgressBar inside a FrameLayout. The
        // margins of 13 * 2 = 26 and the padding of 23 * 2 = 46 are raw pixels, not
        // density-scaled.
        AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 13 * 2, 0, 13 * 2);
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(progressBar);
        layout.setLayoutParams(params);
        layout.setPadding(0, 23 * 2, 0, 23 * 2);
        alertDialogbuilder.setView(layout);
        alertDialog = alertDialogbuilder.create();

        // The dialog cannot be cancelled by the user, so only onError or onNext below can close
        // it.
        alertDialog.setCancelable(false);
        alertDialog.show();
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        netDataLoader.getLogisticsCheckType(outExpressCompany).subscribe(new Observer<GetOutGoodsCompanyCodeResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Dismisses the dialog and drops the reference before the toast, so a later lookup
                // creates a fresh dialog.
                if ((alertDialog != null) && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                if (e instanceof UnknownHostException) {
                    Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GetOutGoodsCompanyCodeResult getOutGoodsCompanyCodeResult) {
                if ((alertDialog != null) && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                // Only a success value of exactly "1" counts; any other value shows the server's
                // msg instead of opening tracking.
                if (getOutGoodsCompanyCodeResult.getSuccess().equals("1")) {
                    responseOutGoodsCompanyCode(getOutGoodsCompanyCodeResult.getKuaidi100ocde());
                } else {
                    Toast.makeText(getContext(), getOutGoodsCompanyCodeResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //		啟動物流跟蹤
    private void responseOutGoodsCompanyCode(String kuaidi100Ocde) {
        // Reads the express number again from the first stored item. The tracking screen gets the
        // company code as "type", the number as "number" and a fromType of 0.
        String outExpressNumber = mDataList.get(0).getOutexpressnum();
        Intent intent = new Intent(getContext(), LogisticCheckActivity.class);
        intent.putExtra("type", kuaidi100Ocde);
        intent.putExtra("number", outExpressNumber);
        intent.putExtra("fromType", 0);
        startActivity(intent);
    }

    //		设置数据
    private void setData(NoOrder_customerData.NoOrder_customerDataItem item) {
        // Copies the first reply item into the views, building labels and toggling rows and
        // buttons from its values.
        textViewShippingType.setText(item.getExptype());
        textViewOrderState.setText(item.getWeborderstate());
        textViewWebOrderNumber.setText(item.getWebordernum());
        String orderDestination;
        // For an international order with a country set, the country is shown instead of the
        // destination: a destination of 國際 with country 日本 shows 日本. When the destination is not
        // 國際, or the country is empty, the destination text is shown as is.
        if (!StringUtils.isEmpty(item.getOrderdestination()) && item.getOrderdestination().equals("國際")
                && !StringUtils.isEmpty(item.getCountry())) {
            orderDestination = item.getCountry();
        } else {
            orderDestination = item.getOrderdestination();
        }
        textViewDestination.setText(orderDestination);
        textViewWeight.setText(item.getTgw());
        // Count and unit are joined without a space; a tqty of 3 shows as 3件.
        String shippingQuantity = item.getTqty() + "件";
        textViewShippingExpressQuantity.setText(shippingQuantity);
        // The freight amount is followed directly by the currency text: 120 and TWD give 120TWD.
        String jiyunFee = item.getPayment_jiyun() + item.getPaymentcurrency();
        textViewFreightFee.setText(jiyunFee);
        // Despite its name, outCompany holds the outbound express number, not the company.
        String outCompany = item.getOutexpressnum();

        textViewOutGoodsNumber.setText(outCompany);
        // With no express number, the copy button is hidden; this call never makes it visible
        // again.
        if (outCompany == null || outCompany.equals("")) {
            tvOutGoodsNumberCopy.setVisibility(View.GONE);
        }
        textViewPackCount.setText(item.getOutpackcount());
        textViewSubmitTime.setText(item.getSubmittime());
        // Each contact line is the label text followed by the raw field value.
        String consignee = "收/取件人 : " + item.getConsignee();
        textViewConsignee.setText(consignee);
        String consigneeTelephone = "收/取件人電話 : " + item.getContel();
        textViewConsigneeTelephone.setText(consigneeTelephone);
        String address = "地址 : " + item.getConaddress();
        textViewAddress.setText(address);
        String provideTel = item.getProvide_tel();
        String collaborateSiteTelephone = "快遞/門市電話 : " + provideTel;
        textViewCollaborateSiteTelephone.setText(collaborateSiteTelephone);
        // The store phone line is shown only when the provider phone is non-empty, even though its
        // text is always set first.
        if (provideTel != null && !provideTel.equals("")) {
            textViewCollaborateSiteTelephone.setVisibility(View.VISIBLE);
        } else {
            textViewCollaborateSiteTelephone.setVisibility(View.GONE);
        }

        String orderRemark = "訂單留言 : " + item.getRemark();
        textViewOrderRemark.setText(orderRemark);
        // The fee breakdown fields are shown exactly as received, with no formatting or
        // arithmetic.
        textViewShoppingCost.setText(item.getPayment_shopping());
        textViewShippingFee.setText(item.getPayment_jiyun());
        textViewSumFee.setText(item.getPayment());
        textViewPaymentMethod.setText(item.getPaymentmethod());
        textViewDiscountCouponReduction.setText(item.getPayment_coupon());
        textViewCashCouponReduction.setText(item.getPayment_cash());
        textViewShouldPayment.setText(item.getPayment_tb());
        // The cargo-list button shows the item count, so a tqty of 3 reads 貨物清單(3).
        String jiyunqingdanText = "貨物清單(" + item.getTqty() + ")";
        buttonShippingExpressList.setText(jiyunqingdanText);
        String shopping_ordernum = item.getShopping_ordernum();
        // The shopping detail button is shown only for orders that carry a shopping order number,
        // which onClick then passes on.
        if (shopping_ordernum == null || shopping_ordernum.equals("")) {
            buttonShoppingDetail.setVisibility(View.GONE);
        } else {
            buttonShoppingDetail.setVisibility(View.VISIBLE);
        }
        // The store name for the map is taken from the shipping type field; these locals are
        // captured by the click listener below.
        String salesroomName = item.getExptype();
        String lat = item.getLat();
        String lng = item.getLng();
        String businessline = item.getBusinessline();
        final String address1 = item.getConaddress();
        // The location icon and the map click are enabled only for business line mszq with both
        // lat and lng non-empty. Otherwise this code leaves the icon and the listener as they
        // were.
        if (businessline.equals("mszq") && !StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng)) {
            tvLocation.setVisibility(View.VISIBLE);
            linearLayoutZiQuDian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the single-site map with the store name, coordinates and consignee
                    // address, marked as not coming from the overseas flow.
                    Intent intent = new Intent(getContext(), SingleCollaborateSiteMapsActivity.class);
                    intent.putExtra("salesroomName", salesroomName);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("address", address1);
                    intent.putExtra("isFromOversea", false);
                    startActivity(intent);
                }
            });
        }

    }
}
