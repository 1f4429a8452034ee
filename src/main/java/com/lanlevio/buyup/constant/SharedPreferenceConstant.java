/*
 * Key names for the preferences file NAME, holding the signed-in member's profile, warehouse
 * assignment, push tokens, first-launch flags and the previously used login email and password.
 */
package com.lanlevio.buyup.constant;

public interface SharedPreferenceConstant {
    /**
     * Each key below is looked up by its string value, so changing a value makes data saved under
     * the old key unreachable; the strings must also stay distinct, or two constants would read
     * and overwrite the same entry.
     */
    String NAME = "common_shared_preference";
    /**会员等级*/
    String USER_GROUP = "usergroup";
    /**旺旺帐号*/
    String WANG_WANG = "wangwang";
    /**会员ID*/
    String MEMBER_NUM = "membernum";
    /**会员名*/
    String MEMBER_SHORT_CHARS = "membershortchars";
    /**分配仓库信息*/
    String ALLOCATE_WAREHOUSE_CN = "allocate_warehouse_cn";
    /**所属仓库代码*/
    String BELONG_WAREHOUSE = "belong_warehouse";
    /** firebase的token*/
    String PREFERENCE_FIREBASE_TOKEN_ANDROID = "firebasetoken_android";
    /** XML版本号 */
    String XML_VERSION_CODE = "xml_version_code";
    /**Google Cloud Message 的 token*/
    String GOOGLE_CLOUD_MESSAGE_TOKEN = "google_cloud_message_token";
    /**是否第一次打开应用*/
    String FIRST_OPEN = "first_open";
    /**是否显示原始快递推送到账户*/
    String KEY_IS_DISPLAY_ORIGINATION_EXPS_PUSH_TO_ACCOUNT = "is_display_origination_exps_push_to_account";
    /**登录邮箱*/
    String AFTER_LOGIN_EMAIL = "after_login_email";
    /**黑名单*/
    String BLACK_LIST = "blacklist";
    /**只是再次提醒我的设置 */
    String AGAIN_TIPS_NOTIFICATION_SETTING = "again_tips_notification_setting";
    /** 昵称 */
    String NICK_NAME = "nick_name";
    /** 首次 */
    String IS_FIRST_TIMES = "is_first_times";
    /** 保存原来的登录账户邮箱 */
    String ORIGINAL_EMAIL = "original_email";
    /** 保存原来的登录账户密码 */
    String ORIGINAL_PASSWORD = "original_password";
    /** 客服的电话 */
    String PREFERENCE_CUSTOMER_TEL = "customer_tel";
}
