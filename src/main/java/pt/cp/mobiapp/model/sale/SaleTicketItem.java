/*
 * Holds one entry attached to a ticket, such as a discount, promotion or seat item, identified by
 * its code, config code and config type, with constraints, detail data and refund data. Its nested
 * items and its refund data are kept as untyped Object values.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

public class SaleTicketItem {
    private SaleCode code;
    /**
     * A string, which SaleTravelData compares against the configured corporate code value.
     */
    private String configCode;
    private String configType;
    private ArrayList<SaleCode> constraints;
    private SaleTicketItemData itemData;
    /**
     * An int index, matching the int itemIndex used on SaleTicketData.
     */
    private int itemIndex;
    private String itemType;
    private Object[] items;
    private Object refundData;

    public SaleCode getCode() {
        return code;
    }

    public void setCode(SaleCode code) {
        this.code = code;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    /**
     * Package-private getter, read by SaleTicketData and SaleTravelData in this package to find
     * items by type.
     */
    String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public ArrayList<SaleCode> getConstraints() {
        return constraints;
    }

    public void setConstraints(ArrayList<SaleCode> constraints) {
        this.constraints = constraints;
    }

    public SaleTicketItemData getItemData() {
        return itemData;
    }

    public void setItemData(SaleTicketItemData itemData) {
        this.itemData = itemData;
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

    public Object[] getItems() {
        return items;
    }

    public void setItems(Object[] items) {
        this.items = items;
    }

    public Object getRefundData() {
        return refundData;
    }

    public void setRefundData(Object refundData) {
        this.refundData = refundData;
    }
}
