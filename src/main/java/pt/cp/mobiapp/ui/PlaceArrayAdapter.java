/*
 * Backs a place-picker list whose rows come from current location, saved home and work stations,
 * recent trips, recent stations, station-name matches and optional Places address predictions. The
 * constructor loads every source list once and seeds mResultList with the default rows. For each
 * query, the Filter from getFilter builds a new row list and publishResults swaps it in, then
 * reports the row count to the hosting PlaceChooserActivity. getView inflates one of three layouts
 * from each row's view type: plain suggestion, section header or origin/destination pair. Address
 * predictions are added only after setGoogleApiClient has received a connected client.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.RecentStation;
import pt.cp.mobiapp.model.RecentTrip;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.StaticContent;

/**
 * The adapter keeps its own row list instead of the ArrayAdapter storage, so getCount, getItem and
 * getView are overridden to read mResultList.
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {

    private static final String TAG = "PlaceArrayAdapter";
    /**
     * Rows currently displayed. publishResults replaces the whole reference with the filter's list
     * rather than editing it in place.
     */
    private ArrayList<PlaceAutocomplete> mResultList;

    private ArrayList<Station> allStations;
    /**
     * One row per station from Station.getAll, built once in the constructor and scanned by
     * filteredStations on every non-empty query.
     */
    private ArrayList<PlaceAutocomplete> stationsPlaces;

    /**
     * Holds at most two rows, home then work, each added only when the preference returns a
     * station. They are shown for empty queries and published as-is for a null constraint.
     */
    private ArrayList<PlaceAutocomplete> favStations;
    private ArrayList<PlaceAutocomplete> recentTrips;

    private ArrayList<RecentStation> allRecentStations;
    /**
     * Stays null unless showRecentStations is set. Every reader checks the flag and null first.
     */
    private ArrayList<PlaceAutocomplete> recentStations;

    /**
     * Resource-defined cap on station matches per query, shared by prefix and substring matches in
     * filteredStations.
     */
    private int maxFilteredStations;

    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    private boolean searchCurrentLocation;
    private boolean showRecentStations = false;
    private boolean showAddresses = false;

    private Context mContext;

    private PlaceAutocomplete currentLocationPlace;
    private boolean showRecentTrips;

    /**
     * Minimum query length before Places predictions are requested.
     */
    private int minStringSizeForAddressingFilter;

    public PlaceArrayAdapter(Context context, int resource
            , LatLngBounds bounds, AutocompleteFilter filter,
                             boolean showRecentTrips,
                             boolean searchCurrentLocation,
                             boolean showRecentStations,
                             boolean showAddresses) {
        super(context, resource);
        mContext = context;
        this.searchCurrentLocation = searchCurrentLocation;
        mBounds = bounds;
        this.showRecentTrips = showRecentTrips;

        this.maxFilteredStations = App.getInstance().getResources().getInteger(R.integer.max_filtered_stations);
        this.minStringSizeForAddressingFilter = StaticContent.getPlaceStartValue();

        this.mPlaceFilter = filter;


        this.showRecentStations = showRecentStations;
        this.allStations = Station.getAll();
        this.favStations = new ArrayList<>();

        this.showAddresses = showAddresses;

        // The isHome flag on this row makes getView show the home icon. The work row below sets
        // isWork instead.
        Station stHome = CPPreferences.getHomeStation();
        if (stHome != null)
            this.favStations.add(new PlaceAutocomplete("", ""
                    , stHome, null, true, false, false));

        Station stWork = CPPreferences.getWorkStation();
        if (stWork != null)
            this.favStations.add(new PlaceAutocomplete("", ""
                    , stWork, null, false, true, false));

        // Loaded even when showRecentTrips is false. When the flag is set it is loaded again below
        // before its rows are added.
        this.recentTrips = getRecentTrips();
        this.stationsPlaces = new ArrayList<>();

        for (Station s : allStations) {
            this.stationsPlaces.add(new PlaceAutocomplete("", "", s, null, false, false, false));
        }

        if (showRecentStations) {
            this.allRecentStations = (ArrayList<RecentStation>) RecentStation.getAll();
            this.recentStations = new ArrayList<>();
            for (RecentStation rs : allRecentStations) {
                // Each stored recent station is rebuilt from its code and name, and the last flag
                // marks the row as a recent station.
                this.recentStations.add(new PlaceAutocomplete("", "", Station.withCodeAndName(rs.getCode(), rs.getName()), null, false, false, true));
            }
        }

        // The initial rows match what performFiltering builds for an empty query: current location
        // first, favourites, then each section's header and rows only when that section is
        // non-empty.
        mResultList = new ArrayList<>();
        mResultList.addAll(favStations);

        if (searchCurrentLocation) {
            currentLocationPlace =
                    new PlaceAutocomplete("", mContext.getString(R.string.place_chooser_current_location), null, null, false, false, false);
            // Inserted at index 0 after the favourites were added, so it still heads the list.
            mResultList.add(0, currentLocationPlace);
        }

        if (showRecentTrips) {
            this.recentTrips = getRecentTrips();
            if (this.recentTrips != null && this.recentTrips.size() > 0) {
                mResultList.add(header(context.getString(R.string.place_chooser_recent_searches)));
                mResultList.addAll(this.recentTrips);
            }
        }

        if (showRecentStations) {
            if (recentStations != null && recentStations.size() > 0) {
                mResultList.add(header(context.getString(R.string.place_chooser_recent_stations)));
                mResultList.addAll(this.recentStations);
            }
        }
    }

    /**
     * Each RecentTrip becomes a row with null placeId and description, so its text and view type
     * come from the stations. A trip whose destination is null gets view type 0 instead of 2.
     */
    private ArrayList<PlaceAutocomplete> getRecentTrips() {
        List<RecentTrip> recents = RecentTrip.getAll();
        ArrayList<PlaceAutocomplete> recentsAutoComplete = new ArrayList<>();
        if (recents != null) {
            for (RecentTrip rt : recents) {
                recentsAutoComplete.add(new PlaceAutocomplete(null
                        , null, rt.getOriginStation(), rt.getDestinationStation(), false, false, false));
            }
        }
        return recentsAutoComplete;
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        // A missing or disconnected client nulls the field, which disables predictions in the
        // filter. The filter still rechecks isConnected because the connection can drop later.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            mGoogleApiClient = null;
        } else {
            mGoogleApiClient = googleApiClient;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A recycled view is reused without checking its layout. This relies on getViewTypeCount
        // returning 3, so the list only passes back views of the same type.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.place_suggestion, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_header, parent, false);
                    break;
                case 2:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.place_suggestion_two, parent, false);
                    break;
            }
        }

        PlaceAutocomplete item = mResultList.get(position);
        TextView textView1;

        if (viewType == 0 || viewType == 2) {
            if (viewType == 0) {
                ImageView image = (ImageView) convertView.findViewById(R.id.icon);
                if (image != null) {
                    image.setVisibility(View.VISIBLE);
                    // Work is tested before home, so a row flagged as both shows the work icon.
                    // Two-station and plain station or address rows hide the icon with INVISIBLE,
                    // which keeps its space so the names stay aligned.
                    if (item.isWork()) {
                        image.setImageResource(R.drawable.work_icon);
                    } else if (item.isHome()) {
                        image.setImageResource(R.drawable.home_icon);
                    } else if (item.isCurrentLocation()) {
                        image.setImageResource(R.drawable.location_arrow);
                    } else if (item.isTwoStations()) {
                        image.setVisibility(View.INVISIBLE);
                    } else {
                        image.setVisibility(View.INVISIBLE);
                    }
                }
            }

            textView1 = (TextView) convertView.findViewById(R.id.place_name);

            // getView can be asked for a row after publishResults has swapped the list. The text
            // and divider are only touched while the position is within the current list.
            if (mResultList.size() != 0 && position < mResultList.size()) {
                if (viewType == 2) {
                    TextView textView2 = (TextView) convertView.findViewById(R.id.place_name2);

                    if (textView1 != null && item.station != null)
                        textView1.setText(item.station.getDesignation());

                    if (textView2 != null && item.stationDestination != null)
                        textView2.setText(item.stationDestination.getDesignation());
                } else if (textView1 != null) {
                    // For view type 0, toString gives the station name, or the description for
                    // address and current-location rows.
                    textView1.setText(item.toString());
                }

                // Hide the divider on the last row and before a header
                if (position == mResultList.size() - 1) {
                    convertView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                } else if (mResultList.get(position + 1).getViewType() == 1) {
                    convertView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
                } else {
                    convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Header rows use the list_header layout and show the text passed to header().
            TextViewWFont title = (TextViewWFont) convertView.findViewById(R.id.title);
            if (title != null)
                title.setText(item.header());

        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Returns 0 when mResultList is null.
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Blocks on the Places request, so it must run off the UI thread, as performFiltering does. A
     * failed status yields an empty list, while a null client yields null. The filter only calls
     * it after checking the client.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        if (mGoogleApiClient != null) {
            // Concatenation turns the CharSequence into a String before lower-casing.
            String query = constraint + "";
            query = query.toLowerCase();
            Log.i(TAG, "Executing autocomplete query for: " + query);
            PendingResult<AutocompletePredictionBuffer> results =
                    Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, query.toString(), mBounds, mPlaceFilter);

            // Waits up to 60 seconds for the predictions.
            AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);

            final Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                Log.e(TAG, "Error getting place predictions: " + status.toString());
                // The buffer is released on both the error path and the success path once its
                // predictions are copied.
                autocompletePredictions.release();
                return new ArrayList<>();
            }

            Log.i(TAG, "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");

            Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();

                // Passing null as the style gets plain text without character spans.
                String desc = prediction.getFullText(null) + "";

                // Only predictions whose full text ends with "Portugal" are kept. Any other
                // country's suffix is dropped even if Places returned it.
                if (desc.endsWith("Portugal"))
                    resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), desc));
            }
            autocompletePredictions.release();
            return resultList;
        }
        Log.e(TAG, "Google API client is not connected.");
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The row decides its own type: 1 for a header, 2 for a two-station trip, otherwise 0.
        return getItem(position).getViewType();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> mAutocompletePredictions = new ArrayList<>();

                    if (constraint.length() == 0) {
                        // currentLocationPlace is only created when searchCurrentLocation is set,
                        // so this check keeps a null row out of the list.
                        if (searchCurrentLocation)
                            mAutocompletePredictions.add(currentLocationPlace);

                        mAutocompletePredictions.addAll(favStations);

                        if (showRecentTrips) {
                            if (recentTrips != null && recentTrips.size() > 0) {
                                mAutocompletePredictions.add(header(App.getInstance().getString(R.string.place_chooser_recent_searches)));
                                mAutocompletePredictions.addAll(recentTrips);
                            }
                        }

                        if (showRecentStations) {
                            if (recentStations != null && recentStations.size() > 0) {
                                mAutocompletePredictions.add(header(App.getInstance().getString(R.string.place_chooser_recent_stations)));
                                mAutocompletePredictions.addAll(recentStations);
                            }
                        }
                    } else {
                        // Station matches are added first, so they always appear above address
                        // predictions.
                        ArrayList<PlaceAutocomplete> filtered = filteredStations(constraint);
                        mAutocompletePredictions.addAll(filtered);

                        // Predictions need four things: addresses enabled, a stored client that is
                        // still connected, internet access, and a query of at least
                        // minStringSizeForAddressingFilter characters.
                        if (showAddresses && mGoogleApiClient != null) {

                            if (mGoogleApiClient.isConnected() && Utils.hasInternet()) {

                                if (constraint.length() >= minStringSizeForAddressingFilter) {
                                    ArrayList<PlaceAutocomplete> predictions = getPredictions(constraint);
                                    mAutocompletePredictions.addAll(predictions);
                                }
                            }
                        }
                    }

                    // Assign the data to the FilterResults
                    if (mAutocompletePredictions != null) {
                        results.values = mAutocompletePredictions;
                        results.count = mAutocompletePredictions.size();
                    }
                } else {
                    // The favourites list object itself is published, so mResultList then refers
                    // to the same list as favStations.
                    results.values = favStations;
                    results.count = favStations.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    // Runs on the UI thread. The visible list is replaced only when the filter
                    // produced a list.
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                }

                // With no rows the adapter is invalidated rather than just changed.
                if (results != null && results.count > 0)
                    notifyDataSetChanged();
                else
                    notifyDataSetInvalidated();

                // mContext is cast to PlaceChooserActivity, so the adapter must be built with that
                // activity as its context or this line throws ClassCastException. It receives the
                // row count, including header rows.
                if (results != null)
                    ((PlaceChooserActivity) mContext).showEmptyState(results.count);
                else
                    ((PlaceChooserActivity) mContext).showEmptyState(0);
            }
        };
        return filter;
    }

    // Stations starting with the query come first, then those containing it
    private ArrayList<PlaceAutocomplete> filteredStations(CharSequence constraint) {
        String query = constraint + "";
        query = query.toLowerCase();

        ArrayList<PlaceAutocomplete> result = new ArrayList<>();
        ArrayList<PlaceAutocomplete> beginStation = new ArrayList<>();
        ArrayList<PlaceAutocomplete> containsStation = new ArrayList<>();

        // Each station goes to at most one bucket: the prefix bucket if its lowercase name starts
        // with the query, otherwise the substring bucket.
        if (query.length() >= 1) {
            for (PlaceAutocomplete s : stationsPlaces) {
                if (s.station.getDesignation().toLowerCase().startsWith(query)) {
                    beginStation.add(s);
                    // Once prefix matches fill the cap they are returned alone and substring
                    // matches are discarded. With a cap of 5, the fifth prefix match ends the
                    // scan.
                    if (beginStation.size() >= maxFilteredStations)
                        return beginStation;
                } else {
                    // The substring bucket also stops growing at the cap, but the scan continues
                    // so later stations can still match as prefixes.
                    if (containsStation.size() < maxFilteredStations) {
                        if (s.station.getDesignation().toLowerCase().contains(query)) {
                            containsStation.add(s);
                        }
                    }
                }
            }
        }
        result.addAll(beginStation);


        // Substring matches only fill the slots left after prefix matches. With a cap of 5, 2
        // prefix matches and 4 substring matches, 3 slots remain and the first 3 substring matches
        // are appended.
        int remainingResultSlots = (maxFilteredStations - result.size());

        if (remainingResultSlots > 0) {
            for (int i = 0; i < remainingResultSlots; i++) {
                if (i < containsStation.size())
                    result.add(containsStation.get(i));
                else break;
            }
        }

        return result;
    }

    public PlaceAutocomplete header(String string) {
        return new PlaceAutocomplete(string);
    }

    @Override
    public int getViewTypeCount() {
        // Three layouts, matching the values 0, 1 and 2 returned by PlaceAutocomplete.getViewType.
        return 3;
    }

    /**
     * One list row. Its kind is set by which fields are filled: a header string, a station, an
     * origin and destination pair, a place id for an address, or none for current location.
     */
    class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;
        public Station station;
        public Station stationDestination;
        public boolean recentStation;

        private boolean isHome, isWork;
        private String headerString;

        /**
         * Used for address predictions. isWork and recentStation keep their default false.
         */
        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
            this.station = null;
            this.stationDestination = null;
            this.isHome = false;
            this.headerString = null;
        }

        PlaceAutocomplete(CharSequence placeId, CharSequence description, Station station
                , Station stationDestination, boolean isHome, boolean isWork, boolean recentStation) {
            this.placeId = placeId;
            this.description = description;
            this.station = station;
            this.stationDestination = stationDestination;
            this.isHome = isHome;
            this.isWork = isWork;
            this.headerString = null;
            this.recentStation = recentStation;
        }

        /**
         * Header row. Only headerString is set, which makes isHeader true and the view type 1.
         */
        PlaceAutocomplete(String header) {
            this.placeId = null;
            this.description = null;
            this.station = null;
            this.stationDestination = null;
            this.isHome = false;
            this.isWork = false;
            this.headerString = header;
        }

        @Override
        public String toString() {
            // A trip reads as "origin > destination", a single station as its name, and anything
            // else as its description or an empty string.
            if (this.station != null) {

                if (this.stationDestination != null) {
                    return this.station.getDesignation() + " > " + this.stationDestination.getDesignation();
                }

                return "" + this.station.getDesignation();
            }

            return this.description == null ? "" : this.description.toString();
        }

        int getViewType() {
            // The header check runs first, so a header is type 1 whatever other fields hold.
            if (isHeader())
                return 1;
            if (stationDestination != null)
                return 2;
            return 0;
        }

        public boolean isHeader() {
            return headerString != null;
        }

        public String header() {
            return headerString;
        }

        public boolean isCurrentLocation() {
            // Recent trips have a non-null station, home and work rows carry their flags and
            // headers their text, so in this adapter only the row built for current location
            // matches.
            return station == null && (placeId == null || placeId.equals("")) && !isHome && !isWork && !isHeader();
        }

        public boolean isWork() {
            return isWork;
        }

        public boolean isHome() {
            return isHome;
        }

        private boolean isAddress() {
            // True for rows built from Places predictions: a non-empty place id and description
            // with no station.
            return placeId != null && !placeId.equals("") && description != null && station == null;
        }

        boolean isTwoStations() {
            return stationDestination != null;
        }
    }

    private interface HeaderListItem {
        int getViewType();
    }

}
