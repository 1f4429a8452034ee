/*
 * Shows the address chosen earlier, read from the host activity, together with the activity's
 * gsarea text. It requests couriers using that address's two area levels, the shiptype argument
 * and the merged parcel's weight, longest side and overweight value. Choosing a courier stores it
 * on the activity and skips the name and telephone step. The flow goes straight to
 * OrderSaveFromVisitingDeliveryFragment with areaselect fixed to 'ps'. A nested adapter draws the
 * rows with the salesroom row layout.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.ParticularInviteSiteResultPOJO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 派送：按所选收件地址和工商区/非工商区(shiptype)列出可派送的快递
 */
public class InviteSiteOfVisitingDeliveryFragment extends InviteSiteListBaseFragment<ParticularInviteSiteResultPOJO,
        ParticularInviteSiteResultPOJO.InfoArrayObject> {
    public static final String TAG = "InviteSiteOfVisitingDeliveryFragment";

    public InviteSiteOfVisitingDeliveryFragment() {
        // Same step label as the storage cabinet list.
        super("合併貨物(海外倉)-快遞選擇(4)");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The address from the previous step must already be on the activity. Its consignee and
        // address are shown joined by two spaces.
        AddressResult.AddressEntity addressEntity = mergePublicInternationalActivity.getMerge2SendData();
        tvArea1.setText(addressEntity.getConsignee() + "  " + addressEntity.getAddress());
        tvArea2.setText(mergePublicInternationalActivity.getGsarea());
        // Texts are set before super, as in the other site lists.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BaseQuickAdapter<ParticularInviteSiteResultPOJO.InfoArrayObject, BaseViewHolder> createAdapter() {
        return new VisitingDeliveryAdapter(new ArrayList<ParticularInviteSiteResultPOJO.InfoArrayObject>());
    }

    @Override
    protected Observable<ParticularInviteSiteResultPOJO> loadSites(NetDataLoader netDataLoader, OverseaMerge1SendData overseaMerge1SendData) {
        AddressResult.AddressEntity addressEntity = mergePublicInternationalActivity.getMerge2SendData();
        // The address is read again from the activity, not from arguments, so each load uses the
        // address the activity holds at that moment.
        return netDataLoader.getParticularInviteSiteList(addressEntity.getArea1(), addressEntity.getArea2(),
                getArguments().getString("shiptype"), overseaMerge1SendData.getRealtgw(),
                overseaMerge1SendData.getMaxlength_single(), overseaMerge1SendData.getChaozhong_single());
    }

    @Override
    protected List<ParticularInviteSiteResultPOJO.InfoArrayObject> infoOf(ParticularInviteSiteResultPOJO pojo) {
        return pojo.getInfo();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ParticularInviteSiteResultPOJO.InfoArrayObject infoArrayObject = (ParticularInviteSiteResultPOJO.InfoArrayObject) adapter.getItem(position);
        // Kept on the activity, the same way the salesroom list keeps its choice for its
        // order-save step.
        mergePublicInternationalActivity.setInfoArrayObjectOfParticularInviteSiteItem(infoArrayObject);
        Bundle bundle = new Bundle();
        bundle.putString("exptype", infoArrayObject.getExptype());
        bundle.putString("extraCharge", infoArrayObject.getSurcharge_collect());
        bundle.putString("overLengthCharge", infoArrayObject.getChaochangFee());
        bundle.putString("overWeightCharge", infoArrayObject.getChaozhongFee());
        bundle.putString("allowcollect", infoArrayObject.getAllowcollect());
        bundle.putString("allowprepaid", infoArrayObject.getAllowprepaid());
        // Delivery always sends the fixed areaselect 'ps', while the pickup lists copy theirs from
        // their arguments. No deliveryWay is put here.
        bundle.putString("areaselect", "ps");
        //派送的收件人取自地址，预先集运直接保存订单
        startNextStep(bundle, new OrderSaveFromVisitingDeliveryFragment(), OrderSaveFromVisitingDeliveryFragment.TAG);
    }

    /**
     * 派送快递列表，与顺丰门市共用一行的布局
     */
    private static class VisitingDeliveryAdapter extends BaseQuickAdapter<ParticularInviteSiteResultPOJO.InfoArrayObject, BaseViewHolder> {

        VisitingDeliveryAdapter(List<ParticularInviteSiteResultPOJO.InfoArrayObject> data) {
            // Reuses the salesroom row layout, so the ids carry that row's names.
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
            // The collect surcharge takes its suffix from the item's own currency, while the
            // length and weight fees are always suffixed ' RMB'.
            setCharge(helper, R.id.item_invite_site_of_sf_salesroom_relative_layout_collect_surcharge_charge,
                    R.id.item_invite_site_of_sf_salesroom_text_view_collect_surcharge_value, item.getSurcharge_collect(),
                    item.getSurcharge_collect_currency());
        }
    }
}
