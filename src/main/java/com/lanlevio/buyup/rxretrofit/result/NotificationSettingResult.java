/*
 * Reply with only a success flag and message strings.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 保存通知设置的回复
 */
public class NotificationSettingResult {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
