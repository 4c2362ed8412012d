/*
 * Holds one price in cents, stored as a long, with its travel class, price type and constraint
 * list. All fields are read-only through getters.
 */
package pt.cp.mobiapp.model.server;

public class S_BasePrice {
    private S_Constraint[] constraints;
    private int travelClass;
    private int priceType;
    private long centsValue;

    public S_Constraint[] getConstraints() {
        return constraints;
    }

    public int getTravelClass() {
        return travelClass;
    }

    public int getPriceType() {
        return priceType;
    }

    public long getCentsValue() {
        return centsValue;
    }
}
