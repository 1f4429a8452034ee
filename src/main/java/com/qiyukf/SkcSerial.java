/*
 * Parcelable value made of an app, skc name, process id and device number, so it can cross process
 * boundaries and serve as a map key. Equality and hashCode both use exactly these four fields.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SkcSerial implements Parcelable {
    public static final Creator<SkcSerial> CREATOR = new Creator<SkcSerial>() {
        @Override
        public SkcSerial createFromParcel(Parcel parcel) {
            return new SkcSerial(parcel);
        }

        @Override
        public SkcSerial[] newArray(int size) {
            return new SkcSerial[size];
        }
    };
    private String app;
    private String deviceNum;
    private int pid;
    private String skcName;

    public SkcSerial(String app, String skcName, int pid) {
        // The three-argument form sets deviceNum to "0". It therefore equals a four-argument
        // instance only when that one also passes "0".
        this(app, skcName, pid, "0");
    }

    public String getSkcName() {
        return this.skcName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The check requires an exact class match, so a subclass instance never equals a
        // SkcSerial.
        if (other == null || SkcSerial.class != other.getClass()) {
            return false;
        }
        SkcSerial serial = (SkcSerial) other;
        return this.pid == serial.pid && ObjectUtils.areEqual(this.app, serial.app) && ObjectUtils.areEqual(this.skcName, serial.skcName) && ObjectUtils.areEqual(this.deviceNum, serial.deviceNum);
    }

    @Override
    public int hashCode() {
        // pid is boxed into the array, and null string fields hash without error.
        return Arrays.hashCode(new Object[]{this.app, this.skcName, this.pid, this.deviceNum});
    }

    @Override
    public String toString() {
        return "SKCSerial{app='" + this.app + "', skcName='" + this.skcName + "', pid=" + this.pid + ", deviceNum='" + this.deviceNum + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order app, skcName, pid, deviceNum must match the read order in the Parcel
        // constructor. Changing either order alone would shift values into the wrong fields.
        parcel.writeString(this.app);
        parcel.writeString(this.skcName);
        parcel.writeInt(this.pid);
        parcel.writeString(this.deviceNum);
    }

    public SkcSerial(String app, String skcName, int pid, String deviceNum) {
        this.app = app;
        this.skcName = skcName;
        this.pid = pid;
        this.deviceNum = deviceNum;
    }

    protected SkcSerial(Parcel parcel) {
        this.app = parcel.readString();
        this.skcName = parcel.readString();
        this.pid = parcel.readInt();
        this.deviceNum = parcel.readString();
    }
}
