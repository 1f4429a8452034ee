/*
 * Carries video settings read from JSON: camera and microphone switches as ints, a virtual human
 * background string, and an x and y resolution. The accessors read and write the fields with no
 * checks or conversion. The switch values are therefore passed on as whatever integers the payload
 * held, and code that reads them decides what each value means.
 */
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.JsonField;
import com.qiyukf.JsonModel;

public class VideoConfig implements JsonModel {

    @JsonField("cameraSwitch")
    private int cameraSwitch;

    @JsonField("microphoneSwitch")
    private int microphoneSwitch;

    @JsonField("virtualHumanBackground")
    private String virtualHumanBackground;

    /**
     * Like the other int fields, this stays at Java's default of 0 until it is assigned.
     */
    @JsonField("xResolution")
    private int xResolution;

    @JsonField("yResolution")
    private int yResolution;

    public int getCameraSwitch() {
        return cameraSwitch;
    }

    public int getMicrophoneSwitch() {
        return microphoneSwitch;
    }

    public String getVirtualHumanBackground() {
        return virtualHumanBackground;
    }

    public int getxResolution() {
        return xResolution;
    }

    public int getyResolution() {
        return yResolution;
    }

    public void setCameraSwitch(int cameraSwitch) {
        this.cameraSwitch = cameraSwitch;
    }

    public void setMicrophoneSwitch(int microphoneSwitch) {
        this.microphoneSwitch = microphoneSwitch;
    }

    public void setVirtualHumanBackground(String virtualHumanBackground) {
        this.virtualHumanBackground = virtualHumanBackground;
    }

    public void setxResolution(int xResolution) {
        this.xResolution = xResolution;
    }

    public void setyResolution(int yResolution) {
        this.yResolution = yResolution;
    }
}
