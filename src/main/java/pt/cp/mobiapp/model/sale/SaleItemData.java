/*
 * Plain holder for data on one sold item: the related train number, a document number, an amount
 * kept as text, an untyped array of extra item info and an invoice. Every field has a public
 * getter and setter. The no-argument constructor leaves the reference fields null and relatedTrain
 * at 0.
 */
package pt.cp.mobiapp.model.sale;

public class SaleItemData {
	private int relatedTrain;
	private String documentNumber;
	/**
	 * Stored as a string, so no numeric parsing or rounding happens in this class.
	 */
	private String amount;
	private Object[] itemInfo;
	private SaleInvoice invoice;

	public SaleItemData() {
	}

	public SaleItemData(int relatedTrain, String documentNumber,
			String amount, Object[] itemInfo, SaleInvoice invoice) {
		super();
		this.relatedTrain = relatedTrain;
		this.documentNumber = documentNumber;
		this.amount = amount;
		this.itemInfo = itemInfo;
		this.invoice = invoice;
	}

	public int getRelatedTrain() {
		return relatedTrain;
	}

	public void setRelatedTrain(int relatedTrain) {
		this.relatedTrain = relatedTrain;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public Object[] getItemInfo() {
		return itemInfo;
	}

	public void setItemInfo(Object[] itemInfo) {
		this.itemInfo = itemInfo;
	}

	public SaleInvoice getInvoice() {
		return invoice;
	}

	public void setInvoice(SaleInvoice invoice) {
		this.invoice = invoice;
	}
}
