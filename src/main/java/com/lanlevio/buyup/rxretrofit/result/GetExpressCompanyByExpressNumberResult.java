/*
 * Reply for an express-number lookup: success and msg flags, and the company name in data, all
 * strings.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 按快递单号识别快递公司的回复，data 为公司名
 */
public class GetExpressCompanyByExpressNumberResult {
    private String success;
    private String msg;
    private String data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
