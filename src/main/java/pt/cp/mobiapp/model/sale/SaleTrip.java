package pt.cp.mobiapp.model.sale;

/**
 * One train of a sale's trip: its number, service, ends and departure time.
 */
public class SaleTrip {
    private String trainNumber;
    private SaleCode service;
    private SaleCode departure;
    private SaleCode arrival;
    private String departureTime;

    public String getTrainNumber() {
        return trainNumber;
    }

    public SaleCode getService() {
        return service;
    }

    public SaleCode getDeparture() {
        return departure;
    }

    public SaleCode getArrival() {
        return arrival;
    }

    public String getDepartureTime() {
        return departureTime;
    }
}
