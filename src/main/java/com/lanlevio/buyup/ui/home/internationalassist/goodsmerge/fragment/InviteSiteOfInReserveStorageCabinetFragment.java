/*
 * Reads the area, the district and the cabinet group from this fragment's arguments, both to label
 * the screen and to request the cabinets that can hold the merged parcel. A tap writes the cabinet
 * and its exptype to the host activity. The isAgainSelect argument then decides between going back
 * to the page that opened this list and opening the name and telephone step with the cabinet's
 * fees. Rows are drawn by a nested adapter that reuses the storage cabinet row layout.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.InviteSiteOfInReserveStorageCabinetPOJO;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 热门智能柜：选择同一组(belongs)可暂存的智能柜；从填写姓名电话页面重新选择时(isAgainSelect)选中后直接返回
 */
public class InviteSiteOfInReserveStorageCabinetFragment extends InviteSiteListBaseFragment<InviteSiteOfInReserveStorageCabinetPOJO,
        InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject> {
    public static final String TAG = "InviteSiteOfInReserveStorageCabinetFragment";

    public InviteSiteOfInReserveStorageCabinetFragment() {
        // Shares its step label, numbered 4, with the delivery courier list.
        super("合併貨物(海外倉)-快遞選擇(4)");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //区域沿用热门智能柜所在的区域
        tvArea1.setText(getArguments().getString("areaselectdata_f"));
        tvArea2.setText(getArguments().getString("areaselectdata_s"));
        // The texts are set before super so the base class's view setup finds them in place.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BaseQuickAdapter<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject, BaseViewHolder> createAdapter() {
        // Uses the nested adapter below, starting from an empty list.
        return new InReserveStorageCabinetAdapter(new ArrayList<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject>());
    }

    @Override
    protected Observable<InviteSiteOfInReserveStorageCabinetPOJO> loadSites(NetDataLoader netDataLoader, OverseaMerge1SendData overseaMerge1SendData) {
        Bundle arguments = getArguments();
        String area2 = arguments.getString("areaselectdata_s");
        // '全區' (whole district) means no second-level filter, so it is sent as an empty string.
        // Any other value, or null when the argument is missing, is sent as it is.
        if ("全區".equals(area2)) area2 = "";
        // belongs limits the result to cabinets of one group. It and both areas are read from the
        // arguments on every load.
        return netDataLoader.getInReserveCabinetStorageList(overseaMerge1SendData.getRealtgw(),
                arguments.getString("areaselectdata_f"), area2, overseaMerge1SendData.getMaxlength_single(),
                overseaMerge1SendData.getChaozhong_single(), arguments.getString("belongs"));
    }

    @Override
    protected List<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject> infoOf(InviteSiteOfInReserveStorageCabinetPOJO pojo) {
        return pojo.getInfo();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject infoArrayObject = (InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject) adapter.getItem(position);
        // The item and its exptype are stored before the isAgainSelect check, so the re-select
        // path also leaves the new cabinet on the activity for the page it returns to.
        mergePublicInternationalActivity.setInfoArrayObjectOfInReserveStorageCabinetItem(infoArrayObject);
        mergePublicInternationalActivity.setExptypeInReserve(infoArrayObject.getExptype());

        //重新选择：返回填写姓名电话页面，由 onBackPressed 把新的暂存智能柜带回去
        if (getArguments().getBoolean("isAgainSelect")) {
            mergePublicInternationalActivity.onBackPressed();
            return;
        }

        // Unlike the salesroom and delivery lists, no allowcollect or allowprepaid is passed, and
        // the extra charge comes from getExtracharge. deliveryWay 3 marks cabinet storage.
        Bundle bundle = new Bundle();
        bundle.putString("exptype", infoArrayObject.getExptype());
        bundle.putString("extraCharge", infoArrayObject.getExtracharge());
        bundle.putString("overLengthCharge", infoArrayObject.getChaochangFee());
        bundle.putString("overWeightCharge", infoArrayObject.getChaozhongFee());
        bundle.putInt("deliveryWay", 3);
        bundle.putString("areaselect", getArguments().getString("areaselect"));
        startNextStep(bundle, new FillInNameTelephoneFragment(), FillInNameTelephoneFragment.TAG);
    }

    /**
     * 暂存智能柜列表，与智能柜共用一行的布局
     */
    private static class InReserveStorageCabinetAdapter extends BaseQuickAdapter<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject, BaseViewHolder> {

        /**
         * Reuses the storage cabinet row layout, so the view ids carry that row's names.
         */
        InReserveStorageCabinetAdapter(List<InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject> data) {
            super(R.layout.item_invite_site_of_storage_cabinet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject item) {
            helper.setText(R.id.zq_merge3_shipping_express_tv_zng, item.getExptype());
            helper.setText(R.id.zq_merge3_shipping_remarkcontent_zng, item.getRemark());
            // This field is always the fixed text '否' (no) for these rows.
            helper.setText(R.id.zq_merge3_shipping_mergecontent_yu_hotgui_zng, "否");
            helper.setText(R.id.zq_merge3_shipping_express_tv_zng_belongs, item.getBelongs());
            // setCharge takes the row container id, the value text id, the fee and a suffix. The
            // extra charge gets no suffix, while the length and weight fees get ' RMB'.
            setCharge(helper, R.id.item_invite_site_of_storage_cabinet_relative_layout_collect_surcharge,
                    R.id.item_invite_site_of_storage_cabinet_text_view_collect_surcharge_value, item.getExtracharge(), "");
            setCharge(helper, R.id.item_invite_site_of_storage_cabinet_relative_layout_over_length,
                    R.id.item_invite_site_of_storage_cabinet_text_view_over_length_value, item.getChaochangFee(), " RMB");
            setCharge(helper, R.id.item_invite_site_of_storage_cabinet_relative_layout_over_weight,
                    R.id.item_invite_site_of_storage_cabinet_text_view_over_weight_value, item.getChaozhongFee(), " RMB");
        }
    }
}
