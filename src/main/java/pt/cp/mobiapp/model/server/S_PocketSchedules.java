/*
 * Read-only result of a pocket schedule query: departure and arrival stations, the start date
 * string and an array of timetables, each exposed only through a getter.
 */
package pt.cp.mobiapp.model.server;

public class S_PocketSchedules {

    private S_Station departureStation;

    private S_Station arrivalStation;

    private String startDate;

    private S_Timetable[] timetables;

    public S_Timetable[] getTimetables() {
        return timetables;
    }

    public S_Station getArrivalStation() {
        return arrivalStation;
    }

    public S_Station getDepartureStation() {
        return departureStation;
    }

    public String getStartDate() {
        return startDate;
    }
}
