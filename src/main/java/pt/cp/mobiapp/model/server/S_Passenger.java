/*
 * Holds a passenger's name, ID string and ID type. Name and ID are read-only through getters,
 * while the ID type can be replaced with setIdtype.
 */
package pt.cp.mobiapp.model.server;

public class S_Passenger {
    private String passengerName;
    private String passengerID;
    private S_IDType idtype;


    public String getPassengerName() {
        return passengerName;
    }

    public String getPassengerID() {
        return passengerID;
    }

    public S_IDType getIdtype() {
        return idtype;
    }

    public void setIdtype(S_IDType idtype) {
        this.idtype = idtype;
    }
}
