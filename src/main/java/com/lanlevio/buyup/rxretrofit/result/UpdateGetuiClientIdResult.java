package com.lanlevio.buyup.rxretrofit.result;

/**
 * 更新个推 clientId 的回复，调用方不读内容
 */
public class UpdateGetuiClientIdResult {
}
