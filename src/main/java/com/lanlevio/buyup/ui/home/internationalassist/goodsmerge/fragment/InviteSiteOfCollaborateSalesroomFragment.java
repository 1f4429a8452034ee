package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InviteSiteOfCollaborateSalesroomPOJO;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.InviteSiteOfCollaborateSalesroomAdapter;
import com.lanlevio.buyup.ui.home.map.CollaborateSiteSelectForOverseaMapsActivity;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity1;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

//合作门市揽件选点：点击门市进入下一步，地图图标在地图上选择门市，箭头查看门市详情
public class InviteSiteOfCollaborateSalesroomFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    public static final String TAG = "InviteSiteOfCollaborateSalesroomFragment";
    private static final int REQUEST_CODE_MAP = 101;

    private MergePublicInternationalActivity mergePublicInternationalActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private InviteSiteOfCollaborateSalesroomAdapter inviteSiteOfCollaborateSalesroomAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        View view = null;
        if (activity instanceof MergePublicInternationalActivity) {
            mergePublicInternationalActivity = (MergePublicInternationalActivity) activity;
            mergePublicInternationalActivity.setMainTitle("合併貨物(海外倉)-合作門市選擇(3)");
            view = inflater.inflate(R.layout.fragment_invite_site_of_storage_cabinet, null);
            //合作门市不分区域
            view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area).setVisibility(View.GONE);
            view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area).setVisibility(View.GONE);
            swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
            recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicInternationalActivity, LinearLayoutManager.VERTICAL, false));
        inviteSiteOfCollaborateSalesroomAdapter = new InviteSiteOfCollaborateSalesroomAdapter(new ArrayList<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject>());
        inviteSiteOfCollaborateSalesroomAdapter.setOnItemClickListener(this);
        inviteSiteOfCollaborateSalesroomAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(inviteSiteOfCollaborateSalesroomAdapter);

        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCollaborateSalesroomList();
            }
        });
        getCollaborateSalesroomList();
    }

    /**
     * 按合并包裹的重量、长度获取可自取的合作门市
     */
    private void getCollaborateSalesroomList() {
        swipeRefreshLayout.setRefreshing(true);
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        new NetDataLoader(getContext()).getCollaborateSalesroomList(overseaMerge1SendData.getRealtgw(),
                overseaMerge1SendData.getMaxlength_single(), overseaMerge1SendData.getChaozhong_single())
                .subscribe(new Subscriber<InviteSiteOfCollaborateSalesroomPOJO>() {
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
                    public void onNext(InviteSiteOfCollaborateSalesroomPOJO inviteSiteOfCollaborateSalesroomPOJO) {
                        List<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject> infoArrayObjectList = inviteSiteOfCollaborateSalesroomPOJO.getInfo();
                        if (infoArrayObjectList != null && infoArrayObjectList.size() > 0) {
                            inviteSiteOfCollaborateSalesroomAdapter.setNewData(infoArrayObjectList);
                        } else {
                            inviteSiteOfCollaborateSalesroomAdapter.setNewData(new ArrayList<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject>());
                            View inflate = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView tvDescription = inflate.findViewById(R.id.empty_view_tv_description);
                            tvDescription.setText("暫時無內容");
                            inviteSiteOfCollaborateSalesroomAdapter.setEmptyView(inflate);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectSalesroom((InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject) adapter.getItem(position), false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObject = (InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject) adapter.getItem(position);
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        if (view.getId() == R.id.item_invite_site_of_collaborate_salesroom_with_map_iv_map) {//在地图上选择门市
            Intent intent = new Intent(getContext(), CollaborateSiteSelectForOverseaMapsActivity.class);
            intent.putExtra("isFromOversea", true);
            intent.putExtra("leijitgw", overseaMerge1SendData.getRealtgw());
            intent.putExtra("chaochang", overseaMerge1SendData.getMaxlength_single());
            intent.putExtra("chaozhong_single", overseaMerge1SendData.getChaozhong_single());
            intent.putExtra("exptype", infoArrayObject.getExptype());
            startActivityForResult(intent, REQUEST_CODE_MAP);
        } else if (view.getId() == R.id.item_invite_site_of_collaborate_salesroom_with_map_iv_arrow) {//门市详情
            Warehouse warehouse = new Warehouse();
            warehouse.setShortcode(overseaMerge1SendData.getMergeList().get(0).getWarehouse());
            Intent intent = new Intent(getContext(), SalesroomRoomScrollingActivity1.class);
            intent.putExtra("salesroom", infoArrayObject.getExptype());
            intent.putExtra("fix_compcode", infoArrayObject.getFixcompcode());
            intent.putExtra("warehouse", warehouse);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地图上选中的门市：按名称在列表中找到后进入下一步
        if (requestCode == REQUEST_CODE_MAP && resultCode == Activity.RESULT_OK && data != null) {
            String exptype = data.getStringExtra("exptype");
            for (InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObject : inviteSiteOfCollaborateSalesroomAdapter.getData()) {
                if (infoArrayObject.getExptype().equals(exptype)) {
                    selectSalesroom(infoArrayObject, true);
                    return;
                }
            }
        }
    }

    private void selectSalesroom(InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObject, boolean isFromSearchResult) {
        mergePublicInternationalActivity.setInfoArrayObjectOfCollaborateSalesroomItem(infoArrayObject);
        Bundle bundle = new Bundle();
        bundle.putString("exptype", infoArrayObject.getExptype());
        bundle.putString("extraCharge", infoArrayObject.getSurcharge_collect());
        bundle.putString("overLengthCharge", infoArrayObject.getChaochangFee());
        bundle.putString("overWeightCharge", infoArrayObject.getChaozhongFee());
        bundle.putString("allowcollect", infoArrayObject.getAllowcollect());
        bundle.putString("allowprepaid", infoArrayObject.getAllowprepaid());
        bundle.putString("areaselect", getArguments().getString("areaselect"));
        bundle.putInt("deliveryWay", 1);
        bundle.putBoolean("isFromSearchResult", isFromSearchResult);
        //预先集运先填写姓名电话，正式集运先看费用明细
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
}
