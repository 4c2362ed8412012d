/*
 * Map cluster item for one station, holding its name, code and a LatLng built once from the given
 * coordinates; the clustering library reads getPosition to place and group markers.
 */
package pt.cp.mobiapp.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CPClusterItem implements ClusterItem {

    private final LatLng mPosition;
    private String stationName;
    private String stationCode;

    public CPClusterItem(String stationName, String stationCode, double lat, double lng) {
        this.stationName = stationName;
        this.stationCode = stationCode;
        mPosition = new LatLng(lat, lng);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getStationName() {
        return stationName;
    }
}
