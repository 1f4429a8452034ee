/*
 * Reply listing collaborating sites: success and msg as strings, and info as CollaborateSiteEntity
 * items.
 */
package com.lanlevio.buyup.rxretrofit.result;

import com.lanlevio.buyup.ui.home.priceintroduce.CollaborateSiteEntity;

import java.util.List;

/**
 * 所有合作门市（Gethzms_Title）的回复：success 为 "1" 表示成功，info 为门市列表（合作门市自取的价格页用）
 */
public class GetAllCollaborateSiteCoordinateResult {
    private String success;
    private String msg;
    /**
     * Null or empty when the reply carries no sites; callers must check before iterating.
     */
    private List<CollaborateSiteEntity> info;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<CollaborateSiteEntity> getInfo() {
        return info;
    }
}
