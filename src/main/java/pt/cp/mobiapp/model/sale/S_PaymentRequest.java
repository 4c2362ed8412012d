/*
 * Holds payment request options: flags to create or remove a stored token, both false unless set,
 * the payment system ID and the inbound return URL.
 */
package pt.cp.mobiapp.model.sale;

/**
 * Used for the request of the payment
 */
public class S_PaymentRequest {

    private boolean createToken = false;
    private boolean removeToken = false;
    private String systemID;
    /**
     * Preset so that a request sent without calling setInboundURL still carries a return address;
     * the setter replaces it.
     */
    private String inboundURL = "appreturn://return.example/";

    public boolean isCreateToken() {
        return createToken;
    }

    public void setCreateToken(boolean createToken) {
        this.createToken = createToken;
    }

    public boolean isRemoveToken() {
        return removeToken;
    }

    public void setRemoveToken(boolean removeToken) {
        this.removeToken = removeToken;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getInboundURL() {
        return inboundURL;
    }

    public void setInboundURL(String inboundURL) {
        this.inboundURL = inboundURL;
    }
}
