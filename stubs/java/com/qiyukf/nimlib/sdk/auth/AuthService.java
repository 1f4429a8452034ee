// Stand-in for the chat SDK's IM login service.
package com.qiyukf.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
