// Stand-in for the customer-service chat SDK's permission-request event: the scene and the permissions asked for.
package com.qiyukf.unicorn.api.event.entry;

import java.util.List;

public class RequestPermissionEventEntry {
    private int scenesType;
    private List<String> permissionList;

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }
}
