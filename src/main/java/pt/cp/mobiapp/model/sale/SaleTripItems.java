/*
 * Pairs a label with an optional SaleTrip; the label-only constructor leaves the trip null, so
 * callers of getSaleTrip must allow for null.
 */
package pt.cp.mobiapp.model.sale;

public class SaleTripItems {
    private SaleTrip saleTrip;
    private String label;

    public SaleTripItems(String label) {
        this.label = label;
    }

    public SaleTripItems(SaleTrip saleTrip, String label) {
        this.saleTrip = saleTrip;
        this.label = label;
    }

    public SaleTrip getSaleTrip() {
        return saleTrip;
    }

    public void setSaleTrip(SaleTrip saleTrip) {
        this.saleTrip = saleTrip;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
