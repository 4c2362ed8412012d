/*
 * Holds the fiscal details for a sale: name, fiscal ID, country code and address.
 */
package pt.cp.mobiapp.model.sale;

public class S_SaleFiscalData {

    private String fiscalName;
    private String fiscalID;
    /**
     * Read and written through getFiscalCountry and setFiscalCountry.
     */
    private String countryCode;
    private String fiscalAddress;

    /**
     * Private, so the fiscal name can be set from outside but not read back.
     */
    private String getFiscalName() {
        return fiscalName;
    }

    public void setFiscalName(String fiscalName) {
        this.fiscalName = fiscalName;
    }

    public String getFiscalID() {
        return fiscalID;
    }

    public void setFiscalID(String fiscalID) {
        this.fiscalID = fiscalID;
    }

    public String getFiscalCountry() {
        return countryCode;
    }

    public void setFiscalCountry(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFiscalAddress() {
        return fiscalAddress;
    }

    public void setFiscalAddress(String fiscalAddress) {
        this.fiscalAddress = fiscalAddress;
    }
}
