/*
 * Reply to a courier edit, with a success flag and a message both kept as strings.
 */
package com.lanlevio.buyup.domain;

/**
 * 修改快递资料的回复
 */
public class EditExpressResult {
    private String success;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
