/*
 * Serializable holder for the values collected by FillInCommunicationTypeFragment. It stores the
 * declared goods name and amount, the chosen notice mode and the text typed for it, and the
 * package way, all as strings. The whole object is placed in a Bundle for the next step.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational;

import java.io.Serializable;

public class CommunicationTypeEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances stored in a Bundle readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1078512685020168351L;
    private String declareName;
    private String amountMoney;
    /**
     * notice_mode holds the checked radio button's label with colons removed, and
     * notice_mode_input holds the contact text typed for that channel.
     */
    private String notice_mode;
    private String notice_mode_input;
    private String packageWay;
    public String getDeclareName() {
        return declareName;
    }

    public void setDeclareName(String declareName) {
        this.declareName = declareName;
    }

    public String getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getNotice_mode() {
        return notice_mode;
    }

    public void setNotice_mode(String notice_mode) {
        this.notice_mode = notice_mode;
    }

    public String getNotice_mode_input() {
        return notice_mode_input;
    }

    public void setNotice_mode_input(String notice_mode_input) {
        this.notice_mode_input = notice_mode_input;
    }

    public String getPackageWay() {
        return packageWay;
    }

    public void setPackageWay(String packageWay) {
        this.packageWay = packageWay;
    }
}
