/*
 * Shared base for the app's activities: it applies the saved language before any resources load
 * and recreates the screen when that language changes. It restores and saves Icepick state, binds
 * ButterKnife views after layout inflation and calls the onLayout hook once the first layout pass
 * is done. It also offers snackbar helpers, with a queue that shows snackbars one at a time, plus
 * alert dialogs, the location-permission callback and a check of the app version against a server
 * rule. Subclasses must place a view with id coordinatorLayout in their layout for the snackbar
 * helpers to work.
 */
package pt.cp.mobiapp;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.multidex.MultiDex;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import icepick.Icepick;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.OnPermissionListener;
import pt.cp.mobiapp.misc.Version;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleMessages;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.model.server.S_TravelMates;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.LoginActivity;
import pt.cp.mobiapp.ui.SplashScreen;

public class BaseActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult; a request made with any other code is
     * ignored there.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 9;
    private static FileOutputStream fos;
    /**
     * Log tag built from the runtime subclass name, so each screen logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName() + " HI";
    protected AlertDialog loadingDialog;
    /**
     * Set in onDestroy and read through isActivityDestroyed, so async callbacks can check before
     * touching the UI.
     */
    private boolean isDestroyed;
    private OnPermissionListener permissionListener;
    FirebaseAnalytics firebase;
    private Locale mCurrentLocale;
    /**
     * One static Runnable shared by every activity instance; it cancels whatever call MyCPServices
     * currently has in flight.
     */
    private static Runnable cancelService = new Runnable() {
        @Override
        public void run() {
            MyCPServices.cancelCurrentCall();
        }
    };
    /**
     * Queue for makeSequenceSnackbar; the snackbar at index 0 is the one currently on screen.
     */
    protected ArrayList<Snackbar> mSnackbarList = new ArrayList<Snackbar>();
    /**
     * Attached to each queued snackbar: when one is dismissed it leaves the queue and the new
     * head, if any, is shown.
     */
    protected Snackbar.Callback mCallback = new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            mSnackbarList.remove(snackbar);
            // Show next in queue (if any)
            if (mSnackbarList.size() > 0) {
                displaySnackbar(mSnackbarList.get(0));
            }
        }
    };
    private AlertDialog alert;
    private AlertDialog alertDialog;
    /**
     * Language in effect when this activity was created; onResume compares it with the stored
     * preference to detect a change.
     */
    private String instanciatedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Failures anywhere in setup are logged and swallowed, so the activity keeps running even
        // if analytics or state restore throws.
        try {
            super.onCreate(savedInstanceState);
            isDestroyed = false;
            instanciatedLanguage = CPPreferences.getInstanciatedLanguage();

            // Restores Icepick-annotated fields after super.onCreate, so subclasses see their
            // saved values in their own onCreate.
            Icepick.restoreInstanceState(this, savedInstanceState);

            firebase = FirebaseAnalytics.getInstance(this);

            // Logged on every activity creation, including each subclass and each recreate after a
            // language change.
            firebase.logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
            MultiDex.install(this);
        } catch (Exception e) {
            Log.e("BaseActivity.onCreate", e.getMessage());
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);

    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Binding here, right after inflation, means every subclass gets its ButterKnife fields
        // without binding them itself.
        ButterKnife.bind(this);
        final View content = findViewById(android.R.id.content);

        // One-shot listener: it removes itself on the first global layout, so onLayout runs once,
        // after views have real sizes.
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @TargetApi(16)
                    @Override
                    public void onGlobalLayout() {
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        onLayout();
                    }
                });
    }

    /**
     * Hook for subclasses that need measured view sizes; empty by default.
     */
    public void onLayout() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        String currentLang = CPPreferences.getInstanciatedLanguage();
        // Case-insensitive, so "PT" and "pt" count as the same language; a real change recreates
        // the activity without a transition animation.
        boolean languageHasChanged = !currentLang.equalsIgnoreCase(instanciatedLanguage);
        if (languageHasChanged) {
            instanciatedLanguage = currentLang;
            getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            L.log("[onResume] RECREATING");
            recreate();
        }

        checkVersion();
    }

    private void checkVersion() {

        Log.e(TAG, "checkVersion ?");
        // Runs only while the first-visit flag is set, and never on the splash screen.
        if (CPPreferences.isFirstVisit() && !(this instanceof SplashScreen)) {
            Log.e(TAG, "YES!");
            // The flag is cleared before the request so later resumes skip the check; onError and
            // an outdated version set it back to retry.
            CPPreferences.setFirstVisit(false);

            //proceder ao check da versao
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Services.getSaleRules(new Services.GetSaleRulesCallback() {
                        @Override
                        public void onSuccess(ArrayList<S_Rules> sRules) {

                            // The last rule whose key is android_min_version wins; with no such
                            // rule the minimum falls back to 0.0.0.0.
                            S_Rules androidRule = null;
                            for (S_Rules sale : sRules) {
                                if (sale.getRuleKey().equals("android_min_version"))
                                    androidRule = sale;

                            }

                            String currentVersion = "1.0.3.36";
                            Version appVersion = new Version(currentVersion);
                            Version minVersion = new Version(androidRule != null ? androidRule.getValue() : "0.0.0.0");
                            Log.e("HI", "onSuccess: android_min_version " + (androidRule != null ? androidRule.getValue() : "0.0.0.0"));


                            if (minVersion.get() == null || appVersion.compareTo(minVersion) < 0) {
                                CPPreferences.setFirstVisit(true);
                                View view = getLayoutInflater().inflate(R.layout.warning_version_dialog, null);
                                ButtonWFont bt = (ButtonWFont) view.findViewById(R.id.warning_dialog_ok);
                                // The dialog is created once and reused, so repeated checks do not
                                // stack several dialogs.
                                if (alertDialog == null)
                                    alertDialog = new AlertDialog.Builder(BaseActivity.this).setCancelable(
                                            false).setView(view).create();
                                Window window = getWindow();
                                // Shown only when it is not already visible and the window has a
                                // decor view to attach to.
                                if (!alertDialog.isShowing() && window != null && window.getDecorView() != null && window.getDecorView().getRootView() != null)
                                    alertDialog.show();
                                // The non-cancelable dialog's only way out sends the user to the
                                // launcher home and finishes this activity.
                                bt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        Intent intent = new Intent(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_HOME);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(CPError error) {
                            //se der erro atualizar mais tarde
                            CPPreferences.setFirstVisit(true);
                        }
                    });
                }
            }).run();
        }
    }

    /**
     * Unlike makeToast, this returns the snackbar so the caller can dismiss it; the very long
     * duration keeps it up until then.
     */
    public Snackbar makeSnackbar(String text) {
        Snackbar sb = Snackbar
                .make(findViewById(R.id.coordinatorLayout),
                        text,
                        1000000000);

        TextView snackbarTextView = (TextView) sb.getView()
                .findViewById(R.id.snackbar_text);
        if (snackbarTextView != null) {
            // The text view id comes from the Material snackbar layout; the null check skips the
            // multi-line setting if the id is not found.
            snackbarTextView.setMaxLines(4);  // show multiple line
        }
        sb.show();
        return sb;
    }

    public void makeToast(String text) {
        Snackbar sb = Snackbar
                .make(findViewById(R.id.coordinatorLayout),
                        text,
                        Snackbar.LENGTH_LONG);

        TextView snackbarTextView = (TextView) sb.getView()
                .findViewById(R.id.snackbar_text);
        if (snackbarTextView != null) {
            snackbarTextView.setMaxLines(4);  // show multiple line
        }
        sb.show();
    }

    public void makeToast(String text, Snackbar.Callback callback) {
        Snackbar sb = Snackbar
                .make(findViewById(R.id.coordinatorLayout),
                        text,
                        Snackbar.LENGTH_LONG).setCallback(callback);

        TextView snackbarTextView = (TextView) sb.getView()
                .findViewById(R.id.snackbar_text);
        if (snackbarTextView != null) {
            snackbarTextView.setMaxLines(4);  // show multiple line
        }
        sb.show();
    }


    public void makeToast(String text, String button, View.OnClickListener listener) {
        Snackbar sb = Snackbar
                .make(findViewById(R.id.coordinatorLayout),
                        text,
                        Snackbar.LENGTH_LONG);

        TextView snackbarTextView = (TextView) sb.getView()
                .findViewById(R.id.snackbar_text);
        if (snackbarTextView != null) {
            snackbarTextView.setMaxLines(4);  // show multiple line
        }
        sb.setAction(button, listener).show();
    }

    /**
     * The duration set here, in milliseconds, replaces the LENGTH_LONG given to make.
     */
    public void makeToast(String text, String button, int duration, View.OnClickListener listener) {
        Snackbar sb = Snackbar
                .make(findViewById(R.id.coordinatorLayout),
                        text,
                        Snackbar.LENGTH_LONG);
        sb.setDuration(duration);
        TextView snackbarTextView = (TextView) sb.getView()
                .findViewById(R.id.snackbar_text);
        if (snackbarTextView != null) {
            snackbarTextView.setMaxLines(4);  // show multiple line
        }
        sb.setAction(button, listener).show();
    }

    private void displaySnackbar(Snackbar snackbar) {
        snackbar.show();
    }

    /**
     * Queues the snackbar instead of showing it over another; it is shown now only if the queue
     * was empty before adding.
     */
    public void makeSequenceSnackbar(String text, String button, int duration, View.OnClickListener listener) {
        Snackbar sb = Snackbar
                .make(findViewById(R.id.coordinatorLayout),
                        text,
                        Snackbar.LENGTH_LONG);
        sb.setDuration(duration);

        TextView snackbarTextView = (TextView) sb.getView()
                .findViewById(R.id.snackbar_text);
        if (snackbarTextView != null) {
            snackbarTextView.setMaxLines(4);  // show multiple line
        }

        sb.setCallback(mCallback).setAction(button, listener);

        // Read before the add, because afterwards the size is never zero.
        boolean shouldDisplay = mSnackbarList.size() == 0;
        mSnackbarList.add(sb);

        if (shouldDisplay) {
            displaySnackbar(sb);
        }
    }

    /**
     * Shows the current sale's messages of the given type joined into one 5-second snackbar; it
     * does nothing without an active sale or when the joined text is empty.
     */
    public void displayToastMessageDuringSale(String type) {

        if (App.getInstance().getSaleContainer() != null
                && App.getInstance().getSaleContainer().getSale() != null) {

            String message = formatMessageToast(App.getInstance().getSaleContainer().getSale().getTypeMessages(type));

            if (!message.equals("")) {
                makeToast(message, null, 5000, null);
            }
        }

    }

    /**
     * Queues one snackbar per message type, in enum order, so several types appear one after
     * another instead of overlapping.
     */
    public void displayToastMessage(S_ScheduleResponse response) {
        for (SaleMessages.TypeMessage type : SaleMessages.TypeMessage.values()) {

            String message = formatMessageToast(response.getTypeMessages(type.name()));
            if (!message.equals(""))
                makeSequenceSnackbar(message, null, 5000, null);
        }
    }

    /**
     * Joins messages with newlines and no trailing newline: ["A","B"] gives "A\nB", and an empty
     * list gives "", which callers treat as nothing to show.
     */
    public String formatMessageToast(ArrayList<String> listMessage) {

        StringBuilder message = new StringBuilder("");
        for (int i = 0; i < listMessage.size(); i++) {
            message.append(listMessage.get(i));
            if (i + 1 != listMessage.size())
                message.append("\n");
        }

        return message.toString();
    }

    public int dpToPx(int dp) {
        float density = App.getInstance().getResources()
                .getDisplayMetrics()
                .densityDpi;
        // Scales by densityDpi over the 160 dpi baseline: 10 dp at 480 dpi gives round(10 × 3) =
        // 30 px.
        return Math.round(dp * (density / 160));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (permissionListener != null)
                        permissionListener.onSuccess();
                }

                return;

            }

        }
    }

    /**
     * Must be set before the permission request, since the result is delivered only to the
     * listener held at that time.
     */
    public void setPermissionListener(OnPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // Replaces the default up arrow with ic_arrow_back tinted in colorPrimary; the wrapped
        // drawable is what carries the filter.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);

        Drawable mDrawable = DrawableCompat.wrap(upArrow);
        mDrawable.setColorFilter(
                new PorterDuffColorFilter(
                        getResources().getColor(
                                R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));

        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    public boolean isActivityDestroyed() {
        return isDestroyed;
    }

    /**
     * Builds and shows the dialog in one step; the button runs actionButton if it is given and
     * always closes the dialog.
     */
    public void showAlertDialog(String message, String buttonText, final Runnable actionButton) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (actionButton != null)
                            actionButton.run();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void alertLogoutAndFinish() {
        // Skips the call while a session-expired alert is already on screen, so repeated expiry
        // errors show a single dialog.
        if (this.alert == null || !this.alert.isShowing()) {
            this.alert = createAlertDialog(getString(R.string.session_expired), "Ok",
                    new Runnable() {
                        @Override
                        public void run() {
                            MyCPServices.logout(new MyCPServices.LogoutCallback() {
                                @Override
                                public void onSuccess() {
                                    // After logout succeeds, the login screen is started for a
                                    // result and this activity stays in the stack underneath.
                                    Intent intentToBeNewRoot = new Intent(
                                            BaseActivity.this, LoginActivity.class);
                                    startActivityForResult(intentToBeNewRoot,
                                            LoginActivity.LOGIN_RESULT);
                                }

                                @Override
                                public void onError(CPError error) {
                                    // When logout fails, the activity finishes unless it is
                                    // already finishing.
                                    if (!isFinishing()) {
                                        BaseActivity.this.finish();
                                    }
                                }

                            }, BaseActivity.this);
                        }
                    });

            this.alert.show();
        }

    }

    /**
     * Same as showAlertDialog but returns the dialog unshown, so the caller can keep a reference
     * and show it later.
     */
    private AlertDialog createAlertDialog(String message, String buttonText,
                                          final Runnable actionButton) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (actionButton != null)
                            actionButton.run();
                    }
                })
                .setCancelable(false)
                .create();

        return alertDialog;
    }

    public void finishAndGoHome() {
        // Resets the sale state so the home screen starts with no purchase in progress.
        App.getInstance().setSaleContainer(new SaleContainer());

        int menuItem = HomeScreen.CPMenuItem.SearchOD.ordinal();

        Intent intentToStart = new Intent(this, HomeScreen.class);
        intentToStart.putExtra("itemid", menuItem);
        intentToStart.putExtra("loadSearchData", true);

        // With CLEAR_TOP an existing HomeScreen in the task is reused and the activities above it
        // are removed; this activity is then finished as well.
        intentToStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentToStart);
        finish();
    }

    /**
     * Returns the same shared instance on every call.
     */
    public Runnable runnableCancelService() {
        return cancelService;
    }

    /**
     * Equality that tolerates nulls on two fields: for each field, a null on the mates side
     * matches only a null on the user side, e.g. mates type null and user type "BI" gives false.
     */
    public boolean compareSameMyCP(S_UserData userData, S_TravelMates mates) {
        boolean idCardTypeValue;
        boolean idCardValue;

        // When the mates value is present, equals also yields false for a null user value.
        if (mates.getIdCardType() != null)
            idCardTypeValue = mates.getIdCardType().equals(userData.getIdCardType());

        else if (userData.getIdCardType() != null)
            return false;

        else {
            idCardTypeValue = true;
        }

        if (mates.getIdCardNumber() != null)
            idCardValue = mates.getIdCardNumber().equals(userData.getIdCardNumber());
        else if (userData.getIdCardNumber() != null)
            return false;
        else {
            idCardValue = true;
        }
        return idCardTypeValue && idCardValue;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Captures the resources locale so onRestart can tell whether the saved language changed
        // while the activity was stopped.
        mCurrentLocale = getResources().getConfiguration().locale;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The saved preference is compared with the locale captured in onStart; the activity is
        // recreated only on a difference.
        Locale locale = getLocale(this);
        if (!locale.equals(mCurrentLocale)) {
            mCurrentLocale = locale;
            recreate();
        }
    }

    /**
     * Reads the same CHOSEN_LANG key that attachBaseContext applies, defaulting to "en" when
     * nothing is stored.
     */
    protected Locale getLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CPPreferences.APP_PREFS, Context.MODE_PRIVATE);
        String lang = prefs.getString("CHOSEN_LANG", "en");
        Locale locale = new Locale(lang);
        return locale;
    }

    public void googleAnalyticsScreenName(String name){

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context carries the saved locale, so every resource this activity loads uses
        // the chosen language from the start.
        super.attachBaseContext(updateBaseContextLocale(newBase));
        MultiDex.install(this);
    }

    private Context updateBaseContextLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(CPPreferences.APP_PREFS, Context.MODE_PRIVATE);
        String lang = prefs.getString("CHOSEN_LANG", "en");
        Locale locale = new Locale(lang);
        // Also changes the process-wide default Locale, which affects formatting everywhere, not
        // just this activity.
        Locale.setDefault(locale);
        // Before API 23 the existing resources are updated in place; from API 23 a new
        // configuration context is returned instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return updateResourcesLocaleLegacy(context, locale);
        } else {
            return updateResourcesLocale(context, locale);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private Context updateResourcesLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Changes the shared resources of the passed context itself, which is why that same
        // context is returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    protected void closeLoadingDialog() {
        try {
            // Skipped while the activity is finishing, and any exception from dismiss is only
            // printed, so closing a dialog never crashes the screen.
            if (!isFinishing() && loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
