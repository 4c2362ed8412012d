/*
 * Shows a master notification switch and, for each service group, an expandable section of
 * checkbox rows, one row per notification type. onResume syncs the user data, then builds every
 * view from the session's user data. While building, setup fills the shared subscriptions list
 * with the type ids already chosen, and the checkboxes then add or remove ids. saveNotifications
 * writes that list into the notification settings, saves the session, sends the settings to the
 * server and closes the screen. Back and the toolbar's up arrow both go through that save path.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CustomExpandableLayout;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.NServiceGroup;
import pt.cp.mobiapp.model.NServiceService;
import pt.cp.mobiapp.model.NServiceType;
import pt.cp.mobiapp.model.server.NotificationServices;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.Sync;

public class AlertSubscriptionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content)
    LinearLayout contentLayout;
    @BindView(R.id.services_container)
    LinearLayout servicesContentLayout;
    @BindView(R.id.services_label_container)
    LinearLayout servicesLabelContainerLayout;
    @BindView(R.id.switchbt)
    Switch switchbt;

    /**
     * Group tree from NotificationServices.get(). It is reloaded on each setupContent run.
     */
    private NotificationServices services;
    private S_UserData userData;
    private LayoutInflater inflater;
    /**
     * Ids of the checked types. It stays null until setup has run, and saveNotifications relies on
     * that null to skip saving.
     */
    private ArrayList<Integer> subscriptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Slide-in animation, paired with the reverse animation applied in finish().
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_subs);
        googleAnalyticsScreenName("Definições: Subscrição de Notificações");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is closed in both sync callbacks before anything else runs.
        loadingDialog = Dialogs.showProcessingDialog(this);

        // The sync runs on every resume, so coming back to this screen rebuilds all rows from
        // fresh data.
        Sync.syncMyCP(new MyCPServices.UserCallback() {
            @Override
            public void onSuccess(S_UserData data) {
                closeLoadingDialog();
                setup();
            }

            @Override
            public void onError(CPError e) {
                closeLoadingDialog();
                // A forced logout ends the screen through the logout alert. Any other error falls
                // back to the cached session data while a user is still logged in, and otherwise
                // just closes.
                if (e.type() == CPError.ErrorType.NeedLogout) {
                    alertLogoutAndFinish();
                }
                else if (CPSession.get() != null && CPSession.userLogged()) {
                    setup();
                }
                else {
                    finish();
                }
            }
        });
    }

    private void setup() {
        if (!CPSession.userLogged()) {
            finish();
        } else {
            userData = CPSession.get().getUserData();
            // The list is reset before building because populateTypes appends the ids that are
            // already selected.
            subscriptions = new ArrayList<>();
            setupHeader();
            setupContent();
        }
    }

    private void setupContent() {
        // The switch starts off when there is no user data, no notification settings, or the
        // settings are disabled.
        switchbt.setChecked(userData != null && userData.getNotificationSettings() != null && userData.getNotificationSettings().isEnabled());
        // The first setChecked above runs before this listener exists, so the initial state alone
        // does not mark the data as needing sync.
        switchbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (userData.getNotificationSettings() != null) {
                    userData.getNotificationSettings().setEnabled(isChecked);
                }
                userData.setNeedSync(true);
                // Visibility is set inside the per-row loop. With no group rows, toggling changes
                // only the settings flag and leaves both containers as they were.
                for (int i = servicesContentLayout.getChildCount() - 1; i >= 0; i--) {
                    if (!isChecked) {
                        servicesContentLayout.setVisibility(View.GONE);
                        servicesLabelContainerLayout.setVisibility(View.GONE);
                        servicesContentLayout.getChildAt(i).setAlpha(0.5f);
                        servicesContentLayout.getChildAt(i).setEnabled(false);
                    } else {
                        servicesContentLayout.setVisibility(View.VISIBLE);
                        servicesLabelContainerLayout.setVisibility(View.VISIBLE);
                        servicesContentLayout.getChildAt(i).setAlpha(1);
                        servicesContentLayout.getChildAt(i).setEnabled(true);
                    }
                }
            }
        });
        inflater = getLayoutInflater();
        services = NotificationServices.get();

        // Rows are cleared first so that repeated setup calls, from resume or clean, do not stack
        // duplicate groups.
        servicesContentLayout.removeAllViews();
        for (final NServiceGroup group : services.getServices()) {
            View v = inflater.inflate(R.layout.alert_expandable_item, null);
            CustomExpandableLayout expandableLayout = v.findViewById(R.id.expandableLayout);
            // Hides the lists when notifications are off. This check sits inside the loop, so with
            // zero groups the containers keep their current visibility.
            if (userData.getNotificationSettings() == null || !userData.getNotificationSettings().isEnabled()) {
                servicesContentLayout.setVisibility(View.GONE);
                servicesLabelContainerLayout.setVisibility(View.GONE);
            }
            final ImageView expandableArrow = expandableLayout.getHeaderLayout().findViewById(R.id.arrow);
            // Swaps the header arrow between up and down as the section opens and closes.
            expandableLayout.setListener(new CustomExpandableLayout.OnExpandListener() {
                @Override
                public void onExpand() {
                    expandableArrow.setImageResource(R.drawable.final_arrow_up);
                }

                @Override
                public void onClose() {
                    expandableArrow.setImageResource(R.drawable.final_arrow_down);
                }
            });
            populateServices(group, v);
            servicesContentLayout.addView(v);
        }
    }

    /**
     * Sets the group's title and appends every service's rows into the group's table.
     */
    private void populateServices(NServiceGroup group, View v) {
        TextViewWFont title = v.findViewById(R.id.title);
        ImageView arrow = v.findViewById(R.id.arrow);
        title.setText(group.getName());
        LinearLayout table = v.findViewById(R.id.table);
        for (NServiceService service : group.getServices()) {
            populateTypes(service, table);
        }
    }

    private void populateTypes(NServiceService service, LinearLayout table) {
        LinearLayout lay = (LinearLayout) inflater.inflate(R.layout.alert_level2, null);
        TextViewWFont title = lay.findViewById(R.id.title);
        // A service with a blank name gets no title row. Its type rows are still added straight
        // into the table.
        if (service.getName() != null && !service.getName().trim().isEmpty()) {
            title.setText(service.getName());
            table.addView(lay);
        } else {
            title.setVisibility(View.GONE);
        }
        for (NServiceType type : service.getTypes()) {
            // Preselected ids go into subscriptions, so saving without touching any checkbox keeps
            // the existing choices.
            final boolean isSelected = userData.hasNotificationService(type.getId());
            if (isSelected) {
                subscriptions.add(type.getId());
            }
            LinearLayout level3 = (LinearLayout) inflater.inflate(R.layout.alert_level3, null);
            final TextViewWFont typeTitle = level3.findViewById(R.id.title);
            // Checked rows use the primary color and unchecked rows use the edit-text color. The
            // listener below keeps this in step.
            typeTitle.setTextColor(getResources().getColor(isSelected ? R.color.colorPrimary : R.color.edit_text_color));
            CheckBox check = level3.findViewById(R.id.check);
            // The type id travels in the tag, so the shared listener logic reads the id from the
            // clicked button.
            check.setTag(type.getId());
            check.setChecked(isSelected);
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Boxing to Integer makes remove() below call remove(Object), which drops the
                    // value. For example, id 5 removes the entry 5, not the element at index 5.
                    Integer value = (Integer) compoundButton.getTag();
                    if (isChecked) {
                        subscriptions.add(value);
                        typeTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        subscriptions.remove(value);
                        typeTitle.setTextColor(getResources().getColor(R.color.edit_text_color));
                    }
                }
            });
            typeTitle.setText(type.getName());
            table.addView(level3);
        }
    }

    private void setupHeader() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation saves before leaving instead of just finishing.
                saveNotifications();
            }
        });
        TextViewWFont title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.alert_subscription_title);
    }

    public void saveNotifications() {
        // Before setup has run, both back and up return here without saving or closing.
        if (subscriptions == null) return;
        // The list is copied into an Integer[] because the settings take an array of ids.
        Integer[] array = new Integer[subscriptions.size()];
        for (int i = 0; i < subscriptions.size(); i++) {
            array[i] = subscriptions.get(i);
        }
        if (userData.getNotificationSettings() != null) {
            userData.getNotificationSettings().setServices(array);
        }
        // This flag is set on every save, so the offline check below depends on whether its value
        // has changed by the time it is read back.
        userData.setNeedSync(true);

        CPSession.get().setUserData(userData);
        CPSession.get().save();

        if (userData.getNotificationSettings() != null) {
            // The null callback means the result is not awaited, and closing the screen does not
            // depend on it.
            MyCPServices.setNotificationSettings(userData.getNotificationSettings(), null);
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // A missing network type (e.g. no mobile radio) counts as not connected
        if (CPSession.get().getUserData().isNeedSync()
                && (wifiInfo == null || !wifiInfo.isConnected())
                && (mobileInfo == null || !mobileInfo.isConnected())) {
            // With neither Wi-Fi nor mobile connected, a message is shown and finish waits until
            // the snackbar is dismissed.
            makeToast(getString(R.string.subscriptions_connection_toast), new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. saveNotifications decides whether and when the activity
        // finishes.
        saveNotifications();
    }

    @Override
    public void finish() {
        super.finish();
        // Reverse slide animation, applied after the activity is finished.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Rebuilds the group views and the chosen ids from the current userData.
     */
    @OnClick(R.id.clean_text_field)
    public void clean() {
        servicesContentLayout.removeAllViews();
        // Replacing the list drops any checkbox changes not yet saved. Rows are rebuilt from the
        // choices last stored in userData.
        subscriptions = new ArrayList<>();
        setupContent();
    }
}
