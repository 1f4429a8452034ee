// Stand-in for the customer-service chat SDK's sender of request attachments. There is no chat service here: nothing
// is sent, and a caller waiting for the reply is told it failed.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public final class SubmitSender {
    /** 未连接客服服务 */
    public static final int CODE_NOT_CONNECTED = 1000;

    private SubmitSender() {
    }

    public static void send(YsfAttachmentBase attachment, String sessionId) {
    }

    public static void send(YsfAttachmentBase attachment, String sessionId, RequestCallback<Void> callback) {
        if (callback != null) {
            callback.onFailed(CODE_NOT_CONNECTED);
        }
    }
}
