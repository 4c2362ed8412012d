/*
 * Holds one passenger of a sale: name, identity document number and type, discount and promotion
 * choices, and whether the passenger came from the logged-in user or from a travel mate. Instances
 * are built blank, from explicit values, from an S_UserData or from an S_TravelMates. The last two
 * resolve the document type through the sale configuration reached via App, so that configuration
 * must be available before they are called. duplicate gives a separate copy, and
 * compareSameSalePassenger matches passengers by document type code and number only.
 */
package pt.cp.mobiapp.model.sale;

import java.util.Objects;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.model.server.S_TravelMates;
import pt.cp.mobiapp.model.server.S_UserData;

public class SalePassenger {
    private String passengerName;
    private String passengerID;
    private SaleCode idtype;
    private String discountId;
    /**
     * Origin flags: the user constructor sets only isUser, the travel mate constructor sets only
     * isMate, and the other constructors leave both false.
     */
    private boolean isUser,isMate;
    private String travelMateId,promotionID;
    private String discountInput;


    public SalePassenger() {

    }

    /**
     * Copies every field into a new passenger; idtype is rebuilt as a new SaleCode from its code
     * and designation, so changing the copy's document type object leaves this one alone, while a
     * null idtype stays null.
     */
    public SalePassenger duplicate(){

        SalePassenger salePassenger = new SalePassenger();
        salePassenger.setPassengerName(this.passengerName);
        salePassenger.setPassengerID(this.passengerID);
        salePassenger.setIdtype(this.idtype!=null?new SaleCode(this.idtype.getCode(),this.idtype.getDesignation()):null);
        salePassenger.setDiscountId(this.discountId);
        salePassenger.setUser(this.isUser);
        salePassenger.setMate(this.isMate);
        salePassenger.setTravelMateId(this.travelMateId);
        salePassenger.setPromotionID(this.promotionID);
        salePassenger.setDiscountInput(this.discountInput);

        return salePassenger;
    }

    /**
     * Sets both origin flags false and travelMateId and discountId to empty strings; promotionID
     * and discountInput stay null.
     */
    public SalePassenger(String passengerName, String passengerID, SaleCode idtype) {
        this.passengerName = passengerName;
        this.passengerID = passengerID;
        this.idtype = idtype;
        this.isMate=false;
        this.isUser=false;
        this.travelMateId="";
        this.discountId="";


    }
    public SalePassenger(S_UserData user) {

        this.passengerName = user.getName();
        this.passengerID = user.getIdCardNumber();
        this.idtype = new SaleCode();
        S_ConfigCodes cardType = null;
        // Looks up the configured card type only when the user has one; if the lookup finds
        // nothing, the raw card type becomes the code and the designation stays null.
        if (user.getIdCardType()!=null){
            cardType =  App.getInstance().getSaleContainer().
                    getSaleConfiguration().getCardType(user.getIdCardType());
        }
        this.idtype.setCode(cardType!=null? cardType.getCode() : user.getIdCardType());
        this.idtype.setDesignation(cardType!=null? cardType.getDesignation() : null) ;
        this.isMate=false;
        this.isUser=true;

        // Corporate users get the configured corporate code as discount id and carry their own
        // corporate discount text in discountInput; other users use their preferred discount id
        // and leave discountInput null.
        if (user.isCorporate()) {

            this.discountId =  App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode().getValue();
            this.discountInput = user.getCorportateDiscount();

        }else{
            this.discountId = user.getDiscountPreferenceId();
        }
    }

    public SalePassenger(S_TravelMates mates) {

        this.passengerName = mates.getName();
        this.passengerID = mates.getIdCardNumber();
        this.idtype = new SaleCode();
        S_ConfigCodes cardType = null;
        if (mates.getIdCardType()!=null){
            cardType =  App.getInstance().getSaleContainer().
                    getSaleConfiguration().getCardType(mates.getIdCardType());
        }
        this.idtype.setCode(cardType!=null? cardType.getCode() : mates.getIdCardType());
        this.idtype.setDesignation(cardType!=null? cardType.getDesignation() : null) ;
        this.isUser=false;
        this.isMate=true;
        // Only mate passengers record a travelMateId; the user constructor leaves it null.
        this.travelMateId=mates.getId();
        this.discountId=(mates.getDiscountPreferenceId());
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerID() {
        return passengerID;
    }

    public void setPassengerID(String passengerID) {
        this.passengerID = passengerID;
    }

    public SaleCode getIdtype() {
        return idtype;
    }

    public void setIdtype(SaleCode idtype) {
        this.idtype = idtype;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public boolean isMate() {
        return isMate;
    }

    public void setMate(boolean mate) {
        isMate = mate;
    }

    public String getTravelMateId() {
        return travelMateId;
    }

    public void setTravelMateId(String travelMateId) {
        this.travelMateId = travelMateId;
    }

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getPromotionID() {
        return promotionID;
    }

    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }

    public String getDiscountInput() {
        return discountInput;
    }

    public void setDiscountInput(String discountInput) {
        this.discountInput = discountInput;
    }

    /**
     * Two passengers match when their document type codes are equal, or both have no idtype, and
     * their document numbers are equal or both null; names, discounts and flags are ignored.
     * Example: number "123" with type code "BI" on both sides gives true even if the names differ,
     * while a missing idtype on one side gives false. objectToCompare must be non-null.
     */
    public boolean compareSameSalePassenger(SalePassenger objectToCompare) {

        if (this == objectToCompare)
            return true;
        if (idtype != null ? objectToCompare.idtype == null || !Objects.equals(idtype.getCode(), objectToCompare.idtype.getCode()) : objectToCompare.idtype != null)
            return false;

        return (passengerID != null)?passengerID.equals(objectToCompare.passengerID): objectToCompare.passengerID == null;

    }
}
