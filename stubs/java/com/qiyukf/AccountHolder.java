// Stand-in for the customer-service chat SDK's holder of the logged-in chat account (none here).
package com.qiyukf;

public final class AccountHolder {
    static String account;

    private AccountHolder() {
    }

    public static String getAccount() {
        return account;
    }
}
