/*
 * Handles the outcome of a request-staff event. On intercept it reverts the session's status
 * unless that status is 1. When the event is not processed or fails, the entry is cleared and the
 * humanOnly flag from construction is restored. On success, humanOnly and the entry come from the
 * returned RequestStaffEntry. Each of these last three outcomes ends with finishRequest.
 */
package com.qiyukf;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.entry.RequestStaffEntry;

class RequestStaffCallback implements EventCallback {
    final StaffRequestManager parent;
    final StaffSession sessionHolder;
    final boolean humanOnlyFlag;
    final String sessionId;

    RequestStaffCallback(StaffRequestManager parent, StaffSession sessionHolder,
            boolean humanOnly, String sessionId) {
        this.parent = parent;
        this.sessionHolder = sessionHolder;
        this.humanOnlyFlag = humanOnly;
        this.sessionId = sessionId;
    }

    @Override
    public void onInterceptEvent() {
        // Returns only when the status is 1; any other value, including 0, leads to
        // onRevertStatus.
        if (parent.queryStatus(sessionId) != 0
                && parent.queryStatus(sessionId) == 1) {
            return;
        }
        parent.listener.onRevertStatus(sessionId);
    }

    @Override
    public void onNotPorcessEvent() {
        sessionHolder.setEntry((RequestStaffEntry) null);
        sessionHolder.setHumanOnly(humanOnlyFlag);
        parent.finishRequest(sessionHolder);
    }

    @Override
    public void onPorcessEventError() {
        sessionHolder.setEntry((RequestStaffEntry) null);
        sessionHolder.setHumanOnly(humanOnlyFlag);
        parent.finishRequest(sessionHolder);
    }

    @Override
    public void onProcessEventSuccess(Object obj) {
        // The result must be a RequestStaffEntry, or this cast fails.
        RequestStaffEntry entry = (RequestStaffEntry) obj;
        // On success the entry's own humanOnly value replaces the flag captured at construction.
        sessionHolder.setHumanOnly(entry.isHumanOnly());
        sessionHolder.setEntry(entry);
        parent.finishRequest(sessionHolder);
    }
}
