/*
 * Describes one entry a place field can hold: the device location, a Google Places result, a
 * single station, or a station pair forming a trip. The four boolean flags tell these apart.
 * Stations are kept as int IDs, with -1 meaning none, and are turned back into Station objects on
 * demand. The class is Parcelable, writing and reading every field in one fixed order.
 */
package pt.cp.mobiapp.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.Place;

import javax.annotation.Nullable;

import pt.cp.mobiapp.model.Station;

public class CPPlace implements Parcelable {

    /**
     * -1 means unset; getFirstStation and getSecondStation return null for it.
     */
    private int firstStationID;
    private int secondStationID;
    private double latitude;
    private double longitude;
    private String displayName;
    private boolean isLocation;
    private boolean isStation;
    private boolean isTrip;
    private boolean isGooglePlace;

    //CONSTRUCTOR
    public CPPlace(int firstStationID, int secondStationID, double latitude, double longitude, String displayName,
                   boolean isLocation, boolean isStation, boolean isTrip, boolean isGooglePlace) {
        this.firstStationID = firstStationID;
        this.secondStationID = secondStationID;
        this.latitude = latitude;
        this.longitude = longitude;
        this.displayName = displayName;
        this.isLocation = isLocation;
        this.isStation = isStation;
        this.isTrip = isTrip;
        this.isGooglePlace = isGooglePlace;
    }

    /**
     * Produces an empty place: no station IDs (-1), coordinates 0,0, no name and every flag false.
     * The factories start from this and set only what they need.
     */
    public CPPlace() {
        this.firstStationID = -1;
        this.secondStationID = -1;
        this.latitude = 0;
        this.longitude = 0;
        this.displayName = null;
        this.isLocation = false;
        this.isStation = false;
        this.isTrip = false;
        this.isGooglePlace = false;
    }

    public Station getFirstStation(){
        // Any other value, including the 0 that newStation stores for a null station, is passed on
        // to Station.withID.
        if (firstStationID != -1) return Station.withID(firstStationID);
        else return null;
    }

    public Station getSecondStation(){
        if (secondStationID != -1) return Station.withID(secondStationID);
        else return null;
    }

    public static CPPlace newLocationPlace() {
        CPPlace place = new CPPlace();
        place.isLocation = true;
        return place;
    }

    public static CPPlace newGooglePlace(Place p) {
        CPPlace place = new CPPlace();
        place.isGooglePlace = true;
        // Each part of the Place is checked for null on its own, so a missing Place or LatLng
        // gives coordinates of 0, and a missing name gives Desconhecido.
        place.latitude = p != null && p.getLatLng() != null ? p.getLatLng().latitude : 0;
        place.longitude = p != null && p.getLatLng() != null ? p.getLatLng().longitude : 0;
        // Concatenating with an empty string turns the CharSequence name into a String.
        place.displayName = "" + (p != null && p.getName()!=null?p.getName():"Desconhecido");

        return place;
    }

    public static CPPlace newStation(@Nullable Station station) {
        CPPlace place = new CPPlace();
        try {
            // The flag and defaults are set before the station is read, so if reading its fields
            // throws, the place is still returned as a station with whatever values were set by
            // then.
            place.isStation = true;
            place.displayName = "Desconhecido";
            place.firstStationID = 0;
            if (station != null) {
                place.firstStationID = station.getId();
                place.displayName = station.getDesignation();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return place;
    }

    /**
     * Both stations must be non-null, since their IDs are read without a check; the trip gets no
     * coordinates or display name.
     */
    public static CPPlace newTrip(Station station1, Station station2) {
        CPPlace place = new CPPlace();
        place.isTrip = true;
        place.firstStationID = station1.getId();
        place.secondStationID = station2.getId();
        return place;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CPPlace createFromParcel(Parcel in) {
            return new CPPlace(in);
        }

        @Override
        public CPPlace[] newArray(int size) {
            return new CPPlace[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other would shift every later value. Booleans travel as ints, with 1 meaning
     * true.
     */
    private CPPlace(Parcel in) {
        this.firstStationID = in.readInt();
        this.secondStationID = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.displayName = in.readString();
        this.isLocation = in.readInt()==1;
        this.isStation = in.readInt()==1;
        this.isTrip = in.readInt()==1;
        this.isGooglePlace = in.readInt()==1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.firstStationID);
        dest.writeInt(this.secondStationID);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.displayName);
        dest.writeInt(this.isLocation?1:0);
        dest.writeInt(this.isStation?1:0);
        dest.writeInt(this.isTrip?1:0);
        dest.writeInt(this.isGooglePlace?1:0);
    }

    public int getFirstStationID() {
        return firstStationID;
    }

    public int getSecondStationID() {
        return secondStationID;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public boolean isStation() {
        return isStation;
    }

    public boolean isTrip() {
        return isTrip;
    }

    public void setFirstStationID(int firstStationID) {
        this.firstStationID = firstStationID;
    }

    public void setSecondStationID(int secondStationID) {
        this.secondStationID = secondStationID;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIsLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }

    public void setIsStation(boolean isStation) {
        this.isStation = isStation;
    }

    public void setIsTrip(boolean isTrip) {
        this.isTrip = isTrip;
    }

    public boolean isGooglePlace() {
        return isGooglePlace;
    }

    public void setIsGooglePlace(boolean isGooglePlace) {
        this.isGooglePlace = isGooglePlace;
    }
}
