/*
 * Plain holder for an agency code and a foreign ID, set through the two-argument constructor or
 * the public setters. The no-argument constructor leaves both fields null.
 */
package pt.cp.mobiapp.model.sale;

public class SaleOperatorData {
	private String agencyCode;
	private String foreignID;

	public SaleOperatorData() {
	}

	public SaleOperatorData(String agencyCode, String foreignID) {
		super();
		this.agencyCode = agencyCode;
		this.foreignID = foreignID;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getForeignID() {
		return foreignID;
	}

	public void setForeignID(String foreignID) {
		this.foreignID = foreignID;
	}
}
