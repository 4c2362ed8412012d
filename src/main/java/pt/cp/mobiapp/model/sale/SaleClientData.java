/*
 * Holds a buyer's name, mobile number, email and ID, set through the four-argument constructor.
 * All of its getters and setters are private, so other classes can only supply the values at
 * construction and cannot read them back through this class's methods.
 */
package pt.cp.mobiapp.model.sale;

public class SaleClientData {
	private String clientName;
	private String clientMobile;
	private String clientEmail;
	private String clientID;
	
	/**
	 * Leaves every field null.
	 */
	public SaleClientData(){}
	
public SaleClientData(String clientName, String clientMobile,
			String clientEmail, String clientID) {
		super();
		this.clientName = clientName;
		this.clientMobile = clientMobile;
		this.clientEmail = clientEmail;
		this.clientID = clientID;
	}

private String getClientName() {
		return clientName;
	}
	private void setClientName(String clientName) {
		this.clientName = clientName;
	}
	private String getClientMobile() {
		return clientMobile;
	}
	private void setClientMobile(String clientMobile) {
		this.clientMobile = clientMobile;
	}
	private String getClientEmail() {
		return clientEmail;
	}
	private void setClientEmail(String clientEmail) {
		this.clientEmail = clientEmail;
	}
	private String getClientID() {
		return clientID;
	}
	private void setClientID(String clientID) {
		this.clientID = clientID;
	}
}
