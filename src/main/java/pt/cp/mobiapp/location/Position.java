package pt.cp.mobiapp.location;

import android.location.Location;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.HashSet;
import java.util.Set;

import pt.cp.mobiapp.App;

/**
 * Single process-wide holder of the latest fused location. It starts updates on creation, and again
 * on register() while none run (as when it was made before the location permission was given);
 * this class never removes the callback.
 */
public class Position {

    private final FusedLocationProviderClient fusedLocationClient;
    private final Set<CPLocationListener> listeners = new HashSet<>();
    private Location currentLocation;
    private boolean updating;
    private static Position position;


    /**
     * Needs App.getInstance() to be ready. The instance is created lazily by the first
     * getPosition(), register() or unregister() call.
     */
    private Position() {
        position = this;
        App app = App.getInstance();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(app.getApplicationContext());
        startLocationUpdates();
    }

    public static Position getPosition() {
        if (position == null) {
            position = new Position();
        }
        return position;
    }

    private void startLocationUpdates() {
        // High accuracy with a 10 s interval, but a fix is delivered only after moving at least
        // 200 m.
        LocationRequest locationRequest = new LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                10000 // Update interval in ms
        )
                .setMinUpdateDistanceMeters(200) // Minimum distance in meters between updates
                .build();

        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) return;
                // A result may hold several fixes. Each is pushed in order, so the last one ends
                // up as currentLocation.
                for (Location location : locationResult.getLocations()) {
                    currentLocation = location;
                    Log.d("MyApplication", "New Location: " + location.getLatitude() + ", " + location.getLongitude());
                    notifyListeners(location);
                }
            }
        };

        // Request location updates with permission check (required!)
        try {
            // Without location permission, the SecurityException is only logged. No updates
            // arrive until a later register() asks again.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            updating = true;
        } catch (SecurityException e) {
            Log.e("MyApplication", "Missing location permissions!", e);
        }
    }

    private void notifyListeners(Location location) {
        for (CPLocationListener listener : listeners) {
            listener.OnLocationChanged(location);
        }
    }

    /**
     * Duplicates are ignored. A new listener gets the cached fix immediately, if one exists,
     * instead of waiting for the next update.
     */
    public static void register(CPLocationListener listener) {
        Position instance = getPosition();
        if (instance != null && !instance.updating) {
            instance.startLocationUpdates();
        }
        if (instance != null && !instance.listeners.contains(listener)) {
            instance.listeners.add(listener);
            if (instance.currentLocation != null) {
                listener.OnLocationChanged(instance.currentLocation);
            }
        }
    }

    /**
     * Null listeners are ignored. This call still creates the singleton and starts updates if none
     * exists yet.
     */
    public static void unregister(CPLocationListener listener) {
        Position instance = getPosition();
        if (listener != null && instance != null) {
            instance.listeners.remove(listener);
        }
    }

    /**
     * Null until the first fix arrives.
     */
    public Location getLocation() {
        return currentLocation;
    }
}
