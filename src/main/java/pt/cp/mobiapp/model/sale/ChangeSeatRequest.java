/*
 * Holds two lists of ChangeSeatRequestItem, the seats currently held and the seats asked for
 * instead, with plain getters and setters.
 */
package pt.cp.mobiapp.model.sale;

import java.util.ArrayList;

public class ChangeSeatRequest {

    private ArrayList<ChangeSeatRequestItem> originalSeats;
    private ArrayList<ChangeSeatRequestItem> requestedSeats;

    public ChangeSeatRequest() {
    }

    public ChangeSeatRequest(
            ArrayList<ChangeSeatRequestItem> originalSeats,
            ArrayList<ChangeSeatRequestItem> requestedSeats) {
        // Lists are stored by reference, not copied, so changes made to a list after passing it in
        // show through the getters.
        this.originalSeats = originalSeats;
        this.requestedSeats = requestedSeats;
    }

    public ArrayList<ChangeSeatRequestItem> getOriginalSeats() {
        return originalSeats;
    }

    public void setOriginalSeats(ArrayList<ChangeSeatRequestItem> originalSeats) {
        this.originalSeats = originalSeats;
    }

    public ArrayList<ChangeSeatRequestItem> getRequestedSeats() {
        return requestedSeats;
    }

    public void setRequestedSeats(ArrayList<ChangeSeatRequestItem> requestedSeats) {
        this.requestedSeats = requestedSeats;
    }
}
