/*
 * Reply with only a success flag and message, shared by several write actions.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 通用回复（保存/删除地址、删除出货单、消息已读）：success 为 "1" 表示成功，msg 为提示信息
 */
public class CommonResult {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
