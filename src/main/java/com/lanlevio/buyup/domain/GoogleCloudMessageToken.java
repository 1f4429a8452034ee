/*
 * Holds a push token string and a flag marking whether it was updated, with plain accessors and no
 * checks.
 */
package com.lanlevio.buyup.domain;

/**
 * Google 雲端推播服務 POJO
 */
public class GoogleCloudMessageToken {

    /**
     * Bean naming turns isUpdate() and setUpdate() into property update, while the field is named
     * isUpdate; it defaults to false.
     */
    private boolean isUpdate;
    private String token;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
