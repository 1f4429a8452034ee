package com.lanlevio.buyup.rxretrofit.result;

/**
 * 所有合作门市坐标（Gethzms_Title）的回复，目前没有调用方读取
 */
public class GetAllCollaborateSiteCoordinateResult {
}
