/*
 * Lists the partner salesrooms that can hold the merged parcel, fetched by its weight, longest
 * side and per-piece overweight value, and moves on to the name and telephone step once one is
 * chosen. Tapping a row selects it directly. Picking a salesroom on the map screen comes back
 * through onActivityResult, which looks the choice up by exptype among the loaded rows. The arrow
 * icon only opens the salesroom's detail page. Both selecting paths end in selectSalesroom, which
 * keeps the choice on the host activity and builds the next fragment's arguments.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InviteSiteOfCollaborateSalesroomPOJO;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.InviteSiteOfCollaborateSalesroomAdapter;
import com.lanlevio.buyup.ui.home.map.CollaborateSiteSelectForOverseaMapsActivity;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity1;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

//合作门市揽件选点：点击门市进入下一步，地图图标在地图上选择门市，箭头查看门市详情
public class InviteSiteOfCollaborateSalesroomFragment extends InviteSiteListBaseFragment<InviteSiteOfCollaborateSalesroomPOJO,
        InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Fragment tag, following the pattern in which each step passes a new instance and its TAG to
     * startNextStep.
     */
    public static final String TAG = "InviteSiteOfCollaborateSalesroomFragment";
    /**
     * Links the map screen started in onItemChildClick to onActivityResult; a result with any
     * other request code is not treated as a map choice.
     */
    private static final int REQUEST_CODE_MAP = 101;

    /**
     * Passes this step's label, numbered 3 in the merge flow, to the base class.
     */
    public InviteSiteOfCollaborateSalesroomFragment() {
        super("合併貨物(海外倉)-合作門市選擇(3)");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //合作门市不分区域
        tvArea1.setVisibility(View.GONE);
        tvArea2.setVisibility(View.GONE);
        // The area views are hidden before super is called, so the base class's view setup already
        // finds them gone.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BaseQuickAdapter<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject, BaseViewHolder> createAdapter() {
        // The adapter starts with an empty list. Registering this fragment as the child-click
        // listener routes taps on the map icon and the arrow to onItemChildClick.
        InviteSiteOfCollaborateSalesroomAdapter inviteSiteOfCollaborateSalesroomAdapter = new InviteSiteOfCollaborateSalesroomAdapter(new ArrayList<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject>());
        inviteSiteOfCollaborateSalesroomAdapter.setOnItemChildClickListener(this);
        return inviteSiteOfCollaborateSalesroomAdapter;
    }

    /**
     * 按合并包裹的重量、长度获取可自取的合作门市
     */
    @Override
    protected Observable<InviteSiteOfCollaborateSalesroomPOJO> loadSites(NetDataLoader netDataLoader, OverseaMerge1SendData overseaMerge1SendData) {
        // The map screen in onItemChildClick gets the same three parcel figures, so it receives
        // the values this list was loaded with.
        return netDataLoader.getCollaborateSalesroomList(overseaMerge1SendData.getRealtgw(),
                overseaMerge1SendData.getMaxlength_single(), overseaMerge1SendData.getChaozhong_single());
    }

    @Override
    protected List<InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject> infoOf(InviteSiteOfCollaborateSalesroomPOJO pojo) {
        // The base class takes the rows to show from the response's info list.
        return pojo.getInfo();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A plain row tap passes isFromSearchResult false; only the map path passes true.
        selectSalesroom((InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject) adapter.getItem(position), false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both icons need the tapped row's exptype, which serves as the salesroom's identifier
        // throughout this fragment.
        InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObject = (InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject) adapter.getItem(position);
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        if (view.getId() == R.id.item_invite_site_of_collaborate_salesroom_with_map_iv_map) {//在地图上选择门市
            Intent intent = new Intent(getContext(), CollaborateSiteSelectForOverseaMapsActivity.class);
            intent.putExtra("isFromOversea", true);
            // The extras carry the merged parcel's weight, longest side and overweight value, plus
            // the tapped salesroom's exptype.
            intent.putExtra("leijitgw", overseaMerge1SendData.getRealtgw());
            intent.putExtra("chaochang", overseaMerge1SendData.getMaxlength_single());
            intent.putExtra("chaozhong_single", overseaMerge1SendData.getChaozhong_single());
            intent.putExtra("exptype", infoArrayObject.getExptype());
            startActivityForResult(intent, REQUEST_CODE_MAP);
        } else if (view.getId() == R.id.item_invite_site_of_collaborate_salesroom_with_map_iv_arrow) {//门市详情
            Warehouse warehouse = new Warehouse();
            // The detail page gets a Warehouse holding only the short code of the first merged
            // item's warehouse, so the merge list must hold at least one item here.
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
        // Super runs first so the base class also receives the result.
        super.onActivityResult(requestCode, resultCode, data);
        //地图上选中的门市：按名称在列表中找到后进入下一步
        if (requestCode == REQUEST_CODE_MAP && resultCode == Activity.RESULT_OK && data != null) {
            // The returned exptype is compared with each row in the adapter and the first equal
            // one is selected. If no row matches, nothing happens and the user stays on this list.
            String exptype = data.getStringExtra("exptype");
            for (InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObject : adapter.getData()) {
                if (infoArrayObject.getExptype().equals(exptype)) {
                    selectSalesroom(infoArrayObject, true);
                    return;
                }
            }
        }
    }

    /**
     * Stores the salesroom on the host activity, where
     * OrderSaveFromCollaborateSalesroomSiteFragment reads it back through getSite. It then opens
     * the name and telephone step with the salesroom's fees and allowed payment options.
     * deliveryWay 1 marks salesroom pickup; the storage cabinet list sends 3.
     */
    private void selectSalesroom(InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObject, boolean isFromSearchResult) {
        mergePublicInternationalActivity.setInfoArrayObjectOfCollaborateSalesroomItem(infoArrayObject);
        Bundle bundle = new Bundle();
        bundle.putString("exptype", infoArrayObject.getExptype());
        bundle.putString("extraCharge", infoArrayObject.getSurcharge_collect());
        bundle.putString("overLengthCharge", infoArrayObject.getChaochangFee());
        bundle.putString("overWeightCharge", infoArrayObject.getChaozhongFee());
        bundle.putString("allowcollect", infoArrayObject.getAllowcollect());
        bundle.putString("allowprepaid", infoArrayObject.getAllowprepaid());
        // areaselect is copied unchanged from this fragment's own arguments, so whoever opened
        // this fragment must have set it.
        bundle.putString("areaselect", getArguments().getString("areaselect"));
        bundle.putInt("deliveryWay", 1);
        bundle.putBoolean("isFromSearchResult", isFromSearchResult);
        //预先集运先填写姓名电话，正式集运先看费用明细
        startNextStep(bundle, new FillInNameTelephoneFragment(), FillInNameTelephoneFragment.TAG);
    }
}
