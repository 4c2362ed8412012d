/*
 * Holds the parameters of a sale request: language, username, ticket quantity, travel class,
 * travel and return dates as strings, seat options, and the outward and return legs as lists of
 * SaleRequestTrip. Each leg can be given as a ready list, or built from an S_ScheduleResult with
 * one SaleRequestTrip per travel section.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.S_TravelSection;

/**
 * Used to create the request for the S_Sale
 */
public class S_SaleRequest {

    private String lang;
    private ArrayList<SaleRequestTrip> outwardTrip;
    private String username;
    private int quantity;
    private SaleCode travelClass;
    private String travelDate;
    private String returnDate;
    private ArrayList<SaleRequestTrip> returnTrip;
    private String seatOptions;

    public S_SaleRequest() {
        // Default Constructor
    }

    public S_SaleRequest(String lang,
                         ArrayList<SaleRequestTrip> outwardTrip,
                         String username,
                         int quantity,
                         SaleCode travelClass,
                         String travelDate,
                         String returnDate,
                         ArrayList<SaleRequestTrip> returnTrip,
                         String seatOptions) {
        this.lang = lang;
        this.outwardTrip = outwardTrip;
        this.username = username;
        this.quantity = quantity;
        this.travelClass = travelClass;
        this.travelDate = travelDate;
        this.returnDate = returnDate;
        this.returnTrip = returnTrip;
        this.seatOptions = seatOptions;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
    public ArrayList<SaleRequestTrip> getOutwardTrip() {
        return outwardTrip;
    }

    /**
     * A bare null passed to setOutwardTrip does not compile, because both overloads accept it and
     * neither parameter type is more specific; cast it to choose one.
     */
    public void setOutwardTrip(ArrayList<SaleRequestTrip> outwardTrip) {
        this.outwardTrip = outwardTrip;
    }
    /**
     * set S_SaleRequest OutwardTrip from a S_ScheduleResult
     */
    public void setOutwardTrip(S_ScheduleResult scheduledTrain){
        // Replaces any earlier outward list instead of appending to it. Sections keep their order,
        // so a schedule with two sections gives two entries, and one with no sections gives an
        // empty list, not null.
        outwardTrip = new ArrayList<>();

        for (int i=0;i<scheduledTrain.getTravelSections().length;i++){
            S_TravelSection section = scheduledTrain.getTravelSections()[i];
            SaleRequestTrip request = new SaleRequestTrip(section);
            outwardTrip.add(request);
        }
    }
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public SaleCode getTravelClass() {
        return travelClass;
    }

    public void setTravelClass(SaleCode travelClass) {
        this.travelClass = travelClass;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public ArrayList<SaleRequestTrip> getReturnTrip() {
        return returnTrip;
    }

    public void setReturnTrip(ArrayList<SaleRequestTrip> returnTrip) {
        this.returnTrip = returnTrip;
    }
    /**
     * set S_SaleRequest returnTrip from a S_ScheduleResult
     */
    public void setReturnTrip(S_ScheduleResult scheduledTrain){
        // As with the outward leg, the old list is dropped and one entry per travel section is
        // added in order.
        returnTrip = new ArrayList<>();
        for (int i=0;i<scheduledTrain.getTravelSections().length;i++){
            S_TravelSection section = scheduledTrain.getTravelSections()[i];
            SaleRequestTrip request = new SaleRequestTrip(section);
            returnTrip.add(request);
        }

    }

    public String getSeatOptions() {
        return seatOptions;
    }

    public void setSeatOptions(String seatOptions) {
        this.seatOptions = seatOptions;
    }
}
