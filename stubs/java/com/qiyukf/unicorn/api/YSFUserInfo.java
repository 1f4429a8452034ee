// Stand-in for the customer-service chat SDK: the member handed to the chat service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON 数组: [{"key":..,"value":..}] */
    public String data;
    public String authToken;
}
