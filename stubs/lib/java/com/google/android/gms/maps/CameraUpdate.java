// Stand-in for the map of Google Play services (see GoogleMap): a camera move, to a point and zoom
// or to the zoom that shows given bounds within the map (or a given size in pixels) less a padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition position(GoogleMap map) {
        if (bounds == null) {
            return new CameraPosition(target, zoom, 0, 0);
        }
        double longitudes = bounds.northeast.longitude - bounds.southwest.longitude;
        double latitudes = bounds.northeast.latitude - bounds.southwest.latitude;
        double width = Math.max(1, (this.width > 0 ? map.dp(this.width) : map.widthDp()) - 2 * padding);
        double height = Math.max(1, (this.height > 0 ? map.dp(this.height) : map.heightDp()) - 2 * padding);
        double fit = Math.min(width * 360 / (256 * Math.max(longitudes < 0 ? longitudes + 360 : longitudes, 1e-6)),
                height * 360 / (256 * Math.max(latitudes, 1e-6)));
        float zoom = (float) Math.max(2, Math.min(map.getMaxZoomLevel(), Math.log(fit) / Math.log(2)));
        return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
    }
}
