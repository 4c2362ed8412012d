/*
 * Carries the inputs of a journey search: departure and arrival station codes, outbound and return
 * dates, service and class filters, and separate time windows for each leg. All fields are set
 * through the full constructor or the setters and read back unchanged. No field is checked or
 * defaulted, so a no-arg instance has null references and a searchType of 0 until populated.
 */
package pt.cp.mobiapp.model.server;

public class SearchParameters
{
    private String departureStationCode;
    private String arrivalStationCode;
    private String travelDate;
    private String returnDate;
    /**
     * Arrays are kept by reference in both the constructor and the setter. Later changes to the
     * caller's array show through the getters.
     */
    private String[] services;
    private Integer[] classes;
    /**
     * The time window for the outbound leg; returnTimeLimit is its counterpart for the leg tied to
     * returnDate.
     */
    private TimeLimit timeLimit;
    private TimeLimit returnTimeLimit;
    /**
     * Stored and returned as given; this class gives the number no meaning of its own.
     */
    private int searchType;

    public SearchParameters(){
    }

    public SearchParameters(String departureStationCode, String arrivalStationCode, String travelDate,
                            String returnDate, String services[], Integer[] classes, TimeLimit timeLimit,
                            TimeLimit returnTimeLimit, int searchType)
    {
        this.departureStationCode = departureStationCode;
        this.arrivalStationCode = arrivalStationCode;
        this.travelDate = travelDate;
        this.returnDate = returnDate;
        this.services = services;
        this.classes = classes;
        this.timeLimit = timeLimit;
        this.returnTimeLimit = returnTimeLimit;
        this.searchType = searchType;
    }

    public void setDepartureStationCode(String departureStationCode)
    {
        this.departureStationCode = departureStationCode;
    }

    public void setArrivalStationCode(String arrivalStationCode)
    {
        this.arrivalStationCode = arrivalStationCode;
    }

    public void setTravelDate(String travelDate)
    {
        this.travelDate = travelDate;
    }

    public void setReturnDate(String returnDate)
    {
        this.returnDate = returnDate;
    }

    public void setServices(String[] services){
        this.services = services;
    }

    public void setClasses(Integer[] classes)
    {
        this.classes = classes;
    }

    public void setTimeLimit(TimeLimit timeLimit)
    {
        this.timeLimit = timeLimit;
    }

    public void setReturnTimeLimit(TimeLimit returnTimeLimit)
    {
        this.returnTimeLimit = returnTimeLimit;
    }

    public void setSearchType(int searchType)
    {
        this.searchType = searchType;
    }

    public String getDepartureStationCode(){
        return this.departureStationCode;
    }

    public String getArrivalStationCode(){
        return this.arrivalStationCode;
    }

    public String getTravelDate(){
        return this.travelDate;
    }

    public String getReturnDate(){
        return this.returnDate;
    }

    public String[] getServices(){
        return this.services;
    }

    public Integer[] getClasses()
    {
        return this.classes;
    }

    public TimeLimit getTimeLimit()
    {
        return this.timeLimit;
    }

    public TimeLimit getReturnTimeLimit()
    {
        return this.returnTimeLimit;
    }

    public int getSearchType(){return this.searchType;}
}
