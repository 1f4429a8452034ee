// Stand-in for the customer-service chat SDK's account store: the current account, the user-to-account mapping, the
// user data and token, and other values by key, kept in memory.
package com.qiyukf;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps every value in one static map, with each method synchronized on the class. Each clear
 * method ignores its argument and removes its own fixed key.
 */
public final class AccountUtils {
    private static final Map<String, Object> VALUES = new HashMap<>();

    private AccountUtils() {
    }

    public static synchronized String getAccount() {
        return (String) VALUES.get("account");
    }

    public static synchronized String getAccountForUser(String userId) {
        return (String) VALUES.get("account_of_" + userId);
    }

    static synchronized void saveAccountForUser(String userId, String account) {
        VALUES.put("account_of_" + userId, account);
    }

    public static synchronized void saveUserData(String data) {
        VALUES.put("user_data", data);
    }

    public static synchronized void saveAuthToken(String token) {
        VALUES.put("auth_token", token);
    }

    public static synchronized void clearAccount(String account) {
        VALUES.remove("account");
    }

    public static synchronized void clearPassword(String password) {
        VALUES.remove("password");
    }

    public static synchronized void clearUid(String uid) {
        VALUES.remove("uid");
    }

    public static synchronized void clearName(String name) {
        VALUES.remove("name");
    }

    public static synchronized Object get(String key) {
        return VALUES.get(key);
    }

    public static synchronized void remove(String key) {
        VALUES.remove(key);
    }
}
