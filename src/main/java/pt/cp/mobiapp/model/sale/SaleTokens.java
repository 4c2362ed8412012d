/*
 * Pairs a system identifier string with an integer token id, with plain accessors only.
 */
package pt.cp.mobiapp.model.sale;

public class SaleTokens {
    private String systemID;
    private int tokenID;


    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public int getTokenID() {
        return tokenID;
    }

    public void setTokenID(int tokenID) {
        this.tokenID = tokenID;
    }
}
