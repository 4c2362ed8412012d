/*
 * Collects the SaleItem requests for a sale, matched to tickets by ticket index.
 * setRequestedItemWithTickets appends one item per ticket, built from that ticket's passenger
 * discount. The private helpers find a ticket's discount-type item by its index and by a type read
 * from string resources.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;

public class SaleItemWrapper {
	private ArrayList<SaleItem> requestedItems;

	public SaleItemWrapper() {
	    requestedItems = new ArrayList<SaleItem>();
	}

	private SaleItemWrapper(ArrayList<SaleItem> requestedItems) {
		super();
		this.requestedItems = requestedItems;
	}

	public ArrayList<SaleItem> getRequestedItems() {
		return requestedItems;
	}

	private void setRequestedItems(ArrayList<SaleItem> requestedItems) {
		this.requestedItems = requestedItems;
	}

	/**
	 * Appends rather than replaces, so calling it twice with the same tickets lists each ticket
	 * twice. An empty ticket list adds nothing.
	 */
	public void setRequestedItemWithTickets(ArrayList<SaleTicketData> tickets) {
	    if(requestedItems == null)
		requestedItems = new ArrayList<SaleItem>();
		for (int i = 0; i < tickets.size(); i++) {
		    requestedItems.add(new SaleItem(tickets.get(i)));
		}
	}

	private void setPromotion(int itemIndex, SaleAvailableItems promotion) {
		for (int i = 0; i < requestedItems.size(); i++) {
			SaleItem tempItem = requestedItems.get(i);
			if (tempItem.getTicketIndex() == itemIndex
					&& tempItem.getType()
							.equals(App.getInstance().getString(R.string.sale_discount_id))) {
				requestedItems.add(new SaleItem(promotion.getType(), itemIndex,
						promotion.getCode()));
			} else if (tempItem.getTicketIndex() == itemIndex
					&& tempItem.getType()
							.equals(App.getInstance().getString(R.string.sale_promotion_id))) {
				requestedItems.remove(i);
			}
		}
	}

	/**
	 * Updates only the first discount-type item for that ticket index and then stops; a ticket
	 * with no discount item is left unchanged.
	 */
	private void setDiscountInput(int itemIndex, String input) {
		for (int i = 0; i < requestedItems.size(); i++) {
			SaleItem tempItem = requestedItems.get(i);
			if (tempItem.getTicketIndex() == itemIndex
					&& tempItem.getType().equals(App.getInstance().getString(R.string.sale_discount_id))) {
				tempItem.setInputData(input);
				requestedItems.set(i, tempItem);
				break;
			}
		}
	}

}
