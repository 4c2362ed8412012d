/*
 * Holds the query parameters for a pocket schedule: departure and arrival station codes, a start
 * date, service codes and a time limit. It also holds display and option fields marked transient,
 * so a serializer that honours that modifier, such as Gson by default, writes only the first five
 * fields.
 */
package pt.cp.mobiapp.model.server;

public class PocketSchedulesParameters {
    private String departureStationCode;
    private String arrivalStationCode;
    private String startDate;
    private String[] services;
    private TimeLimit timeLimit;

    /**
     * These local-only fields are not set by the five-argument constructor. They keep the defaults
     * null, 0 and false until their setters are called.
     */
    private transient String name, originName, destinationName;
    private transient long code;
    private transient boolean allowTransfers, lastThree;

    /**
     * The no-argument constructor leaves every field at its default, to be filled by setters or by
     * a serializer.
     */
    public PocketSchedulesParameters() {}

    public PocketSchedulesParameters(String departureStationCode, String arrivalStationCode,
                                     String startDate, String[] services, TimeLimit timeLimit) {
        this.departureStationCode = departureStationCode;
        this.arrivalStationCode = arrivalStationCode;
        this.startDate = startDate;
        this.services = services;
        this.timeLimit = timeLimit;
    }

    public void setDepartureStationCode(String departureStationCode) {
        this.departureStationCode = departureStationCode;
    }

    public void setArrivalStationCode(String arrivalStationCode) {
        this.arrivalStationCode = arrivalStationCode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setServices(String[] services) {
        this.services = services;
    }

    public void setTimeLimit(TimeLimit timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getDepartureStationCode() {
        return departureStationCode;
    }

    public String getArrivalStationCode() {
        return arrivalStationCode;
    }

    public String getStartDate() {
        return startDate;
    }

    public String[] getServices() {
        return services;
    }

    /**
     * Joins the service codes with commas and no spaces, and a null or empty array gives "". For
     * example, {"A","B","C"} becomes "A,B,C" and {"A"} becomes "A". A null element appears as the
     * text null.
     */
    public String getServicesAsString() {
        if (services == null || services.length == 0) {
            return "";
        }
        // Starting from the first element avoids a leading comma, and each later element is
        // prefixed with one.
        String result = "" + this.services[0];
        for (int i = 1; i < this.services.length; i++) {
            result += "," + this.services[i];
        }
        return result;
    }

    public TimeLimit getTimeLimit() {
        return timeLimit;
    }

    public String getName() {
        return name;
    }

    public long getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public boolean isAllowTransfers() {
        return allowTransfers;
    }

    public void setAllowTransfers(boolean allowTransfers) {
        this.allowTransfers = allowTransfers;
    }

    public boolean isLastThree() {
        return lastThree;
    }

    public void setLastThree(boolean lastThree) {
        this.lastThree = lastThree;
    }
}
