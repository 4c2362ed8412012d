/*
 * One train's route: train number, service, and its stops as S_Segment entries. The trainStops
 * array holds S_Segment values rather than the S_TrainStation type used by S_TravelSection.
 */
package pt.cp.mobiapp.model.server;

public class S_TripSegmentResponse {
    private int trainNumber;
    private S_Service serviceCode;
    private S_Segment[] trainStops;

    public int getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(int trainNumber) {
        this.trainNumber = trainNumber;
    }

    public S_Service getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(S_Service serviceCode) {
        this.serviceCode = serviceCode;
    }

    public S_Segment[] getTrainStops() {
        return trainStops;
    }

    public void setTrainStops(S_Segment[] trainStops) {
        this.trainStops = trainStops;
    }
}
