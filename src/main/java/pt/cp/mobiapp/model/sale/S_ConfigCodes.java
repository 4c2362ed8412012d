package pt.cp.mobiapp.model.sale;

/**
 * A code of the sale configuration (travel class, card type, fiscal country, seat option), with
 * its place in the list and whether it is the default of its type.
 */
public class S_ConfigCodes {
    private String type;
    private String code;
    private String designation;
    private int listOrder;
    private boolean isDefault;

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getDesignation() {
        return designation;
    }

    public int getListOrder() {
        return listOrder;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
