/*
 * Plain holder for a fiscal ID, name and address, filled either through the three-argument
 * constructor or the public setters. The no-argument constructor leaves all three fields null.
 */
package pt.cp.mobiapp.model.sale;

public class SaleFiscalData {
	private String fiscalID;
	private String fiscalName;
	private String fiscalAddress;

	public SaleFiscalData() {
	}

	public SaleFiscalData(String fiscalID, String fiscalName,
			String fiscalAddress) {
		super();
		this.fiscalID = fiscalID;
		this.fiscalName = fiscalName;
		this.fiscalAddress = fiscalAddress;
	}

	public String getFiscalID() {
		return fiscalID;
	}

	public void setFiscalID(String fiscalID) {
		this.fiscalID = fiscalID;
	}

	public String getFiscalName() {
		return fiscalName;
	}

	public void setFiscalName(String fiscalName) {
		this.fiscalName = fiscalName;
	}

	public String getFiscalAddress() {
		return fiscalAddress;
	}

	public void setFiscalAddress(String fiscalAddress) {
		this.fiscalAddress = fiscalAddress;
	}
}
