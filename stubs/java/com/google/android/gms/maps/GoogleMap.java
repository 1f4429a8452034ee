// Stand-in for the Google Maps API the app calls: no map is drawn. The map keeps its markers, camera and
// listeners so the app's own logic runs; clickMarker and longClick let a test act as the user on the map.
package com.google.android.gms.maps;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    private final Fragment fragment;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;

    GoogleMap(Fragment fragment) {
        this.fragment = fragment;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (!Float.isNaN(update.zoom)) cameraZoom = update.zoom;
    }

    /** 无动画, 直接移到目标 */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        View view = fragment.getView();
        return new Projection(cameraTarget, cameraZoom, view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight());
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Stores the flag unchecked; Google Maps throws SecurityException without location
        // permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    /**
     * This and the two getters below have no match in Google Maps, which reads the camera through
     * getCameraPosition.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    /** 用户点了标记: 监听器未处理(返回 false)时镜头移到标记 */
    public void clickMarker(Marker marker) {
        // An unhandled click only recentres the camera here; Google Maps also opens the marker's
        // info window.
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            cameraTarget = marker.getPosition();
        }
    }

    /** 用户长按地图 */
    public void longClick(LatLng latLng) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }
}
