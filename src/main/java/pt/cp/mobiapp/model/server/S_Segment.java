package pt.cp.mobiapp.model.server;

/**
 * One stop of a ticket's trip leg: the station and the departure time there.
 */
public class S_Segment {
    private S_Station station;
    private String departure;

    public S_Station getStation() {
        return station;
    }

    public String getDeparture() {
        return departure;
    }
}
