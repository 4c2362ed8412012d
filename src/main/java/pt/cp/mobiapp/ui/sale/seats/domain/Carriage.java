package pt.cp.mobiapp.ui.sale.seats.domain;

import java.util.ArrayList;
import java.util.Arrays;

import pt.cp.mobiapp.model.sale.SaleCarriages;
import pt.cp.mobiapp.model.sale.SaleTrainPlaces;
import pt.cp.mobiapp.model.sale.SaleTrainRows;

/**
 * POJO object to represent a carriage and all the seats inside it
 */
public class Carriage {

    /**
     * the carriage number
     */
    private int carriageNumber;
    /**
     * the carriage attributes
     */
    private String[] attributes;
    /**
     * Total number of places in the seat matrix (rows times columns)
     */
    private int totalSeats;

    public Carriage() {
    }

    /**
     * Builds a rows x columns seat matrix where the column count is the widest row. Rows are
     * written in reverse, so the first row received ends up in the last matrix row. For example,
     * rows of 4, 4 and 2 places give a 3x4 matrix and totalSeats 12, and the 2-place row gets two
     * empty seats.
     */
    public Carriage(SaleCarriages saleCarriage) {
        this.carriageNumber = saleCarriage.getNumber();
        this.attributes = saleCarriage.getAttributes();

        ArrayList<SaleTrainRows> rows = saleCarriage.getRows();
        // A null row list gives zero rows. With zero rows or zero columns, seats stays null and
        // totalSeats stays 0.
        int rowsNumber = (rows != null) ? rows.size() : 0;

        int colsNumber = 0;

        if (rows != null) {
            for (SaleTrainRows row : rows) {
                // Null rows are skipped when measuring the width.
                if (row != null && row.getPlaces().size() > colsNumber) {
                    colsNumber = row.getPlaces().size();
                }
            }
        }

        if (rowsNumber > 0 && colsNumber > 0) {


            // Total seats
            this.totalSeats = rowsNumber * colsNumber;
            // create the matrix to save the seats data
            this.seats = new Seat[rowsNumber][colsNumber];

            // rows are stored in reverse order; shorter rows are padded with empty seats
            for (SaleTrainRows row : rows) {

                ArrayList<SaleTrainPlaces> places = (row != null) ? row.getPlaces() : new ArrayList<SaleTrainPlaces>();
                int placesNumber = places.size();
                int colToUse = 0;

                for (int j = 0; j < colsNumber; j++) {

                    // Columns past this row's own length get placeholder seats, so every matrix
                    // row has exactly colsNumber entries.
                    if (j >= placesNumber) {

                        Seat extraColSeat = new Seat(saleCarriage.getNumber());
                        seats[rowsNumber - 1][colToUse] = extraColSeat;

                    } else {

                        SaleTrainPlaces place = places.get(j);
                        Seat seatModel = new Seat(place, saleCarriage.getNumber());
                        this.seats[rowsNumber - 1][colToUse] = seatModel;
                    }

                    colToUse++;
                }

                // rowsNumber doubles as the write index and counts down to 0 by the end of the
                // loop.
                rowsNumber--;
            }
        }
    }

    /**
     * the seats of the carriage. It is organized in a matrix
     */
    private Seat[][] seats;

    public Seat[][] getSeats() {
        return seats;
    }

    public void setSeats(Seat[][] seats) {
        this.seats = seats;
    }

    public int getCarriageNumber() {
        return carriageNumber;
    }

    public void setCarriageNumber(int carriageNumber) {
        this.carriageNumber = carriageNumber;
    }

    public int getTotalSeats() {
        return totalSeats;
    }

    public void setTotalSeats(int totalSeats) {
        this.totalSeats = totalSeats;
    }

    public String[] getAttributes() {
        return attributes;
    }

    public void setAttributes(String[] attributes) {
        this.attributes = attributes;
    }

    /**
     * Exact match against the attribute list. Returns false when no attributes were set.
     */
    public boolean hasAttribute(String attributeStr) {

        if (attributes != null) {
            return Arrays.asList(attributes).contains(attributeStr);
        } else {
            return false;
        }
    }
}
