/*
 * Holds one way of paying from the sale configuration, with its code, type, designation, text,
 * icon URL, place in the list and two flags: whether it is the default and whether it supports a
 * token. Only code, type and iconURL have setters, and type has no getter.
 */
package pt.cp.mobiapp.model.sale;

/**
 * A way of paying that the sale configuration offers.
 */
public class S_PaymentSystems {
    private String code;
    private String type;
    private String designation;
    private String text;
    private String iconURL;
    private int listOrder;
    private boolean isDefault;
    private boolean supportsToken;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesignation() {
        return designation;
    }

    public String getText() {
        return text;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public int getListOrder() {
        return listOrder;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSupportsToken() {
        return supportsToken;
    }
}
