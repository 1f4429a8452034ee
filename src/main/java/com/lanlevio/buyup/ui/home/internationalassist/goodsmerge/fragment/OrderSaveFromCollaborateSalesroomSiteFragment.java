/*
 * Fills the shared order-save screen for partner salesroom pickup. The salesroom comes from
 * InviteSiteOfCollaborateSalesroomFragment, which stores it on the host activity. Every override
 * reads the site through getSite, so the salesroom must already be stored when the base class
 * fills the screen.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.domain.InviteSiteOfCollaborateSalesroomPOJO;

import java.util.Map;

/**
 * 國際輔助-合併貨物(海外倉)-合作門市自取訂單保存
 */
public class OrderSaveFromCollaborateSalesroomSiteFragment extends OrderSaveBaseFragment {
    public static final String TAG = "OrderSaveFromCollaborateSalesroomSiteFragment";

    private InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject getSite() {
        return mergePublicInternationalActivity.getInfoArrayObjectOfCollaborateSalesroomItem();
    }

    @Override
    protected String getOrderTitle() {
        return "合併貨物(海外倉)-付款方式(6)";
    }

    @Override
    protected String getPsorzq() {
        return OrderClassify.OUT_SEA_MSZQ;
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
        // Shows '合作門市：' with the name, then the salesroom's remark on a second line.
        return "合作門市：" + getExptype() + "\n" + getSite().getRemark();
    }

    @Override
    protected void putOrderFields(Map<String, String> fields) {
        fields.put("area1", getSite().getArea1());
        fields.put("area2", getSite().getArea2());
        fields.put("fixcompcode", getSite().getFixcompcode());
        // expresstype comes from this fragment's arguments. If it is missing, the base class's
        // null check turns it into an empty string.
        fields.put("expresstype", getArguments().getString("expresstype"));
    }
}
