/*
 * Groups the places of one train row under the row number; the list is held as given, with no copy
 * or ordering.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

public class SaleTrainRows {
    private int number;
    private ArrayList<SaleTrainPlaces>places;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ArrayList<SaleTrainPlaces> getPlaces() {
        return places;
    }

    public void setPlaces(ArrayList<SaleTrainPlaces> places) {
        this.places = places;
    }
}
