// Stand-in for the Google Maps API the app calls: Web Mercator screen/LatLng conversion for the map's camera
// (target at the view's centre, 256 px world at zoom 0).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final LatLng target;
    private final double worldSize;
    private final int width, height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.worldSize = 256 * Math.pow(2, zoom);
        this.width = width;
        this.height = height;
    }

    private double x(double longitude) {
        return (longitude / 360 + 0.5) * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(x(location.longitude) - x(target.longitude) + width / 2.0),
                (int) Math.round(y(location.latitude) - y(target.latitude) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = point.x - width / 2.0 + x(target.longitude);
        double wy = point.y - height / 2.0 + y(target.latitude);
        double n = Math.PI - 2 * Math.PI * wy / worldSize;
        // The longitude is not wrapped here, so it can leave -180..180; Google Maps' LatLng wraps
        // it into that range.
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), (wx / worldSize - 0.5) * 360);
    }
}
