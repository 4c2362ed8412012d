/*
 * Filter settings for a search result list: which services are on, departure and return time
 * windows, a transfer flag, a last-three-trains flag and a position array. Service entries come
 * from App.getAllServices("SERVICE_GROUP") and start out all enabled. clone gives an independent
 * copy and clear gives a reset copy; neither changes the receiver.
 */
package pt.cp.mobiapp.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.model.Service;

public class SearchFilters
{
    private Integer[] filteredResultsRealPositions;
    /**
     * Two slots, [0] the window start and [1] its end; the public constructor always creates it
     * with length 2.
     */
    private DateTime[] filterDepartureDates;
    private DateTime[] filterReturnDates;
    /**
     * Maps each service to whether it is enabled; only true entries count in getServicesAsString
     * and getServicesAsList.
     */
    private HashMap<Service, Boolean> services;
    private boolean lastThreeTrains;
    private boolean allowTransfer;

    @Override
    public SearchFilters clone()
    {
        HashMap<Service, Boolean> _services = (services == null) ? null : new HashMap<Service, Boolean>();
        if (services != null) _services.putAll(services);
        boolean _lastThreeTrains = lastThreeTrains;
        boolean _allowTransfer = allowTransfer;
        DateTime[] _filterDepartureDates = filterDepartureDates != null  ? filterDepartureDates.clone() : null;
        DateTime[] _filterReturnDates = filterReturnDates != null  ? filterReturnDates.clone() : null;
        Integer[] _filteredResultsRealPositions = filteredResultsRealPositions != null  ? filteredResultsRealPositions.clone() : null;

        SearchFilters searchFilters = new SearchFilters();
        searchFilters.services = _services;
        searchFilters.lastThreeTrains = _lastThreeTrains;
        searchFilters.allowTransfer = _allowTransfer;
        searchFilters.filterDepartureDates = _filterDepartureDates;
        searchFilters.filterReturnDates = _filterReturnDates;
        searchFilters.filteredResultsRealPositions = _filteredResultsRealPositions;
        return searchFilters;
    }

    /**
     * Builds a new filter with all services enabled, transfers allowed and each window reset to
     * the originally searched date with no end. lastThreeTrains and the position array carry over
     * from this filter. It reads App.getInstance().getSearchConfigs(), so a search config must be
     * set first.
     */
    public SearchFilters clear()
    {
        HashMap<Service, Boolean> _services = new HashMap<Service, Boolean>();
        List<Service> services_list = App.getInstance().getAllServices("SERVICE_GROUP");
        for (Service s : services_list) {
            _services.put(s, true);
        }
        boolean _lastThreeTrains = lastThreeTrains;
        boolean _allowTransfer = true;
        DateTime[] _filterDepartureDates = new DateTime[]{App.getInstance().getSearchConfigs().getOriginalDepartureDate(), null};
        DateTime[] _filterReturnDates = new DateTime[]{App.getInstance().getSearchConfigs().getOriginalReturnDate(), null};
        Integer[] _filteredResultsRealPositions = filteredResultsRealPositions != null  ? filteredResultsRealPositions.clone() : null;

        SearchFilters searchFilters = new SearchFilters();
        searchFilters.services = _services;
        searchFilters.lastThreeTrains = _lastThreeTrains;
        searchFilters.allowTransfer = _allowTransfer;
        searchFilters.filterDepartureDates = _filterDepartureDates;
        searchFilters.filterReturnDates = _filterReturnDates;
        searchFilters.filteredResultsRealPositions = _filteredResultsRealPositions;
        return searchFilters;
    }

    /**
     * Private and empty, so clone and clear can fill every field directly.
     */
    private SearchFilters()
    {
    }

    /**
     * Example: 08:00 and 10:30 give "08:00;10:30". A null start with a null end formats to "",
     * which the length check turns into null. Index 1 is read, so the array needs at least two
     * slots.
     */
    private String getFilterDepartureDatesAsString()
    {
        if (filterDepartureDates == null || filterDepartureDates.length == 0) return null;
        String date = StringUtils.stringFromDateTimeWithPattern(filterDepartureDates[0], "HH:mm", "");
        if (filterDepartureDates[1] != null) {
            date += ";" + StringUtils.stringFromDateTimeWithPattern(filterDepartureDates[1], "HH:mm", "");
        }
        return (date == null || date.length() <= 1) ? null : date;
    }

    /**
     * Same format as the departure version, built from the return window.
     */
    private String getFilterReturnDatesAsString()
    {
        if (filterReturnDates == null || filterReturnDates.length == 0) return null;
        String date = StringUtils.stringFromDateTimeWithPattern(filterReturnDates[0], "HH:mm", "");
        if (filterReturnDates[1] != null) {
            date += ";" + StringUtils.stringFromDateTimeWithPattern(filterReturnDates[1], "HH:mm", "");
        }
        return (date == null || date.length() <= 1) ? null : date;
    }

    /**
     * Joins the codes of enabled services with commas in HashMap iteration order, so enabled codes
     * A and B may come out as "A,B" or "B,A". Returns null when none are enabled.
     */
    public String getServicesAsString()
    {
        String finalList = "";
        for (Map.Entry<Service, Boolean> entry : services.entrySet())
        {
            if (entry.getValue()) finalList += (finalList.equals("") ? "" : ",") + entry.getKey().getCode();
        }
        return finalList.equals("") ? null : finalList;
    }

    /**
     * Enables every service and stores both windows as [from, to]. lastThreeTrains and
     * allowTransfer keep their false default here, whereas clear sets allowTransfer to true.
     */
    public SearchFilters(DateTime filterDepartureDateFrom, DateTime filterDepartureDateTo, DateTime filterReturnDateFrom, DateTime filterReturnDateTo)
    {
        List<Service> services_list = App.getInstance().getAllServices("SERVICE_GROUP");
        services = new HashMap<Service, Boolean>();
        for (Service s : services_list) {
            services.put(s, true);
        }
        filterDepartureDates = new DateTime[2];
        filterDepartureDates[0] = filterDepartureDateFrom;
        filterDepartureDates[1] = filterDepartureDateTo;
        filterReturnDates = new DateTime[2];
        filterReturnDates[0] = filterReturnDateFrom;
        filterReturnDates[1] = filterReturnDateTo;
    }

    /**
     * Returns the stored array itself, so writing into it changes this filter.
     */
    public DateTime[] getFilterDepartureDates() {
        return filterDepartureDates;
    }

    public DateTime[] getFilterReturnDates() {
        return filterReturnDates;
    }

    public HashMap<Service, Boolean> getServices() {
        return services;
    }

    public void setServices(HashMap<Service, Boolean> services) {
        this.services = services;
    }

    public boolean isLastThreeTrains() {
        return lastThreeTrains;
    }

    private void setLastThreeTrains(boolean lastThreeTrains) {
        this.lastThreeTrains = lastThreeTrains;
    }

    /**
     * Null when the map is null; otherwise a new list of the enabled services, empty if all are
     * off.
     */
    public List<Service> getServicesAsList()
    {
        if (services == null) return null;
        List<Service> servicesList = new ArrayList<>();
        for (Map.Entry<Service, Boolean> entry : services.entrySet())
        {
            if (entry.getValue()) servicesList.add(entry.getKey());
        }
        return servicesList;
    }

    public Integer[] getFilteredResultsRealPositions() {
        return filteredResultsRealPositions;
    }

    public void setFilteredResultsRealPositions(Integer[] filteredResultsRealPositions) {
        this.filteredResultsRealPositions = filteredResultsRealPositions;
    }

    public void setFilterDepartureDates(DateTime[] filterDepartureDates) {
        this.filterDepartureDates = filterDepartureDates;
    }

    public void setFilterReturnDates(DateTime[] filterReturnDates) {
        this.filterReturnDates = filterReturnDates;
    }

    public boolean isAllowTransfer() {
        return allowTransfer;
    }

    public void setAllowTransfer(boolean allowTransfer) {
        this.allowTransfer = allowTransfer;
    }
}
