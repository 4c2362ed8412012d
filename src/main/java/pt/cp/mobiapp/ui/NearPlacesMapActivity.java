/*
 * Shows every station as a clustered map marker and sends the code of the chosen station back to
 * the screen that opened it. onCreate reads optional coordinates, an address flag and a caller
 * number from the extras, then asks for the map asynchronously. onMapReady points the camera at
 * the passed point or at the device's own position, waiting for a first fix if none is known, and
 * then setUpClusterer builds the markers. Tapping a marker stores its item in clickedItem, the
 * info window shows that item's name, and tapping the window finishes with RESULT_OK carrying the
 * station code and caller. updateUserLocation and setUpClusterer can both move the camera, so the
 * final view depends on which moves last.
 */
package pt.cp.mobiapp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.List;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.maps.CPClusterItem;
import pt.cp.mobiapp.model.Station;

public class NearPlacesMapActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    private GoogleMap mMap;
    private ClusterManager<CPClusterItem> mClusterManager;
    private  FusedLocationProviderClient fusedLocationProviderClient;

    private int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 234567;
    private int DEFAULT_ZOOM = 200;
    private Location lastKnownLocation;
    /**
     * Set only by the cluster item click listener; the info window adapter and the info window
     * click handler both read it, so they rely on a marker having been tapped first.
     */
    private CPClusterItem clickedItem = null;

    /**
     * Both staying 0.0 means no coordinates were passed; onMapReady and setUpClusterer test this
     * to fall back to the device position or the default point.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    private LatLng defaultLocation = new LatLng(39.378613, -8.173370);
    private Location currentLocation;
    private boolean isAddress = false;

    /**
     * Sent back unchanged in the result; stays -1 with no extras, and becomes 0 if extras exist
     * without a caller key.
     */
    private int caller = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The returned list is discarded here; addItems calls getAll again when it builds the
        // markers.
        Station.getAll();

        // The entry animation is paired with the exit animation set in finish.
        overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.near_places_map_activity);

        //configure toolbar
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

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Coordinates are used only when both keys are present; a missing address flag reads as
        // false.
        if (bundle != null && bundle.containsKey("latitude") && bundle.containsKey("longitude")) {
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
            isAddress = bundle.getBoolean("address");

            // A Location with an empty provider name only carries the passed coordinates so
            // updateUserLocation can read it like a real fix.
            currentLocation = new Location("");
            currentLocation.setLatitude(latitude);
            currentLocation.setLongitude(longitude);
        }

        if (bundle != null) {
            caller = bundle.getInt("caller");
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        //initialize map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if(mapFragment != null) {
            // The rest of the setup happens in onMapReady; if the fragment is not found, no
            // markers are ever added.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Fine or coarse permission is enough; without either, passed coordinates are ignored and
        // only setUpClusterer's fallback can move the camera.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);

            // Passed coordinates win only when both are non-zero; otherwise the device position is
            // used.
            if(latitude != 0.0 && longitude != 0.0){
                updateUserLocation(false);
            }else{
                Location location = mMap.getMyLocation();
                if(location == null){
                    // With no fix yet, the listener waits for the first update and removes itself,
                    // so the camera is moved, with animation, just once.
                    mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                        @Override
                        public void onMyLocationChange(Location location) {
                            mMap.setOnMyLocationChangeListener(null);
                            currentLocation = location;
                            updateUserLocation(true);
                        }
                    });
                }else{
                    currentLocation = location;
                    updateUserLocation(false);
                }
            }
        }

        setUpClusterer();
    }

    private void updateUserLocation(boolean animate){
        // currentLocation must be set before this runs; each caller in onMapReady ensures that.
        LatLng userLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        if(isAddress){
            // If no station is returned, the camera is left untouched.
            Station nearestStation = Station.nearLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
            if(nearestStation != null){
                // Exact equality means the point is the station itself, so a plain zoom is used
                // instead of fitting two points.
                if(nearestStation.getLatitude() == userLocation.latitude && nearestStation.getLongitude() == userLocation.longitude){
                    // Zoom is 15 unless the map's maximum is lower, e.g. a maximum of 14 gives 14.
                    float zoom = Math.min(15, mMap.getMaxZoomLevel());

                    if(animate)
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom));
                    else
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom));
                }else {
                    // Bounds that cover both the given point and the nearest station keep both on
                    // screen.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(userLocation);
                    builder.include(new LatLng(nearestStation.getLatitude(), nearestStation.getLongitude()));
                    LatLngBounds bounds = builder.build();

                    int padding = dpToPx(80); // offset from edges of the map in pixels

                    if(animate)
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, padding));
                    else
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, padding));
                }
            }
        }else{
            float zoom = Math.min(15, mMap.getMaxZoomLevel());

            if(animate)
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom));
            else
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoom));
        }
    }

    private boolean locationPermissionGranted = true;
    private void getLocationPermission(){
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            locationPermissionGranted = true;
        }else{
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Centres on the fused provider's last known location; if the task fails it centres on
     * defaultLocation and hides the my-location button, and a successful task with a null result
     * leaves the camera alone.
     */
    private void getDeviceLocation(){
        try{
            if(locationPermissionGranted){
                Task<Location> locationResult = fusedLocationProviderClient.getLastLocation();
                locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if(task.isSuccessful()){
                            lastKnownLocation = task.getResult();
                            if(lastKnownLocation != null){
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), DEFAULT_ZOOM));
                            }
                        }else{
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, DEFAULT_ZOOM));
                            mMap.getUiSettings().setMyLocationButtonEnabled(false);
                        }
                    }
                });
            }
        }catch(SecurityException e){

        }
    }

    private void setUpClusterer() {

        // Only when no coordinates were passed in and no current fix is known does the camera start
        // from the fallback point at zoom 7.
        if(latitude == 0.0 && longitude == 0.0 && mMap.getMyLocation() == null)
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 7));

        // The cluster manager listens to camera changes and marker taps so it can recluster on
        // zoom and hand marker taps to the item click listener.
        mClusterManager = new ClusterManager<CPClusterItem>(this, mMap);
        mMap.setOnCameraChangeListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);

        mMap.getUiSettings().setMapToolbarEnabled(false);

        //To set individual info window for each marker
        mMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());


        // The custom renderer draws single stations with the app's marker icon.
        mClusterManager.setRenderer(new MyClusterRenderer(this, mMap, mClusterManager));

        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The result carries the tapped station's code and the caller value received in
                // onCreate.
                Intent intent = new Intent();

                intent.putExtra("stationID", clickedItem.getStationCode());
                intent.putExtra("caller", caller);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<CPClusterItem>() {
            @Override
            public boolean onClusterItemClick(CPClusterItem item) {
                clickedItem = item;
                // Returning false keeps the map's default tap behaviour, so the camera centres on
                // the marker and its info window opens.
                return false;
            }
        });

        addItems();

        //To set all markers to have one info window
        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new MyCustomAdapterForItems());
    }

    private void addItems() {
        List<Station> stations = Station.getAll();
        for(Station station: stations){
            // Each station becomes one cluster item built from its designation, code and
            // coordinates.
            CPClusterItem newItem = new CPClusterItem(station.getDesignation(), station.getCode(), station.getLatitude(), station.getLongitude());
            mClusterManager.addItem(newItem);
        }
    }

    //To show one info window for all markers
    private class MyCustomAdapterForItems implements GoogleMap.InfoWindowAdapter {

        /**
         * One view is inflated once and reused for every marker; its text is overwritten on each
         * call.
         */
        private final View myContentsView = getLayoutInflater().inflate(R.layout.map_info_window, null);

        @Override
        public View getInfoContents(Marker marker) {
            TextView name = ((TextView) myContentsView.findViewById(R.id.name));
            // The name comes from clickedItem rather than from the marker argument.
            name.setText(clickedItem.getStationName());

            return myContentsView;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null keeps the default window frame and makes the map call getInfoContents
            // for the inside.
            return null;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.hold, R.anim.translate_from_bottom);
    }

    private class MyClusterRenderer extends DefaultClusterRenderer<CPClusterItem> {

        private final IconGenerator mClusterIconGenerator = new IconGenerator(getApplicationContext());

        public MyClusterRenderer(Context context, GoogleMap map, ClusterManager<CPClusterItem> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(CPClusterItem item, MarkerOptions markerOptions) {
            // Every single-station marker uses the cp_marker drawable; clusters keep the library's
            // default look.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.cp_marker));
        }

        @Override
        protected void onClusterItemRendered(CPClusterItem clusterItem, final Marker marker) {
            super.onClusterItemRendered(clusterItem, marker);
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<CPClusterItem> cluster, MarkerOptions markerOptions) {
            super.onBeforeClusterRendered(cluster, markerOptions);
        }
    }
}
