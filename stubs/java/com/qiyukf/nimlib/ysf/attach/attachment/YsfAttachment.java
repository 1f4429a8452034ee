// Stand-in for the customer-service chat SDK's message attachment read from JSON.
package com.qiyukf.nimlib.ysf.attach.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public interface YsfAttachment extends MsgAttachment {
    void fromJson(JSONObject json);
}
