/*
 * One leg of a travel solution: departure and arrival times and platforms, stations, duration,
 * train number, train service, its stops and a sequence number. All values are read-only strings,
 * numbers or nested records.
 */
package pt.cp.mobiapp.model.server;

public class S_TravelSection {
    private String departureTime;
    private String arrivalTime;
    private String departurePlatform;
    private String arrivalPlatform;

    private S_Station departureStation;
    private S_Station arrivalStation;

    private String duration;
    private long trainNumber;
    private S_TrainService serviceCode;
    /**
     * Stops as S_TrainStation entries, each with its own station and times; returned as the stored
     * array.
     */
    private S_TrainStation[] trainStops;

    private int sequenceNr;

    public String getDeparturePlatform() {
        return departurePlatform;
    }

    public String getArrivalPlatform() {
        return arrivalPlatform;
    }

    public long getTrainNumber() {
        return trainNumber;
    }

    public S_TrainService getServiceCode() {
        return serviceCode;
    }

    public S_TrainStation[] getTrainStops() {
        return trainStops;
    }

    public S_Station getDepartureStation() {
        return departureStation;
    }

    public S_Station getArrivalStation() {
        return arrivalStation;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDuration() {
        return duration;
    }

    public int getSequenceNr(){
        return sequenceNr;
    }
}
