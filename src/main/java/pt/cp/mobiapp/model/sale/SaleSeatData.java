/*
 * Holds one seat reservation: reservation number, related item index, and train, carriage and seat
 * numbers, all kept as strings. Values are set through the all-fields constructor; only the train
 * number has public accessors, and the other getters and setters are private to the class.
 */
package pt.cp.mobiapp.model.sale;

public class SaleSeatData {
    private String reserveNumber;
    /**
     * Kept as a string, unlike the int itemIndex on SaleTicketData and SaleTicketItem.
     */
    private String relatedItemIndex;
    private String trainNumber;
    private String carriageNumber;
    private String seatNumber;


    public SaleSeatData() {

    }

    /**
     * Stores the values exactly as given, with no parsing or checks.
     */
    public SaleSeatData(String reserveNumber, String relatedItemIndex, String trainNumber, String carriageNumber, String seatNumber) {
        this.reserveNumber = reserveNumber;
        this.relatedItemIndex = relatedItemIndex;
        this.trainNumber = trainNumber;
        this.carriageNumber = carriageNumber;
        this.seatNumber = seatNumber;
    }

    private String getReserveNumber() {
        return reserveNumber;
    }

    private void setReserveNumber(String reserveNumber) {
        this.reserveNumber = reserveNumber;
    }

    private String getRelatedItemIndex() {
        return relatedItemIndex;
    }

    private void setRelatedItemIndex(String relatedItemIndex) {
        this.relatedItemIndex = relatedItemIndex;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    private String getCarriageNumber() {
        return carriageNumber;
    }

    private void setCarriageNumber(String carriageNumber) {
        this.carriageNumber = carriageNumber;
    }

    private String getSeatNumber() {
        return seatNumber;
    }

    private void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }
}
