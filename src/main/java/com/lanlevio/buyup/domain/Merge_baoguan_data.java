/*
 * Serializable bean of four string fields, set and read through plain accessors. amountMoney is
 * kept as text, so any sum or comparison needs parsing first.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

public class Merge_baoguan_data implements Serializable {
    private String declareName;//报关上传分类
    private String amountMoney;//报关金额数
    private String notice_mode;//同步短信方式（自己手机、网点手机、自己邮箱）
    private String notice_mode_input;//同步短信方式自己输入的内容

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

    public String getIs_chebao() {
        return is_chebao;
    }

    public void setIs_chebao(String is_chebao) {
        this.is_chebao = is_chebao;
    }

    /**
     * Declared after its accessors, which makes no difference in Java; like the other fields it is
     * a string, so it holds whatever text the caller stored.
     */
    private String is_chebao;//是否托运海关

}
