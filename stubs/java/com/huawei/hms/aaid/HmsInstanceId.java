// Stand-in for the Huawei push SDK: no push service; the token is made on this device, the same for the whole process.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static final String TOKEN = "hms-" + UUID.randomUUID();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        return TOKEN;
    }
}
