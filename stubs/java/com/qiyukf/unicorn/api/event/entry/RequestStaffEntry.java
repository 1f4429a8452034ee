// Stand-in for the customer-service chat SDK's request-staff event answer: whether only a human agent will do.
package com.qiyukf.unicorn.api.event.entry;

public class RequestStaffEntry {
    private boolean humanOnly;

    public RequestStaffEntry(boolean humanOnly) {
        this.humanOnly = humanOnly;
    }

    public boolean isHumanOnly() {
        return humanOnly;
    }
}
