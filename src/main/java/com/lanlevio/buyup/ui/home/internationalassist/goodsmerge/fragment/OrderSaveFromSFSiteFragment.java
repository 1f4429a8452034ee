/*
 * Builds the SF-store pickup version of the overseas-warehouse merge order step for
 * OrderSaveBaseFragment. Each site-dependent value (express type, prepaid flag, collect flag) is
 * read from the SF store item held by the host activity. The order's area1 and area2 fields come
 * from the activity's current area selections.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.domain.InviteSiteOfSFSalesroomPOJO;

import java.util.Map;

/**
 * 國際輔助-合併貨物(海外倉)-順豐門市自取訂單保存
 */
public class OrderSaveFromSFSiteFragment extends OrderSaveBaseFragment {
    public static final String TAG = "OrderSaveFromSFSiteFragment";

    /**
     * Reads the item from the activity on every call instead of caching it. The activity must
     * already hold a chosen SF store before any getter below runs.
     */
    private InviteSiteOfSFSalesroomPOJO.InfoArrayObject getSite() {
        return mergePublicInternationalActivity.getInfoArrayObjectOfSFSalesroomItem();
    }

    @Override
    protected String getOrderTitle() {
        return "合併貨物(海外倉)-付款方式(5)";
    }

    @Override
    protected String getPsorzq() {
        return OrderClassify.OUT_SEA_SFZQ;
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

    @Override
    protected String getSiteDescription() {
        // Gives two lines. For example, exptype A and remark B give "順豐門市：A" and then B on the
        // next line.
        return "順豐門市：" + getExptype() + "\n" + getSite().getRemark();
    }

    @Override
    protected void putOrderFields(Map<String, String> fields) {
        // area1 is the activity's gsarea and area2 is the SF-specific second area selection, not
        // the plain merge area selections.
        fields.put("area1", mergePublicInternationalActivity.getGsarea());
        fields.put("area2", mergePublicInternationalActivity.getMerge_areasf2SelectItem());
    }
}
