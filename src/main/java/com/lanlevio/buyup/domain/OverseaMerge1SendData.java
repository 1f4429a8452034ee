/*
 * Serializable carrier for a group of OverseaSignedExpressParcelPOJO rows together with an int
 * count and four text values, set and read only through plain accessors.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class OverseaMerge1SendData implements Serializable {


    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -342883674366601694L;
    /**
     * 最长边
     */
    private String maxlength_single;
    /**
     * 合并运单总数量
     */
    private int quantity;
    /**
     * 计费重量（大陆）
     */
    private String realtgw;

    /**
     * 超重费用（仅超重调用）
     */
    private String chaozhong_single;

    /**
     * 要提交的需要合并的运单数组包  准备合并的包裹数据
     */
    private ArrayList<OverseaSignedExpressParcelPOJO.InfoArrayObject> mergeList;

    private String putSendMessages;

    public String getMaxlength_single() {
        return maxlength_single;
    }

    public void setMaxlength_single(String maxlength_single) {
        this.maxlength_single = maxlength_single;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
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

    public ArrayList<OverseaSignedExpressParcelPOJO.InfoArrayObject> getMergeList() {
        return mergeList;
    }

    /**
     * The ArrayList type guarantees the stored list is Serializable, which a List-typed field
     * would not. The list is stored as given, and quantity is set on its own, so nothing here
     * keeps it equal to mergeList.size().
     */
    public void setMergeList(ArrayList<OverseaSignedExpressParcelPOJO.InfoArrayObject> mergeList) {
        this.mergeList = mergeList;
    }
}
