package com.lanlevio.buyup.rxretrofit.result;

/**
 * 更新手机品牌的回复，调用方不读内容
 */
public class UpdateBrandResult {
}
