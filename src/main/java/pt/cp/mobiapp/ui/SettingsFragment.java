/*
 * Settings screen hosted by HomeScreen that shows the interface language, the stored home and work
 * stations and, for a logged-in user, name, email and initials, with entries for alerts, travel
 * data and logout. Choosing a station starts PlaceChooserActivity from the host activity with one
 * of two request codes. The result comes back through onReceiveData and processPlaceChooser into
 * processArguments, which saves it to CPPreferences unless it equals the station in the other
 * slot. Each resume either shows the host's logout alert, when the session asks for logout, or
 * refreshes the account parts of the layout through updateUI. Several methods cast the host
 * activity to HomeScreen, so the fragment needs that host.
 */
package pt.cp.mobiapp.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPlace;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.OnDataReceivedListener;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;

public class SettingsFragment extends BaseFragment implements OnDataReceivedListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.initials_text)
    public TextViewWFont initialsText;
    @BindView(R.id.name_text)
    public TextViewWFont nameText;
    @BindView(R.id.email_text)
    public TextViewWFont emailText;
    @BindView(R.id.home_cross)
    public ImageView homeCross;
    @BindView(R.id.work_cross)
    public ImageView workCross;
    @BindView(R.id.frequent_route_origin_et)
    public TextViewWFont frequentOrigin_et;
    @BindView(R.id.frequent_route_destination_et)
    public TextViewWFont frequentDestination_et;
    @BindView(R.id.language_name)
    public TextViewWFont languageName_tv;
    @BindView(R.id.language_choice_container)
    public LinearLayout languageChoiceContainer;
    @BindView(R.id.my_cp_area)
    public LinearLayout myCpArea;
    @BindView(R.id.alerts_bt)
    public LinearLayout alerts_bt;
    @BindView(R.id.trips_data_container)
    public LinearLayout tripsDataContainer;
    @BindView(R.id.user_info_layout)
    public RelativeLayout userInfoLayout;
    /**
     * Records the direction most recently passed to processArguments; nothing else in this class
     * writes it.
     */
    public boolean isOrigin;
    //PLACES
    public static final int PLACE_CHOOSER_SETTINGS_ORIGIN = 1218;
    public static final int PLACE_CHOOSER_SETTINGS_DESTINATION = 1219;
    /**
     * Maps upper-case language codes to display names, filled from the language_map JSON string
     * resource in onCreateView.
     */
    private HashMap<String, String> hashMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = initView(inflater, container, R.layout.settings_fragment);
        googleAnalyticsScreenName("Definições");
        L.log("[BUGLOG][SettingsFragment] onCreate");
        TextViewWFont title = (TextViewWFont) toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.settings_title);
        hashMap = new HashMap<>();
        Gson gson = new Gson();
        String mapString = getString(R.string.language_map);
        // The TypeToken keeps the generic key and value types, so Gson builds a HashMap<String,
        // String> instead of an untyped map.
        Type mapType = new TypeToken<HashMap<String, String>>() {
        }.getType();
        hashMap = gson.fromJson(mapString, mapType);

        String lang = CPPreferences.getInstanciatedLanguage();
        // The map keys are upper case, so the stored language code is upper-cased before the
        // lookup.
        languageName_tv.setText(hashMap.get(lang.toUpperCase()));

        Station homeStation = CPPreferences.getHomeStation();
        Station workStation = CPPreferences.getWorkStation();
        // Each clear cross is shown only for a stored station; tapping it removes both the text
        // and the stored preference.
        if (homeStation != null) {
            homeCross.setVisibility(View.VISIBLE);
            frequentOrigin_et.setText(homeStation.getDesignation());

        }
        if (workStation != null) {
            workCross.setVisibility(View.VISIBLE);
            frequentDestination_et.setText(workStation.getDesignation());
        }
        return view;
    }

    /**
     * Logged out: alerts are disabled and dimmed to half opacity, and the account area, trip data
     * and user info are hidden. Logged in: everything is shown with the first name, email and
     * initials taken from the session's user data.
     */
    private void updateUI() {
        ((HomeScreen) getActivity()).toggleNavigationSettingsElement();
        ((HomeScreen) getActivity()).changeBurgerColor(getResources().getColor(R.color.colorPrimary));
        if (!CPSession.userLogged()) {
            alerts_bt.setEnabled(false);
            alerts_bt.setAlpha(0.5f);
            myCpArea.setVisibility(View.GONE);
            tripsDataContainer.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
        } else {
            CPSession session = CPSession.get();
            String nameinput = session.getUserData().getName();
            String name = getActivity().getString(R.string.settings_default_name);
            String initials = "";
            if (nameinput != null) {
                // Splits on single spaces, e.g. "Ana Maria Silva" gives the first name "Ana"; a
                // leading space makes the first token empty, so no first initial is added.
                String splits[] = nameinput.split(" ");
                if (splits.length > 0) {
                    name = splits[0];
                    if (name != null && !name.isEmpty()) {
                        initials += "" + name.charAt(0);
                    }
                    if (splits.length > 1) {
                        // Uses the last token, not the second, so "Ana Maria Silva" yields "AS",
                        // and a single word such as "Ana" yields only "A".
                        String secondName = splits[splits.length - 1];
                        if (secondName != null && !secondName.isEmpty()) {
                            initials += "" + secondName.charAt(0);
                        }
                    }
                }
            }
            alerts_bt.setEnabled(true);
            alerts_bt.setAlpha(1f);
            myCpArea.setVisibility(View.VISIBLE);
            tripsDataContainer.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.VISIBLE);
            nameText.setText(name);
            emailText.setText(session.getUserData().getUsername());
            // Initials keep the case of the name and are upper-cased here, e.g. "ana silva" gives
            // "AS".
            initialsText.setText(initials.toUpperCase());

        }

    }

    /**
     * Despite the name, this only delegates to the host's alertLogoutAndFinish; no refresh happens
     * here.
     */
    private void showLogoutAlertAndUpdateUI() {
        ((HomeScreen) getActivity()).alertLogoutAndFinish();
    }

    @OnClick(R.id.logout_text)
    public void logout() {
        // Logout needs confirmation; "No" just dismisses the dialog, and "Yes" sends the logout
        // request through the host BaseActivity.
        new AlertDialog.Builder(getActivity()).setMessage(R.string.settings_popup_message).setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyCPServices.logout(new MyCPServices.LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        // Success and error run the same refresh, so the screen is redrawn from
                        // the session state whatever the server answered.
                        updateUI();
                        ((HomeScreen) getActivity()).resetUserName();
                    }

                    @Override
                    public void onError(CPError error) {
                        updateUI();
                        ((HomeScreen) getActivity()).resetUserName();

                    }
                }, (BaseActivity) SettingsFragment.this.getActivity());
            }
        }).setNegativeButton(R.string.settings_no, null).show();

    }

    @OnClick(R.id.alerts_bt)
    public void showAlertSubscriptions() {
        // updateUI already disables this button when logged out; a tap in that state leads to the
        // host's logout alert.
        if (CPSession.userLogged())
            getActivity().startActivity(new Intent(getActivity(), AlertSubscriptionActivity.class));
        else
            showLogoutAlertAndUpdateUI();
    }


    @OnClick(R.id.trips_data_container)
    public void showTravelData() {
        // No connection means a toast and no navigation, even when no sync would be needed.
        if (!Utils.hasInternet()) {
            makeToast(getString(R.string.check_internet_connection));
            return;
        }
        if (CPSession.userLogged()) {
            //first sync user data
            final S_UserData userData = CPSession.get().getUserData();
            // Pending local user-data changes are sent first; the travel data screen opens only
            // once the server accepts them, and a failure shows the connectivity toast instead.
            if (userData.isNeedSync()) {
                MyCPServices.editUserData(userData, new MyCPServices.UserDataCallback() {

                    @Override
                    public void onSuccess() {
                        CPSession session = CPSession.get();
                        session.setUserData(userData);
                        // The flag is cleared on the same object just stored in the session and
                        // before save(), so the saved session holds the cleared flag.
                        userData.setNeedSync(false);
                        session.save();
                        // The callback can arrive after the fragment has left its activity; a null
                        // activity skips the navigation.
                        if (getActivity() != null)
                            getActivity().startActivity(new Intent(SettingsFragment.this.getActivity(), TravelDataActivity.class));

                    }

                    @Override
                    public void onError(CPError error) {
                        makeToast(getString(R.string.check_internet_connection));
                    }
                });
            } else {
                getActivity().startActivity(new Intent(getActivity(), TravelDataActivity.class));
            }
        } else
            showLogoutAlertAndUpdateUI();
    }


    @OnClick(R.id.frequent_route_origin_et)
    public void showPlacesChooserOrigin() {
        showPlaceChoosingActivity(true);
    }

    @OnClick(R.id.frequent_route_destination_et)
    public void showPlacesChooserDestination() {
        showPlaceChoosingActivity(false);
    }

    @OnClick(R.id.home_cross)
    public void homeCrossClick() {
        // Clears the home slot in the view and in preferences together, so both stay in step.
        homeCross.setVisibility(View.GONE);
        frequentOrigin_et.setText("");
        CPPreferences.resetHomeStation();
    }

    @OnClick(R.id.work_cross)
    public void workCrossClick() {
        workCross.setVisibility(View.GONE);
        frequentDestination_et.setText("");
        CPPreferences.resetWorkStation();
    }

    @OnClick(R.id.language_choice_container)
    public void languageChoiceContainer() {
        // Opens the language screen with a slide-in from the right.
        startActivity(new Intent(getActivity(), LanguageSettingsActivity.class));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public HomeScreen getHome() {
        return (HomeScreen) getActivity();
    }

    /**
     * The chooser is started from the host activity, so its result goes to the host, which must
     * pass it on to onReceiveData; the request code records the direction and the "caller" extra
     * carries the Settings ordinal of HomeScreen.CALLER.
     */
    public void showPlaceChoosingActivity(boolean isOrigin) {
        getHome().getSupportActionBar().hide();
        Intent intent = new Intent(getHome(), PlaceChooserActivity.class);
        intent.putExtra("showRecentTrips", true);
        intent.putExtra("isOrigin", isOrigin);
        intent.putExtra("showAddresses", true);
        intent.putExtra("showRecentStations", true);
        intent.putExtra("searchCurrentLocation", false);
        intent.putExtra("caller", HomeScreen.CALLER.Settings.ordinal());
        getHome().startActivityForResult(intent, isOrigin ? PLACE_CHOOSER_SETTINGS_ORIGIN : PLACE_CHOOSER_SETTINGS_DESTINATION);
        getHome().overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
    }

    /**
     * Saves a chosen station into the home (origin) or work slot unless its id equals the station
     * stored in the other slot, e.g. with work id 42, picking id 42 as home only shows the
     * equal-stations toast and changes nothing. A null station is ignored.
     */
    public void processArguments(Station station, boolean isOrigin) {
        this.isOrigin = isOrigin;
        if (station != null) {
            if (isOrigin) {
                if (CPPreferences.getWorkStation() != null && station.getId() == CPPreferences.getWorkStation().getId()) {
                    makeToast(getActivity().getString(R.string.settings_equal_stations_error));
                } else {
                    homeCross.setVisibility(View.VISIBLE);
                    CPPreferences.setHomeStation(station);
                    frequentOrigin_et.setText(station.getDesignation());
                }
            } else {
                if (CPPreferences.getHomeStation() != null && station.getId() == CPPreferences.getHomeStation().getId()) {
                    makeToast(getActivity().getString(R.string.settings_equal_stations_error));
                } else {
                    workCross.setVisibility(View.VISIBLE);
                    CPPreferences.setWorkStation(station);
                    frequentDestination_et.setText(station.getDesignation());
                }
            }
        }
    }

    @Override
    public void onReceiveData(int requestCode, Intent data) {
        // Both request codes go to the same handler, which reads the direction from the returned
        // intent instead of from the code.
        switch (requestCode) {
            case PLACE_CHOOSER_SETTINGS_ORIGIN:
                processPlaceChooser(data);
                break;
            case PLACE_CHOOSER_SETTINGS_DESTINATION:
                processPlaceChooser(data);
                break;
        }
    }

    private void processPlaceChooser(Intent data) {
        // A result without the "isOrigin" extra is treated as the home slot.
        boolean isOrigin = data.getBooleanExtra("isOrigin", true);
        CPPlace place = data.getParcelableExtra("place");
        CPPlace cpPlace;
        // A trip fills both slots in order: its first station goes to home, then its second to
        // work, each checked against the stored other slot. E.g. with work stored as A, trip A→B
        // rejects A as home, then saves B as work, replacing A. Places that are neither trips nor
        // stations change nothing.
        if (place.isTrip()) {
            cpPlace = CPPlace.newStation(place.getFirstStation());
            Station origin = cpPlace.getFirstStation();
            processArguments(origin, true);
            cpPlace = CPPlace.newStation(place.getSecondStation());
            Station destination = cpPlace.getFirstStation();
            processArguments(destination, false);
        } else if (place.isStation()) {
            cpPlace = CPPlace.newStation(place.getFirstStation());
            Station station = cpPlace.getFirstStation();
            processArguments(station, isOrigin);
        }
    }

    @Override
    public void resumeAction() {
        super.resumeAction();
        if (CPSession.isNeedLogout()) {
            showLogoutAlertAndUpdateUI();
        } else {
            updateUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        L.log("[BUGLOG][SettingsFragment] onResume");
        resumeAction();
    }
}
