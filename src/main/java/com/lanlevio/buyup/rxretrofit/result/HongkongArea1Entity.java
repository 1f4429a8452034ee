/*
 * One Hong Kong district with its city; Serializable with a fixed serialVersionUID so serialized
 * forms stay readable while fields are unchanged.
 */
package com.lanlevio.buyup.rxretrofit.result;

import java.io.Serializable;

/**
 * 香港的区，city 为所属城市
 */
public class HongkongArea1Entity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String area1;
    private String city;

    public String getArea1() {
        return area1;
    }

    public String getCity() {
        return city;
    }
}
