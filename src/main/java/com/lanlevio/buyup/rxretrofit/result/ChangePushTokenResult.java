/*
 * Typed reply for the push-token update, reusing BaseResponse's status, message and data with
 * Object as the data type.
 */
package com.lanlevio.buyup.rxretrofit.result;

import com.lanlevio.buyup.rxretrofit.BaseResponse;

/**
 * 向购物服务器更新推送令牌的回复（/app/user/changePushToken）
 */
public class ChangePushTokenResult extends BaseResponse<Object> {

    @Override
    public String toString() {
        // Prints all three inherited fields.
        return "ChangePushTokenResult{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
