/*
 * Shows the signed-in user's pocket schedules in a swipeable list, lets the user add one, and
 * keeps the local store in step with the server. onResume runs resumeAction, which clears the
 * app-wide shared pocket selection, fills in schedules from the session's user data, sends pending
 * deletions and then reloads the user. Each of those stages ends in updateUI. updateUI swaps
 * between the logged-out panel and the list panel, and for a signed-in user it refreshes the list
 * and asks the server whether newer data exists. The schedules field is shared by all these paths,
 * and several of them reload it from PocketScheduleItem.getAllAvailable.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.SwipePocketListAdapter;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.PocketScheduleItem;
import pt.cp.mobiapp.model.server.PocketSchedulesParameters;
import pt.cp.mobiapp.model.server.S_DataUpdate;
import pt.cp.mobiapp.model.server.S_PocketScheduleItem;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.model.server.TimeLimit;
import pt.cp.mobiapp.online.MyCPServices;

public class PocketSchedulesFragment extends BaseFragment {

    /**
     * Called once, after syncList has worked through every schedule, whether each request
     * succeeded or failed.
     */
    public interface SyncAllCallback {
        void onComplete();
    }


    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.list)
    public ListView list;

    @BindView(R.id.no_matches_found)
    public LinearLayout noMatchesFoundLayout;

    @BindView(R.id.empty_parent_panel)
    public LinearLayout emptyParentPanel;

    @BindView(R.id.logged_parent_panel)
    public RelativeLayout loggedParentPanel;

    @BindView(R.id.no_matches_found_text)
    public TextViewWFont noMatchesFoundText;

    @BindView(R.id.no_matches_found_text_title)
    public TextViewWFont noMatchesFoundTextTitle;

    @BindView(R.id.add_button)
    public ImageButton floatingActionButton;

    /**
     * Built in onCreateView by setSwipeAdapter; refreshList later gives it the current schedules
     * and attaches it to the list.
     */
    private SwipePocketListAdapter adapter;


    /**
     * Backs the list and supplies the items that sync looks up by index. Several paths reassign it
     * from the store, while addMissingPocketSchedules appends to it.
     */
    private ArrayList<PocketScheduleItem> schedules;

    public PocketSchedulesFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.pocket_schedules_fragment);
        setHasOptionsMenu(true);
        googleAnalyticsScreenName("Horários de Bolso");
        ((TextViewWFont) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.pocket_schedule_fragment_title);

        // Stored schedules are loaded first, so addMissingPocketSchedules only appends server
        // timetables that have no local match.
        this.schedules = PocketScheduleItem.getAllAvailable();
        if (CPSession.userLogged()) {
            addMissingPocketSchedules();
        }
        // Must run before onResume, because resumeAction reaches refreshList, which calls methods
        // on adapter.
        setSwipeAdapter();

        startActionButtonListener();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Only a signed-in user gets the sync menu; otherwise the superclass builds the default
        // menu.
        if (CPSession.userLogged()) {
            // Polls in 100 ms steps until the fragment is attached, because getActivity() is
            // needed below to read the tint colour.
            while (!isAdded()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The menu is cleared before inflating so that rebuilding it does not add the sync
            // item a second time.
            menu.clear();
            menuInflater.inflate(R.menu.pocket_schdules_menu, menu);

            // Assumes the sync action is the first menu item. mutate gives the icon its own state,
            // so the tint does not spread to other users of the same drawable.
            Drawable sync_icon = menu.getItem(0).getIcon();
            sync_icon.mutate().setColorFilter(new PorterDuffColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));
            menu.getItem(0).setIcon(sync_icon);
        }
        else {
            super.onCreateOptionsMenu(menu, menuInflater);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sync) {
            syncAll();
        }
        // Returns true for every item, so each selection counts as handled here.
        return true;
    }

    /**
     * Compares each stored schedule's last-update time with the server's last-update date, and
     * shows at most one toast offering a full sync.
     */
    private void makeDataUpdateRequest() {
        MyCPServices.pocketDataUpdate(new MyCPServices.UpdateDataCallback() {
            @Override
            public void onSuccess(S_DataUpdate data) {
                DateTime serverLastUpdate = StringUtils.dateTimeFromISODateTime(data.getLastUpdateDate());


                for (int i = 0; i < schedules.size(); i++) {
                    long scheduleLastUpdateInMilliseconds = schedules.get(i).getLastUpdated();
                    DateTime scheduleLastUpdate = (new DateTime()).withMillis(scheduleLastUpdateInMilliseconds);

                    // Schedules already flagged as needing an update are skipped. The first
                    // unflagged schedule older than the server date shows the prompt, and break
                    // stops the loop. For example, a schedule stored with millis 0 is before any
                    // later server date, so that one schedule is enough to show the prompt.
                    if ((!schedules.get(i).isNeedsUpdate()) && scheduleLastUpdate.isBefore(serverLastUpdate)) {
                        makeToast(mActivity.getString(R.string.pocket_schedule_update_label), mActivity.getString(R.string.pocket_schedule_update_label_text), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                syncAll();
                            }
                        });
                        break;
                    }
                }
            }

            @Override
            public void onError(CPError error) {
            }
        });
    }

    /**
     * For each pocket timetable in the session's user data whose code withCode does not resolve, a
     * new PocketScheduleItem is created, appended to schedules and saved.
     */
    private void addMissingPocketSchedules() {
        S_PocketScheduleItem[] s_pocketScheduleItems = CPSession.get().getUserData().getPocketTimetables();


        // A null timetable array leaves schedules unchanged.
        if (s_pocketScheduleItems != null) {
            for (int i = 0; i < s_pocketScheduleItems.length; i++) {
                S_PocketScheduleItem s_pocketScheduleItem = s_pocketScheduleItems[i];

                PocketScheduleItem pittem = PocketScheduleItem.withCode(s_pocketScheduleItem.getCode());

                if (pittem == null) {
                    PocketScheduleItem pocketScheduleItem = new PocketScheduleItem(s_pocketScheduleItem);
                    schedules.add(pocketScheduleItem);
                    pocketScheduleItem.save();
                }
            }
        }
    }

    /**
     * The adapter receives this fragment, and its event listener rebuilds the list from the store
     * whenever the adapter reports a change.
     */
    public void setSwipeAdapter() {

        this.adapter = new SwipePocketListAdapter(this.getActivity(), schedules, this);
        adapter.setEventListener(new SwipePocketListAdapter.IMyEventListener() {
            @Override
            public void onEventAccured() {
                refreshList();
            }
        });
    }

    /**
     * Re-reads the store and shows the processing dialog, then passes a copy of the list through
     * syncList. The completion callback reloads and redraws the list and closes the dialog.
     */
    private void syncAll() {
        this.schedules = PocketScheduleItem.getAllAvailable();
        // A copy is used because syncList removes the head of its list after each request, and the
        // schedules field must not shrink.
        final ArrayList<PocketScheduleItem> mySchedules = new ArrayList<>();
        mySchedules.addAll(schedules);
        loadingDialog = Dialogs.showProcessingDialog((BaseActivity) getActivity());

        syncList(mySchedules, 0, new SyncAllCallback() {
            @Override
            public void onComplete() {
                schedules = PocketScheduleItem.getAllAvailable();
                refreshList();
                adapter.notifyDataSetChanged();
                closeLoadingDialog();
            }
        });
    }

    /**
     * Sends one request per schedule, in order. Each callback, on success or error, removes the
     * head of the local list and recurses with the next index, so request i+1 starts only after
     * request i has answered. For three items this runs sync(0), sync(1) and sync(2); the list is
     * then empty and callback runs.
     */
    private void syncList(final ArrayList<PocketScheduleItem> schedulesLocal, final int i, final SyncAllCallback callback) {

        // A null or empty list ends the chain, so an empty store completes at once.
        if (schedulesLocal == null || schedulesLocal.size() <= 0) {
            callback.onComplete();
            return;
        }
        sync(i, new MyCPServices.PocketSchedulesCallback() {
            @Override
            public void onSuccess() {
                schedulesLocal.remove(0);
                syncList(schedulesLocal, i + 1, callback);
            }

            @Override
            public void onError(CPError error) {
                schedulesLocal.remove(0);
                syncList(schedulesLocal, i + 1, callback);
            }
        });
    }

    /**
     * Builds the request for the schedule at position in the schedules field and sends it. When no
     * callback is given, one is supplied that refreshes the list after the last position succeeds
     * and shows an error toast on any failure.
     */
    private void sync(final int position, MyCPServices.PocketSchedulesCallback pocketSchedulesCallback) {
        PocketScheduleItem item = this.schedules.get(position);

        PocketSchedulesParameters parameters = new PocketSchedulesParameters();
        parameters.setCode(item.getId());
        parameters.setName(item.getName());
        parameters.setDepartureStationCode(item.getOriginCode());
        parameters.setArrivalStationCode(item.getDestinationCode());
        // The comma-separated service filter becomes an array; when there is no filter, null is
        // sent.
        parameters.setServices(item.getServicesFiltered() != null ? item.getServicesFiltered().split(",") : null);
        parameters.setOriginName(item.getOrigin());
        parameters.setDestinationName(item.getDestination());
        parameters.setAllowTransfers(true);
        parameters.setLastThree(false);

        // Requests always start from the device's current day.
        String startDate = StringUtils.stringFromDateTimeWithPattern(DateTime.now(), "yyyy-MM-dd", null);

        parameters.setStartDate(startDate);

        // The filter is split on spaces into a time constraint, a qualifier and a number. It needs
        // at least three parts, and the third part must parse as an integer, otherwise this step
        // throws.
        if (item.getFilter() != null && !item.getFilter().isEmpty()) {
            String[] parts = item.getFilter().split(" ");

            String timeConstraint = parts[0];
            String on_above = parts[1];
            int duration = Integer.parseInt(parts[2]);

            TimeLimit timeLimit = new TimeLimit(timeConstraint, on_above, Integer.parseInt("2"));

            parameters.setTimeLimit(timeLimit);
        }

        if (pocketSchedulesCallback == null) {
            pocketSchedulesCallback = new MyCPServices.PocketSchedulesCallback() {
                @Override
                public void onSuccess() {
                    // Only the call for the last position redraws the list and closes the dialog;
                    // earlier successes leave the dialog open.
                    if (position == schedules.size() - 1) {
                        schedules = PocketScheduleItem.getAllAvailable();
                        refreshList();
                        adapter.notifyDataSetChanged();
                        closeLoadingDialog();
                    }
                }

                @Override
                public void onError(CPError error) {
                    closeLoadingDialog();
                    makeToast(error.hasMsg() ? error.message() : getActivity().getResources().getString(R.string.swipe_pocket_item_error));
                }
            };
        }

        MyCPServices.pocketSchedules(parameters, pocketSchedulesCallback);
    }

    /**
     * Opens CreatePocketScheduleActivity with a slide-in animation. When this fragment resumes,
     * refreshList reads the store again.
     */
    private void startActionButtonListener() {
        this.floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(),
                        CreatePocketScheduleActivity.class);
                getActivity().startActivity(myIntent);
                getActivity().overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
            }
        });
    }

    /**
     * Gives code outside this class access to the inherited makeToast.
     */
    public void makeFragmentToast(String text) {
        makeToast(text);
    }

    /**
     * Does nothing when the host is not a HomeScreen. Otherwise it reloads the list from the store
     * and shows either the empty message or the list.
     */
    private void refreshList() {
        if (getHome() == null)
            return;

        this.schedules = PocketScheduleItem.getAllAvailable();
        if (schedules.size() == 0) {
            noMatchesFoundLayout.setVisibility(View.VISIBLE);
            noMatchesFoundText.setText(R.string.pocket_schedule_fragment_no_schedules);

            String noScheduleTitle = getString(R.string.pocket_schedule_fragment_no_schedules_title);
            // The title row is hidden when its string resource is empty.
            if (noScheduleTitle.isEmpty()) {
                noMatchesFoundTextTitle.setVisibility(View.GONE);
            } else {
                noMatchesFoundTextTitle.setVisibility(View.VISIBLE);
                noMatchesFoundTextTitle.setText(R.string.pocket_schedule_fragment_no_schedules_title);
            }
            list.setVisibility(View.GONE);
        } else {
            noMatchesFoundLayout.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            // The adapter is attached again after setItems so that the list redraws from the new
            // items.
            adapter.setItems(schedules);
            list.setAdapter(adapter);
        }
    }

    @OnClick(R.id.login_register_button)
    public void showLoginScreen() {
        ((HomeScreen) getActivity()).showLoginScreen();
    }

    @Override
    public void resumeAction() {
        super.resumeAction();

        // Clears the app-wide shared pocket selection each time the screen is shown.
        App.getInstance().setSharedPocketSchedules(null);
        App.getInstance().setSharedPocketItem(null);


        if (CPSession.userLogged()) {
            if (schedules == null || schedules.size() == 0) {
                // Starts from an empty list, so it ends up holding only the user-data timetables
                // that have no local match.
                this.schedules = new ArrayList<>();
                addMissingPocketSchedules();
            }
        }

        updateUI();

        // Sessions flagged for logout skip the deletion and reload round trips.
        if (CPSession.userLogged() && !CPSession.isNeedLogout()) {
            loadingDialog = Dialogs.showProcessingDialog(getActivity());
            ArrayList<PocketScheduleItem> pocketSchedulesToDelete = PocketScheduleItem.getPocketSchedulesToDelete();

            MyCPServices.deletePocketSchedules(pocketSchedulesToDelete, new MyCPServices.DeletePocketSchedulesCallback() {
                @Override
                public void onComplete(ArrayList<PocketScheduleItem> deletedSchedulesOffline, ArrayList<PocketScheduleItem> deletedSchedulesOnline) {
                    // Offline-deleted items are removed locally and from the session's user data
                    // only when both lists come back. In every case the user is reloaded
                    // afterwards.
                    if (deletedSchedulesOffline != null && deletedSchedulesOnline != null) {
                        for (PocketScheduleItem item : deletedSchedulesOffline) {
                            item.delete();
                        }

                        CPSession session = CPSession.get();
                        session.getUserData().removePocketSchedules(deletedSchedulesOffline);
                        session.save();
                    }

                    updateUser();
                }
            });
        } else {
            updateUI();
        }
    }

    /**
     * Fetches the user by the session's username and stores the result in the session. Both
     * branches close the dialog opened in resumeAction.
     */
    private void updateUser() {
        MyCPServices.user(CPSession.get().getUserData().getUsername(), new MyCPServices.UserCallback() {
            @Override
            public void onSuccess(S_UserData data) {
                closeLoadingDialog();
                CPSession session = CPSession.get();
                session.setUserData(data);
                session.save();
                updateUI();
            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                // If a failure leaves the session marked for logout, the expiry alert is shown
                // instead of a redraw.
                if (CPSession.isNeedLogout()) {
                    showSessionExpiredAlert();
                } else {
                    updateUI();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAction();
    }

    /**
     * After the user confirms, logs out and redraws. The navigation header is refreshed only when
     * the logout succeeds.
     */
    private void showSessionExpiredAlert() {
        getHome().showAlertDialog(getString(R.string.session_expired), "Ok", new Runnable() {
            @Override
            public void run() {
                MyCPServices.logout(new MyCPServices.LogoutCallback() {
                    @Override
                    public void onSuccess() {
                        updateUI();
                        getHome().updateUserInfo();
                    }

                    @Override
                    public void onError(CPError error) {
                        updateUI();
                    }
                }, getHome());
            }
        });
    }

    /**
     * Chooses which panel to show from the session state. The signed-in branch also redraws the
     * list and starts the server check in makeDataUpdateRequest.
     */
    private void updateUI() {
        if (CPSession.userLogged() && !CPSession.isNeedLogout()) {
            emptyParentPanel.setVisibility(View.GONE);
            loggedParentPanel.setVisibility(View.VISIBLE);
            refreshList();
            makeDataUpdateRequest();

            // getHome is null while the fragment is detached, and then the host updates are
            // skipped.
            if (getHome() != null) {
                getHome().toggleNavigationPocketSchedulesElement();
                getHome().changeBurgerColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            emptyParentPanel.setVisibility(View.VISIBLE);
            loggedParentPanel.setVisibility(View.GONE);

            if (getHome() != null) {
                getHome().toggleNavigationPocketSchedulesElement();
                getHome().changeBurgerColor(Color.WHITE);
            }
        }
    }

    /**
     * Returns null when the fragment is not attached; a host of any other type fails the cast.
     */
    private HomeScreen getHome() {
        return ((HomeScreen) getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
