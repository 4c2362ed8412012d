/*
 * Holds a sale's journey: departure and arrival stations, outward and return dates and trips,
 * total duration and the issued tickets. orderSaleTicketData sorts the tickets by item index. The
 * corporateDiscount methods find the ticket discount that matches the configured corporate code,
 * and hasSeatData looks for seat items. isOnlyRegionalOrIR checks the service code of every trip,
 * and several helpers read configuration or string resources through App.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.model.server.S_UserData;

public class SaleTravelData {
    private SaleCode departure;
    private SaleCode arrival;

    private String travelDate;
    private ArrayList<SaleTrip> outwardTrip;
    private ArrayList<SaleTrip> returnTrip;
    private String returnDate;
    private ArrayList<SaleTicketData> ticketData;
    private String duration;



    public SaleCode getDeparture() {
        return departure;
    }

    public void setDeparture(SaleCode departure) {
        this.departure = departure;
    }

    public SaleCode getArrival() {
        return arrival;
    }

    public void setArrival(SaleCode arrival) {
        this.arrival = arrival;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public ArrayList<SaleTrip> getOutwardTrip() {
        return outwardTrip;
    }

    public void setOutwardTrip(ArrayList<SaleTrip> outwardTrip) {
        this.outwardTrip = outwardTrip;
    }

    public ArrayList<SaleTrip> getReturnTrip() {
        return returnTrip;
    }

    public void setReturnTrip(ArrayList<SaleTrip> returnTrip) {
        this.returnTrip = returnTrip;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Sorts ticketData in place by ascending item index, so indexes 3, 1, 2 end as 1, 2, 3;
     * Collections.sort is stable, so tickets with equal indexes keep their relative order.
     * ticketData must be non-null.
     */
    public void orderSaleTicketData(){
        Collections.sort(ticketData, new Comparator<SaleTicketData>() {
            @Override
            public int compare(SaleTicketData obj1, SaleTicketData obj2) {
                if (obj1.getItemIndex() > obj2.getItemIndex()) {
                    return 1;
                } else if (obj1.getItemIndex() < obj2.getItemIndex()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    public ArrayList<SaleTicketData> getTicketData() {
        return ticketData;
    }

    public void setTicketData(ArrayList<SaleTicketData> ticketData) {
        this.ticketData = ticketData;
    }

    /**
     * Returns the first ticket discount item, in ticket order, whose config code equals the
     * configured corporate code value, or null. If the sale container, configuration, corporate
     * code or its value is missing, it returns null without reading the tickets; otherwise
     * ticketData and each ticket's items must be non-null.
     */
    public SaleTicketItem corporateDiscount( ){

        if( App.getInstance().getSaleContainer()!=null
                &&App.getInstance().getSaleContainer().getSaleConfiguration()!=null
                && App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode()!=null
                && App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode().getValue()!=null) {
            for (int i = 0; i < ticketData.size(); i++) {
                SaleTicketItem disc = ticketData.get(i).getTicketDiscount();

                if (disc != null && disc.getConfigCode()!=null && disc.getConfigCode().equals(App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode().getValue())) {
                    return disc;
                }
            }
        }
        return null;
    }
    /**
     * Stricter form: besides the corporate code match, the user must be non-null and corporate,
     * and the user's corporate discount text must start with the item's code. Example: discount
     * text "ABC123" matches an item coded "ABC" but not one coded "XYZ". A missing value skips
     * that ticket; ticketData itself must be non-null.
     */
    public SaleTicketItem corporateDiscount(S_UserData user) {

        for (int i = 0; i < ticketData.size(); i++) {
            SaleTicketItem disc = ticketData.get(i).getTicketDiscount();

            if (disc != null
                    && disc.getConfigCode()!=null
                    && App.getInstance().getSaleContainer()!=null
                    && App.getInstance().getSaleContainer().getSaleConfiguration()!=null
                    && App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode()!=null
                    && App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode().getValue()!=null
                    && user!= null
                    && user.getCorportateDiscount()!=null
                    && disc.getCode()!=null
                    && disc.getCode().getCode()!= null
                    && disc.getConfigCode().equals(App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode().getValue())
                    && user.isCorporate()
                    && user.getCorportateDiscount().startsWith(disc.getCode().getCode())) {
                return disc;
            }
        }

        return null;
    }

    /**
     * True as soon as any item of any ticket has a config type equal, ignoring case, to the seats
     * id resource; false for null ticketData or when no such item exists. Each ticket's items and
     * each item's config type must be non-null.
     */
    public boolean hasSeatData(){

        if(ticketData!=null) {
            for (int i = 0; i < ticketData.size(); i++) {
                SaleTicketData sd = ticketData.get(i);
                for(int j =0;j<sd.getItems().size();j++){
                    if(sd.getItems().get(j).getConfigType().equalsIgnoreCase(App.getInstance().getString(R.string.seats_id))){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String totalDuration) {
        this.duration =totalDuration;
    }

    /**
     * True only when every trip in both lists has service code R or IR, compared ignoring case; a
     * null or empty list adds no condition, so no trips at all gives true. Example: outward R and
     * IR with return IR gives true, while any other code gives false. Each trip's service and code
     * must be non-null.
     */
    public Boolean isOnlyRegionalOrIR() {
        Boolean retorno = true;

        if(getReturnTrip()!=null) {
            for (SaleTrip st : getReturnTrip()) {
                if (!st.getService().getCode().equalsIgnoreCase("R") &&
                        !st.getService().getCode().equalsIgnoreCase("IR")) {
                    retorno = false;
                }
            }
        }

        if(getOutwardTrip()!=null) {
            for (SaleTrip st : getOutwardTrip()) {
                if (!st.getService().getCode().equalsIgnoreCase("R") &&
                        !st.getService().getCode().equalsIgnoreCase("IR")) {
                    retorno = false;
                }
            }
        }

        return retorno;
    }
}
