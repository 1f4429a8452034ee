// Stand-in for the chat SDK's IM message service: moves stored messages from one account to another.
package com.qiyukf.nimlib.sdk.msg;

public interface MsgService {
    void migrateMessages(String fromAccount, String toAccount, boolean overwrite);
}
