/*
 * Station code and designation; toStation builds the app's Station from the code alone.
 */
package pt.cp.mobiapp.model.server;

import pt.cp.mobiapp.model.Station;

public class S_Station {

    public String code;
    public String designation;

    public Station toStation() {
        return Station.withCode(code);
    }
}
