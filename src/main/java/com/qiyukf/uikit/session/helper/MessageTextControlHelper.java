/*
 * Applies the customized message text size and extra line spacing from UnicornCore options to a
 * TextView. A null view, missing customization or non-positive values leave the view unchanged.
 * Exceptions are logged and swallowed.
 */
package com.qiyukf.uikit.session.helper;

import android.widget.TextView;

import com.qiyukf.DisplayUtil;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.UICustomization;

/**
 * 消息文本框控制类
 */
public class MessageTextControlHelper {

    private static final String TAG = "MessageTextControlHelper";


    /**
     * 自定义行间距
     */
    private static void applyMessageLineSpacing(TextView tv, UICustomization uiCustomize){
        if (uiCustomize.textMsgLineSpacingExtra <= 0 ) {
            return;
        }
        // The extra spacing is converted from dp to px, and the multiplier 1 keeps normal line
        // height, so 4 adds 4 dp worth of pixels between lines.
        tv.setLineSpacing(DisplayUtil.dpToPx(null, uiCustomize.textMsgLineSpacingExtra), 1);
    }


    /**
     * 自定义字号和行间距
     */
    public static void applyMessageTextStyle(TextView tv){
        try {
            if (null == tv){
                return;
            }
            UICustomization uiCustomize = UnicornCore.getOptions().uiCustomization;
            if (null == uiCustomize){
                return;
            }
            if (uiCustomize.textMsgSize > 0) {
                // The one-argument setTextSize uses sp units, so 16 means 16sp.
                tv.setTextSize(uiCustomize.textMsgSize);
            }
            applyMessageLineSpacing(tv, uiCustomize);
        }catch (Exception e){
            AbsUnicornLog.e(TAG, "applyMessageTextStyle is error", e);
        }
    }
}
