/*
 * Describes one schedule option: a services string, base prices, a sale link, an online-sale flag,
 * a transfer count, departure and arrival times, travel sections, a duration and a pass-day flag.
 * hasPrice() and isPassDay() are private; the other fields are read through public getters.
 */
package pt.cp.mobiapp.model.server;

public class S_ScheduleResult {
    private String services;

    private S_BasePrice[] basePrices;

    private S_SaleLink saleLink;

    private boolean saleableOnline;

    private int transferCount;

    private String departureTime;

    private String arrivalTime;

    private S_TravelSection[] travelSections;

    private String duration;

    private boolean passDay;

    public String getServices() {
        return services;
    }

    public S_BasePrice[] getBasePrices() {
        return basePrices;
    }

    public S_SaleLink getSaleLink() {
        return saleLink;
    }

    public boolean isSaleableOnline() {
        return saleableOnline;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public S_TravelSection[] getTravelSections() {
        return travelSections;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns 1 if any base price in cents lies in the inclusive range from min to max. It returns
     * 0 if there are prices but none is in range, and -1 if basePrices is null or empty. Once cost
     * is 1 it stays 1, because the else branch only replaces -1. For example, prices 500 and 1500
     * with range 1000 to 2000 give 0 after 500, then 1 after 1500.
     */
    private long hasPrice(int min, int max) {

        long cost = -1; // -1 para saber se ha preco ou nao.

        if (basePrices != null) {
            for (S_BasePrice price : basePrices) {
                if (price.getCentsValue() >= min && price.getCentsValue() <= max) {
                    cost = 1;
                } else if (cost == -1) {
                    cost = 0;
                }
            }
        }
        return cost;
    }

    private boolean isPassDay() {
        return passDay;
    }

    public void setPassDay(boolean passDay) {
        this.passDay = passDay;
    }
}
