// Stand-in for the customer-service chat SDK's factory of app-handled events by type (5: permission request).
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
