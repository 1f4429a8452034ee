/*
 * Serializable holder for one string value, area_01, with a plain getter and setter.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

public class Merger_ziqudianArea implements Serializable {
    private String area_01;

    public String getArea_01() {
        return area_01;
    }

    public void setArea_01(String area_01) {
        this.area_01 = area_01;
    }
}
