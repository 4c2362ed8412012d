/*
 * One train's stop at a station: day, service, number, origin, destination, times, delay, platform
 * and an occupancy that may be null.
 */
package pt.cp.mobiapp.model.server;

public class S_StationTimetableItem {
    public long dayInMillis;
    public S_TrainService trainService;
    public long trainNumber;
    public S_Station trainOrigin;
    public S_Station trainDestination;

    public String arrivalTime;
    public String departureTime;
    public long delay;
    public String platform;

    public Long occupancy;
}
