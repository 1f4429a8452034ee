/*
 * Holds only compile-time string constants, so the compiler inlines each value into the code that
 * uses it, and that code must be recompiled if a value here changes.
 */
package com.lanlevio.buyup.domain;

public class MergeGoodsBundleConstant {
    public static final String deliveryWay = "areaselect";
    public static final String AREA = "areaselectdata_f";
    public static final String AREA1 = "areaselectdata_s";
    public static final String deliveryWayForCollaborateSalesroomInviteSite = "mszq";
    public static final String deliveryWayForShunFengSalesroomInviteSite = "sfzq";
    public static final String deliveryWayForStorageCabinetInviteSite = "znzq";
    public static final String deliveryWayForDeliveryToHome = "ps";
    public static final String DELIVERY_WAY_FOR_ROLL_BACK = "cnback";
    public static final String DELIVERY_WAY_FOR_OTHER_COUNTRY = "hwps";
    public static final String DELIVERY_WAY_FOR_TAIWAN = "twps";
    /**
     * Each of the four BUSINESS_LINE values is outsea_ followed by the value of the ps, mszq, sfzq
     * or znzq constant above, so changing one of those leaves its prefixed twin unchanged.
     */
    public static final String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_DELIVERY_TO_HOME = "outsea_ps";
    public static final String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_COLLABORATE_SITE = "outsea_mszq";
    public static final String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_SF_SITE = "outsea_sfzq";
    public static final String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_STORAGE_CABINET = "outsea_znzq";
}
