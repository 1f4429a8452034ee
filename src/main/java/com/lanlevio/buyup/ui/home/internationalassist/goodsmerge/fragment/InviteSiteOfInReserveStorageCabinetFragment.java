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
import com.lanlevio.buyup.domain.InviteSiteOfInReserveStorageCabinetPOJO;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.utils.FormatUtil;

import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 热门智能柜：选择同一组(belongs)可暂存的智能柜；从填写姓名电话页面重新选择时(isAgainSelect)选中后直接返回
 */
public class InviteSiteOfInReserveStorageCabinetFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "InviteSiteOfInReserveStorageCabinetFragment";

    private MergePublicInternationalActivity mergePublicInternationalActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView tvArea1, tvArea2;
    private InReserveStorageCabinetAdapter inReserveStorageCabinetAdapter;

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
            tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
            tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
            swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
            recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //区域沿用热门智能柜所在的区域
        tvArea1.setText(getArguments().getString("areaselectdata_f"));
        tvArea2.setText(getArguments().getString("areaselectdata_s"));

        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicInternationalActivity, LinearLayoutManager.VERTICAL, false));
        inReserveStorageCabinetAdapter = new InReserveStorageCabinetAdapter(new ArrayList<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject>());
        inReserveStorageCabinetAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(inReserveStorageCabinetAdapter);

        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInReserveCabinetStorageList();
            }
        });
        getInReserveCabinetStorageList();
    }

    private void getInReserveCabinetStorageList() {
        swipeRefreshLayout.setRefreshing(true);
        Bundle arguments = getArguments();
        String area2 = arguments.getString("areaselectdata_s");
        if ("全區".equals(area2)) area2 = "";
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        new NetDataLoader(getContext()).getInReserveCabinetStorageList(overseaMerge1SendData.getRealtgw(),
                arguments.getString("areaselectdata_f"), area2, overseaMerge1SendData.getMaxlength_single(),
                overseaMerge1SendData.getChaozhong_single(), arguments.getString("belongs"))
                .subscribe(new Subscriber<InviteSiteOfInReserveStorageCabinetPOJO>() {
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
                    public void onNext(InviteSiteOfInReserveStorageCabinetPOJO inviteSiteOfInReserveStorageCabinetPOJO) {
                        List<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject> infoArrayObjectList = inviteSiteOfInReserveStorageCabinetPOJO.getInfo();
                        if (infoArrayObjectList != null && infoArrayObjectList.size() > 0) {
                            inReserveStorageCabinetAdapter.setNewData(infoArrayObjectList);
                        } else {
                            inReserveStorageCabinetAdapter.setNewData(new ArrayList<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject>());
                            View inflate = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView tvDescription = inflate.findViewById(R.id.empty_view_tv_description);
                            tvDescription.setText("暫時無內容");
                            inReserveStorageCabinetAdapter.setEmptyView(inflate);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject infoArrayObject = (InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject) adapter.getItem(position);
        mergePublicInternationalActivity.setInfoArrayObjectOfInReserveStorageCabinetItem(infoArrayObject);
        mergePublicInternationalActivity.setExptypeInReserve(infoArrayObject.getExptype());

        //重新选择：返回填写姓名电话页面，由 onBackPressed 把新的暂存智能柜带回去
        if (getArguments().getBoolean("isAgainSelect")) {
            mergePublicInternationalActivity.onBackPressed();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("exptype", infoArrayObject.getExptype());
        bundle.putString("extraCharge", infoArrayObject.getExtracharge());
        bundle.putString("overLengthCharge", infoArrayObject.getChaochangFee());
        bundle.putString("overWeightCharge", infoArrayObject.getChaozhongFee());
        bundle.putInt("deliveryWay", 3);
        bundle.putString("areaselect", getArguments().getString("areaselect"));
        if ("預先集運".equals(mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping())) {
            FillInNameTelephoneFragment fillInNameTelephoneFragment = new FillInNameTelephoneFragment();
            fillInNameTelephoneFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(fillInNameTelephoneFragment, FillInNameTelephoneFragment.TAG);
        } else {
            ChargeDetailStatementFragment chargeDetailStatementFragment = new ChargeDetailStatementFragment();
            chargeDetailStatementFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(chargeDetailStatementFragment, ChargeDetailStatementFragment.TAG);
        }
    }

    /**
     * 暂存智能柜列表，与智能柜共用一行的布局
     */
    private static class InReserveStorageCabinetAdapter extends BaseQuickAdapter<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject, BaseViewHolder> {

        InReserveStorageCabinetAdapter(List<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject> data) {
            super(R.layout.item_invite_site_of_storage_cabinet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject item) {
            helper.setText(R.id.zq_merge3_shipping_express_tv_zng, item.getExptype());
            helper.setText(R.id.zq_merge3_shipping_remarkcontent_zng, item.getRemark());
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu_hotgui_zng, "否");
            helper.setText(R.id.zq_merge3_shipping_express_tv_zng_belongs, item.getBelongs());
            setCharge(helper, R.id.item_invite_site_of_storage_cabinet_relative_layout_collect_surcharge,
                    R.id.item_invite_site_of_storage_cabinet_text_view_collect_surcharge_value, item.getExtracharge(), "");
            setCharge(helper, R.id.item_invite_site_of_storage_cabinet_relative_layout_over_length,
                    R.id.item_invite_site_of_storage_cabinet_text_view_over_length_value, item.getChaochangFee(), " RMB");
            setCharge(helper, R.id.item_invite_site_of_storage_cabinet_relative_layout_over_weight,
                    R.id.item_invite_site_of_storage_cabinet_text_view_over_weight_value, item.getChaozhongFee(), " RMB");
        }

        //费用大于0才显示
        private void setCharge(BaseViewHolder helper, int layoutId, int valueId, String charge, String unit) {
            boolean isShow = FormatUtil.isNumber(charge) && new BigDecimal(charge.trim()).compareTo(BigDecimal.ZERO) > 0;
            helper.setGone(layoutId, isShow);
            if (isShow) {
                helper.setText(valueId, charge.trim() + unit);
            }
        }
    }
}
