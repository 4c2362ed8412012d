/*
 * Holds the state of one timetable search: the stations the user picked, the server schedule
 * response, the active filters and the dates originally searched. The schedule response can be
 * replaced whole, or have its outward or return part merged in from a newer response. The original
 * dates stay fixed after construction and serve as the reset point in SearchFilters.clear.
 */
package pt.cp.mobiapp.misc;

import org.joda.time.DateTime;

import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.model.server.S_Station;

public class SearchConfigs
{
	private Station origin;
	private Station destination;
	private S_ScheduleResponse schedules;
	private DateTime originalDepartureDate;
	private DateTime originalReturnDate;
	private SearchFilters filters;


	public SearchConfigs(Station origin, Station destination, S_ScheduleResponse schedules, SearchFilters filters,  DateTime originalDepartureDate, DateTime originalReturnDate) {
		this.schedules = schedules;
		this.filters = filters;
		this.originalDepartureDate = originalDepartureDate;
		this.originalReturnDate = originalReturnDate;
		this.origin = origin;
		this.destination = destination;
	}

	public Station getOrigin() {
		return origin;
	}

	public void setOrigin(Station origin) {
		this.origin = origin;
	}

	public Station getDestination() {
		return destination;
	}

	public void setDestination(Station destination) {
		this.destination = destination;
	}

	/**
	 * Taken from the schedule response, not from origin, so it is null until a response is set.
	 */
	public S_Station getOriginStation() {
		return (schedules != null) ? schedules.getDepartureStation() : null;
	}
	public S_Station getDestinationStation() {
		return (schedules != null) ? schedules.getArrivalStation() : null;
	}

    public DateTime getOriginalDepartureDate()
    {
        return originalDepartureDate;
    }
    public DateTime getOriginalReturnDate()
    {
        return originalReturnDate;
    }

	public S_ScheduleResponse getSchedules() {
		return schedules;
	}

	public SearchFilters getFilters() {
		return filters;
	}

	public void setSchedules(S_ScheduleResponse schedules) {
		this.schedules = schedules;
	}

	public void setFilters(SearchFilters filters) {
		this.filters = filters;
	}

	/**
	 * Copies only the outward trip, travel date and messages into the stored response and leaves
	 * its return part alone. Does nothing when either response is null.
	 */
	public void updateSchedulesDeparture(S_ScheduleResponse schedules) {
		if (schedules == null || getSchedules() == null) return;
		getSchedules().setOutwardTrip(schedules.getOutwardTrip());
		getSchedules().setTravelDate(schedules.getTravelDate());
		getSchedules().setMessages(schedules.getMessages());
	}

	//Update return data
	public void updateSchedulesReturn(S_ScheduleResponse schedules) {
		// Same merge as the departure update, but for the return trip and date; in both updates
		// the messages are replaced by those of the newer response.
		if (schedules == null || getSchedules() == null) return;
		getSchedules().setReturnTrip(schedules.getReturnTrip());
		getSchedules().setReturnDate(schedules.getReturnDate());
		getSchedules().setMessages(schedules.getMessages());
	}

}
