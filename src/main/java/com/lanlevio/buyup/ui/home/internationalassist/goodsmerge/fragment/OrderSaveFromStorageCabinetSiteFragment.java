/*
 * Builds the smart-cabinet pickup version of the overseas-warehouse merge order step for
 * OrderSaveBaseFragment. Express type and payment flags come from the cabinet item held by the
 * host activity. A hot cabinet can also carry a reserve cabinet, which changes the step title,
 * adds a line to the description and is sent as reserve_exptype.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.domain.InviteSiteOfStorageCabinetPOJO;

import java.util.Map;

/**
 * 國際輔助-合併貨物(海外倉)-智能櫃自取訂單保存；熱門智能櫃同時提交所選的暫存智能櫃
 */
public class OrderSaveFromStorageCabinetSiteFragment extends OrderSaveBaseFragment {
    public static final String TAG = "OrderSaveFromStorageCabinetSiteFragment";

    private InviteSiteOfStorageCabinetPOJO.InfoArrayObject getSite() {
        return mergePublicInternationalActivity.getInfoArrayObjectOfStorageCabinetItem();
    }

    @Override
    protected String getOrderTitle() {
        // The step number depends only on whether the activity holds a reserve cabinet item: 7
        // when it does, 6 when it does not.
        return mergePublicInternationalActivity.getInfoArrayObjectOfInReserveStorageCabinetItem() != null
                ? "合併貨物(海外倉)-收件信息(7)" : "合併貨物(海外倉)-收件信息(6)";
    }

    @Override
    protected String getPsorzq() {
        return OrderClassify.OUT_SEA_ZNZQ;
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

    private String getReserveExptype() {
        String exptypeInReserve = mergePublicInternationalActivity.getExptypeInReserve();
        // Returns the reserve exptype only when the chosen cabinet is hot and a reserve exptype
        // exists. Otherwise it returns an empty string, so callers never see null.
        return mergePublicInternationalActivity.isHotStorageCabinet() && exptypeInReserve != null ? exptypeInReserve : "";
    }

    @Override
    protected String getSiteDescription() {
        String reserve = getReserveExptype();
        // An empty reserve leaves the description at one line. A reserve R adds "暫存智能櫃：R" on a
        // second line.
        return "智能櫃：" + getExptype() + (reserve.equals("") ? "" : "\n暫存智能櫃：" + reserve);
    }

    @Override
    protected void putOrderFields(Map<String, String> fields) {
        fields.put("area1", mergePublicInternationalActivity.getMerge_areaSelectItem());
        fields.put("area2", mergePublicInternationalActivity.getMerge_area2SelectItem());
        fields.put("belongs", getSite().getBelongs());
        // Always sent, as an empty string when there is no hot-cabinet reserve.
        fields.put("reserve_exptype", getReserveExptype());
    }
}
