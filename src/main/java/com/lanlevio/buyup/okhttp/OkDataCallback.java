/*
 * Receives parsed JSON or XML bodies; the int a parse hook returns is passed on to nextActionOk,
 * and closeRefresh runs on errors.
 */
package com.lanlevio.buyup.okhttp;

import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 作用：处理返回的数据 json 或 xml
 * 配合 OkHttpResponse 使用，
 */

public interface OkDataCallback {

    public int getResultDataOk(int requestCode, JSONObject data, String rawData);

    public int getResultDataOk(int requestCode, Element data, String rawData);

    public void nextActionOk(int requestCode, int successCode);

    public void closeRefresh();
}
