/*
 * Reply with only success and msg, both strings.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 保存（认领）快递的回复
 */
public class SaveExpressResult {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
