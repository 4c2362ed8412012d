/*
 * Describes one train leg of a sale: sale ID, train number, class, departure and arrival stations,
 * departure and arrival times, whether it belongs to the return trip, a clustered-seats code, the
 * seats held on it, a sequence number and the service. S_Ticket keeps these in separate outward
 * and return arrays. Every field has a public getter and setter, and toString nests the station,
 * class, service and seat records through their own toString methods.
 */
package pt.cp.mobiapp.model.server;

import java.util.Arrays;

public class S_TrainData {

    private int saleID;
    private int trainNumber;
    private S_Class travelClass;
    /**
     * The field names end in Station, but the accessors are getDeparture and setDeparture, and
     * likewise for arrival, so they match S_Ticket's accessor names.
     */
    private S_Station departureStation;
    private S_Station arrivalStation;
    /**
     * Primitive boolean, so it reads false until set; its getter is named getReturnTrain rather
     * than isReturnTrain.
     */
    private boolean returnTrain;
    private String departureTime;
    private String arrivalTime;
    private String clusteredSeatsCode;
    /**
     * One S_SeatData per seat on this train. The array is stored and returned as given, so changes
     * made through the getter's result show up here.
     */
    private S_SeatData[] seatData;
    private int sequence;
    private S_Service service;

    public int getSaleID() {
        return saleID;
    }

    public void setSaleID(int saleID) {
        this.saleID = saleID;
    }

    public int getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(int trainNumber) {
        this.trainNumber = trainNumber;
    }

    public S_Class getTravelClass() {
        return travelClass;
    }

    public void setTravelClass(S_Class travelClass) {
        this.travelClass = travelClass;
    }

    public S_Station getDeparture() {
        return departureStation;
    }

    public void setDeparture(S_Station departure) {
        this.departureStation = departure;
    }

    public S_Station getArrival() {
        return arrivalStation;
    }

    public void setArrival(S_Station arrival) {
        this.arrivalStation = arrival;
    }

    public boolean getReturnTrain() {
        return returnTrain;
    }

    public void setReturnTrain(boolean returnTrain) {
        this.returnTrain = returnTrain;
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

    public String getClusteredSeatsCode() {
        return clusteredSeatsCode;
    }

    public void setClusteredSeatsCode(String clusteredSeatsCode) {
        this.clusteredSeatsCode = clusteredSeatsCode;
    }

    public S_SeatData[] getSeatData() {
        return seatData;
    }

    public void setSeatData(S_SeatData[] seatData) {
        this.seatData = seatData;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public S_Service getService() {
        return service;
    }

    public void setService(S_Service service) {
        this.service = service;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each seat through S_SeatData.toString inside square brackets, and
        // prints null when there is no seat array. The three time and code strings are quoted;
        // nested objects are not.
        return "S_TrainData{" +
                "saleID=" + saleID +
                ", trainNumber=" + trainNumber +
                ", travelClass=" + travelClass +
                ", departureStation=" + departureStation +
                ", arrivalStation=" + arrivalStation +
                ", returnTrain=" + returnTrain +
                ", departureTime='" + departureTime + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", clusteredSeatsCode='" + clusteredSeatsCode + '\'' +
                ", seatData=" + Arrays.toString(seatData) +
                ", sequence=" + sequence +
                ", service=" + service +
                '}';
    }
}
