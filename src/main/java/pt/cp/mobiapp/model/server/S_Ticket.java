/*
 * Holds a ticket as a whole: travel and return dates as strings, class, departure and arrival
 * stations, per-passenger ticket data, and the train legs of the outward and return trips. The
 * three lookups at the end each scan ticketData in order for the first entry whose inherited
 * getItemIndex equals the given index. They return that entry, or its barcode or QR code string,
 * or null when nothing matches.
 */
package pt.cp.mobiapp.model.server;

public class S_Ticket{

    private String travelDate;
    private String returnDate;

    private S_Class travelClass;
    private S_Station departure;
    private S_Station arrival;


    private S_TicketData[] ticketData;
    private S_TrainData[] outwardTrip;
    private S_TrainData[] returnTrip;

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public S_Class getTravelClass() {
        return travelClass;
    }

    public void setTravelClass(S_Class travelClass) {
        this.travelClass = travelClass;
    }

    public S_Station getDeparture() {
        return departure;
    }

    public void setDeparture(S_Station departure) {
        this.departure = departure;
    }

    public S_Station getArrival() {
        return arrival;
    }

    public void setArrival(S_Station arrival) {
        this.arrival = arrival;
    }

    public S_TicketData[] getTicketData() {
        return ticketData;
    }

    public void setTicketData(S_TicketData[] ticketData) {
        this.ticketData = ticketData;
    }

    public S_TrainData[] getOutwardTrip() {
        return outwardTrip;
    }

    public void setOutwardTrip(S_TrainData[] outwardTrip) {
        this.outwardTrip = outwardTrip;
    }

    public S_TrainData[] getReturnTrip() {
        return returnTrip;
    }

    public void setReturnTrip(S_TrainData[] returnTrip) {
        this.returnTrip = returnTrip;
    }

    /**
     * The first match wins. For example, with entries whose item indexes are 0, 1, 1, index 1
     * returns the barcode of the second entry, and the third entry is never reached. A match whose
     * barcode is null also returns null.
     */
    public String getBarcodeForPassengerIndex(int index) {
        for (S_TicketData s_ticketData : this.getTicketData()) {
            if (s_ticketData.getItemIndex() == index) {
                return s_ticketData.getBarcode();
            }
        }
        return null;
    }

    public String getQRCodeForPassengerIndex(int index) {
        for (S_TicketData s_ticketData : this.getTicketData()) {
            if (s_ticketData.getItemIndex() == index) {
                return s_ticketData.getQrcode();
            }
        }
        return null;
    }

    /**
     * Returns null both when ticketData is absent and when no entry matches, so callers cannot
     * tell those two cases apart.
     */
    public S_TicketData getDataForIndex(int index) {
        if (this.getTicketData() == null) return null;
        for (S_TicketData ticketData : this.getTicketData()) {
            if (ticketData.getItemIndex() == index) {
                return ticketData;
            }
        }
        return null;
    }
}
