// Stand-in for the customer-service chat SDK's container-managed service: attached to its container, then initialised.
package com.qiyukf;

public class ServiceKeeper {
    protected ServiceContainer container;

    public void attach(ServiceContainer container) {
        this.container = container;
    }

    public void init() {
    }
}
