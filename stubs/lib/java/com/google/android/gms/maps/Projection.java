// Stand-in for the map of Google Play services (see GoogleMap): the part of the world the camera
// shows, for a map whose tiles are 256 dp wide at zoom 0.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        double degreesPerDp = 360 / (256 * Math.pow(2, camera.zoom));
        double halfWidth = Math.min(179.9, map.widthDp() * degreesPerDp / 2);
        double halfHeight = map.heightDp() * degreesPerDp / 2;
        LatLng southWest = new LatLng(camera.target.latitude - halfHeight, camera.target.longitude - halfWidth);
        LatLng northEast = new LatLng(camera.target.latitude + halfHeight, camera.target.longitude + halfWidth);
        LatLng northWest = new LatLng(northEast.latitude, southWest.longitude);
        LatLng southEast = new LatLng(southWest.latitude, northEast.longitude);
        return new VisibleRegion(southWest, southEast, northWest, northEast, new LatLngBounds(southWest, northEast));
    }
}
