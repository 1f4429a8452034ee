package com.lanlevio.buyup.domain;

/**
 * 生成网上付款交易号的回复，目前没有调用方读取
 */
public class GetMerchantReferenceResult {
}
