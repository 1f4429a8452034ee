// Stand-in for the customer-service chat SDK's message attachment type.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
