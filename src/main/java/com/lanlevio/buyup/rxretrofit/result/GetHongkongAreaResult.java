package com.lanlevio.buyup.rxretrofit.result;

/**
 * 香港城市列表（GetCityOfHK）的回复，目前没有调用方读取
 */
public class GetHongkongAreaResult {
}
