package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.ParticularInviteSiteResultPOJO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.utils.FormatUtil;

import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 派送：按所选收件地址和工商区/非工商区(shiptype)列出可派送的快递
 */
public class InviteSiteOfVisitingDeliveryFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "InviteSiteOfVisitingDeliveryFragment";

    private MergePublicInternationalActivity mergePublicInternationalActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView tvAddress, tvGsarea;
    private VisitingDeliveryAdapter visitingDeliveryAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        View view = null;
        if (activity instanceof MergePublicInternationalActivity) {
            mergePublicInternationalActivity = (MergePublicInternationalActivity) activity;
            mergePublicInternationalActivity.setMainTitle("合併貨物(海外倉)-快遞選擇(4)");
            view = inflater.inflate(R.layout.fragment_invite_site_of_storage_cabinet, null);
            tvAddress = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
            tvGsarea = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
            swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
            recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AddressResult.AddressEntity addressEntity = mergePublicInternationalActivity.getMerge2SendData();
        tvAddress.setText(addressEntity.getConsignee() + "  " + addressEntity.getAddress());
        tvGsarea.setText(mergePublicInternationalActivity.getGsarea());

        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicInternationalActivity, LinearLayoutManager.VERTICAL, false));
        visitingDeliveryAdapter = new VisitingDeliveryAdapter(new ArrayList<ParticularInviteSiteResultPOJO.InfoArrayObject>());
        visitingDeliveryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(visitingDeliveryAdapter);

        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVisitingDeliveryList();
            }
        });
        getVisitingDeliveryList();
    }

    private void getVisitingDeliveryList() {
        swipeRefreshLayout.setRefreshing(true);
        AddressResult.AddressEntity addressEntity = mergePublicInternationalActivity.getMerge2SendData();
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        new NetDataLoader(getContext()).getParticularInviteSiteList(addressEntity.getArea1(), addressEntity.getArea2(),
                getArguments().getString("shiptype"), overseaMerge1SendData.getRealtgw(),
                overseaMerge1SendData.getMaxlength_single(), overseaMerge1SendData.getChaozhong_single())
                .subscribe(new Subscriber<ParticularInviteSiteResultPOJO>() {
                    @Override
                    public void onCompleted() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ParticularInviteSiteResultPOJO particularInviteSiteResultPOJO) {
                        List<ParticularInviteSiteResultPOJO.InfoArrayObject> infoArrayObjectList = particularInviteSiteResultPOJO.getInfo();
                        if (infoArrayObjectList != null && infoArrayObjectList.size() > 0) {
                            visitingDeliveryAdapter.setNewData(infoArrayObjectList);
                        } else {
                            visitingDeliveryAdapter.setNewData(new ArrayList<ParticularInviteSiteResultPOJO.InfoArrayObject>());
                            View inflate = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView tvDescription = inflate.findViewById(R.id.empty_view_tv_description);
                            tvDescription.setText("暫時無內容");
                            visitingDeliveryAdapter.setEmptyView(inflate);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ParticularInviteSiteResultPOJO.InfoArrayObject infoArrayObject = (ParticularInviteSiteResultPOJO.InfoArrayObject) adapter.getItem(position);
        mergePublicInternationalActivity.setInfoArrayObjectOfParticularInviteSiteItem(infoArrayObject);
        Bundle bundle = new Bundle();
        bundle.putString("exptype", infoArrayObject.getExptype());
        bundle.putString("extraCharge", infoArrayObject.getSurcharge_collect());
        bundle.putString("overLengthCharge", infoArrayObject.getChaochangFee());
        bundle.putString("overWeightCharge", infoArrayObject.getChaozhongFee());
        bundle.putString("allowcollect", infoArrayObject.getAllowcollect());
        bundle.putString("allowprepaid", infoArrayObject.getAllowprepaid());
        bundle.putString("areaselect", "ps");
        //派送的收件人取自地址，预先集运直接保存订单
        if ("預先集運".equals(mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping())) {
            OrderSaveFromVisitingDeliveryFragment orderSaveFromVisitingDeliveryFragment = new OrderSaveFromVisitingDeliveryFragment();
            orderSaveFromVisitingDeliveryFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(orderSaveFromVisitingDeliveryFragment, OrderSaveFromVisitingDeliveryFragment.TAG);
        } else {
            ChargeDetailStatementFragment chargeDetailStatementFragment = new ChargeDetailStatementFragment();
            chargeDetailStatementFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(chargeDetailStatementFragment, ChargeDetailStatementFragment.TAG);
        }
    }

    /**
     * 派送快递列表，与顺丰门市共用一行的布局
     */
    private static class VisitingDeliveryAdapter extends BaseQuickAdapter<ParticularInviteSiteResultPOJO.InfoArrayObject, BaseViewHolder> {

        VisitingDeliveryAdapter(List<ParticularInviteSiteResultPOJO.InfoArrayObject> data) {
            super(R.layout.item_invite_site_of_sf_salesroom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParticularInviteSiteResultPOJO.InfoArrayObject item) {
            helper.setText(R.id.zq_merge3_shipping_express_tv, item.getExptype());
            helper.setText(R.id.zq_merge3_shipping_remarkcontent, item.getRemark());
            setCharge(helper, R.id.item_invite_site_of_sf_salesroom_relative_layout_over_length_charge,
                    R.id.item_invite_site_of_sf_salesroom_text_view_over_length_value, item.getChaochangFee(), " RMB");
            setCharge(helper, R.id.item_invite_site_of_sf_salesroom_relative_layout_over_weight_charge,
                    R.id.item_invite_site_of_sf_salesroom_text_view_over_weight_value, item.getChaozhongFee(), " RMB");
            setCharge(helper, R.id.item_invite_site_of_sf_salesroom_relative_layout_collect_surcharge_charge,
                    R.id.item_invite_site_of_sf_salesroom_text_view_collect_surcharge_value, item.getSurcharge_collect(),
                    item.getSurcharge_collect_currency());
        }

        //费用大于0才显示
        private void setCharge(BaseViewHolder helper, int layoutId, int valueId, String charge, String unit) {
            boolean isShow = FormatUtil.isNumber(charge) && new BigDecimal(charge.trim()).compareTo(BigDecimal.ZERO) > 0;
            helper.setGone(layoutId, isShow);
            if (isShow) {
                helper.setText(valueId, charge.trim() + (unit == null ? "" : unit));
            }
        }
    }
}
