/*
 * Generic read-only reply with a success flag and a message, both strings filled by Gson.
 */
package com.lanlevio.buyup.domain;

/**
 * 接口通用回复：success 为 "1" 表示成功，否则 msg 为错误信息
 */
public class Result {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
