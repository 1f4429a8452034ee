/*
 * Holds a login reply: a success string and message plus account data such as user name, member
 * number, nickname, contact number, group and warehouse fields, and push-registration tokens for
 * Android and iOS. Every field is a String, null until set through its setter, and the class has
 * only the default constructor and is not Serializable. toString renders the fields for logging.
 */
package com.lanlevio.buyup.rxretrofit.result;

public class LoginResult {
    /**
     * Kept as text, so callers compare string values rather than test a boolean.
     */
    private String success;
    private String msg;
    private String username;
    /**
     * Text, not a number, so leading zeros or letters are kept exactly as set.
     */
    private String membernum;
    private String nickname;
    private String wangwang;
    private String customer_tel;
    /**
     * blacklist and exps_push_to_account_disable are flags held as strings; the class accepts any
     * value, including null, so what each value means is decided by the code that reads them.
     */
    private String blacklist;
    private String membershortchars;

    private String allocate_warehouse_cn;
    /**
     * Two token fields, one per mobile platform; each is stored on its own and neither is checked
     * or cleared when the other is set.
     */
    private String firebasetoken_android;
    private String firebasetoken_ios;

    private String usergroup;
    private String mobile_phone_brand;
    private String getui_registration_id;

    private String exps_push_to_account_disable;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMembernum() {
        return membernum;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWangwang() {
        return wangwang;
    }

    public void setWangwang(String wangwang) {
        this.wangwang = wangwang;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public String getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(String blacklist) {
        this.blacklist = blacklist;
    }

    public String getMembershortchars() {
        return membershortchars;
    }

    public void setMembershortchars(String membershortchars) {
        this.membershortchars = membershortchars;
    }

    public String getAllocate_warehouse_cn() {
        return allocate_warehouse_cn;
    }

    public void setAllocate_warehouse_cn(String allocate_warehouse_cn) {
        this.allocate_warehouse_cn = allocate_warehouse_cn;
    }

    public String getFirebasetoken_android() {
        return firebasetoken_android;
    }

    public void setFirebasetoken_android(String firebasetoken_android) {
        this.firebasetoken_android = firebasetoken_android;
    }

    public String getFirebasetoken_ios() {
        return firebasetoken_ios;
    }

    public void setFirebasetoken_ios(String firebasetoken_ios) {
        this.firebasetoken_ios = firebasetoken_ios;
    }

    public String getUsergroup() {
        return usergroup;
    }

    public void setUsergroup(String usergroup) {
        this.usergroup = usergroup;
    }

    public String getMobile_phone_brand() {
        return mobile_phone_brand;
    }

    public void setMobile_phone_brand(String mobile_phone_brand) {
        this.mobile_phone_brand = mobile_phone_brand;
    }

    public String getGetui_registration_id() {
        return getui_registration_id;
    }

    public void setGetui_registration_id(String getui_registration_id) {
        this.getui_registration_id = getui_registration_id;
    }

    public String getExps_push_to_account_disable() {
        return exps_push_to_account_disable;
    }

    public void setExps_push_to_account_disable(String exps_push_to_account_disable) {
        this.exps_push_to_account_disable = exps_push_to_account_disable;
    }

    @Override
    public String toString() {
        // Prints fifteen of the sixteen fields as name='value' pairs, leaving out msg; the token
        // and phone fields are printed as stored, and a null field prints as the text null, e.g.
        // nickname='null'.
        return "LoginResult{" +
                "success='" + success + '\'' +
                ", username='" + username + '\'' +
                ", membernum='" + membernum + '\'' +
                ", nickname='" + nickname + '\'' +
                ", wangwang='" + wangwang + '\'' +
                ", customer_tel='" + customer_tel + '\'' +
                ", blacklist='" + blacklist + '\'' +
                ", membershortchars='" + membershortchars + '\'' +
                ", allocate_warehouse_cn='" + allocate_warehouse_cn + '\'' +
                ", firebasetoken_android='" + firebasetoken_android + '\'' +
                ", firebasetoken_ios='" + firebasetoken_ios + '\'' +
                ", usergroup='" + usergroup + '\'' +
                ", mobile_phone_brand='" + mobile_phone_brand + '\'' +
                ", getui_registration_id='" + getui_registration_id + '\'' +
                ", exps_push_to_account_disable='" + exps_push_to_account_disable + '\'' +
                '}';
    }
}
