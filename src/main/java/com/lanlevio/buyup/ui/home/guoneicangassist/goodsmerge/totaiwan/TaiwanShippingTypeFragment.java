/*
 * Loads the shipping options that fit the host activity's merged goods and delivery address, lists
 * them through TaiwanShippingAdapter, and hands the chosen one back to the activity. getData runs
 * when the view is created and on each pull-to-refresh, and it cancels any request still in flight
 * so only the latest response fills the list. Tapping a row stores the option on
 * MergePublicActivity and moves to the name-and-phone step. The row's help icon and charge-detail
 * links open separate screens, using values the adapter computed during binding.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.totaiwan;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeData;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.FillInNameAndTelFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;

public class TaiwanShippingTypeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This is the host activity, cast in onCreate. It supplies the merged goods and address and
     * receives the selected option, so any other host fails the cast with ClassCastException.
     */
    private MergePublicActivity mergePublicActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TaiwanShippingAdapter taiwanShippingAdapter;
    /**
     * Holds the pending shipping request so that a refresh can cancel the previous one and
     * onDestroy can cancel whatever is left.
     */
    private Subscription shippingSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must happen before onCreateView, because getData reads from this reference.
        mergePublicActivity = (MergePublicActivity)getActivity();
        mergePublicActivity.setMainTitle("合併貨物(台灣)-快遞選擇(3)");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_taiwan_shipping_type,container,false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_taiwan_shipping_type_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        //recyclerView
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_taiwan_shipping_type_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The list starts empty and is filled only when responseData replaces it.
        taiwanShippingAdapter = new TaiwanShippingAdapter(new ArrayList<>());
        taiwanShippingAdapter.setOnItemClickListener(this);
        taiwanShippingAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(taiwanShippingAdapter);
        // The first load starts here, so a new request is made each time the view is recreated.
        getData();
        return view;
    }

    /**
     * 网络请求获取数据
     */
    private void getData() {
        // The spinner is turned off again in either onError or responseData.
        swipeRefreshLayout.setRefreshing(true);
        MergeGoodsCompositeEntity mergeGoodsCompositeEntity = mergePublicActivity.getMergeGoodsCompositeEntity();
        AddressResult.AddressEntity addressEntity = mergePublicActivity.getAddressEntity();

        // Builds a JSON-like array with single-quoted strings, one object per merged parcel. Two
        // parcels A/X and B/Y give
        // [{'expressnum':'A','expresscom':'X'},{'expressnum':'B','expresscom':'Y'}]. An empty
        // merge list yields only "]", because the opening bracket is written together with the
        // first entry.
        String expresscom = "";
        int index=1;
        for (MergeData.MergeList mergeList : mergeGoodsCompositeEntity.getMergeList()) {
            if (index==1){
                expresscom += "[{'expressnum':'"+mergeList.expressnum+"','expresscom':'"+mergeList.expresscom+"'}";
            }else {
                expresscom += ",{'expressnum':'"+mergeList.expressnum+"','expresscom':'"+mergeList.expresscom+"'}";
            }
            index++;
        }
        expresscom +="]";

        Observer<ServiceEconomicEntityResult> observer = new Observer<ServiceEconomicEntityResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (swipeRefreshLayout!=null){
                    if (swipeRefreshLayout.isRefreshing()){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // An unknown host is reported with the "無網絡連接" toast; any other error shows its
                // own message.
                if (e instanceof UnknownHostException){
                    Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(ServiceEconomicEntityResult serviceEconomicEntityResult) {
                responseData(serviceEconomicEntityResult);
            }
        };
        NetDataLoader dataLoader = new NetDataLoader(getContext());
        //按照合併貨物的數據
        if (shippingSubscription != null) {
            shippingSubscription.unsubscribe();
        }
        // Sends the address areas and province together with values from the merged goods entity
        // and the parcel list. The Observable is subscribed directly, so results reach the
        // observer on whatever scheduler NetDataLoader sets up.
        shippingSubscription = dataLoader.getTaiwanShippingType(addressEntity.getArea1(),addressEntity.getArea2(),addressEntity.getGsarea(),
                addressEntity.getProvince(),mergeGoodsCompositeEntity.getRealtgw(),mergeGoodsCompositeEntity.getMaxlength_single(),
                mergeGoodsCompositeEntity.getChaozhong_single(),expresscom)
                .subscribe(observer);
    }

    /**
     * 服务器端返回的数据解析
     * @param serviceEconomicEntityResult
     */
    private void responseData(ServiceEconomicEntityResult serviceEconomicEntityResult) {
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        //业务逻辑处理
        if (serviceEconomicEntityResult.getInfo() != null && serviceEconomicEntityResult.getInfo().size() > 0){
            taiwanShippingAdapter.setNewData(serviceEconomicEntityResult.getInfo());
        }else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view,null);
            taiwanShippingAdapter.setNewData(new ArrayList<>());
            taiwanShippingAdapter.setEmptyView(view);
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
    public void onDestroy() {
        // Cancelling here stops the anonymous observer, which holds this fragment and its views,
        // from receiving results after the fragment is destroyed.
        if (shippingSubscription != null) {
            shippingSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The whole request is repeated with the activity's current goods and address.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        getData();
    }

    /**
     * A tap outside the registered child views selects the option. The option is stored on the
     * activity, and the next step is started with an areaselect argument of "twps".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //Item点击处理逻辑
        ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        mergePublicActivity.setServiceEconomicEntity(serviceEconomicEntity);
        Bundle bundle = new Bundle();
        bundle.putString("areaselect","twps");
        FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
        fragment.setArguments(bundle);
        mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.class.getSimpleName());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        switch (view.getId()){
            // Opens NormalPublicForFragmentActivity with the option's xmlfile and fixed extras.
            // This uses plain startActivity, so the requestCode extra is only passed along as
            // data.
            case R.id.item_merge3_shipping_image_view_question:
                Intent intentQuestion = new Intent(getContext(),NormalPublicForFragmentActivity.class);
                intentQuestion.putExtra("isFromMergeActivity",true);
                intentQuestion.putExtra("type","来自合并货物的详细介绍信息");
                intentQuestion.putExtra("url","https://www.merchant.example/xmlfiles/expresscom_tw.xml");
                intentQuestion.putExtra("requestCode",805);
                intentQuestion.putExtra("xmlFile",serviceEconomicEntity.getXmlfile());
                startActivity(intentQuestion);
                break;
            case R.id.item_merge3_shipping_text_view_prepaid_charge_detail:
            case R.id.item_merge3_shipping_text_view_collect_charge_detail:
                // Type 0 is used for the prepaid link and 1 for the collect link. The dialog gets
                // the raw fee strings plus the total the adapter stored on the entity.
                int type = 0;
                if (view.getId() == R.id.item_merge3_shipping_text_view_prepaid_charge_detail){
                    type = 0;
                }else {
                    type = 1;
                }
                ChargeDetailDialogFragment fragment = new ChargeDetailDialogFragment();
                Bundle data = new Bundle();
                data.putInt("type",type);
                data.putString("overLengthCharge",serviceEconomicEntity.getChaochangFee());
                data.putString("overWeightCharge",serviceEconomicEntity.getChaozhongFee());
                if (type == 0){
                    data.putString("surcharge",serviceEconomicEntity.getSurcharge_prepaid());
                    data.putString("freightCharge",serviceEconomicEntity.getFreightfee_prepaid());
                    // This total was set by TaiwanShippingAdapter.convert when the row was bound;
                    // in the adapter's worked example it holds 37.
                    data.putString("account",serviceEconomicEntity.getBigDecimalAccountPrepaid().toPlainString());
                }else {
                    data.putString("surcharge",serviceEconomicEntity.getSurcharge_collect());
                    data.putString("freightCharge",serviceEconomicEntity.getFreightfee_collect());
                    data.putString("account",serviceEconomicEntity.getBigDecimalAccountCollect().toPlainString());
                }
                fragment.setArguments(data);
                fragment.show(getFragmentManager());
                break;
        }
    }
}
