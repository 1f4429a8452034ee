package com.lanlevio.buyup.ui.home.map;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * 地图页面（activity_maps.xml 中的 R.id.map）使用的地图 Fragment：
 * 各地图页面按这个类型取出后调用 getMapAsync 拿到 GoogleMap
 */
public class MySupportMapFragment extends SupportMapFragment {

    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public MySupportMapFragment() {
    }
}
