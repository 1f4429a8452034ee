// Stand-in for the customer-service chat SDK's login result: the account it logged in.
package com.qiyukf;

public class AuthResult {
    private final LoginInfo loginInfo;

    public AuthResult(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static class LoginInfo {
        private final String account;

        public LoginInfo(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }
    }
}
