/*
 * A list step of the Hong Kong merge flow that shows the couriers able to deliver to the chosen
 * address, with their charges. It builds on ServiceSelectedBaseFragment: onCreateView hands the
 * swipe-refresh layout, recycler view and adapter to initList, loadData builds the request from
 * state kept in MergePublicActivity, and responseData fills the adapter. Choosing a courier stores
 * it in the activity and pushes FillInNameAndTelFragment, passing on the areaselect argument this
 * fragment received.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.DeliveryTypeSelectedAdapter;

import java.util.ArrayList;

import rx.Observable;

/**
 * 合併貨物(香港)-快遞選擇：按已選的香港地址（區、工商區/非工商區）列出可派送上門的快遞及運費
 */
public class DeliveryTypeSelectedFragment extends ServiceSelectedBaseFragment {

    /**
     * Starts empty in onCreateView and is refilled by responseData after each load.
     */
    private DeliveryTypeSelectedAdapter deliveryTypeSelectedAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mergePublicActivity is assigned here, before onCreateView, so loading can read the
        // chosen address and merged goods from it; a host other than MergePublicActivity makes
        // this cast throw.
        mergePublicActivity = (MergePublicActivity) getActivity();
        mergePublicActivity.setMainTitle("合併貨物(香港)-快遞選擇(4)");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_type_selected, container, false);
        deliveryTypeSelectedAdapter = new DeliveryTypeSelectedAdapter(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
        initList(view, R.id.fragment_delivery_type_selected_swipe_refresh_layout, R.id.fragment_delivery_type_selected_recycler_view,
                deliveryTypeSelectedAdapter);
        return view;
    }

    /**
     * 按地址和合併後的重量、長度獲取快遞清單
     */
    @Override
    protected Observable<ServiceEconomicEntityResult> loadData(NetDataLoader netDataLoader) {
        // Both objects must already be set in the activity by earlier steps, since a null one
        // throws on the getter calls below.
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        AddressResult.AddressEntity addressEntity = mergePublicActivity.getAddressEntity();
        return netDataLoader.getDeliveryTypeOfChinaList(addressEntity.getArea1(), addressEntity.getArea2(),
                addressEntity.getGsarea(), mgce.getRealtgw(), mgce.getMaxlength_single(), mgce.getChaozhong_single());
    }

    @Override
    protected void responseData(ServiceEconomicEntityResult serviceEconomicEntityResult) {
        // A null or empty info list clears the adapter and shows the empty layout, so couriers
        // from an earlier load do not stay on screen.
        if (serviceEconomicEntityResult.getInfo() != null && serviceEconomicEntityResult.getInfo().size() > 0) {
            deliveryTypeSelectedAdapter.setNewData(serviceEconomicEntityResult.getInfo());
        } else {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
            deliveryTypeSelectedAdapter.setNewData(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
            deliveryTypeSelectedAdapter.setEmptyView(emptyView);
        }
        // Any non-empty msg is toasted, even when couriers were returned.
        if (serviceEconomicEntityResult.getMsg() != null && !serviceEconomicEntityResult.getMsg().equals("")) {
            Toast.makeText(mergePublicActivity, serviceEconomicEntityResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 選中快遞後進入填寫收件人姓名電話的頁面
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity entity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        // The chosen courier is kept in the activity because FillInNameAndTelFragment reads it
        // from there, not from its arguments.
        mergePublicActivity.setServiceEconomicEntity(entity);
        FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
        Bundle bundle = new Bundle();
        //派送為 "ps"，由服務清單經地址清單傳來
        bundle.putString("areaselect", getArguments().getString("areaselect"));
        fragment.setArguments(bundle);
        // Pushed under FillInNameAndTelFragment.TAG so the activity can find it on its stack.
        mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.TAG);
    }

    //派送服務詳細介紹，或費用明細
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // showDetail gets the tapped child view with both the question-icon id and the
        // prepaid-charge-detail id, so one handler serves both child views of a row.
        showDetail(view, (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position),
                R.id.item_merge3_shipping_express_hk_image_view_question, "https://www.shop.example/xmlfiles/expresscom_hk.xml", 801,
                R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail);
    }
}
