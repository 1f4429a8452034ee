// Stand-in for the customer-service chat SDK's map location (GCJ-02 coordinates).
package com.qiyukf.unicorn.api;

public class MapLocation {
    private final double latitude;
    private final double longitude;

    public MapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
