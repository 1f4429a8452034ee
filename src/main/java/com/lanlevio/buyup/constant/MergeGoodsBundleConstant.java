/*
 * String codes for delivery ways and business lines; each business-line code is its matching
 * delivery-way code with outsea_ in front, for example ps and outsea_ps.
 */
package com.lanlevio.buyup.constant;

/**
 * Interface fields are implicitly public static final compile-time constants, so their values are
 * copied into the code that uses them, and changing one means recompiling those users.
 */
public interface MergeGoodsBundleConstant {
    /** 配送方式 */
    String deliveryWay = "areaselect";

    /** 配送方式 - 送货上门 */
    String deliveryWayForDeliveryToHome = "ps";

    /** 配送方式 - 顺丰转运 */
    String deliveryWayForShunFengSalesroomInviteSite = "sfzq";

    /** 配送方式 - 协作售货室 */
    String deliveryWayForCollaborateSalesroomInviteSite = "mszq";

    /** 配送方式 - 储物柜自取点 */
    String deliveryWayForStorageCabinetInviteSite = "znzq";

    /**
     * 配送方式 - 发往其他国家
     */
    String DELIVERY_WAY_FOR_OTHER_COUNTRY = "hwps";

    /**
     * 配送方式 - 发往台湾
     */
    String DELIVERY_WAY_FOR_TAIWAN = "twps";

    /**
     * 配送方式 - 退回
     */
    String DELIVERY_WAY_FOR_ROLL_BACK = "cnback";

    /**业务线-线下自助（儲物柜）*/
    String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_STORAGE_CABINET = "outsea_znzq";

    /**
     * 业务线：协作售货商
     */
    String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_COLLABORATE_SITE = "outsea_mszq";

    /**
     * 业务线：顺丰转运
     */
    String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_SF_SITE = "outsea_sfzq";

    /**
     * 业务线：送货上门
     */
    String BUSINESS_LINE_OTHER_TO_HONGKONG_FOR_DELIVERY_TO_HOME = "outsea_ps";

}
