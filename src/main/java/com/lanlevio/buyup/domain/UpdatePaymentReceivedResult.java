package com.lanlevio.buyup.domain;

/**
 * 更新付款状态的回复，目前没有调用方读取
 */
public class UpdatePaymentReceivedResult {
}
