/*
 * Holder whose fields are each set once, in the constructor, and afterwards only read through
 * getters, since it has no setters. The constructor keeps the services array as given and
 * getServicesFiltered returns that same array. A change made to the array by the caller or by a
 * reader therefore shows through here.
 */
package pt.cp.mobiapp.model.server;

/**
 * A pocket schedule as the server keeps it for the user (user/pocket-timetable): its route, the
 * services it is filtered on and the hour window.
 */
public class S_PocketScheduleItem {
    private long code;
    private String name;
    private String origin;
    private String destination;
    private String originCode;
    private String destinationCode;
    private String[] servicesFiltered;
    /**
     * Both hours are plain text; nothing here parses them or checks that the start comes before
     * the end.
     */
    private String hourStart;
    private String hourEnd;

    /**
     * Stores each argument as passed, with no checks, so nulls are kept.
     */
    public S_PocketScheduleItem(long code, String name, String origin, String destination, String originCode,
                                String destinationCode, String[] servicesFiltered, String hourStart, String hourEnd) {
        this.code = code;
        this.name = name;
        this.origin = origin;
        this.destination = destination;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.servicesFiltered = servicesFiltered;
        this.hourStart = hourStart;
        this.hourEnd = hourEnd;
    }

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String[] getServicesFiltered() {
        return servicesFiltered;
    }

    public String getHourStart() {
        return hourStart;
    }

    public String getHourEnd() {
        return hourEnd;
    }
}
