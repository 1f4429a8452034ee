// Stand-in for the chat SDK's message view holder base: the bound message, its context and the bubble (content
// container) the holder's own layout goes in, and the hooks a message type fills in.
package com.qiyukf.uikit.session.viewholder;

import android.content.Context;
import android.view.View;

import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;
    protected View contentContainer;
    protected Adapter adapter;
    protected long msgSessionId;

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected abstract int leftBackground();

    protected abstract int rightBackground();

    protected View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** 消息所属客服会话 id */
    protected long getMsgSessionId() {
        return msgSessionId;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** 消息列表 */
    public interface Adapter {
        List<IMMessage> getItems();
    }
}
