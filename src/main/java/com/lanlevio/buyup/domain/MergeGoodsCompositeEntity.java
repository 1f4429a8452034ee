/*
 * Carries a merge-package estimate: text fields for the first leg's area, length, quantity and
 * weights, plus the list of MergeData.MergeList items being merged. Each field is set and read on
 * its own through plain accessors, with no derived values or checks. setMergeList stores the
 * caller's ArrayList, so later changes to that list are visible through getMergeList.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 合包预估价格   预估首物流、预估合包后的物流、预估总重、预估首物流的价格、预估合包后物流的价格
 */
public class MergeGoodsCompositeEntity implements Serializable {


    /**
     * Fixed, so a serialized instance still loads after compatible edits; each MergeList inside
     * must also deserialize, and that class has no fixed serialVersionUID of its own.
     */
    private static final long serialVersionUID = 9168937691189015166L;

    private String area;//首物流地址
    /**
     * Elements are MergeData inner objects, Serializable together with their enclosing MergeData.
     */
    private ArrayList<MergeData.MergeList> mergeList;
    /**
     * Numeric-looking values here are strings, so sums or comparisons need parsing first.
     */
    private String maxlength_single;//第一段总长度
    private String quantity;//包对应物品的数量
    private String realtgw;//总公斤
    private String chaozhong_single;//单个第一段的收费公斤
    private String putSendMessages;//物品列表

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMaxlength_single() {
        return maxlength_single;
    }

    public void setMaxlength_single(String maxlength_single) {
        this.maxlength_single = maxlength_single;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRealtgw() {
        return realtgw;
    }

    public void setRealtgw(String realtgw) {
        this.realtgw = realtgw;
    }



    public String getChaozhong_single() {
        return chaozhong_single;
    }

    public void setChaozhong_single(String chaozhong_single) {
        this.chaozhong_single = chaozhong_single;
    }

    public String getPutSendMessages() {
        return putSendMessages;
    }

    public void setPutSendMessages(String putSendMessages) {
        this.putSendMessages = putSendMessages;
    }

    public ArrayList<MergeData.MergeList> getMergeList() {
        return mergeList;
    }

    public void setMergeList(ArrayList<MergeData.MergeList> mergeList) {
        this.mergeList = mergeList;
    }
}
