/*
 * Holds one record of shipping data as text: a name, tel and address, firstweight and addweight
 * with a _collect copy of each, dutytime, freeday and chargeafterfree, weight and length limits
 * with separate _lb copies, allowcollect, two notes, and firstweight/addweight values for four
 * routes marked ustohk, jptohk, twtohk and eltohk. Every field is a String, set and read through
 * plain accessors with no parsing, validation, defaults or links between fields. Callers can fill
 * it in any order, and any field they skip stays null. toString is the one member with logic
 * beyond a get or set, printing all 26 fields.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

/**
 * Default Java serialization works here because every instance field is a String; adding a field
 * of a type that is not Serializable would make writing an instance throw
 * NotSerializableException.
 */
public class ZiqudianMessage_hk_zng implements Serializable {

	/**
	 * Keeping this value fixed lets streams written before a compatible edit, such as adding a
	 * field, still deserialize; changing it makes those older streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3569684305351210050L;
	
	
	/**
	 * No constructor or initializer sets any field, so every one is null until its setter is
	 * called, and values are stored exactly as given, with no trimming or number check.
	 */
	private String name;
    private String firstweight;
    private String addweight;
    /**
     * The _collect pair is independent of firstweight and addweight: setting one pair leaves the
     * other unchanged, so each must be set on its own.
     */
    private String firstweight_collect;
    private String addweight_collect;

    private String tel;
    private String address;
    private String dutytime;
    private String freeday;
    private String chargeafterfree;
    private String limitweight;
    private String limitweight_single;
    /**
     * Nothing derives this from limitweight: setLimitweight leaves it untouched, so a caller
     * changing either value must set the other too or the two will disagree.
     */
    private String limitweight_lb;//换成lb的值
    /**
     * Likewise independent of limitweight_single; the class does no unit conversion between the
     * two.
     */
    private String limitweight_single_lb;
    private String limitlenght;
    private String allowcollect;
    private String smsnote;
    private String othernote;
    /**
     * Each route suffix here has a matching addweight field below; the suffix is the only link,
     * and the class offers no lookup by route, so a caller picks the getter for the route it
     * wants.
     */
    private String firstweight_ustohk;
    private String firstweight_jptohk;
    private String firstweight_twtohk;
    private String firstweight_eltohk;
    private String addweight_ustohk;
    private String addweight_jptohk;
    private String addweight_twtohk;
    private String addweight_eltohk;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored reference unchanged, which is null until setFirstweight runs.
     */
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

    /**
     * Only this field changes; limitweight keeps whatever value it had.
     */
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

    /**
     * Pairs with firstweight_ustohk by suffix alone; setting one leaves its partner as it was.
     */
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

    /**
     * A new field appears in this output only if it is added to the concatenation by hand.
     */
    @Override
    public String toString() {
        // Joins every field in declaration order as key='value'; a null field prints as 'null'
        // inside the quotes. Example: with only name set to "A" the result starts
        // ZiqudianMessage_hk_zng{name='A', firstweight='null', addweight='null' and ends
        // addweight_eltohk='null'}.
        return "ZiqudianMessage_hk_zng{" +
                "name='" + name + '\'' +
                ", firstweight='" + firstweight + '\'' +
                ", addweight='" + addweight + '\'' +
                ", firstweight_collect='" + firstweight_collect + '\'' +
                ", addweight_collect='" + addweight_collect + '\'' +
                ", tel='" + tel + '\'' +
                ", address='" + address + '\'' +
                ", dutytime='" + dutytime + '\'' +
                ", freeday='" + freeday + '\'' +
                ", chargeafterfree='" + chargeafterfree + '\'' +
                ", limitweight='" + limitweight + '\'' +
                ", limitweight_single='" + limitweight_single + '\'' +
                ", limitweight_lb='" + limitweight_lb + '\'' +
                ", limitweight_single_lb='" + limitweight_single_lb + '\'' +
                ", limitlenght='" + limitlenght + '\'' +
                ", allowcollect='" + allowcollect + '\'' +
                ", smsnote='" + smsnote + '\'' +
                ", othernote='" + othernote + '\'' +
                ", firstweight_ustohk='" + firstweight_ustohk + '\'' +
                ", firstweight_jptohk='" + firstweight_jptohk + '\'' +
                ", firstweight_twtohk='" + firstweight_twtohk + '\'' +
                ", firstweight_eltohk='" + firstweight_eltohk + '\'' +
                ", addweight_ustohk='" + addweight_ustohk + '\'' +
                ", addweight_jptohk='" + addweight_jptohk + '\'' +
                ", addweight_twtohk='" + addweight_twtohk + '\'' +
                ", addweight_eltohk='" + addweight_eltohk + '\'' +
                '}';
    }
}
