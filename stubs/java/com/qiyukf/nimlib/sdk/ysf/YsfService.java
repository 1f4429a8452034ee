// Stand-in for the chat SDK's customer-service message store: updates and saves messages locally.
package com.qiyukf.nimlib.sdk.ysf;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface YsfService {
    void updateIMMessageStatus(IMMessage message, boolean notifyDataChange);

    void saveMessageToLocal(IMMessage message, boolean notifyDataChange);
}
