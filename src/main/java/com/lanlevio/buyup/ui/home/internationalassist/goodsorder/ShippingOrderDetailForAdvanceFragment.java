/*
 * Shows one advance shipping order. initView builds the views and reads webordernum, then initData
 * and each pull-to-refresh call getAdvanceOrderDetail. The reply goes to
 * responseAdvanceOrderDetail, which fills the text views from the first info entry and only then
 * reveals the goods list button. That button pushes ShippingExpressListFragment onto
 * OrderPublicActivity's stack. Outside that activity, the title setup and the button do nothing.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.OverseaAdvanceOrderCustomerPOJO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.List;

import rx.Observer;

/**
 * 預先集運訂單明細（参数 webordernum）：还没有称重和运费，只有收件资料和货物清单
 */
public class ShippingOrderDetailForAdvanceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Tag that callers use when pushing this page.
     */
    public static final String TAG = ShippingOrderDetailForAdvanceFragment.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView textViewExpressType, textViewOrderState, textViewWebOrderNumber, textViewDestination,
            textViewSubmitTime, textViewConsignee, textViewTelephone, textViewAddress, textViewSiteTelephone, textViewRemark;
    private Button buttonExpressList;
    /**
     * Read once in initView and reused by every reload and by the goods list button.
     */
    private String webordernum;

    @Override
    public View initView(LayoutInflater inflater) {
        // Only OrderPublicActivity gets its title and delete button changed; in any other host
        // they are left as they are.
        if (getActivity() instanceof OrderPublicActivity) {
            OrderPublicActivity orderPublicActivity = (OrderPublicActivity) getActivity();
            orderPublicActivity.setMainTitle("訂單明細");
            orderPublicActivity.setMessageDelHipe(true);
        }
        // Arguments must be present with webordernum set; a null bundle throws here.
        webordernum = getArguments().getString("webordernum");
        // Inflated with a null parent, so layout params on the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_shipping_order_detail_for_advance, null);
        swipeRefreshLayout = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        textViewExpressType = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_express_type);
        textViewOrderState = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_order_state);
        textViewWebOrderNumber = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_web_order_number);
        textViewDestination = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_destination);
        textViewSubmitTime = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_submit_time);
        textViewConsignee = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_consignee);
        textViewTelephone = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_telephone);
        textViewAddress = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_address);
        textViewSiteTelephone = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_site_telephone);
        textViewRemark = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_text_view_remark);
        buttonExpressList = view.findViewById(R.id.fragment_shipping_order_detail_for_advance_button_express_list);
        buttonExpressList.setOnClickListener(this);
        // Stays hidden until responseAdvanceOrderDetail sets its count text and shows it; an empty
        // or failed reply leaves it hidden.
        buttonExpressList.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // First load; the refreshing spinner is switched on inside getAdvanceOrderDetail.
        getAdvanceOrderDetail();
    }

    @Override
    public void onRefresh() {
        // Sends the same request as the first load; fields are overwritten only when the reply has
        // info.
        getAdvanceOrderDetail();
    }

    @Override
    public void onClick(View v) {
        // Both checks are needed: the id picks the button, and the activity check guards the cast
        // below.
        if (v.getId() == R.id.fragment_shipping_order_detail_for_advance_button_express_list
                && getActivity() instanceof OrderPublicActivity) {
            Bundle bundle = new Bundle();
            // Stored under webOrderNum, with capital O and N, not under the webordernum key this
            // page itself is given.
            bundle.putString("webOrderNum", webordernum);
            ShippingExpressListFragment fragment = new ShippingExpressListFragment();
            fragment.setArguments(bundle);
            ((OrderPublicActivity) getActivity()).setToStartFragment(fragment, ShippingExpressListFragment.class.getSimpleName());
        }
    }

    private void getAdvanceOrderDetail() {
        // Shows the spinner for the first load too, not only for pull-to-refresh.
        swipeRefreshLayout.setRefreshing(true);
        new NetDataLoader(getContext())
                .advanceOrderDetailForGlobal(webordernum)
                .subscribe(new Observer<OverseaAdvanceOrderCustomerPOJO>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Stops the spinner before the context check, so it is cleared even if the
                        // fragment has lost its context.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (getContext() == null) {
                            return;
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(), "無網絡連接異常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(OverseaAdvanceOrderCustomerPOJO result) {
                        responseAdvanceOrderDetail(result);
                    }
                });
    }

    /**
     * Called from onNext. Every text view is overwritten from a single entry, so values from an
     * earlier reply stay only when this reply is empty.
     */
    private void responseAdvanceOrderDetail(OverseaAdvanceOrderCustomerPOJO result) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (getContext() == null) {
            return;
        }
        List<OverseaAdvanceOrderCustomerPOJO.InfoArrayObject> info = result.getInfo();
        // Null or empty info keeps whatever is on screen and shows 無更多數據.
        if (info == null || info.size() == 0) {
            Toast.makeText(getContext(), "無更多數據", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first entry is shown; any further entries are ignored.
        OverseaAdvanceOrderCustomerPOJO.InfoArrayObject item = info.get(0);
        textViewExpressType.setText(item.getExptype());
        textViewOrderState.setText(item.getWeborderstate());
        textViewWebOrderNumber.setText("訂單號: " + item.getWebordernum());
        // 國際件显示国家
        String destination = item.getOrderdestination();
        // Example: orderdestination 國際 with country 日本 prints 目的地 : 日本. With an empty country, or
        // any other destination, orderdestination is printed as given.
        if ("國際".equals(destination) && !StringUtils.isEmpty(item.getCountry())) {
            destination = item.getCountry();
        }
        textViewDestination.setText("目的地 : " + destination);
        textViewSubmitTime.setText("提交日期 : " + item.getSubmittime());
        textViewConsignee.setText("收/取件人 : " + item.getConsignee());
        textViewTelephone.setText("收/取件人電話 : " + item.getContel());
        textViewAddress.setText("地址 : " + item.getConaddress());
        String siteTelephone = item.getProvide_tel();
        textViewSiteTelephone.setText("快遞/門市電話 : " + siteTelephone);
        // The store or courier phone row hides when that value is empty, instead of showing a bare
        // label.
        textViewSiteTelephone.setVisibility(StringUtils.isEmpty(siteTelephone) ? View.GONE : View.VISIBLE);
        textViewRemark.setText("訂單留言 : " + item.getRemark());
        // Example: a tqty of 3 gives 貨物清單(3); the count is used exactly as the server sends it.
        buttonExpressList.setText("貨物清單(" + item.getTqty() + ")");
        // From here on the button can open the goods list.
        buttonExpressList.setVisibility(View.VISIBLE);
    }
}
