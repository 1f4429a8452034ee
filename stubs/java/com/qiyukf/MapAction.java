// Stand-in for the customer-service chat SDK's A2UI map action: what a map element opens.
package com.qiyukf;

import com.qiyukf.unicorn.api.MapLocation;

public class MapAction {
    public boolean disabled;
    /** 0 系统地图, 1 应用自己的地图回调, 2 打开链接 */
    public int type;
    public MapLocation location;
    public String url;
    public String address = "";
    public String name = "";
}
