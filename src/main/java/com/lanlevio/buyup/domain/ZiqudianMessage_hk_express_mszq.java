/*
 * Holds one pickup-point record as a plain serializable bean. Every field is a String with a
 * matching getter and setter, and no method validates, converts or links fields, so callers read
 * and write each value on its own. Rates, weights, limits, times and flags are all kept as text,
 * so any arithmetic or comparison needs the caller to parse them. The later block adds
 * first-weight and additional-weight rates for each route, plus a second collect flag beside the
 * general one.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * Serializable works as declared because every field is a String, so the whole object can go
 * through Java serialization as it stands.
 */
public class ZiqudianMessage_hk_express_mszq implements Serializable {
    /**
     * Fields start as null and stay null until their setter is called, since no constructor sets
     * defaults.
     */
    private String name;
    /**
     * First-weight and additional-weight charges are held as unparsed text, so a value such as
     * "12.5" must be converted by the reader before it is used in pricing.
     */
    private String firstweight;
    private String addweight;
    /**
     * The _collect pair mirrors firstweight and addweight with separate values, and nothing here
     * ties the two pairs together or derives one from the other.
     */
    private String firstweight_collect;
    private String addweight_collect;
    private String tel;
    private String address;
    private String dutytime;
    private String freeday;
    private String chargeafterfree;
    /**
     * Each weight limit appears as a plain field and as an _lb field; they are set independently,
     * so keeping both forms consistent is left to the caller.
     */
    private String limitweight;
    private String limitweight_single;
    private String limitweight_lb;
    private String limitweight_single_lb;
    /**
     * Spelled limitlenght, and getLimitlenght and setLimitlenght follow that spelling, so code
     * that refers to it by name must use the same spelling.
     */
    private String limitlenght;
    /**
     * allowcollect is a string flag, not a boolean, so its accepted values depend on whoever fills
     * it.
     */
    private String allowcollect;
    private String smsnote;
    private String othernote;

    /**
     * The four first-weight route fields share their suffixes with the four addweight fields
     * below, and each suffix forms a separate pair of rates with its own accessors.
     */
    private String firstweight_ustohk;
    private String firstweight_jptohk;
    private String firstweight_twtohk;
    private String firstweight_eltohk;
    private String addweight_ustohk;
    private String addweight_jptohk;
    private String addweight_twtohk;
    private String addweight_eltohk;

    /**
     * This second collect flag is kept apart from allowcollect, and setting one never changes the
     * other.
     */
    private String allowcollect_hktohk;

    /**
     * Getters return the stored reference directly, so an unset field comes back as null rather
     * than as an empty string.
     */
    public String getName() {
        return name;
    }

    /**
     * Setters accept any value, including null or empty text, without checks.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getFirstweight() {
        return firstweight;
    }

    public void setFirstweight(String firstweight) {
        this.firstweight = firstweight;
    }

    public String getAddweight() {
        return addweight;
    }

    public void setAddweight(String addweight) {
        this.addweight = addweight;
    }

    public String getFirstweight_collect() {
        return firstweight_collect;
    }

    public void setFirstweight_collect(String firstweight_collect) {
        this.firstweight_collect = firstweight_collect;
    }

    public String getAddweight_collect() {
        return addweight_collect;
    }

    public void setAddweight_collect(String addweight_collect) {
        this.addweight_collect = addweight_collect;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDutytime() {
        return dutytime;
    }

    public void setDutytime(String dutytime) {
        this.dutytime = dutytime;
    }

    public String getFreeday() {
        return freeday;
    }

    public void setFreeday(String freeday) {
        this.freeday = freeday;
    }

    public String getChargeafterfree() {
        return chargeafterfree;
    }

    public void setChargeafterfree(String chargeafterfree) {
        this.chargeafterfree = chargeafterfree;
    }

    public String getLimitweight() {
        return limitweight;
    }

    public void setLimitweight(String limitweight) {
        this.limitweight = limitweight;
    }

    public String getLimitweight_single() {
        return limitweight_single;
    }

    public void setLimitweight_single(String limitweight_single) {
        this.limitweight_single = limitweight_single;
    }

    public String getLimitweight_lb() {
        return limitweight_lb;
    }

    public void setLimitweight_lb(String limitweight_lb) {
        this.limitweight_lb = limitweight_lb;
    }

    public String getLimitweight_single_lb() {
        return limitweight_single_lb;
    }

    public void setLimitweight_single_lb(String limitweight_single_lb) {
        this.limitweight_single_lb = limitweight_single_lb;
    }

    public String getLimitlenght() {
        return limitlenght;
    }

    public void setLimitlenght(String limitlenght) {
        this.limitlenght = limitlenght;
    }

    public String getAllowcollect() {
        return allowcollect;
    }

    public void setAllowcollect(String allowcollect) {
        this.allowcollect = allowcollect;
    }

    public String getSmsnote() {
        return smsnote;
    }

    public void setSmsnote(String smsnote) {
        this.smsnote = smsnote;
    }

    public String getOthernote() {
        return othernote;
    }

    public void setOthernote(String othernote) {
        this.othernote = othernote;
    }

    public String getFirstweight_ustohk() {
        return firstweight_ustohk;
    }

    public void setFirstweight_ustohk(String firstweight_ustohk) {
        this.firstweight_ustohk = firstweight_ustohk;
    }

    public String getFirstweight_jptohk() {
        return firstweight_jptohk;
    }

    public void setFirstweight_jptohk(String firstweight_jptohk) {
        this.firstweight_jptohk = firstweight_jptohk;
    }

    public String getFirstweight_twtohk() {
        return firstweight_twtohk;
   }

    public void setFirstweight_twtohk(String firstweight_twtohk) {
        this.firstweight_twtohk = firstweight_twtohk;
    }

    public String getFirstweight_eltohk() {
        return firstweight_eltohk;
    }

    public void setFirstweight_eltohk(String firstweight_eltohk) {
        this.firstweight_eltohk = firstweight_eltohk;
    }

    public String getAddweight_ustohk() {
        return addweight_ustohk;
    }

    public void setAddweight_ustohk(String addweight_ustohk) {
        this.addweight_ustohk = addweight_ustohk;
    }

    public String getAddweight_jptohk() {
        return addweight_jptohk;
    }

    public void setAddweight_jptohk(String addweight_jptohk) {
        this.addweight_jptohk = addweight_jptohk;
    }

    public String getAddweight_twtohk() {
        return addweight_twtohk;
    }

    public void setAddweight_twtohk(String addweight_twtohk) {
        this.addweight_twtohk = addweight_twtohk;
    }

    public String getAddweight_eltohk() {
        return addweight_eltohk;
    }

    public void setAddweight_eltohk(String addweight_eltohk) {
        this.addweight_eltohk = addweight_eltohk;
    }

    public String getAllowcollect_hktohk() {
        return allowcollect_hktohk;
    }

    public void setAllowcollect_hktohk(String allowcollect_hktohk) {
        this.allowcollect_hktohk = allowcollect_hktohk;
    }
}
