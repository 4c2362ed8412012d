/*
 * Lets the user pick an origin or destination (current location, a station, a station pair or a
 * Google Places address) and hands it back to the launching screen as an activity result. onCreate
 * reads a caller index and option flags from the intent extras, closing at once if no caller is
 * given. It then builds a PlaceArrayAdapter whose filter runs on every edit of the toolbar's
 * search field. When address search is on, an auto-managed GoogleApiClient is handed to the
 * adapter once connected. Every successful choice leaves through returnValue, which echoes the
 * caller and isOrigin back so the receiving screen knows which field to fill.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPlace;
import pt.cp.mobiapp.misc.TextViewWFont;

public class PlaceChooserActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    private PlaceArrayAdapter mPlaceArrayAdapter;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Fixed southwest/northeast rectangle passed to the adapter; static, so every instance of the
     * activity shares it.
     */
    private static final LatLngBounds BOUNDS_PORTUGAL = new LatLngBounds(
            new LatLng(36.889948, -9.815241), new LatLng(42.248977, -6.091984));
    private static final String LOG_TAG = "PlacesFragment";



    private boolean showRecentTrips;
    private EditText editText;

    private boolean showAddresses;



    private ImageView clearText;
    /**
     * Kept as an enum here but sent back as its ordinal in returnValue, so the receiver can map it
     * to the same constant.
     */
    private HomeScreen.CALLER caller;
    private boolean isOrigin;
    /**
     * These bound fields are filled by PlaceChooserActivity_ViewBinding from the inflated layout.
     */
    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.no_matches_found_text_title)
    TextViewWFont emptyStateTitle;
    @BindView(R.id.no_matches_found_text)
    TextViewWFont emptyStateText;
    @BindView(R.id.no_matches_found)
    LinearLayout noMatchesFound;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private boolean searchCurrentLocation;

    private boolean showRecentStations = false;
    /**
     * Tracks whether the soft keyboard is taken to be visible, so scrolling hides it once and not
     * on every scroll-state change; set true by taps and edits, false by hideKeyboard.
     */
    private boolean keyboardShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.places_fragment);
        Bundle bundle = getIntent().getExtras();
        // Without extras, or without a "caller" key, the index stays -1 and the activity closes
        // before any view or client is set up.
        int caller_index = -1;
        if (bundle != null) {
            caller_index = bundle.getInt("caller", -1);
        }
        if (caller_index < 0) {
            this.finish();
            return;
        }
        // The extra must be a valid ordinal of HomeScreen.CALLER; a larger value throws
        // ArrayIndexOutOfBoundsException here.
        caller = HomeScreen.CALLER.values()[caller_index];
        isOrigin = bundle.getBoolean("isOrigin");
        showRecentStations = bundle.getBoolean("showRecentStations", false);
        showAddresses = bundle.getBoolean("showAddresses", false);
        // searchCurrentLocation defaults to true when the extra is absent, while the other flags
        // default to false.
        searchCurrentLocation = bundle.getBoolean("searchCurrentLocation", true);
        showRecentTrips = bundle.getBoolean("showRecentTrips", false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            finish();
          }
        });
        // The search field and clear button sit inside the toolbar layout, so they are looked up
        // there and not bound.
        editText = (EditText) toolbar.findViewById(R.id.editText);
        clearText = (ImageView) toolbar.findViewById(R.id.clear_text);
        // Hidden until text exists; afterTextChanged toggles it by length.
        clearText.setVisibility(View.GONE);
        emptyStateTitle.setVisibility(View.GONE);
        emptyStateText.setText(getString(R.string.place_chooser_no_elements));
        editText.setHint( getString(isOrigin ? R.string.place_chooser_your_origin : R.string.place_chooser_your_destination));
        clearText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which refilters the adapter with an
                // empty string.
                editText.setText("");
                clearText.setVisibility(View.GONE);
            }
        });
        // Construct a GoogleApiClient for the {@link Places#GEO_DATA_API} using AutoManage
        // functionality, which automatically sets up the API client to handle Activity lifecycle
        // events.
        if(showAddresses) {
            // Built only when address search is on; otherwise mGoogleApiClient stays null.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Places.GEO_DATA_API)
                    .enableAutoManage(this, 0 /* clientId */, this)
                    .addConnectionCallbacks(this)
                    .build();
        }
        // Set up the adapter that will retrieve suggestions within the given bounds.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, R.layout.place_suggestion,
                BOUNDS_PORTUGAL, null, showRecentTrips, searchCurrentLocation, showRecentStations, showAddresses);
        list.setAdapter(mPlaceArrayAdapter);

        list.setDivider(null);

        // Any scroll start (touch or fling) hides the keyboard so it does not cover the results.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if(i != SCROLL_STATE_IDLE){
                    if(keyboardShown){
                        hideKeyboard();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // Tapping the field brings the keyboard back, so the flag is reset and the next scroll
        // hides it again.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardShown = true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyboardShown = true;
                clearText.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                String filterString = editText.getText().toString();
                // Each edit filters with the full current text; Android's Filter runs the work
                // asynchronously, so fast typing may queue several requests.
                mPlaceArrayAdapter.getFilter().filter(filterString);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(i);
                CPPlace place;
                // With recent trips shown, a station item may be a pair, returned as a trip, and a
                // non-station item is resolved as a Google place. Otherwise only current location
                // and single stations return, and any other item tap does nothing.
                if (showRecentTrips) {
                    if (item.isCurrentLocation()) {
                        place = CPPlace.newLocationPlace();
                        returnValue(place);
                        return;
                    }
                    if (item.station != null) {
                        place = item.isTwoStations() ? CPPlace.newTrip(item.station, item.stationDestination) : CPPlace.newStation(item.station);
                        returnValue(place);
                    } else {
                        // The suggestion carries only a Places id; details are fetched
                        // asynchronously, and the activity returns from
                        // mUpdatePlaceDetailsCallback when they arrive.
                        String placeId = String.valueOf(item.placeId);
                        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                                .getPlaceById(mGoogleApiClient, placeId);
                        placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
                    }
                } else {
                    if (item.isCurrentLocation()) {
                        place = CPPlace.newLocationPlace();
                        returnValue(place);
                        return;
                    }
                    if (item.station != null) {
                        place = CPPlace.newStation(item.station);
                        returnValue(place);
                    }
                }
            }
        });
        editText.requestFocus();
    }



    /**
     * A count of zero swaps the list for the no-matches panel; any other value, negatives
     * included, shows the list.
     */
    public void showEmptyState(int states) {
        if (states == 0) {
            noMatchesFound.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            noMatchesFound.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onStop() {
        super.onStop();
        if(showAddresses)
            if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }




    /**
     * The single exit for a successful choice. It hides the keyboard, then returns the place with
     * the caller ordinal and isOrigin under RESULT_OK.
     */
    private void returnValue(CPPlace place){
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("place", place);
        intent.putExtra("caller", caller.ordinal());
        intent.putExtra("isOrigin", isOrigin);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {

        super.finish();
        // Because finish is overridden, every close path (up arrow, early exit in onCreate,
        // returnValue) plays the same slide-down exit animation.
        overridePendingTransition(R.anim.hold,R.anim.translate_from_bottom);

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // The adapter receives the client only once it is connected; onConnectionSuspended takes
        // it away again by passing null.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // On failure the buffer is still released and the chooser stays open, so the user can
            // pick another item.
            if (!places.getStatus().isSuccess()) {
                Log.e(LOG_TAG, "Place query did not complete. Error: " +
                        places.getStatus().toString());
                places.release();
                return;
            }
            // Selecting the first object buffer.
            CPPlace place = CPPlace.newGooglePlace(places.get(0));
            // The Google place is converted into a CPPlace before the buffer is released, since
            // buffer entries are not usable after release.
            returnValue(place);
            places.release();
        }
    };

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only logged; the user gets no message and address suggestions simply do not resolve.
        Log.e(LOG_TAG, "Google Places API connection failed with error code: "
                + result.getErrorCode());
    }


    /**
     * Uses the search field's window token, so it works wherever focus currently is within this
     * window.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardShown = false;
    }
}
