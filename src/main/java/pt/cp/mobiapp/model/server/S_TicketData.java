/*
 * One passenger's ticket inside an S_Ticket: the passenger, ticket ID, status, and barcode, QR
 * code and ticket URL strings. Its item index comes from S_Item. S_Ticket's lookups match on that
 * index to pick this entry, its barcode or its QR code.
 */
package pt.cp.mobiapp.model.server;

public class S_TicketData extends S_Item{

    private S_Passenger passenger;
    private String ticketID;
    /**
     * Handed back unchanged by S_Ticket.getBarcodeForPassengerIndex, where a null here looks the
     * same as finding no matching passenger.
     */
    private String barcode;
    private S_Status status;
    private String qrcode;
    private String ticketURL;

    public S_Passenger getPassenger() {
        return passenger;
    }

    public void setPassenger(S_Passenger passenger) {
        this.passenger = passenger;
    }

    public String getTicketID() {
        return ticketID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public S_Status getStatus() {
        return status;
    }

    public void setStatus(S_Status status) {
        this.status = status;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getTicketURL() {
        return ticketURL;
    }

    public void setTicketURL(String ticketURL) {
        this.ticketURL = ticketURL;
    }
}
