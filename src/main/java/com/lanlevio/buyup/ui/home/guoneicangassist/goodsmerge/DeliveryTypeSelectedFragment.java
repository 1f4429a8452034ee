package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.DeliveryTypeSelectedAdapter;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;

/**
 * 合併貨物(香港)-快遞選擇：按已選的香港地址（區、工商區/非工商區）列出可派送上門的快遞及運費
 */
public class DeliveryTypeSelectedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private MergePublicActivity mergePublicActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DeliveryTypeSelectedAdapter deliveryTypeSelectedAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mergePublicActivity = (MergePublicActivity) getActivity();
        mergePublicActivity.setMainTitle("合併貨物(香港)-快遞選擇(4)");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_type_selected, container, false);
        swipeRefreshLayout = view.findViewById(R.id.fragment_delivery_type_selected_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_delivery_type_selected_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        deliveryTypeSelectedAdapter = new DeliveryTypeSelectedAdapter(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
        deliveryTypeSelectedAdapter.setOnItemClickListener(this);
        deliveryTypeSelectedAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(deliveryTypeSelectedAdapter);
        getData();
        return view;
    }

    /**
     * 按地址和合併後的重量、長度獲取快遞清單
     */
    private void getData() {
        swipeRefreshLayout.setRefreshing(true);
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        AddressResult.AddressEntity addressEntity = mergePublicActivity.getAddressEntity();
        new NetDataLoader(getContext()).getDeliveryTypeOfChinaList(addressEntity.getArea1(), addressEntity.getArea2(),
                addressEntity.getGsarea(), mgce.getRealtgw(), mgce.getMaxlength_single(), mgce.getChaozhong_single())
                .subscribe(new Observer<ServiceEconomicEntityResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ServiceEconomicEntityResult serviceEconomicEntityResult) {
                        responseData(serviceEconomicEntityResult);
                    }
                });
    }

    private void responseData(ServiceEconomicEntityResult serviceEconomicEntityResult) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (serviceEconomicEntityResult.getInfo() != null && serviceEconomicEntityResult.getInfo().size() > 0) {
            deliveryTypeSelectedAdapter.setNewData(serviceEconomicEntityResult.getInfo());
        } else {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
            deliveryTypeSelectedAdapter.setNewData(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
            deliveryTypeSelectedAdapter.setEmptyView(emptyView);
        }
        if (serviceEconomicEntityResult.getMsg() != null && !serviceEconomicEntityResult.getMsg().equals("")) {
            Toast.makeText(mergePublicActivity, serviceEconomicEntityResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 選中快遞後進入填寫收件人姓名電話的頁面
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity entity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        mergePublicActivity.setServiceEconomicEntity(entity);
        FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
        Bundle bundle = new Bundle();
        //派送為 "ps"，由服務清單經地址清單傳來
        bundle.putString("areaselect", getArguments().getString("areaselect"));
        fragment.setArguments(bundle);
        mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.TAG);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity entity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        if (view.getId() == R.id.item_merge3_shipping_express_hk_image_view_question) {
            //派送服務詳細介紹
            Intent intent = new Intent(mergePublicActivity, NormalPublicForFragmentActivity.class);
            intent.putExtra("isFromMergeActivity", true);
            intent.putExtra("type", "来自合并货物的详细介绍信息");
            intent.putExtra("url", "https://www.shop.example/xmlfiles/expresscom_hk.xml");
            intent.putExtra("requestCode", 801);
            intent.putExtra("xmlFile", entity.getXmlfile());
            startActivity(intent);
        } else {
            //0预付，1到付
            int type = view.getId() == R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail ? 0 : 1;
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            chargeDetailDialogFragment.setArguments(FillInNameAndTelFragment.chargeDetailArguments(entity, type));
            chargeDetailDialogFragment.show(getFragmentManager());
        }
    }
}
