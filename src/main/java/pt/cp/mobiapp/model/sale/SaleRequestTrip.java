/*
 * Describes one train leg of a sale request: train number, departure and arrival times and
 * stations, order in the journey, duration, stops and service type. It is filled field by field,
 * through the all-fields constructor, or from a server S_TravelSection whose station and service
 * codes are copied into new SaleCode objects.
 */
package pt.cp.mobiapp.model.sale;

import pt.cp.mobiapp.model.server.S_TrainStation;
import pt.cp.mobiapp.model.server.S_TravelSection;

public class SaleRequestTrip {
    private long trainNumber;
    private String departureTime;
    private String arrivalTime;
    private SaleCode departureStation;
    private SaleCode arrivalStation;
    /**
     * Position of this leg within the journey, taken from the section's sequence number.
     */
    private int sequenceNumber;
    private String duration;
    /**
     * Stops of the train on this leg; the constructors store the given array reference without
     * copying it.
     */
    private S_TrainStation[] trainStops;
    private SaleCode serviceCode;

    public SaleRequestTrip() {
    }

    public SaleRequestTrip(long trainNumber, String departureTime, String arrivalTime, SaleCode departureStation, SaleCode arrivalStation, int sequenceNumber, String duration, S_TrainStation[] trainStops, SaleCode serviceCode) {
        this.trainNumber = trainNumber;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.departureStation = departureStation;
        this.arrivalStation = arrivalStation;
        this.sequenceNumber = sequenceNumber;
        this.duration = duration;
        this.trainStops = trainStops;
        this.serviceCode = serviceCode;
    }

    /**
     * Copies a travel section into this leg. The section's departure station, arrival station and
     * service code must be non-null because their code and designation are read directly. Each
     * becomes a new SaleCode, so later edits to this leg do not reach the section's objects.
     * Duration is not read from the section and stays null until setDuration is called.
     */
    public SaleRequestTrip(S_TravelSection section) {
        this.setTrainNumber(section.getTrainNumber());
        this.setDepartureTime(section.getDepartureTime());
        this.setArrivalTime(section.getArrivalTime());
        this.setDepartureStation(new SaleCode(section.getDepartureStation().code,section.getDepartureStation().designation));
        this.setArrivalStation(new SaleCode(section.getArrivalStation().code,section.getArrivalStation().designation));
        this.setSequenceNumber(section.getSequenceNr());
        // Stores the array returned by the section as-is, so the leg and anything else holding
        // that array share its elements.
        this.setTrainStops(section.getTrainStops());
        this.setServiceCode(new SaleCode(section.getServiceCode().code,section.getServiceCode().designation));
    }

    public long getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(long trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public SaleCode getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(SaleCode departureStation) {
        this.departureStation = departureStation;
    }

    public SaleCode getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(SaleCode arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public S_TrainStation[] getTrainStops() {
        return trainStops;
    }

    public void setTrainStops(S_TrainStation[] trainStops) {
        this.trainStops = trainStops;
    }

    public SaleCode getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(SaleCode serviceCode) {
        this.serviceCode = serviceCode;
    }
}
