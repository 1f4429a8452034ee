// Stand-in for the customer-service chat SDK's message builder: a custom (attachment) message for a session, made
// now, with a new id.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.UUID;

public final class UnicornMessageBuilder {
    private UnicornMessageBuilder() {
    }

    public static IMMessage buildCustomMessage(String sessionId, MsgAttachment attachment) {
        return new CustomMessage(sessionId, attachment);
    }

    private static final class CustomMessage implements IMMessage {
        private final String sessionId;
        private final MsgAttachment attachment;
        private final String uuid = UUID.randomUUID().toString();
        private final long time = System.currentTimeMillis();
        private MsgDirectionEnum direct = MsgDirectionEnum.Out;
        private MsgStatusEnum status;

        CustomMessage(String sessionId, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.attachment = attachment;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public void setDirect(MsgDirectionEnum direct) {
            this.direct = direct;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public String getUuid() {
            return uuid;
        }
    }
}
