/*
 * One stop of a train: its station and its departure and arrival times as strings, read-only.
 */
package pt.cp.mobiapp.model.server;

public class S_TrainStation{

    private S_Station station;
    private String departure;
    private String arrival;

    public S_Station getStation() {
        return station;
    }

    public String getDeparture() {
        return departure;
    }

    public String getArrival() {
        return arrival;
    }
}
