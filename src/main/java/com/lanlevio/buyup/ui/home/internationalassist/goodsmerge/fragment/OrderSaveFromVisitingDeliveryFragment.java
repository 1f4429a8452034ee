/*
 * Builds the door-delivery version of the overseas-warehouse merge order step for
 * OrderSaveBaseFragment. Express type and payment flags come from the delivery site item held by
 * the host activity. Consignee, phone, address and both areas come from the address entity the
 * activity stores. Only gsarea is taken from the activity directly.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.domain.ParticularInviteSiteResultPOJO;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;

import java.util.Map;

/**
 * 國際輔助-合併貨物(海外倉)-派送訂單保存：收件人和地址取自所選的收件地址
 */
public class OrderSaveFromVisitingDeliveryFragment extends OrderSaveBaseFragment {
    public static final String TAG = "OrderSaveFromVisitingDeliveryFragment";

    private ParticularInviteSiteResultPOJO.InfoArrayObject getSite() {
        return mergePublicInternationalActivity.getInfoArrayObjectOfParticularInviteSiteItem();
    }

    /**
     * Both this and getSite read the activity on each call, so they always match the activity's
     * current selection.
     */
    private AddressResult.AddressEntity getAddress() {
        return mergePublicInternationalActivity.getMerge2SendData();
    }

    @Override
    protected String getOrderTitle() {
        return "合併貨物(海外倉)-付款方式(5)";
    }

    @Override
    protected String getPsorzq() {
        return OrderClassify.OUT_SEA_PS;
    }

    @Override
    protected String getExptype() {
        return getSite().getExptype();
    }

    @Override
    protected String getAllowprepaid() {
        return getSite().getAllowprepaid();
    }

    @Override
    protected String getAllowcollect() {
        return getSite().getAllowcollect();
    }

    /**
     * Consignee and phone are overridden here, so they come from the chosen address entity rather
     * than from any base default.
     */
    @Override
    protected String getConsignee() {
        return getAddress().getConsignee();
    }

    @Override
    protected String getTel() {
        return getAddress().getTel();
    }

    @Override
    protected String getSiteDescription() {
        // The description ends with the full address line. For example, exptype E and address X
        // give "派送快遞：E" and then "地址：X".
        return "派送快遞：" + getExptype() + "\n地址：" + getAddress().getAddress();
    }

    @Override
    protected void putOrderFields(Map<String, String> fields) {
        fields.put("address", getAddress().getAddress());
        // Unlike the pickup variants, area1 and area2 here are the address's own areas. The
        // warehouse area goes separately under gsarea.
        fields.put("area1", getAddress().getArea1());
        fields.put("area2", getAddress().getArea2());
        fields.put("gsarea", mergePublicInternationalActivity.getGsarea());
    }
}
