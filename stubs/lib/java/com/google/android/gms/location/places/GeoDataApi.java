// Stand-in for the old Places API of Google Play services (served by no registry): searches the
// places of PlacesList whose name or address holds the query, and finds one by its id.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GeoDataApi {

    /**
     * The client and the filter are ignored, and no request leaves the device. The library asks
     * its server and applies the filter.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        String wanted = query.toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (final Place place : PlacesList.PLACES) {
            String text = (place.getName() + ", " + place.getAddress()).toLowerCase(Locale.ROOT);
            if (text.contains(wanted) && (bounds == null || bounds.contains(place.getLatLng()))) {
                predictions.add(new AutocompletePrediction() {
                    @Override
                    public CharSequence getFullText(CharacterStyle matchStyle) {
                        return place.getName() + ", " + place.getAddress();
                    }

                    @Override
                    public String getPlaceId() {
                        return place.getId();
                    }
                });
            }
        }
        return new Answer<>(new AutocompletePredictionBuffer(predictions));
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> places = new ArrayList<>();
        for (String id : placeIds) {
            for (Place place : PlacesList.PLACES) {
                if (place.getId().equals(id)) {
                    places.add(place);
                }
            }
        }
        return new Answer<>(new PlaceBuffer(places));
    }

    /** An answer that is ready at once; a callback gets it on the main thread. */
    private static class Answer<R extends Result> extends PendingResult<R> {
        private final R result;
        private boolean canceled;

        Answer(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            // The callback always goes to the main thread, and only on a later pass of the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(result);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            // The time limit is dropped, since the answer is ready at once.
            setResultCallback(callback);
        }
    }
}
