/*
 * Lets the user pick an express option for merged goods. On view creation, and again on each
 * pull-to-refresh, it requests express types. The request uses the "province" argument and size
 * and weight values from the host activity's merged-goods entity, and the results fill a
 * GnthShippingAdapter. Tapping a row stores the choice on the host and opens a name-and-phone
 * form. Tapping a row's child views opens either an explanation page or a charge-detail dialog
 * built from totals the adapter computed while binding. The host must be a MergePublicActivity,
 * and the arguments must contain "province".
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetChineseExpressTypeResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.FillInNameAndTelFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;

public class ChineseExpressSelectFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    private GnthShippingAdapter gnthShippingAdapter;
    /**
     * Holds the current request so a new fetch or onDestroy can cancel it. It is null until the
     * first fetch.
     */
    private Subscription expressTypeSubscription;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_chinese_express_select, container, false);
        swipeRefreshLayout = view.findViewById(R.id.merge3_swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.merge3_shipping_fragment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts empty and gets rows only when the request answers. The fragment
        // listens for both whole-row taps and child-view taps.
        gnthShippingAdapter = new GnthShippingAdapter(new ArrayList<GetChineseExpressTypeResult.M3Express_gnth_DataItem>());
        gnthShippingAdapter.setOnItemClickListener(this);
        gnthShippingAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(gnthShippingAdapter);

        // Loads right away, so the first display shows the spinner without a pull gesture.
        getChineseExpressType();

        return view;
    }

    private void getChineseExpressType() {
        // The spinner is turned off in both onNext and onError.
        swipeRefreshLayout.setRefreshing(true);

        // The arguments lookup and the cast assume the fragment was created with arguments and is
        // hosted by MergePublicActivity. Both are read again on every fetch.
        String province = getArguments().getString("province");
        MergePublicActivity mergePublicActivity = (MergePublicActivity) this.getActivity();
        MergeGoodsCompositeEntity mergeGoodsCompositeEntity = mergePublicActivity.getMergeGoodsCompositeEntity();

        // Cancelling the previous subscription stops a slower earlier response from arriving after
        // a newer one and overwriting it when the user refreshes repeatedly.
        if (expressTypeSubscription != null) {
            expressTypeSubscription.unsubscribe();
        }
        // Sends the province, the entity's realtgw, maxlength_single and chaozhong_single, and the
        // fixed string "cnback". That same string is later put under "areaselect" for the next
        // screen.
        expressTypeSubscription = new NetDataLoader(this.getContext()).getChineseExpressType(province, mergeGoodsCompositeEntity.getRealtgw(),
                mergeGoodsCompositeEntity.getMaxlength_single(), mergeGoodsCompositeEntity.getChaozhong_single(),
                "cnback")
                .subscribe(new Observer<GetChineseExpressTypeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout != null){
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }

                        // An UnknownHostException gets a fixed no-network message; any other error
                        // shows its own message text.
                        if (e instanceof UnknownHostException)
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(ChineseExpressSelectFragment.this.getContext(), e.getMessage(),
                                    Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(GetChineseExpressTypeResult getChineseExpressTypeResult) {
                        responseChineseExpressType(getChineseExpressTypeResult);

                    }
                });

    }

    /**
     * Turns a response into list state: a non-empty info list replaces the rows, and a null or
     * empty one clears them and shows the empty_view layout. The success flag is checked
     * separately afterwards, so a response whose success is not "1" still updates the list and
     * then shows its msg as a toast.
     */
    private void responseChineseExpressType(GetChineseExpressTypeResult getChineseExpressTypeResult) {
        if (swipeRefreshLayout != null ){
            if ( swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        if (getChineseExpressTypeResult.getInfo() != null ) {

            if  (getChineseExpressTypeResult.getInfo().size()>0) {

                gnthShippingAdapter.setNewData(getChineseExpressTypeResult.getInfo());
            }else {

                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
                gnthShippingAdapter.setNewData(new ArrayList<>());
                gnthShippingAdapter.setEmptyView(emptyView);

            }


        }else {

            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
            gnthShippingAdapter.setNewData(new ArrayList<>());
            gnthShippingAdapter.setEmptyView(emptyView);
        }

        if (!getChineseExpressTypeResult.getSuccess().equals("1")) {//若请求不成功
            Toast.makeText(this.getContext(), getChineseExpressTypeResult.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request so its callbacks do not touch the adapter or show toasts
        // after the fragment is gone.
        if (expressTypeSubscription != null) {
            expressTypeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetChineseExpressTypeResult.M3Express_gnth_DataItem item = (GetChineseExpressTypeResult.M3Express_gnth_DataItem) adapter.getItem(position);
        MergePublicActivity mergePublicActivity = (MergePublicActivity) getActivity();

        //设置选中的值
        mergePublicActivity.setM3Express_gnth_DataItem(item);


        // The next screen gets "areaselect" set to "cnback" and the same province this fragment
        // received.
        FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("areaselect","cnback");
        bundle.putString("province",getArguments().getString("province"));
        fragment.setArguments(bundle);
        mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.TAG);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GetChineseExpressTypeResult.M3Express_gnth_DataItem item  = (GetChineseExpressTypeResult.M3Express_gnth_DataItem) adapter.getItem(position);

        // The question icon opens NormalPublicForFragmentActivity with fixed extras plus this
        // item's xml file name.
        if (view.getId() == R.id.item_merge3_shipping_image_view_question){
            Intent intent = new Intent(getContext(), NormalPublicForFragmentActivity.class);
            intent.putExtra("isFromMergeActivity",true);
            intent.putExtra("type","来自合并货物的详细介绍");
            intent.putExtra("url","https://www.shop-host.example/xmlfiles/expresscom_cnback.xml");

            intent.putExtra("requestCode",807);
            intent.putExtra("xmlFile",item.getXmlfile());
            startActivity(intent);

        }else if (view.getId() == R.id.item_merge3_shipping_text_view_prepaid_charge_detail
                || view.getId() == R.id.item_merge3_shipping_text_view_collect_charge_detail) {//运费预估

            // 0 stands for the prepaid link and 1 for collect. The enclosing condition guarantees
            // that any view other than the prepaid link is the collect link.
            int type = 0;
            if (view.getId() == R.id.item_merge3_shipping_text_view_prepaid_charge_detail) {
                type = 0;
            }else type = 1;


            //显示计费明细
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Over-length and over-weight fees go to the dialog as raw item strings, whatever the
            // payment mode.
            bundle.putString("overLengthCharge", item.getChaochangFee());
            bundle.putString("overWeightCharge", item.getChaozhongFee());

            if (type == 0) {//预付
                bundle.putString("surcharge", item.getSurcharge_prepaid());
                bundle.putString("freightCharge", item.getFreightfee_prepaid());
                // The account is the total GnthShippingAdapter stored on the item in convert. A
                // row must be bound before its link can be tapped, so the total is set. An
                // unsupported mode stores 0.00 but also hides its link.
                bundle.putString("account", item.getBigDecimalAccountPrepaid().toPlainString());

            }else {//到付

                bundle.putString("surcharge", item.getSurcharge_collect());
                bundle.putString("freightCharge", item.getFreightfee_collect());
                bundle.putString("account", item.getBigDecimalAccountCollect().toPlainString());

            }

            chargeDetailDialogFragment.setArguments(bundle);

            // Shows the dialog through the fragment manager this fragment is attached to.
            FragmentManager fragmentManager = getFragmentManager();
            chargeDetailDialogFragment.show(fragmentManager);

        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same fetch, which cancels the previous request first.
        getChineseExpressType();
    }
}
