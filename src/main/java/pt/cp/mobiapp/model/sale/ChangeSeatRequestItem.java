package pt.cp.mobiapp.model.sale;

/**
 * A seat of a train, given up or asked for in a ChangeSeatRequest.
 */
public class ChangeSeatRequestItem {
    private int carriageNumber;
    private int trainNumber;
    private int seatNumber;

    public ChangeSeatRequestItem(int carriageNumber, int trainNumber, int seatNumber) {
        this.carriageNumber = carriageNumber;
        this.trainNumber = trainNumber;
        this.seatNumber = seatNumber;
    }
}
