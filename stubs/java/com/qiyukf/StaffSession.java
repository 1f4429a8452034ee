// Stand-in for the customer-service chat SDK's pending request for a human agent.
package com.qiyukf;

import com.qiyukf.unicorn.api.event.entry.RequestStaffEntry;

public class StaffSession {
    private RequestStaffEntry entry;
    private boolean humanOnly;

    public void setEntry(RequestStaffEntry entry) {
        this.entry = entry;
    }

    public void setHumanOnly(boolean humanOnly) {
        this.humanOnly = humanOnly;
    }
}
