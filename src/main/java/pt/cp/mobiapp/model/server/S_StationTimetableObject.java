package pt.cp.mobiapp.model.server;

import java.util.ArrayList;
import java.util.Arrays;

public class S_StationTimetableObject {
    private S_StationTimetableItem[] stationStops;
    private String[] messages;

    public S_StationTimetableObject() {
    }

    public S_StationTimetableObject(S_StationTimetableItem[] stationStops, String[] messages) {
        this.stationStops = stationStops;
        this.messages = messages;
    }

    /**
     * Returns a new mutable list on each call, so changes to it do not reach the array. An answer
     * without stops gives an empty list.
     */
    public ArrayList<S_StationTimetableItem> getStationStops() {
        return stationStops == null ? new ArrayList<S_StationTimetableItem>() : new ArrayList<>(Arrays.asList(stationStops));
    }

    public void setStationStops(S_StationTimetableItem[] stationStops) {
        this.stationStops = stationStops;
    }

    /**
     * Returns the held array itself, so edits to it change this object.
     */
    public String[] getMessages() {
        return this.messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}
