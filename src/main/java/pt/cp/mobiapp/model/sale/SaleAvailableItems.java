/*
 * Describes one option offered for sale, such as a discount, promotion or meal, told apart by
 * saleItemType, with its code, designation, list position, default flag and constraint codes.
 * Passenger limits arrive as strings and are parsed only when asked for. The two predicate methods
 * compare the constraints and the code against values from string resources and Konstants.
 */
package pt.cp.mobiapp.model.sale;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.Konstants;
import pt.cp.mobiapp.R;

public class SaleAvailableItems {
    private String saleItemType;
    private String aditionalInfo;
    private boolean inputRequired;
    private String relatedTrain;
    private SaleCode[] constraints;
    private String code;
    private String designation;
    private boolean isDefault;
    private int listOrder;
    private String type;
    /**
     * Left null when no limit was supplied, and getMinPassengers and getMaxPassengers then report
     * -1.
     */
    private String minimum = null;
    private String maximum = null;

    /**
     * Returns -1 both for a missing value and for text that does not parse; for example, "2" gives
     * 2 but "two" gives -1, so callers cannot tell the two cases apart.
     */
    public int getMinPassengers() {
	if (minimum == null){
	    return -1;
	}else{
	    try{
		return Integer.parseInt(minimum);
	    }catch (Exception e) {
	    }
	    return -1;
	}
    }

    /**
     * Parses the same way as getMinPassengers, so null or unparsable text yields -1.
     */
    public int getMaxPassengers() {
	if (maximum == null){
	    return -1;
	}else{
	    try{
		return Integer.parseInt(maximum);
	    }catch (Exception e) {
	    }
	    return -1;
	}
    }
    
    public SaleAvailableItems(){}

    public SaleAvailableItems(String saleItemType, String aditionalInfo,
	    boolean inputRequired, String relatedTrain, SaleCode[] constraints,
	    String code, String designation, boolean isDefault, int listOrder,
	    String type) {
	super();
	this.saleItemType = saleItemType;
	this.aditionalInfo = aditionalInfo;
	this.inputRequired = inputRequired;
	this.relatedTrain = relatedTrain;
	this.constraints = constraints;
	this.code = code;
	this.designation = designation;
	this.isDefault = isDefault;
	this.listOrder = listOrder;
	this.type = type;
    }

    public String getSaleItemType() {
	return saleItemType;
    }

    private void setSaleItemType(String saleItemType) {
	this.saleItemType = saleItemType;
    }

    private String getAditionalInfo() {
	return aditionalInfo;
    }

    private void setAditionalInfo(String aditionalInfo) {
	this.aditionalInfo = aditionalInfo;
    }

    public boolean isInputRequired() {
	return inputRequired;
    }

    private void setInputRequired(boolean inputRequired) {
	this.inputRequired = inputRequired;
    }

    private String getRelatedTrain() {
	return relatedTrain;
    }

    private void setRelatedTrain(String relatedTrain) {
	this.relatedTrain = relatedTrain;
    }

    private SaleCode[] getConstraints() {
	return constraints;
    }

    private void setConstraints(SaleCode[] constraints) {
	this.constraints = constraints;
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

    public boolean isDefault() {
	return isDefault;
    }

    public void setDefault(boolean isDefault) {
	this.isDefault = isDefault;
    }

    public int getListOrder() {
	return listOrder;
    }

    private void setListOrder(int listOrder) {
	this.listOrder = listOrder;
    }

    public String getType() {
	return type;
    }

    public void setType(String type) {
	this.type = type;
    }

    
    /**
     * True when any constraint code equals the allows_promotion_key string resource, ignoring
     * case. The key is read through the App singleton, and the method expects constraints to be
     * non-null.
     */
    public boolean allowsPromotions(){
	for (SaleCode code : constraints) {
	    if (code.getCode().equalsIgnoreCase(App.getInstance().getString(R.string.allows_promotion_key)))
		return true;
	} 
	return false;
    }
    
    /**
     * An item without a code is never the pass, and the comparison with
     * Konstants.GREEN_RAILWAY_PASS_CODE ignores case.
     */
    public boolean isGreenRailwayPass(){
	return (getCode() != null && getCode().equalsIgnoreCase(Konstants.GREEN_RAILWAY_PASS_CODE));
    }

}
