/*
 * One Taiwan city and the zone it belongs to; Serializable with a fixed serialVersionUID.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;

/**
 * 台湾的城市，area_type 为所属分区
 */
public class TaiwanAreaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String city;
    private String area_type;

    public String getCity() {
        return city;
    }

    public String getArea_type() {
        return area_type;
    }
}
