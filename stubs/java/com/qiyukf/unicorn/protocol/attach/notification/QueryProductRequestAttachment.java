// Stand-in for the customer-service chat SDK's attachment: the parameters of a product query dialog.
package com.qiyukf.unicorn.protocol.attach.notification;

import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public class QueryProductRequestAttachment extends YsfAttachmentBase {
    @FieldName("sessionid")
    private long sessionId;
    @FieldName("pageSize")
    private int pageSize;
    @FieldName("requestUrl")
    private String requestUrl;
    @FieldName("searchBoxDisplay")
    private boolean searchBoxDisplay;
    @FieldName("queryType")
    private int queryType;

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSearchBoxDisplay(boolean searchBoxDisplay) {
        this.searchBoxDisplay = searchBoxDisplay;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
