// Stand-in for the old Places API of Google Play services (served by no registry).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class PlaceBuffer implements Result {

    private final List<Place> places;

    PlaceBuffer(List<Place> places) {
        this.places = places;
    }

    @Override
    public Status getStatus() {
        return places.isEmpty() ? new Status(CommonStatusCodes.ERROR, "No such place") : Status.RESULT_SUCCESS;
    }

    public int getCount() {
        return places.size();
    }

    public Place get(int index) {
        return places.get(index);
    }

    /**
     * Does nothing here, while the library's release frees the buffer's data.
     */
    public void release() {
    }
}
