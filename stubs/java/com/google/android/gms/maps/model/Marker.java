// Stand-in for the Google Maps API the app calls: a marker the map keeps, with its position and title.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    /**
     * Title is fixed here, while the Google Maps Marker can change its title with setTitle.
     */
    private final String title;
    private Object tag;

    /** 由 GoogleMap.addMarker 建立 */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
