/*
 * Serializable record of an id, a current state, a state time and an end flag, all set and read
 * through accessors. toString prints all four values.
 */
package com.lanlevio.buyup.domain;

import java.io.Serializable;

public class RecognitionInfo implements Serializable {


    private static final long serialVersionUID = -6680457902587956425L;
    private String id;
    private String nowState;
    private String stateTime;
    private boolean isEnd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNowState() {
        return nowState;
    }

    public void setNowState(String nowState) {
        this.nowState = nowState;
    }

    public String getStateTime() {
        return stateTime;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    /**
     * Because the getter is isEnd() and the setter setEnd(), the JavaBeans property is named end,
     * not isEnd, while toString still labels it isEnd=.
     */
    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    @Override
    public String toString() {
        return "RecognitionInfo{" +
                "id='" + id + '\'' +
                ", nowState='" + nowState + '\'' +
                ", stateTime='" + stateTime + '\'' +
                ", isEnd=" + isEnd +
                '}';
    }
}
