// Stand-in for the customer-service chat SDK's event settings: the app's event factory, if any.
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
