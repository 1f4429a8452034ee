// Stand-in for the customer-service chat SDK's request attachment: the report of a submitted A2UI card.
package com.qiyukf.unicorn.protocol.attach.request;

import com.qiyukf.A2uiDocument;
import com.qiyukf.FieldName;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

import org.json.JSONObject;

public class A2uiSubmitAttachment extends YsfAttachmentBase {
    @FieldName("cardId")
    private String cardId;
    @FieldName("cardType")
    private String cardType;
    @FieldName("reportData")
    private JSONObject reportData;

    public static A2uiSubmitAttachment create(String cardId, String cardType, JSONObject reportData, A2uiDocument document) {
        A2uiSubmitAttachment attachment = new A2uiSubmitAttachment();
        attachment.cardId = cardId;
        attachment.cardType = cardType;
        attachment.reportData = reportData;
        return attachment;
    }
}
