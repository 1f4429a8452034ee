/*
 * Shows pending-payment overseas orders in a pull-to-refresh list and routes a tapped order, or an
 * order named in the fragment's arguments, to a detail, shopping or payment screen. Loading starts
 * from initView and again on each pull. The response fills the adapter, or a single placeholder
 * row when empty, and may then jump straight to an order. Routing reads a JSON object of shopping
 * switches cached in shared preferences and picks the switch key from the order's business line.
 * Screens are pushed through the host OrderPublicActivity captured in onCreate.
 * RecommendProductActivity is started for a result that leads to the prepay screen.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsorder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.OverseaNoFinishOrderDTO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.shopping.RecommendProductActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class PendingPaymentOrderListFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for RecommendProductActivity; onActivityResult matches on it before opening the
     * prepay screen.
     */
    private static final int REQUEST_CODE_FOR_RECOMMEND_SHOPPING_ACTIVITY = 0;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * Every screen change and preference read goes through this host, so it must be set before any
     * tap or response is handled.
     */
    private OrderPublicActivity orderPublicActivity;

    private PendingPaymentOrderListAdapter pendingPaymentOrderListAdapter;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goods_order_fragment,null);

        ListView listView = (ListView)view.findViewById(R.id.googs_order_fragment_list);
        listView.setOnItemClickListener(this);

        // The refresh widget must be assigned before getPendingPaymentOrderList below, which sets
        // it refreshing straight away.
        mSwipeRefreshWidget = (SwipeRefreshLayout)view.findViewById(R.id.googs_order_swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // 设置内置的颜色方案之后，将按顺序在进度条上循环显示。
        mSwipeRefreshWidget.setColorSchemeColors(Color.GREEN,Color.RED,Color.BLUE);
        // Starts with an empty list, so the ListView shows no rows until the first response.
        pendingPaymentOrderListAdapter = new PendingPaymentOrderListAdapter(this.getContext(),new ArrayList<OverseaNoFinishOrderDTO.InfoArrayObject>());
        listView.setAdapter(pendingPaymentOrderListAdapter);
        getPendingPaymentOrderList();
        return view;
    }

    /**
     * 点击列表项
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's record. The placeholder added for an empty
        // response is flagged empty and ignored here.
        OverseaNoFinishOrderDTO.InfoArrayObject orderObject = (OverseaNoFinishOrderDTO.InfoArrayObject)parent.getItemAtPosition(position);
        if (orderObject.isEmpty()){
            return ;
        }
        Bundle toWebOrderDetailFragmentBundle = new Bundle();
        toWebOrderDetailFragmentBundle.putString("webordernum",orderObject.getWebordernum());

        // 获取订单状态和美集订单号
        String weborderstate = orderObject.getWeborderstate();
        String webordernum = orderObject.getWebordernum();
        String paymentmethod = orderObject.getPaymentmethod();

        // Two order states go to detail screens that receive the order number in the bundle. Every
        // other state, null included, is handled as a formal order.
        if (weborderstate != null && weborderstate.equals("客服審核中")){
            ShippingOrderDetailFragment shippingOrderDetailFragment = new ShippingOrderDetailFragment();
            shippingOrderDetailFragment.setArguments(toWebOrderDetailFragmentBundle);
            orderPublicActivity.setToStartFragment(shippingOrderDetailFragment,ShippingOrderDetailFragment.TAG);
        }else if(weborderstate != null && weborderstate.equals("預先集運")){
            ShippingOrderDetailForAdvanceFragment shippingOrderDetailForAdvanceFragment = new ShippingOrderDetailForAdvanceFragment();
            shippingOrderDetailForAdvanceFragment.setArguments(toWebOrderDetailFragmentBundle);
            orderPublicActivity.setToStartFragment(shippingOrderDetailForAdvanceFragment,ShippingOrderDetailForAdvanceFragment.TAG);
        } else {// 正式单
            // 判断是否有关联的采购单，有的话就跳转到代购支付界面,没有的话，就去判断是否要前去购物
            // 判断看关联的采购信息是否为空
            String shopping_ordernum = orderObject.getShopping_ordernum();
            // A non-empty linked shopping order number means an unpaid purchase already exists, so
            // payment opens without checking the shopping switches.
            if (shopping_ordernum != null && ! shopping_ordernum.equals("")){ //不为空，说明有关联已有的代购订单（即：未支付的采购单），直接去支付处理代购订单
                toPayment(webordernum,paymentmethod);
            }else{// 空的话，说明没有没支付的购物单，就去判断后台控制的去哪？（支付，继续购物，pos）
                // 判断是否去购物（层流：继续购物，支付，pos）
                String shoppingControlForOverseas = "";
                SharedPreferences sharedPreferences = orderPublicActivity.getSharedPreferences("buy_bu_xml_for_multi", Context.MODE_MULTI_PROCESS );
                // Null means no switches are cached, which sends the order to payment in the else
                // branch below.
                shoppingControlForOverseas = sharedPreferences.getString("shopping_control_for_overseas",null);
                if (shoppingControlForOverseas != null){// 本地有缓存的美集主界面的json数据
                    Log.d("debug","打印从本地获取到的控制购物界面的json数据->"+shoppingControlForOverseas);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject shoppingControlForOverseasJsonObject = jsonParser.parse(shoppingControlForOverseas).getAsJsonObject();
                    // The business line picks the switch key: outsea_ps reads ps_open, outsea_mszq
                    // reads mszq_open, outsea_sfzq reads sfzq_open, outsea_znzq reads znzq_open. A
                    // value of "1" opens shopping with isProcessBooking false; any other value
                    // opens payment. For example, an outsea_mszq order with cached
                    // {"mszq_open":"1"} starts RecommendProductActivity. A business line outside
                    // these four matches no branch, and the tap does nothing.
                    if (orderObject != null && orderObject.getBusinessline() != null
                            && orderObject.getBusinessline().equals("outsea_ps")){
                        String ps_open = shoppingControlForOverseasJsonObject.get("ps_open").getAsString();
                        boolean openState = ps_open.equals("1")?true:false;
                        if (openState){// 当前开放购物功能的线路的
                            toShopping(webordernum,false);
                        }else{// 为关闭购物
                            toPayment(webordernum,paymentmethod);
                        }
                    }else if (orderObject != null && orderObject.getBusinessline() != null
                            && orderObject.getBusinessline().equals("outsea_mszq")){
                        String mszq_open = shoppingControlForOverseasJsonObject.get("mszq_open").getAsString();
                        boolean openState = mszq_open.equals("1")?true:false;
                        if (openState){// 当前开放购物功能的线路的
                            toShopping(webordernum,false);
                        }else{// 为关闭购物
                            toPayment(webordernum,paymentmethod);
                        }
                    }else if (orderObject != null && orderObject.getBusinessline() != null
                            && orderObject.getBusinessline().equals("outsea_sfzq")){
                        String sfzq_open = shoppingControlForOverseasJsonObject.get("sfzq_open").getAsString();
                        boolean openState = sfzq_open.equals("1")?true:false;
                        if (openState){// 当前开放购物功能的线路的
                            toShopping(webordernum,false);
                        }else{// 为关闭购物
                            toPayment(webordernum,paymentmethod);
                        }
                    } else if (orderObject != null && orderObject.getBusinessline() != null
                            && orderObject.getBusinessline().equals("outsea_znzq")){
                        String znzq_open = shoppingControlForOverseasJsonObject.get("znzq_open").getAsString();
                        boolean openState = znzq_open.equals("1")?true:false;
                        if (openState){// 当前开放购物功能的线路的
                            toShopping(webordernum,false);
                        }else{// 为关闭购物
                            toPayment(webordernum,paymentmethod);
                        }
                    }
                }else{
                    Log.d("debug","从本地获取到的控制美集的购物的配置信息是空的");
                    toPayment(webordernum,paymentmethod);
                }

            }
        }
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        getPendingPaymentOrderList();
    }

    /**
     * 获取待付款订单列表
     */
    private void getPendingPaymentOrderList() {
        // The spinner is turned off again in onError or in responsePendingPaymentOrderList;
        // onCompleted leaves it alone.
        mSwipeRefreshWidget.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(this.getContext());
        netDataLoader.getPendingPaymentOrderListForGlobal().subscribe(new Observer<OverseaNoFinishOrderDTO>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // 不能能状态为刷新状态
                if (mSwipeRefreshWidget != null){
                    if (mSwipeRefreshWidget.isRefreshing()){
                        mSwipeRefreshWidget.setRefreshing(false);
                    }
                }
                // Once the spinner is reset, a fragment with no context cannot show a Toast, so it
                // stops here.
                if (getContext() == null){
                    return;
                }

                // UnknownHostException gets a fixed no-network message; any other error shows its
                // own message text.
                if(e instanceof UnknownHostException){
                    Toast.makeText(getContext(),"無網絡連接異常",Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(OverseaNoFinishOrderDTO overseaNoFinishOrderDTO) {
                responsePendingPaymentOrderList(overseaNoFinishOrderDTO);
            }
        });
    }

    private void responsePendingPaymentOrderList(OverseaNoFinishOrderDTO overseaNoFinishOrderDTO) {
        if (mSwipeRefreshWidget != null){
            // 不能能状态为刷新状态
            if (mSwipeRefreshWidget.isRefreshing()){
                mSwipeRefreshWidget.setRefreshing(false);
            }
        }

        List<OverseaNoFinishOrderDTO.InfoArrayObject> infoArrayList = overseaNoFinishOrderDTO.getInfo();
        // A null or empty info list is replaced by a one-element list holding a placeholder. The
        // adapter's getCount is then 1, and the row shows the empty image.
        if (infoArrayList != null && infoArrayList.size() > 0){
            pendingPaymentOrderListAdapter.setNewData(infoArrayList);
        }else { // 响应的数据为空
            // 显示占位图
            List<OverseaNoFinishOrderDTO.InfoArrayObject> emptyInfoArrayList = new ArrayList<>();
            OverseaNoFinishOrderDTO allPaymentSlipsDTO2 = overseaNoFinishOrderDTO;
            // InfoArrayObject is an inner class of the DTO, so the placeholder has to be created
            // through the response instance.
            OverseaNoFinishOrderDTO.InfoArrayObject emptyAllPaymentSlipsObject = allPaymentSlipsDTO2.new InfoArrayObject();
            emptyAllPaymentSlipsObject.setEmpty(true);
            emptyInfoArrayList.add(emptyAllPaymentSlipsObject);
            pendingPaymentOrderListAdapter.setNewData(emptyInfoArrayList);
        }

        // 判断是否有在重新加载数据时就直接跳转到去支付页面
        Bundle bundle = this.getArguments();
        if (bundle != null){//有参数
            String webOrderNum = bundle.getString("webOrderNum",null);
            String paymentWay = bundle.getString("paymentWay",null);
            String areaselect = bundle.getString("areaselect",null);
            // getBoolean defaults to false, so a missing flag leads to the early return below and
            // no jump.
            boolean isFormalOrder = bundle.getBoolean("is_formal_order");
            if (webOrderNum != null && ! webOrderNum.equals("")){
                // 判断是否去购物（层流：继续购物，支付，pos）
                String shoppingControlForOverseas = "";
                // Returning here skips the key removal below, so the keys stay and every refresh
                // reaches this return again.
                if (!isFormalOrder){// 不是一个正式单，直接跳出
                    return ;
                }
                SharedPreferences sharedPreferences = orderPublicActivity.getSharedPreferences("buy_bu_xml_for_multi", Context.MODE_MULTI_PROCESS );
                shoppingControlForOverseas = sharedPreferences.getString("shopping_control_for_overseas",null);
                // The order keys are removed so a later refresh does not repeat the jump, whether
                // or not shopping switches are cached.
                bundle.remove("webOrderNum");
                bundle.remove("paymentWay");
                bundle.remove("areaselect");
                if (shoppingControlForOverseas != null) {// 本地有缓存的美集主界面的json数据
                    Log.d("debug", "打印从本地获取到的控制购物界面的json数据->" + shoppingControlForOverseas);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject shoppingControlForOverseasJsonObject = jsonParser.parse(shoppingControlForOverseas).getAsJsonObject();
                    // Uses the same switch mapping as onItemClick, keyed by areaselect instead of
                    // the order's business line, but opens shopping with isProcessBooking true. An
                    // areaselect outside the four values leaves the user on the list.
                    if (areaselect != null && areaselect.equals("outsea_ps")) {
                        String ps_open = shoppingControlForOverseasJsonObject.get("ps_open").getAsString();
                        boolean openState = ps_open.equals("1") ? true : false;
                        if (openState) {// 当前开放购物功能的线路的
                            toShopping(webOrderNum, true);
                        } else {// 为关闭购物
                            toPayment(webOrderNum, paymentWay);
                        }
                    } else if (areaselect != null && areaselect.equals("outsea_mszq")) {
                        String mszq_open = shoppingControlForOverseasJsonObject.get("mszq_open").getAsString();
                        boolean openState = mszq_open.equals("1") ? true : false;
                        if (openState) {// 当前开放购物功能的线路的
                            toShopping(webOrderNum, true);
                        } else {// 为关闭购物
                            toPayment(webOrderNum, paymentWay);
                        }
                    } else if (areaselect != null && areaselect.equals("outsea_sfzq")) {
                        String sfzq_open = shoppingControlForOverseasJsonObject.get("sfzq_open").getAsString();
                        boolean openState = sfzq_open.equals("1") ? true : false;
                        if (openState) {// 当前开放购物功能的线路的
                            toShopping(webOrderNum, true);
                        } else {// 为关闭购物
                            toPayment(webOrderNum, paymentWay);
                        }
                    } else if (areaselect != null && areaselect.equals("outsea_znzq")) {
                        String znzq_open = shoppingControlForOverseasJsonObject.get("znzq_open").getAsString();
                        boolean openState = znzq_open.equals("1") ? true : false;
                        if (openState) {// 当前开放购物功能的线路的
                            toShopping(webOrderNum, true);
                        } else {// 为关闭购物
                            toPayment(webOrderNum, paymentWay);
                        }
                    }
                } else {
                    // With no cached switches, payment is opened directly with the payment method
                    // from the arguments.
                    toPayment(webOrderNum, paymentWay);
                }
            }
        }

    }

    /**
     * 去购物
     */
    private void toShopping(String webordernum,boolean isProcessBooking) {
        // An explicit component intent carrying the order number and a flag that is true for the
        // argument-driven jump and false for a tap.
        ComponentName componentName = new ComponentName(orderPublicActivity, RecommendProductActivity.class);
        Intent intent = new Intent();

        intent.putExtra("webordernum",webordernum);
        intent.putExtra("isProcessBooking",isProcessBooking);
        intent.setComponent(componentName);

        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under request code 0.
        startActivityForResult(intent,REQUEST_CODE_FOR_RECOMMEND_SHOPPING_ACTIVITY);
    }

    /**
     * 支付,判断付款方式
     * @param webordernum
     * @param paymentmethod
     */
    private void toPayment(String webordernum,String paymentmethod) {
        // paymentmethod must be non-null, since equals is called on it. Only "到付" goes to the
        // collect payment screen; every other value, empty included, goes to the prepay screen.
        if (paymentmethod.equals("到付")){ //到付
            PaymentForCollectFragment paymentForCollectFragment = new PaymentForCollectFragment();
            Bundle paymentForCollectFragmentBundle = new Bundle();
            paymentForCollectFragmentBundle.putString("webordernum",webordernum);
            paymentForCollectFragment.setArguments(paymentForCollectFragmentBundle);
            orderPublicActivity.setToStartFragment(paymentForCollectFragment,PaymentForCollectFragment.TAG);
        }else{ // 预付款，代购
            PaymentForPrepayFragment paymentForPrepayFragment = new PaymentForPrepayFragment();
            Bundle paymentForPrepayFragmentBundle = new Bundle();
            paymentForPrepayFragmentBundle.putString("webordernum",webordernum);
            paymentForPrepayFragment.setArguments(paymentForPrepayFragmentBundle);
            orderPublicActivity.setToStartFragment(paymentForPrepayFragment,PaymentForPrepayFragment.TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException for any host other than OrderPublicActivity.
        orderPublicActivity = (OrderPublicActivity)this.getActivity();
    }

    /**
     * 回调处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_FOR_RECOMMEND_SHOPPING_ACTIVITY:
                // A cancelled or data-less result does nothing. On success, the order number
                // returned by RecommendProductActivity opens the prepay screen, whatever the
                // order's payment method.
                if (resultCode == Activity.RESULT_OK && data != null){
                    String webOrderNum = data.getStringExtra("webordernum");
                    PaymentForPrepayFragment paymentForPrepayFragment = new PaymentForPrepayFragment();
                    Bundle paymentForPrepayFragmentBundle = new Bundle();
                    paymentForPrepayFragmentBundle.putString("webordernum",webOrderNum);
                    paymentForPrepayFragment.setArguments(paymentForPrepayFragmentBundle);
                    orderPublicActivity.setToStartFragment(paymentForPrepayFragment,PaymentForPrepayFragment.TAG);
                }
                break;
        }
    }

}
