package pt.cp.mobiapp.model.sale;

/**
 * A code with its designation, as the sale uses them for stations, services, classes, passengers'
 * documents, discounts and statuses.
 */
public class SaleCode {
    private String code;
    private String designation;

    public SaleCode() {
    }

    public SaleCode(String code, String designation) {
        this.code = code;
        this.designation = designation;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Two sale codes are equal when their codes are, whatever their designations.
     */
    public boolean isEqualToSaleCode(SaleCode other) {
        return other != null && code != null && code.equals(other.getCode());
    }
}
