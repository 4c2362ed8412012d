/*
 * Gathers the state of one ticket purchase: passengers, the options offered for sale, the request,
 * the configuration, the chosen trips, the seat map, the payment choice and the resulting sale.
 * Passengers are kept twice: setupOriginalPassengers snapshots the working list through
 * duplicate(), and resetPassengers rebuilds the working list from duplicates of that snapshot. The
 * item lookups filter availableItems by a sale item type read from string resources and sort the
 * matches by listOrder. They then pick the default, a code match or the first discount that allows
 * promotions.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.model.server.S_ScheduleResult;

public class SaleContainer {

    private ArrayList<SalePassenger> salePassengers;
    /**
     * Snapshot taken by setupOriginalPassengers and read by resetPassengers.
     */
    private ArrayList<SalePassenger> originalSalePassengers;
    private ArrayList<SaleAvailableItems> availableItems;
    private S_SaleRequest saleRequest;
    private S_SaleConfiguration saleConfiguration;

    private S_ScheduleResult outwardTrip;
    private S_ScheduleResult returnTrip;

    private S_Sale sale;
    private S_PaymentRedirect paymentRedirect;
    private String corporateInput;
    /**
     * Set and read only by callers; nothing in this class updates it.
     */
    private long timestamp;

    public S_SaleRequest getSaleRequest() {
	return saleRequest;
    }

    public ArrayList<SalePassenger> getOriginalSalePassengers() {
	return originalSalePassengers;
    }

    public void setOriginalSalePassengers(ArrayList<SalePassenger> originalSalePassengers) {
	this.originalSalePassengers = originalSalePassengers;
    }

    public void setSaleRequest(S_SaleRequest saleRequest) {
	this.saleRequest = saleRequest;
    }

    public S_SaleConfiguration getSaleConfiguration() {
	return saleConfiguration;
    }

    public void setSaleConfiguration(S_SaleConfiguration saleConfiguration) {
	this.saleConfiguration = saleConfiguration;
    }

    public ArrayList<SalePassenger> getSalePassengers() {
	return salePassengers;
    }
    /**
     * Expects the passenger list to be set. Each passenger is stored as the result of its
     * duplicate() call, not as a reference to the working entry.
     */
    public void setupOriginalPassengers(){
        ArrayList<SalePassenger> originalPassengers = new ArrayList<SalePassenger>();
        for(SalePassenger p : getSalePassengers()){
            originalPassengers.add(p.duplicate());
        }
        setOriginalSalePassengers(originalPassengers);
    }
    
    /**
     * Does nothing when no snapshot exists or it is empty. Otherwise it replaces the working list
     * with duplicates of each original and leaves the snapshot list in place, so a later reset can
     * run again.
     */
    public void resetPassengers(){
	ArrayList<SalePassenger> original = getOriginalSalePassengers();
	if(original != null && original.size() > 0){
	     ArrayList<SalePassenger> newPassengers = new ArrayList<SalePassenger>();
	     for(SalePassenger p: getOriginalSalePassengers()){
		 newPassengers.add(p.duplicate());
	     }
	     setSalePassengers(newPassengers);
	}
    }

    public void setSalePassengers(ArrayList<SalePassenger> salePassengers) {
	this.salePassengers = salePassengers;
    }

    public S_ScheduleResult getOutwardTrip() {
	return outwardTrip;
    }

    public void setOutwardTrip(S_ScheduleResult outwardTrip) {
	this.outwardTrip = outwardTrip;
    }

    public S_ScheduleResult getReturnTrip() {
	return returnTrip;
    }

    public void setReturnTrip(S_ScheduleResult returnTrip) {
	this.returnTrip = returnTrip;
    }

    public S_Sale getSale() {
	return sale;
    }

    public void setSale(S_Sale sale) {
	this.sale = sale;
    }

    public ArrayList<SaleAvailableItems> getAvailableItems() {
	return availableItems;
    }

    /**
     * Copies the array into a new ArrayList, so the stored list can grow or shrink even though the
     * array has a fixed size.
     */
    public void setAvailableItems(SaleAvailableItems[] availablesItems) {
	this.availableItems = new ArrayList<SaleAvailableItems>(Arrays.asList(availablesItems));
    }
    
    public S_PaymentRedirect getPaymentRedirect() {
        return paymentRedirect;
    }

    public void setPaymentRedirect(S_PaymentRedirect paymentRedirect) {
        this.paymentRedirect = paymentRedirect;
    }

    /**
     * This overload keeps the caller's list itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setAvailableItems(ArrayList<SaleAvailableItems> availablesItems) {
	this.availableItems = availablesItems;
    }

    /**
     * Matches on ID type and passenger ID against the user's own passenger in the current list.
     * Passengers without an ID never match. Returns false for a null passenger or an empty list.
     */
    public boolean isUser(SalePassenger p) {
	if(p == null)
	    return false;
	ArrayList<SalePassenger> list = getSalePassengers();
	if (list != null && list.size() != 0) {
	    for (SalePassenger pt : list) {
		// The ID type is compared through isEqualToSaleCode, while the ID uses equals and is
		// therefore case-sensitive.
		if (pt.isUser() && pt.getPassengerID() != null && p.getPassengerID() != null)
		    if (pt.getIdtype().isEqualToSaleCode(p.getIdtype()) && pt.getPassengerID().equals(p.getPassengerID()))
			return true;
	    }
	}
	return false;
    }

    public long getTimestamp() {
	return timestamp;
    }

    public void setTimestamp(long timestamp) {
	this.timestamp = timestamp;
    }

    /**
     * Returns the first item whose code matches, ignoring case, and whose type is the discount
     * type from resources. It returns null when there is no match or no items are loaded.
     */
    public SaleAvailableItems getDiscountItem(String discount) {
	if (availableItems == null){
	    return null;
	}else {
	    for (int i = 0; i < availableItems.size(); i++) {
		if (availableItems.get(i).getCode().equalsIgnoreCase(discount)
			&& availableItems.get(i).getSaleItemType().equalsIgnoreCase(App.getInstance().getString(R.string.sale_discount_id))){
		    return availableItems.get(i);
		}
	    }
	}
	return null;
    }
    
    /**
     * Works like getDiscountItem but matches the promotion type from resources.
     */
    public SaleAvailableItems getPromotionItem(String promotion) {
	if (availableItems == null){
	    return null;
	}else {
	    for (int i = 0; i < availableItems.size(); i++) {
		if (availableItems.get(i).getCode().equalsIgnoreCase(promotion)
			&& availableItems.get(i).getSaleItemType().equalsIgnoreCase(App.getInstance().getString(R.string.sale_promotion_id)))
		    return availableItems.get(i);
	    }
	}
	return null;
    }

    /**
     * Picks the first promotion flagged as default after sorting by listOrder, or null when none
     * is flagged.
     */
    public SaleAvailableItems getDefaultPromotionItem() {
    	return getDefault(getPromotions());
        }
    
    public SaleAvailableItems getDefaultDiscountItem() {
    return getDefault(getDiscounts());
        }
    
    /**
     * Scans discounts in listOrder order; for example, with orders 3 and 1 both allowing
     * promotions, the order-1 item is returned. Gives null when no discount allows promotions.
     */
    public SaleAvailableItems getFirstDiscountWithPromotionItem() {
    	ArrayList<SaleAvailableItems> list = getDiscounts();
		for (int i = 0; i < list.size(); i++) {
		    if (list.get(i).allowsPromotions()) {
		    	return list.get(i);
		    }
		}
		return null;
	    }
    
    

    public SaleAvailableItems getDefaultMealsItem() {
    	return getDefault(getMeals());
        }
    
    /**
     * Returns the first item flagged as default in list order, so when the list comes from
     * getItemWithId and several items are flagged, the lowest listOrder wins. Expects a non-null
     * list.
     */
    public SaleAvailableItems getDefault(ArrayList<SaleAvailableItems> list){
	for (int i = 0; i < list.size(); i++) {
	    if (list.get(i).isDefault()) {
	    	return list.get(i);
	    }
	}
	return null;
    } 

    public ArrayList<SaleAvailableItems> getMeals() {
	return getItemWithId(App.getInstance().getString(R.string.sale_meal_id));
	
    }
    public ArrayList<SaleAvailableItems> getPromotions() {
	return getItemWithId(App.getInstance().getString(R.string.sale_promotion_id));
	
    }
    
    public ArrayList<SaleAvailableItems> getDiscounts() {
	return getItemWithId(App.getInstance().getString(R.string.sale_discount_id));
	
    }

    /**
     * Always returns a new list, which is empty when nothing is loaded, and matches the type
     * ignoring case. The comparator sorts by listOrder ascending, so orders 5, 2, 2 become 2, 2,
     * 5. Because Collections.sort is stable, the two items with order 2 keep their relative order.
     */
    public ArrayList<SaleAvailableItems> getItemWithId(String id) {
	ArrayList<SaleAvailableItems> items = new ArrayList<SaleAvailableItems>();
	if(availableItems != null){
	    for (int i = 0; i < availableItems.size(); i++) {
		if (availableItems.get(i).getSaleItemType().equalsIgnoreCase(id))
		    items.add(availableItems.get(i));
	    }
	}
	Collections.sort(items, new Comparator<SaleAvailableItems>() {
		@Override
		public int compare(SaleAvailableItems m1, SaleAvailableItems m2) {
		 return (m1.getListOrder() > m2.getListOrder() ? 1 : (m1.getListOrder() < m2.getListOrder() ? -1 : 0));
		}
	});
	return items;
    }
    
    private S_SaleTrains saleTrains;

    public S_SaleTrains getSaleTrains() {
	return saleTrains;
    }

    public void setSaleTrains(S_SaleTrains saleTrains) {
	this.saleTrains = saleTrains;
    }

    public String getCorporateInput() {
	return corporateInput;
    }

    public void setCorporateInput(String corporateInput) {
	this.corporateInput = corporateInput;
    }

    private S_PaymentSystems paymentMethod;

    public S_PaymentSystems getPaymentMethod() {
	return paymentMethod;
    }

    public void setPaymentMethod(S_PaymentSystems paymentMethod) {
	this.paymentMethod = paymentMethod;
    }
}
