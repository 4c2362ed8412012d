/*
 * Holds one issued ticket of a sale: barcode and QR code, passenger, status, class, refund data
 * and a list of SaleTicketItem entries attached to the ticket. getTicketDiscount and
 * getTicketPromotion pick the entry of the wanted kind out of that list by comparing each entry's
 * config type with a string resource read through App. They therefore need the items list set and
 * the app instance available.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;

public class SaleTicketData {
    private String barcode;
    private String ticketID;
    private SalePassenger passenger;
    private String qrcode;
    private SaleCode status;
    private SaleCode code;
    private SaleItemData itemData;
    private ArrayList<SaleCode> constraints;
    /**
     * An int here, while SaleTicketItem keeps its config code as a string.
     */
    private int configCode;
    private String configType;
    /**
     * Position of the ticket among the sale's tickets; SaleTravelData.orderSaleTicketData sorts
     * tickets by this value.
     */
    private int itemIndex;
    private String itemType;
    private SaleCode travelClass;
    private String refundData;
    /**
     * Entries of this ticket, such as its discount, promotion or seat items, which are found by
     * their config type.
     */
    private ArrayList<SaleTicketItem> items;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTicketID() {
        return ticketID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }

    public SalePassenger getPassenger() {
        return passenger;
    }

    public void setPassenger(SalePassenger passenger) {
        this.passenger = passenger;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public SaleCode getStatus() {
        return status;
    }

    public void setStatus(SaleCode status) {
        this.status = status;
    }

    public SaleCode getCode() {
        return code;
    }

    public void setCode(SaleCode code) {
        this.code = code;
    }

    public SaleItemData getItemData() {
        return itemData;
    }

    public void setItemData(SaleItemData itemData) {
        this.itemData = itemData;
    }

    public ArrayList<SaleCode> getConstraints() {
        return constraints;
    }

    public void setConstraints(ArrayList<SaleCode> constraints) {
        this.constraints = constraints;
    }

    public int getConfigCode() {
        return configCode;
    }

    public void setConfigCode(int configCode) {
        this.configCode = configCode;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getRefundData() {
        return refundData;
    }

    public void setRefundData(String refundData) {
        this.refundData = refundData;
    }

    public ArrayList<SaleTicketItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SaleTicketItem> items) {
        this.items = items;
    }

    public SaleCode getTravelClass() {
        return travelClass;
    }

    public void setTravelClass(SaleCode travelClass) {
        this.travelClass = travelClass;
    }

    /**
     * Returns the first item whose config type equals the sale discount id resource, or null when
     * there is none.
     */
    public SaleTicketItem getTicketDiscount() {
        return  getTicketItemData(App.getInstance().getString(R.string.sale_discount_id));
    }
    public SaleTicketItem getTicketPromotion() {
        return  getTicketItemData(App.getInstance().getString(R.string.sale_promotion_id));
    }

    /**
     * Linear scan that returns the first exact, case-sensitive match on config type, or null.
     * Items must be non-null, and so must each item's config type, since equals is called on it.
     * Example: with items typed A, B, B and type B, the item at position 1 is returned.
     */
    private SaleTicketItem getTicketItemData(String type){

        for (int i=0;i<items.size();i++) {
            if(items.get(i).getConfigType().equals(type)){
                return items.get(i);
            }
        }
        return null;
    }
}
