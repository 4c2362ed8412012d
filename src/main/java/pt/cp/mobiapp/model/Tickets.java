/*
 * Stores a ticket's id with its outward and return dates as a row of tickets_entries, while the
 * full S_Ticket is kept apart through SafeUtils under the id as text. getTicket loads that object
 * once and caches it, and storeTicket writes it and replaces the cache. getAllValidFromToday
 * filters stored rows by an hours-back limit from S_Rules. The remaining readers walk the cached
 * ticket's train and ticket data to pull out per-passenger details, items of one type,
 * constraints, price or tax for one item index.
 */
package pt.cp.mobiapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import org.joda.time.DateTime;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.misc.SafeUtils;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.S_Code;
import pt.cp.mobiapp.model.server.S_Constraint;
import pt.cp.mobiapp.model.server.S_Item;
import pt.cp.mobiapp.model.server.S_SeatData;
import pt.cp.mobiapp.model.server.S_Ticket;
import pt.cp.mobiapp.model.server.S_TicketData;
import pt.cp.mobiapp.model.server.S_TrainData;

@DatabaseTable(tableName = "tickets_entries")
public class Tickets {
	@DatabaseField(id = true)
	public long id;

	@DatabaseField
	private long date;
	@DatabaseField
	private long returnDate;

	private S_Ticket ticket;

	private Tickets() {
	}

	public Tickets(long id, long date, long returnDate) {
		this.id = id;
		this.date = date;
		this.returnDate = returnDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public S_Ticket getTicket() {
		// The loaded ticket is cached. storeTicket writes to storage and also replaces this
		// field.
		if (ticket == null)
			ticket = (S_Ticket) SafeUtils.getObject(id + "", S_Ticket.class);

		return ticket;
	}

	public void storeTicket(S_Ticket ticket) {
		SafeUtils.setObject(id + "", ticket, S_Ticket.class);
		this.ticket = ticket;
	}

	/**
	 * Only the stored S_Ticket is removed; the cached field and the database row stay, so delete()
	 * is a separate call.
	 */
	public void deleteTicket() {
		SafeUtils.deleteObject(id + "");
	}

	public void save() {
		DB.saveTickets(this);
	}

	public void delete() {
		DB.deleteTickets(this);
	}

	public static ArrayList<Tickets> getAll() {
		return (ArrayList<Tickets>) DB.getAllTickets();
	}
	
	public static ArrayList<Tickets> getAllValidFromToday() {
		ArrayList<Tickets> all = Tickets.getAll();
		ArrayList<Tickets> result = new ArrayList<Tickets>();
		int hoursBack = S_Rules.getTicketsOfflineLimit();
		// Example: with a limit of 24 hours, a ticket whose outward date is two days old still
		// passes when its return date falls within the last 24 hours.
		long timeAllowed = DateTime.now().minusHours(hoursBack).getMillis();
		// A null list from DB gives an empty result rather than null.
		if (all != null) {
			for (Tickets ticket : all) {
				if (ticket.getDate() >= timeAllowed || ticket.getReturnDate() >= timeAllowed) {
					result.add(ticket);
				}
			}
		}		

		return result;
	}

	public static void deleteAll() {
		DB.deleteAllTickets();
	}

	public long getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(long returnDate) {
		this.returnDate = returnDate;
	}

	public ArrayList<PassengerTicketData> getPassengerData(boolean outward,
			int itemDataPosition) {
		S_TrainData[] trainsData;
		if (outward) {
			trainsData = getTicket().getOutwardTrip();
		} else {
			trainsData = getTicket().getReturnTrip();
		}

		S_TicketData[] ticketsData = getTicket().getTicketData();
		// Ends as the last BIKE or MOB code found across all ticket data, not only the requested
		// item, and that same code goes on every passenger entry.
		S_Code mobility = null;
		if (ticketsData != null) {
			for (S_TicketData ticketData : ticketsData) {
				S_Item[] items = ticketData.getItems();
				if (items != null) {
					for (S_Item item : items) {
						S_Code code = item.getCode();
						if (code != null) {
							if (code.getCode().equals("BIKE")
									|| code.getCode().equals("MOB")) {
								mobility = code;
							}
						}
					}
				}
			}
		}

		ArrayList<PassengerTicketData> data = new ArrayList<PassengerTicketData>();
		// One entry per train leg, in the order of the trip array.
		for (int index = 0; index < trainsData.length; index++) {
			S_TrainData trainData = trainsData[index];

			PassengerTicketData passengerData = new PassengerTicketData();

			passengerData.setSpecialNeeds(mobility);
			passengerData.setHour(trainData.getDepartureTime());
			passengerData.setStationCode(trainData.getDeparture().code);
			passengerData.setStationName(trainData.getDeparture().designation);
			passengerData.setServiceType(trainData.getService().code);
			passengerData.setClassType(trainData.getTravelClass().designation);

			S_SeatData[] seatsData = trainData.getSeatData();
			// The first seat whose related item index matches is taken; with no match the entry
			// has no seat data set.
			for (S_SeatData seatData : seatsData) {
				if (seatData.getRelatedItemIndex() == itemDataPosition) {
					passengerData.setSeatData(seatData);
					break;
				}
			}

			data.add(passengerData);
		}

		return data;
	}

	public S_Item[] getVouchers(int itemDataPosition) {
		ArrayList<S_Item> response = new ArrayList<S_Item>();
		S_TicketData[] ticketsData = getTicket().getTicketData();
		// getVouchers, getDiscounts and getPromotions share this loop and differ only in the item
		// type they keep, compared in lower case, so "Product" counts as "product".
		for (S_TicketData ticketData : ticketsData) {
			if (ticketData.getItemIndex() == itemDataPosition) {
				S_Item[] items = ticketData.getItems();
				for (S_Item item : items) {
					if (item.getItemType() != null && item.getItemType().toLowerCase().equals("product")) {
						response.add(item);
					}
				}
			}
		}

		// An item index with no matching entry gives an empty array, not null.
		return response.toArray(new S_Item[response.size()]);
	}

	public S_Item[] getDiscounts(int itemDataPosition) {
		ArrayList<S_Item> response = new ArrayList<S_Item>();
		S_TicketData[] ticketsData = getTicket().getTicketData();
		for (S_TicketData ticketData : ticketsData) {
			if (ticketData.getItemIndex() == itemDataPosition) {
				S_Item[] items = ticketData.getItems();
				for (S_Item item : items) {
					if (item.getItemType() != null && item.getItemType().toLowerCase().equals("discount")) {
						response.add(item);
					}
				}
			}
		}

		return response.toArray(new S_Item[response.size()]);
	}

	public S_Item[] getPromotions(int itemDataPosition) {
		ArrayList<S_Item> response = new ArrayList<S_Item>();
		S_TicketData[] ticketsData = getTicket().getTicketData();
		for (S_TicketData ticketData : ticketsData) {
			if (ticketData.getItemIndex() == itemDataPosition) {
				S_Item[] items = ticketData.getItems();
				for (S_Item item : items) {
					if (item.getItemType() != null && item.getItemType().toLowerCase().equals("promotion")) {
						response.add(item);
					}
				}
			}
		}

		return response.toArray(new S_Item[response.size()]);
	}

	public S_Constraint[] getConstraints(int itemDataPosition) {
		S_TicketData[] ticketsData = getTicket().getTicketData();
		for (S_TicketData ticketData : ticketsData) {
			if (ticketData.getItemIndex() == itemDataPosition) {
				return ticketData.getConstraints();
			}
		}

		// Null when no ticket data carries this item index.
		return null;
	}

	
	public String getPrice(int itemDataPosition) {
		S_TicketData[] ticketsData = getTicket().getTicketData();
		for (S_TicketData ticketData : ticketsData) {
			if (ticketData.getItemIndex() == itemDataPosition) {
				// The result is "" both when no entry matches and when the matching entry has no
				// item data.
				if(ticketData.getItemData() == null)
					return "";
				return ticketData.getItemData().getAmount();
			}
		}
		return "";
	}
	
	public String getTax(int itemDataPosition) {
		S_TicketData[] ticketsData = getTicket().getTicketData();
		for (S_TicketData ticketData : ticketsData) {
			if (ticketData.getItemIndex() == itemDataPosition) {
				// Tax needs both item data and its invoice; a missing one gives "" like a missing
				// entry.
				if(ticketData.getItemData() == null || ticketData.getItemData().getInvoice() == null)
					return "";
				return ticketData.getItemData().getInvoice().getTax();
			}
		}
		return "";
	}

}
