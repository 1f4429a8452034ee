// Stand-in for the customer-service chat SDK's request-staff manager. There is no chat service: no request is ever
// pending and finishing one does nothing.
package com.qiyukf;

public class StaffRequestManager {
    public StatusListener listener;

    public int queryStatus(String sessionId) {
        return 0;
    }

    public void finishRequest(StaffSession session) {
    }

    public interface StatusListener {
        void onRevertStatus(String sessionId);
    }
}
