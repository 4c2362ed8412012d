/*
 * Holds a chosen Google place, station or station pair and flattens it into a Bundle of strings,
 * doubles and booleans for passing between screens.
 */
package pt.cp.mobiapp.ui;

import android.os.Bundle;

import com.google.android.gms.location.places.Place;

import pt.cp.mobiapp.model.Station;

public class PlaceResult {

  public PlaceResult(){}
  public PlaceResult(Place p, Station s, Station s2, boolean type){
    place = p;
    station = s;
    isLocation = type;
    stationDestination = s2;
  }

  public Place place;
  public Station station;
  public Station stationDestination;
  private boolean isLocation;

  public Bundle getBundle(){
    Bundle b = new Bundle();
    // A Google place takes priority and any station fields are then ignored; with neither set, the
    // Bundle is returned empty.
    if(place != null){
      b.putString("place_name", String.valueOf(place.getAddress()));
      b.putDouble("place_latitude", place.getLatLng().latitude);
      b.putDouble("place_longitude", place.getLatLng().longitude);
    } else if(station != null){
      b.putString("station_code", station.getCode());
      // twoStations tells the reader whether to expect station_code2, which is written only when a
      // destination station exists.
      b.putBoolean("twoStations", isTwoStations());
      if(isTwoStations()) b.putString("station_code2", stationDestination.getCode());
    }
    return b;
  }

  private boolean isTwoStations() {
    return stationDestination != null;
  }
}
