/*
 * One candidate journey from a timetable search: departure and arrival times, duration, a services
 * string, transfer count, its travel sections, base prices, whether it can be sold online and a
 * sale link. Some fields are public and also have getters and setters, so they can be changed
 * either way; the sections, prices, online flag and sale link are reachable only through their
 * accessors.
 */
package pt.cp.mobiapp.model.server;

public class S_TravelSolution {
    public String departureTime;

    public String arrivalTime;

    private S_TravelSection[] travelSections;
    private S_BasePrice[] basePrices;

    public String duration;

    public String services;

    /**
     * Kept apart from travelSections, so nothing here checks it against the number of sections.
     */
    public int transferCount;

    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean saleableOnline;

    private S_SaleLink saleLink;


    public S_BasePrice[] getBasePrices() {
        return basePrices;
    }

    public void setBasePrices(S_BasePrice[] basePrices) {
        this.basePrices = basePrices;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public S_SaleLink getSaleLink() {
        return saleLink;
    }

    public void setSaleLink(S_SaleLink saleLink) {
        this.saleLink = saleLink;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(int transferCount) {
        this.transferCount = transferCount;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public S_TravelSection[] getTravelSections() {
        return travelSections;
    }

    public void setTravelSections(S_TravelSection[] travelSections) {
        this.travelSections = travelSections;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isSaleableOnline() {
        return saleableOnline;
    }

    public void setSaleableOnline(boolean saleableOnline) {
        this.saleableOnline = saleableOnline;
    }
}
