/*
 * Wraps a list of SalePassenger. The constructor and setter keep the caller's list itself, so
 * later changes to it show through getSalePassengers.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

public class S_SalePassengers {

    private ArrayList<SalePassenger> salePassengers;

    public S_SalePassengers(){
        //Default Constructor
    }

    public S_SalePassengers(ArrayList<SalePassenger> salePassengers){
        this.salePassengers = salePassengers;
    }

    public ArrayList<SalePassenger> getSalePassengers() {
        return salePassengers;
    }

    public void setSalePassengers(ArrayList<SalePassenger> salePassengers) {
        this.salePassengers = salePassengers;
    }
}
