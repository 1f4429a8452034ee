/*
 * Carries five strings and a list of MergeData.MergeList entries as a serializable bean. The
 * accessors store and return values directly, with no checks.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any change to
 * fields or methods makes earlier serialized forms unreadable.
 */
public class Merge1SendData implements Serializable {


    private String area;
    private String maxlength_single;
    private String quantity;
    private String realtgw;
    private String chaozhong_single;
    private String putSendMessages;
    private ArrayList<MergeData.MergeList> mergeList;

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

    /**
     * Returns the stored list itself, so a caller's changes to it alter this object's list; it is
     * null until setMergeList is called.
     */
    public ArrayList<MergeData.MergeList> getMergeList() {
        return mergeList;
    }

    public void setMergeList(ArrayList<MergeData.MergeList> mergeList) {
        this.mergeList = mergeList;
    }
}
