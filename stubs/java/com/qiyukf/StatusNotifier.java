// Stand-in for the customer-service chat SDK's login status broadcaster (nobody listens here).
package com.qiyukf;

import com.qiyukf.nimlib.sdk.StatusCode;

public final class StatusNotifier {
    private StatusNotifier() {
    }

    public static void notifyStatus(StatusCode status) {
    }
}
