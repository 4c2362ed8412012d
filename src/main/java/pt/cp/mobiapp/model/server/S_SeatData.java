/*
 * Holds one seat assignment for a train: its position, train number, status code, related item
 * index, reservation, carriage and seat numbers, row, direction and promo codes, an optional
 * special value and a timestamp string. Outside code can read and write position and train number,
 * can read related item index, carriage and seat number, and can only set the status code; every
 * other accessor is private. toString prints all twelve fields, including those held privately.
 */
package pt.cp.mobiapp.model.server;

public class S_SeatData {

    private int position;
    private int trainNumber;
    private int statusCode;
    private int relatedItemIndex;

    /**
     * Int fields such as this default to 0 until assigned, so a 0 cannot be told apart from a
     * value that was never set.
     */
    private int reserveNumber;
    private int carriageNumber;
    private int seatNumber;
    private int rowCode;
    private int direction;
    private int promoCode;
    /**
     * Boxed so it can be null, unlike the int fields that fall back to 0; when null, toString
     * prints special=null.
     */
    private Integer special;
    private String timestamp;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(int trainNumber) {
        this.trainNumber = trainNumber;
    }

    private int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getRelatedItemIndex() {
        return relatedItemIndex;
    }

    private void setRelatedItemIndex(int relatedItemIndex) {
        this.relatedItemIndex = relatedItemIndex;
    }

    private int getReserveNumber() {
        return reserveNumber;
    }

    private void setReserveNumber(int reserveNumber) {
        this.reserveNumber = reserveNumber;
    }

    public int getCarriageNumber() {
        return carriageNumber;
    }

    private void setCarriageNumber(int carriageNumber) {
        this.carriageNumber = carriageNumber;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    private void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    private int getRowCode() {
        return rowCode;
    }

    private void setRowCode(int rowCode) {
        this.rowCode = rowCode;
    }

    private int getDirection() {
        return direction;
    }

    private void setDirection(int direction) {
        this.direction = direction;
    }

    private int getPromoCode() {
        return promoCode;
    }

    private void setPromoCode(int promoCode) {
        this.promoCode = promoCode;
    }

    private Integer getSpecial() {
        return special;
    }

    private void setSpecial(Integer special) {
        this.special = special;
    }

    private String getTimestamp() {
        return timestamp;
    }

    private void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Only the timestamp is wrapped in quotes, so a null timestamp prints as timestamp='null'
        // while null special prints without quotes.
        return "S_SeatData{" +
                "position=" + position +
                ", trainNumber=" + trainNumber +
                ", statusCode=" + statusCode +
                ", relatedItemIndex=" + relatedItemIndex +
                ", reserveNumber=" + reserveNumber +
                ", carriageNumber=" + carriageNumber +
                ", seatNumber=" + seatNumber +
                ", rowCode=" + rowCode +
                ", direction=" + direction +
                ", promoCode=" + promoCode +
                ", special=" + special +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
