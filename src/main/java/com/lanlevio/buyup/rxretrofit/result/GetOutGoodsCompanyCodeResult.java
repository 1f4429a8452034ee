/*
 * Same shape as GetKuaidi100CodeResult: success, msg and a code under the misspelled key kept for
 * matching.
 */
package com.lanlevio.buyup.rxretrofit.result;

/**
 * 出货快递公司对应的快递100编码（物流查询类型）；字段名照服务器的键 kuaidi100ocde
 */
public class GetOutGoodsCompanyCodeResult {
    private String success;
    private String msg;
    private String kuaidi100ocde;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getKuaidi100ocde() {
        return kuaidi100ocde;
    }
}
