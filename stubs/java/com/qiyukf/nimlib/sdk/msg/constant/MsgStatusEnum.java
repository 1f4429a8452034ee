// Stand-in for the chat SDK's message status.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    success
}
