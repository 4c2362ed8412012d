/*
 * Builds the client details for a sale in its constructor from the current session, so a CPSession
 * with user data must exist before one is created. Both the client ID and the email are taken from
 * the session username; setClientEmail can replace the email afterwards.
 */
package pt.cp.mobiapp.model.sale;

import pt.cp.mobiapp.model.CPSession;

public class S_SaleClientData {

    private String clientID;
    private String clientEmail;
    private String clientName;

    public S_SaleClientData() {
        CPSession session = CPSession.get();
        this.clientID = session.getUserData().getUsername();
        this.clientName = session.getUserData().getName();
        this.clientEmail = session.getUserData().getUsername();
    }

    private String getClientID() {
        return clientID;
    }

    private void setClientID(String clientID) {
        this.clientID = clientID;
    }

    private String getClientEmail() {
        return clientEmail;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    private String getClientName() {
        return clientName;
    }

    private void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
