/*
 * Describes one item of a sale: sale id, config type and id, item type and index, refund data, a
 * code, item data, constraints, and an array of child items of the same class. The child items let
 * items form a tree of any depth. Every field has a public getter and setter.
 */
package pt.cp.mobiapp.model.server;

import java.util.Arrays;

public class S_Item {
    private S_Constraint[] constraints;
    private long saleID;
    private String configType;
    private S_ItemData itemData;
    private String itemType;
    private int itemIndex;
    private String refundData;
    private S_Code code;
    private int configID;
    /**
     * Each child item may hold its own items array, so the nesting has no fixed depth.
     */
    private S_Item[] items;

    public S_Constraint[] getConstraints() {
        return constraints;
    }

    public void setConstraints(S_Constraint[] constraints) {
        this.constraints = constraints;
    }

    public long getSaleID() {
        return saleID;
    }

    public void setSaleID(long saleID) {
        this.saleID = saleID;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public S_ItemData getItemData() {
        return itemData;
    }

    public void setItemData(S_ItemData itemData) {
        this.itemData = itemData;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getRefundData() {
        return refundData;
    }

    public void setRefundData(String refundData) {
        this.refundData = refundData;
    }

    public S_Code getCode() {
        return code;
    }

    public void setCode(S_Code code) {
        this.code = code;
    }

    public int getConfigID() {
        return configID;
    }

    public void setConfigID(int configID) {
        this.configID = configID;
    }

    public S_Item[] getItems() {
        return items;
    }

    public void setItems(S_Item[] items) {
        this.items = items;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Arrays.toString prints arrays element by element and gives null for a null array. Child
     * items print through their own toString, so the output grows with the depth of the tree. If
     * an item is placed among its own descendants through setItems, this method recurses without
     * end.
     */
    @Override
    public String toString() {
        return "S_Item{" +
                "constraints=" + Arrays.toString(constraints) +
                ", saleID=" + saleID +
                ", configType='" + configType + '\'' +
                ", itemData=" + itemData +
                ", itemType='" + itemType + '\'' +
                ", itemIndex=" + itemIndex +
                ", refundData='" + refundData + '\'' +
                ", code=" + code +
                ", configID=" + configID +
                ", items=" + Arrays.toString(items) +
                '}';
    }
}
