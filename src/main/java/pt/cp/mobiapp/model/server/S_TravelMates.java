/*
 * A saved fellow traveller: record id, name, ID card type and number, and a discount preference
 * id, all strings. Instances can be built empty, from all five values, as a copy of another, or
 * from a sale passenger. compareSameS_TravelMates judges two travellers the same purely by ID card
 * type and number.
 */
package pt.cp.mobiapp.model.server;

import pt.cp.mobiapp.model.sale.SalePassenger;

public class S_TravelMates {
    private String id;
    private String name;
    private String idCardType;
    private String idCardNumber;
    private String discountPreferenceId;

    public S_TravelMates() {

    }

    public S_TravelMates(String id, String name, String idCardType, String idCardNumber, String discountPreferenceId) {
        this.id = id;
        this.name = name;
        this.idCardType = idCardType;
        this.idCardNumber = idCardNumber;
        this.discountPreferenceId = discountPreferenceId;
    }

    /**
     * Copies all five fields one by one; the new object shares the same String values, and a null
     * item throws.
     */
    public S_TravelMates(S_TravelMates item) {
        this.id = item.getId();
        this.name = item.getName();
        this.idCardType = item.getIdCardType();
        this.idCardNumber = item.getIdCardNumber();
        this.discountPreferenceId = item.getDiscountPreferenceId();
    }


    /**
     * Takes only name, ID type code and ID number from the sale passenger; id and discount
     * preference stay null. getIdtype() must not return null, or reading its code throws.
     */
    public S_TravelMates(SalePassenger item) {
        this.id = null;
        this.name = item.getPassengerName();
        this.idCardType = item.getIdtype().getCode();
        this.idCardNumber = item.getPassengerID();
        this.discountPreferenceId = null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getDiscountPreferenceId() {
        return discountPreferenceId;
    }

    public void setDiscountPreferenceId(String discountPreferenceId) {
        this.discountPreferenceId = discountPreferenceId;
    }

    /**
     * Name, id and discount preference are ignored, and two nulls count as equal. For example, two
     * mates with card type CC and number 123 but different names give true. If only one has a null
     * card number, the result is false. another must be non-null unless it is this same object.
     */
    public boolean compareSameS_TravelMates(S_TravelMates another) {
        if (this == another) return true;

        if (getIdCardType() != null ? !getIdCardType().equals(another.getIdCardType()) : another.getIdCardType() != null)
            return false;
        return getIdCardNumber() != null ? getIdCardNumber().equals(another.getIdCardNumber()) : another.getIdCardNumber() == null;
    }

}
