/*
 * Receives each new Location that Position delivers to registered listeners.
 */
package pt.cp.mobiapp.location;

import android.location.Location;

public interface CPLocationListener {

    void OnLocationChanged(Location location);

}
