// Stand-in for the chat SDK's login status.
package com.qiyukf.nimlib.sdk;

public enum StatusCode {
    UNLOGIN
}
