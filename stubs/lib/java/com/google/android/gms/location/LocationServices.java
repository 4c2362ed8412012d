// Stand-in for the fused location provider of Google Play services (play-services-location answers
// only through the Play services app, which these machines lack; under Robolectric its requests
// fail): gives the fused location client below.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
