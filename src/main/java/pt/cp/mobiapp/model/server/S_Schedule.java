/*
 * Holds a train number as a boxed Long, which may be null, along with its service code and array
 * of stops. All three are read-only through getters.
 */
package pt.cp.mobiapp.model.server;

public class S_Schedule {
    private Long trainNumber;
    private S_TrainService serviceCode;
    private S_TrainStation[] trainStops;

    public Long getTrainNumber() {
        return trainNumber;
    }

    public S_TrainService getServiceCode() {
        return serviceCode;
    }

    public S_TrainStation[] getTrainStops() {
        return trainStops;
    }


}
