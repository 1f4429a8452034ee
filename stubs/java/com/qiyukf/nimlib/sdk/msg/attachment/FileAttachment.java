// Stand-in for the customer-service chat SDK's uploaded file attachment: its URL.
package com.qiyukf.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {
    private String url;

    public String getUrl() {
        return url;
    }
}
