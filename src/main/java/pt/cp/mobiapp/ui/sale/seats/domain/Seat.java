package pt.cp.mobiapp.ui.sale.seats.domain;

import pt.cp.mobiapp.model.sale.SaleTrainPlaces;

/**
 * POJO to represent a seat as a potential ui component
 */
public class Seat {

    /**
     * the seat id
     */
    public int id;

    /**
     * This represents the place number, but it considers the logic order on the train
     */
    public int overallPosition;
    /**
     * The seat number
     */
    public int seatNumber;
    /**
     * the carriage number
     */
    public int carriageNumber;
    /**
     * Type of place (table or chair)
     */
    public PlaceType placeType;
    /**
     * whether the seat has a power plug or not
     */
    public PlugType plugType;
    /**
     * The seat status: this can represent a disabled seat or/and a taken seat
     */
    public StatusCode statusCode;


    /**
     * Builder just to populate the data from the {@link SaleTrainPlaces}
     *
     * @param serviceModel the model object, from the WS
     */
    public Seat(SaleTrainPlaces serviceModel, int carriageNum) {

        // Each service code is mapped to an enum explicitly. Unknown place types become SPACE,
        // unknown plug types NONE, and unknown status codes NOT_AVAILABLE, so an unrecognised seat
        // is never offered as available.
        this.seatNumber = serviceModel.getSeatNumber();
        this.carriageNumber = carriageNum;

        int placeType = serviceModel.getPlaceType();

        if (placeType == 0) {
            this.placeType = PlaceType.SPACE;
        } else if (placeType == 1) {
            this.placeType = PlaceType.SEAT_FRONT;
        } else if (placeType == 2) {
            this.placeType = PlaceType.SEAT_BACK;
        } else if (placeType == 3) {
            this.placeType = PlaceType.TABLE;
        } else if (placeType == 4) {
            this.placeType = PlaceType.TABLE_LEFT_CORNER;
        } else if (placeType == 5) {
            this.placeType = PlaceType.TABLE_RIGHT_CORNER;
        } else {
            this.placeType = PlaceType.SPACE;
        }

        int plugType = serviceModel.getPlugType();

        if (plugType == 0) {
            this.plugType = PlugType.NONE;
        } else if (plugType == 1) {
            this.plugType = PlugType.ONE;
        } else if (plugType == 2) {
            this.plugType = PlugType.SHARED;
        } else {
            this.plugType = PlugType.NONE;
        }

        int statusCode = serviceModel.getStatusCode();

        // Codes here do not follow the enum ordinals: code 3 maps to RESTRICTED, which is ordinal
        // 4. Replacing this chain with StatusCode.values()[code] would change the result.
        if (statusCode == 0) {
            this.statusCode = StatusCode.AVAILABLE;
        } else if (statusCode == 1) {
            this.statusCode = StatusCode.NOT_AVAILABLE;
        } else if (statusCode == 2) {
            this.statusCode = StatusCode.TAKEN;
        } else if (statusCode == 3) {
            this.statusCode = StatusCode.RESTRICTED;
        } else {
            this.statusCode = StatusCode.NOT_AVAILABLE;
        }
    }


    /**
     * Create a empty seat for a specific carriage
     */
    public Seat(int carriageNum) {

        // initialize the empty Most basic Seat
        this.placeType = PlaceType.SPACE;
        this.plugType = PlugType.NONE;
        // A placeholder used to pad short rows. It has seat number 0, cannot be selected by
        // status, and id and overallPosition keep their default 0.
        this.statusCode = StatusCode.NOT_AVAILABLE;
        this.seatNumber = 0;
        this.carriageNumber = carriageNum;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public int getCarriageNumber() {
        return carriageNumber;
    }

    public void setCarriageNumber(int carriageNumber) {
        this.carriageNumber = carriageNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    public PlugType getPlugType() {
        return plugType;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode newStatusCode) {
        statusCode = newStatusCode;
    }

    public int getOverallPosition() {
        return overallPosition;
    }

    public void setOverallPosition(int overallPosition) {
        this.overallPosition = overallPosition;
    }

    public enum PlaceType {
        SPACE,
        SEAT_FRONT,
        SEAT_BACK,
        TABLE,
        TABLE_LEFT_CORNER,
        TABLE_RIGHT_CORNER
    }

    public enum PlugType {
        NONE,
        ONE,
        SHARED
    }

    public enum StatusCode {
        AVAILABLE,
        NOT_AVAILABLE,
        TAKEN,
        /**
         * No service code maps to this value. It is reachable only through setStatusCode.
         */
        TAKEN_SELECTED,
        RESTRICTED;
    }

    /**
     * All three table variants count as a table.
     */
    public boolean isTable() {
        return getPlaceType() == PlaceType.TABLE || getPlaceType() == PlaceType.TABLE_RIGHT_CORNER || getPlaceType() == PlaceType.TABLE_LEFT_CORNER;
    }
}
