/*
 * Describes one place in a train layout: id, seat number, row, carriage, whether it has a table,
 * plug type, status and place type, with the coded values held as ints. SaleTrainRows groups these
 * places by row.
 */
package pt.cp.mobiapp.model.sale;

public class SaleTrainPlaces {
    private int id ;
    private int seatNumber;
    private int  rowCode;
    /**
     * Defaults to false until set, just as the int fields default to 0.
     */
    private boolean withTable;
    private int plugType;
    private int statusCode;
    private int placeType;
    private int carriage;



    /**
     * Returns the same field as getWithTable; both read withTable.
     */
    public boolean isWithTable() {
        return withTable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public int getRowCode() {
        return rowCode;
    }

    public void setRowCode(int rowCode) {
        this.rowCode = rowCode;
    }

    public boolean getWithTable() {
        return withTable;
    }

    public void setWithTable(boolean withTable) {
        this.withTable = withTable;
    }

    public int getPlugType() {
        return plugType;
    }

    public void setPlugType(int plugType) {
        this.plugType = plugType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getPlaceType() {
        return placeType;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }

    public int getCarriage() {
        return carriage;
    }

    public void setCarriage(int carriage) {
        this.carriage = carriage;
    }
}
