package pt.cp.mobiapp.ui.sale.seats.domain;

import java.util.ArrayList;
import java.util.HashMap;

import pt.cp.mobiapp.model.sale.S_SaleTrains;
import pt.cp.mobiapp.model.sale.SaleCarriages;

/**
 * POJO object to represent the whole train with the carriages and all the respective seats
 */
public class TrainSeats {

    /**
     * Enum to represent the direction the engine is facing to
     */
    public enum ORIENTATION {
        BOTTOM_TO_TOP,
        TOP_TO_BOTTOM
    }

    /**
     * Use the Orientation Enum
     */
    public ORIENTATION direction;

    //First taken seat Driver
    private int firstKnownSeatTaken = -1;

    //First taken carriage Driver
    private int firstKnownCarriageTaken = -1;

    /**
     * the carriages that compose the train
     */
    private ArrayList<Carriage> carriages;

    /**
     * Here we'll cache all the original taken seats for this train.
     */
    private HashMap<Integer, Seat> originalTakenSeats;


    public TrainSeats() {
    }

    /**
     * This constructor does not compute positions. direction and originalTakenSeats stay null
     * until computeFirstKnownSeatTaken runs.
     */
    public TrainSeats(ArrayList<Carriage> carriages) {

        this.carriages = carriages;
    }

    /**
     * Builder that uses a {@link S_SaleTrains} Service model
     *
     * @param trainsWS the ws model
     */
    public TrainSeats(S_SaleTrains trainsWS) {

        this.computeData(trainsWS);
    }


    public ArrayList<Carriage> getCarriages() {
        return carriages;
    }


    /**
     * Returns the first carriage whose number matches, or null if none does.
     */
    public Carriage getCarriageByNum(int num) {
        for (Carriage mCarriage : carriages) {
            if (mCarriage.getCarriageNumber() == num)
                return mCarriage;
        }

        return null;
    }

    private void setCarriages(ArrayList<Carriage> carriages) {
        this.carriages = carriages;
    }

    private void computeData(S_SaleTrains ws_saleTrains) {

        carriages = new ArrayList<>();

        int dir_cd = ws_saleTrains.getOrientationCode();

        // Code 1 means TOP_TO_BOTTOM. Code 0 and any unknown code mean BOTTOM_TO_TOP.
        if (dir_cd == 0) {
            direction = ORIENTATION.BOTTOM_TO_TOP;
        } else if (dir_cd == 1) {
            direction = ORIENTATION.TOP_TO_BOTTOM;
        } else {
            direction = ORIENTATION.BOTTOM_TO_TOP;
        }

        ws_saleTrains.getOrientationCode();

        ArrayList<SaleCarriages> saleCarriages = ws_saleTrains.getCarriages();

        // A null carriage list leaves an empty train.
        if (saleCarriages != null) {
            for (SaleCarriages saleCarriage : saleCarriages) {

                Carriage mCarriage = new Carriage(saleCarriage);

                carriages.add(mCarriage);
            }
        }

        computeFirstKnownSeatTaken();
    }

    /**
     * Lets find the max Columns
     */
    public int getMaxColumns() {


        // Returns the outer length of the seat matrix, which is the row count in Carriage, for the
        // first carriage that has one. Returns 0 when none does.
        for (Carriage mCarriage : carriages) {

            if (mCarriage.getSeats().length > 0) {
                return mCarriage.getSeats().length;
            }
        }

        return 0;
    }

    /**
     * Assigns overall positions to all seats, caches the taken ones and finds the first taken seat
     */
    public void computeFirstKnownSeatTaken() {

        // reset
        originalTakenSeats = new HashMap<>();
        // loop the carriages
        int carriageIndex = 0;
        //used to count ellapsed positions
        int positionCounter = 0;


        for (Carriage mCarriage : carriages) {

            //lets get the matrix
            int mRows = mCarriage.getSeats().length;
            // Row 0's width stands for every row, which holds because Carriage pads all rows to
            // the same width.
            int mCols = mCarriage.getSeats()[0].length;

            for (int mCol = 0; mCol < mCols; mCol++) {

                for (int mRow = 0; mRow < mRows; mRow++) {

                    Seat mSeat = mCarriage.getSeats()[mRow][mCol];

                    mSeat.setOverallPosition(positionCounter);

                    if (mSeat.getStatusCode() == Seat.StatusCode.TAKEN) {

                        originalTakenSeats.put(mSeat.getOverallPosition(), mSeat);
                    }

                    if (firstKnownSeatTaken < 0) {
                        if (mSeat.getStatusCode() == Seat.StatusCode.TAKEN) {

                            firstKnownSeatTaken = positionCounter;
                            // carriageIndex is the list index, not the carriage number. Both
                            // fields stay -1 when no seat is taken.
                            firstKnownCarriageTaken = carriageIndex;
                        }
                    }

                    positionCounter++;
                }
            }

            carriageIndex++;

        }

    }

    public HashMap<Integer, Seat> getOriginalTakenSeats() {
        return originalTakenSeats;
    }

    /**
     * Uses the same column-major order as computeFirstKnownSeatTaken, so each list index equals
     * that seat's overallPosition.
     */
    public ArrayList<Seat> getAllSeats() {

        ArrayList<Seat> mAllSeats = new ArrayList<>();

        for (Carriage mCarriage : carriages) {

            //lets get the matrix
            int mRows = mCarriage.getSeats().length;
            int mCols = mCarriage.getSeats()[0].length;

            for (int mCol = 0; mCol < mCols; mCol++) {

                for (int mRow = 0; mRow < mRows; mRow++) {

                    mAllSeats.add(mCarriage.getSeats()[mRow][mCol]);
                }
            }
        }

        return mAllSeats;
    }

    public int getFirstKnownSeatTaken() {
        return firstKnownSeatTaken;
    }

    public int getFirstKnownCarriageTaken() {
        return firstKnownCarriageTaken;
    }

    public ORIENTATION getDirection() {
        return direction;
    }


    /**
     * this can give us some sort of clue to whether the properties of the train are filled or not
     *
     * @return true or false
     */
    public boolean isNull() {
        // Returns true when any piece was never set, for instance direction after the list
        // constructor.
        return (getCarriages() == null || getAllSeats() == null || getDirection() == null || getOriginalTakenSeats() == null) ? true : false;
    }
}
