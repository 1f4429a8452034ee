/*
 * Parses JSON parameters from the appKey string into a QueryProductRequestAttachment and shows a
 * QueryProductDialog built from it. If parsing yields null, defaults are used: page size 5, empty
 * URL, no search box, query type 0.
 */
package com.qiyukf.uikit.session.helper;

import android.content.Context;

import com.qiyukf.JsonUtils;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.protocol.attach.notification.QueryProductRequestAttachment;
import com.qiyukf.unicorn.ui.queryproduct.QueryProductDialog;

import org.json.JSONObject;

/**
 * 查询产品助手类
 */
public class QueryProductHelper {


    //查询产品pageSize
    private static final String KEY_PAGE_SIZE = "pageSize";
    //请求地址
    private static final String KEY_REQUEST_URL = "requestUrl";
    //是否显示搜索框
    private static final String KEY_SEARCH_BOX_DISPLAY = "searchBoxDisplay";
    //查询类型
    private static final String KEY_QUERY_TYPE = "queryType";

    /**
     * 显示查询产品对话框
     */
    public static void showQueryProductDialog(Context context, String appKey, long requestId) {
        try {
            JSONObject paramsObj = JsonUtils.parse(appKey);
            int pageSize = 5;
            String requestUrl = "";
            boolean searchBoxDisplay = false;
            int queryType = 0;
            if (paramsObj != null) {
                // Once the object exists, pageSize and requestUrl are required. A missing key
                // makes getInt or getString throw JSONException, which is caught below, so no
                // dialog appears.
                pageSize = paramsObj.getInt(KEY_PAGE_SIZE);
                requestUrl = paramsObj.getString(KEY_REQUEST_URL);
                // searchBoxDisplay and queryType are optional and keep their defaults when absent.
                searchBoxDisplay = paramsObj.has(KEY_SEARCH_BOX_DISPLAY) ? paramsObj.getBoolean(KEY_SEARCH_BOX_DISPLAY) : false;
                queryType = paramsObj.has(KEY_QUERY_TYPE) ? paramsObj.getInt(KEY_QUERY_TYPE) : 0;
            }
            QueryProductRequestAttachment attachment = new QueryProductRequestAttachment();
            // The caller's requestId becomes the attachment's session id.
            attachment.setSessionId(requestId);
            attachment.setPageSize(pageSize);
            attachment.setRequestUrl(requestUrl);
            attachment.setSearchBoxDisplay(searchBoxDisplay);
            attachment.setQueryType(queryType);
            QueryProductDialog dialog = new QueryProductDialog(context, attachment);
            dialog.show();
        } catch (Exception e) {
            AbsUnicornLog.e("QueryProductHelper", "showQueryProductDialog", e);
        }
    }
}
