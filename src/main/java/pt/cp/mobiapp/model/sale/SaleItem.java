/*
 * One requested sale item, tied to a ticket by index, carrying the item's type and code and
 * optional input data. It can be built from raw values, from an offered SaleAvailableItems, or
 * from ticket data, in which case the passenger's discount is looked up in the app's current
 * SaleContainer.
 */
package pt.cp.mobiapp.model.sale;

import pt.cp.mobiapp.App;

public class SaleItem {
    private String type;
    private int ticketIndex;
    private String itemCode;
    private String relatedTrain;
    private String inputData;

    public SaleItem() {
    }

    public SaleItem(String type, int ticketIndex, String itemCode) {
	super();
	this.type = type;
	this.ticketIndex = ticketIndex;
	this.itemCode = itemCode;
    }
    /**
     * Resolves the passenger's discount by code in the shared SaleContainer and falls back to the
     * container's default discount when the lookup throws or finds nothing. If there is no
     * container or no discount, type and code stay as empty strings. An exception from the lookup,
     * for example from a null passenger, is printed and swallowed so the fallback still runs.
     * Input data is copied only when the passenger has discount input.
     */
    public SaleItem(SaleTicketData ticketData) {
	String type = "";
	String itemCode = "";
	if(App.getInstance() != null && App.getInstance().getSaleContainer() != null){
	    SaleAvailableItems discountItem = null;
	    try{
		discountItem = App.getInstance().getSaleContainer().getDiscountItem(ticketData.getPassenger().getDiscountId());
	    }catch(Exception e){
		e.printStackTrace();
	    }
	    if(discountItem == null ){
		    discountItem = App.getInstance().getSaleContainer().getDefaultDiscountItem();
		}	
	    if(discountItem != null){
		    type = discountItem.getSaleItemType();
		    itemCode = discountItem.getCode();
		} 
	 }
    if(ticketData != null && ticketData.getPassenger() != null && ticketData.getPassenger().getDiscountInput() != null)
    	setInputData(ticketData.getPassenger().getDiscountInput());
    setType(type);
    setTicketIndex(ticketData.getItemIndex());
    setItemCode(itemCode);
    }

    /**
     * Takes type and code from the offered item, while the related train and input data stay null.
     */
    public SaleItem(int index, SaleAvailableItems item) {
	super();
	this.type = item.getSaleItemType();
	this.ticketIndex = index;
	this.itemCode = item.getCode();
    }

    public String getType() {
	return type;
    }

    public void setType(String type) {
	this.type = type;
    }

    public int getTicketIndex() {
	return ticketIndex;
    }

    public void setTicketIndex(int ticketIndex) {
	this.ticketIndex = ticketIndex;
    }

    public String getItemCode() {
	return itemCode;
    }

    public void setItemCode(String itemCode) {
	this.itemCode = itemCode;
    }

    public String getRelatedTrain() {
	return relatedTrain;
    }

    public void setRelatedTrain(String relatedTrain) {
	this.relatedTrain = relatedTrain;
    }

    public String getInputData() {
	return inputData;
    }

    public void setInputData(String inputData) {
	this.inputData = inputData;
    }
}
