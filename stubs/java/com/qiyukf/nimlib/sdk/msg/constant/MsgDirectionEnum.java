// Stand-in for the chat SDK's message direction: sent (Out) or received (In).
package com.qiyukf.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
