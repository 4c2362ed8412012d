/*
 * In-memory holder for one passenger's ticket details: station name and code, service type, class,
 * hour as a string, seat data and an optional special-needs code. It has no table annotations and
 * makes no persistence calls, so it exists only while other objects hold it. The public
 * constructor fills every field except specialNeeds, which stays null until its setter is called.
 */
package pt.cp.mobiapp.model;

import pt.cp.mobiapp.model.server.S_Code;
import pt.cp.mobiapp.model.server.S_SeatData;

public class PassengerTicketData {

    private String stationName;
    private String stationCode;
    private String serviceType;
    private String classType;
    private String hour;
    private S_SeatData seatData;
    private S_Code specialNeeds;

    public PassengerTicketData(String stationName, String stationCode, String serviceType, String classType, String hour, S_SeatData seatData) {
        this.stationName = stationName;
        this.stationCode = stationCode;
        this.serviceType = serviceType;
        this.classType = classType;
        this.hour = hour;
        this.seatData = seatData;
    }
    
    /**
     * Package-private, so only code in this package can create an empty instance and fill it
     * through the setters.
     */
    PassengerTicketData(){}

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public S_SeatData getSeatData() {
        return seatData;
    }

    public void setSeatData(S_SeatData seatData) {
        this.seatData = seatData;
    }

    public S_Code getSpecialNeeds() {
        return specialNeeds;
    }

    public void setSpecialNeeds(S_Code specialNeeds) {
        this.specialNeeds = specialNeeds;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes, so a missing string prints as 'null'. seatData
        // and specialNeeds use their own toString, and print as null when unset.
        return "PassengerTicketData{" +
                "stationName='" + stationName + '\'' +
                ", stationCode='" + stationCode + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", classType='" + classType + '\'' +
                ", hour='" + hour + '\'' +
                ", seatData=" + seatData +
                ", specialNeeds=" + specialNeeds +
                '}';
    }
}
