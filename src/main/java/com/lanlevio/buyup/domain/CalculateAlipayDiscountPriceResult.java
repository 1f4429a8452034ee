package com.lanlevio.buyup.domain;

/**
 * 计算折扣价
 */
public class CalculateAlipayDiscountPriceResult {
}
