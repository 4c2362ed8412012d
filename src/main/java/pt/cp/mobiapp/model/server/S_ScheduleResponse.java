/*
 * Holds a schedule search result: messages, departure and arrival stations, outward and return
 * trips, and the travel and return dates. The two stations can only be set privately, while the
 * other fields have public setters. getTypeMessages() filters the messages by type and returns
 * their texts.
 */
package pt.cp.mobiapp.model.server;

import java.util.ArrayList;

import pt.cp.mobiapp.model.sale.SaleMessages;

public class S_ScheduleResponse {
    private SaleMessages[] messages;

    private S_Station departureStation;

    private S_Station arrivalStation;

    private S_ScheduleResult[] outwardTrip;

    private S_ScheduleResult[] returnTrip;

    private String travelDate;

    private String returnDate;

    public SaleMessages[] getMessages() {
        return messages;
    }

    public S_Station getDepartureStation() {
        return departureStation;
    }

    public S_Station getArrivalStation() {
        return arrivalStation;
    }

    public S_ScheduleResult[] getOutwardTrip() {
        return outwardTrip;
    }

    public S_ScheduleResult[] getReturnTrip() {
        return returnTrip;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setMessages(SaleMessages[] messages) {
        this.messages = messages;
    }

    private void setDepartureStation(S_Station departureStation) {
        this.departureStation = departureStation;
    }

    private void setArrivalStation(S_Station arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    public void setOutwardTrip(S_ScheduleResult[] outwardTrip) {
        this.outwardTrip = outwardTrip;
    }

    public void setReturnTrip(S_ScheduleResult[] returnTrip) {
        this.returnTrip = returnTrip;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    /**
     * Collects, in array order, the text of each message whose type equals the argument. Messages
     * with a null type or null text are skipped, and an empty list is returned when nothing
     * matches. For example, types [A, B, A] with texts [x, y, z] and argument A give [x, z]. A
     * null messages array or a null element throws NullPointerException. A null argument matches
     * nothing, because String.equals(null) is false.
     */
    public ArrayList<String> getTypeMessages(String type) {
        ArrayList<String> tmpMessages = new ArrayList<String>();
        for (SaleMessages message : this.messages) {
            if (message.getType() != null && message.getText() != null) {
                if (message.getType().equals(type))
                    tmpMessages.add(message.getText());
            }
        }
        return tmpMessages;
    }
}
