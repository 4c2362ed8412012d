package pt.cp.mobiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import railapi.ShellState;

/** Jobs A1-A6: log in, recover the password, register, and the travel data screens. */
public class AccountTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The home screen on the app's second start: the first start's sync stores the id types that
     * the pickers list, and they are applied at the next start (notes/shell.md G9). Its own sync is
     * let finish, since its calls would cancel the user's (notes/account.md G7).
     */
    private static HomeScreen home() {
        HomeScreen home = null;
        for (int start = 0; start < 2; start++) {
            DateTime started = DateTime.now();
            home = Robolectric.buildActivity(HomeScreen.class).setup().get();
            waitUntil(() -> CPPreferences.getLastMyCPSync().isAfter(started));
        }
        return home;
    }

    /** A tap; the click listeners ignore a second tap until the main looper has run. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static LoginActivity loginFromTickets(HomeScreen home) throws Exception {
        drawer(home, R.id.nav_tickets);
        click(home.findViewById(R.id.login_register_button));
        return startNext(home);
    }

    /** Settings -> travel data, kept as a controller so that it resumes when a screen on top closes. */
    private static ActivityController<TravelDataActivity> travelData(HomeScreen home) {
        drawer(home, R.id.nav_settings);
        click(home.findViewById(R.id.travel_data_bt));
        ActivityController<TravelDataActivity> travel = Robolectric.buildActivity(TravelDataActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        waitUntil(() -> travel.get().viewPager.getAdapter() != null);
        idle();
        return travel;
    }

    private static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        EditText input = view instanceof EditText ? (EditText) view : ((FloatingLabelEditTextWFont) view).getInputWidget();
        input.setText(text);
    }

    /** Whether a snackbar on the screen shows the text (an older one may still be leaving). */
    private static boolean snackbar(Activity activity, String text) {
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : shown) {
            if (view.getId() == R.id.snackbar_text) {
                return true;
            }
        }
        return false;
    }

    /** Hands a closed screen's result to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Opens the picker that the screen started and taps the row of the code. */
    private static void pick(Activity from, String code) throws Exception {
        Activity picker = startNext(from);
        ListView list = picker.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Codes) list.getAdapter().getItem(i)).getCode().equals(code)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        returnTo(from, picker);
    }

    private static void register(String name, String email, String password) {
        AtomicBoolean done = new AtomicBoolean();
        MyCPServices.register(name, email, password, new MyCPServices.RegisterCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(CPError err) {
                throw new AssertionError(err.message());
            }
        });
        waitUntil(done::get);
    }

    private static void fillLogin(LoginActivity login, String email, String password) {
        type(login, R.id.email_text, email);
        type(login, R.id.password_text, password);
        ((CheckBox) login.findViewById(R.id.checkbox_Terms)).setChecked(true);
        click(login.findViewById(R.id.login_button));
    }

    private static S_UserData user() {
        return CPSession.get().getUserData();
    }

    // ------------------------------------------------------------------ jobs

    /** A1: tickets -> log in -> welcome "hello Ana" -> back in the app, signed in, on the tickets. */
    @Test
    public void A1_loginWelcomesAndSignsIn() throws Exception {
        register("Ana Silva", "a1@example.org", "secret1");
        HomeScreen home = home();
        LoginActivity login = loginFromTickets(home);

        fillLogin(login, "a1@example.org", "secret1");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        WelcomeActivity welcome = startNext(login);
        assertEquals("Ana", text(welcome.getWindow().getDecorView(), R.id.hello_name_text));

        click(welcome.findViewById(R.id.continue_button));
        returnTo(login, welcome);
        returnTo(home, login);
        assertEquals("a1@example.org", user().getUsername());
        assertEquals("Ana Silva", text(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0), R.id.login_name_label));
        assertEquals(TicketsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A2: the login screen in recovery mode sends the reset e-mail. */
    @Test
    public void A2_recoverPasswordSendsEmail() throws Exception {
        register("Ana Silva", "a2@example.org", "secret1");
        LoginActivity login = loginFromTickets(home());

        click(login.findViewById(R.id.forgot_password_text));
        assertEquals(View.GONE, login.findViewById(R.id.password_container).getVisibility());
        fillLogin(login, "a2@example.org", "");
        waitUntil(() -> snackbar(login, login.getString(R.string.login_fragment_check_your_email)));
        assertNull(CPSession.get());
    }

    /** A3: login -> create account -> welcome -> back in the app, signed in. */
    @Test
    public void A3_registerThenSignedIn() throws Exception {
        HomeScreen home = home();
        LoginActivity login = loginFromTickets(home);
        click(login.findViewById(R.id.create_account_text));
        RegisterActivity register = startNext(login);

        type(register, R.id.first_name_text, "Rui");
        type(register, R.id.last_name_text, "Costa");
        type(register, R.id.email_text, "rui@example.org");
        type(register, R.id.password_text, "secret2");
        ((CheckBox) register.findViewById(R.id.checkbox_Terms)).setChecked(true);
        click(register.findViewById(R.id.register_button));
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        WelcomeActivity welcome = startNext(register);
        assertEquals("Rui", text(welcome.getWindow().getDecorView(), R.id.hello_name_text));

        click(welcome.findViewById(R.id.continue_button));
        returnTo(register, welcome);
        returnTo(login, register);
        returnTo(home, login);
        assertEquals("Rui Costa", user().getName());
        assertEquals("rui@example.org", user().getUsername());
    }

    /** A4: Settings -> travel data shows the own profile from the server on its first tab. */
    @Test
    public void A4_travelDataShowsOwnProfile() throws Exception {
        HomeScreen home = home();
        signIn("a4@example.org", "secret1", "Ana Maria Silva");
        TravelDataActivity travel = travelData(home).get();

        assertEquals(2, travel.tabLayout.getTabCount());
        assertEquals(travel.getString(R.string.mycp_label), travel.tabLayout.getTabAt(0).getText());
        MyCpFragment myCp = (MyCpFragment) travel.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Ana Silva", myCp.nameText.getText().toString());
        assertEquals("AS", myCp.initialsText.getText().toString());
        assertEquals(View.GONE, myCp.billingContainer.getVisibility());
    }

    /** A5: my data -> edit, with the card type, discount and fiscal country pickers -> saved on the server. */
    @Test
    public void A5_editOwnProfile() throws Exception {
        HomeScreen home = home();
        signIn("a5@example.org", "secret1", "Ana Silva");
        TravelDataActivity travel = travelData(home).get();
        MyCpFragment myCp = (MyCpFragment) travel.getSupportFragmentManager().getFragments().get(0);
        click(myCp.editButton);
        EditMyCpDataActivity edit = startNext(travel);
        assertEquals("Ana", ((EditText) edit.findViewById(R.id.input_first_name)).getText().toString());
        // The up arrow saves; it is tinted colorPrimary, so the bar behind it is not.
        assertNull(((View) edit.findViewById(R.id.toolbar).getParent()).getBackground());

        type(edit, R.id.input_last_name, "Sousa");
        click(edit.findViewById(R.id.card_choice_container));
        pick(edit, "PAS");
        type(edit, R.id.input_card_number, "P1234567");
        click(edit.findViewById(R.id.discount_choice_container));
        pick(edit, "JOVEM");
        click(edit.findViewById(R.id.country_label));
        pick(edit, "PT");
        type(edit, R.id.input_nif, "123456789");
        type(edit, R.id.input_billing_name, "Ana Sousa");
        edit.onBackPressed();
        waitUntil(edit::isFinishing);

        // Travel data again: it reads the profile back from the server.
        travel.finish();
        MyCpFragment shown = (MyCpFragment) travelData(home).get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("Ana Sousa", shown.nameText.getText().toString());
        assertEquals("PAS P1234567", shown.IdText.getText().toString());
        assertEquals(Codes.withCodeAndLang("JOVEM", CPPreferences.getInstanciatedLanguage()).getDesignation(),
                shown.preferencesText.getText().toString());
        assertEquals("123456789", shown.billingId.getText().toString());
        assertEquals("PT", user().getInvoiceTaxCountry());
    }

    /** A6: travel mates tab: add one through an empty slot, edit it, delete it. */
    @Test
    public void A6_travelMatesAddEditDelete() throws Exception {
        HomeScreen home = home();
        signIn("a6@example.org", "secret1", "Ana Silva");
        ActivityController<TravelDataActivity> travel = travelData(home);
        TravelMatesFragment mates = (TravelMatesFragment) travel.get().getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, mates.emptyState.getVisibility());

        CreateEditTravelMates create = newMate(travel.get(), mates);
        click(create.findViewById(R.id.discount_choice_container));
        pick(create, "SENIOR");
        click(create.findViewById(R.id.actionView));
        waitUntil(create::isFinishing);
        travel.pause().resume();
        assertEquals("Rui", text(mates.innerLayout.getChildAt(0), R.id.name_text));
        assertEquals("Rui Costa", mates.nameText.getText().toString());
        assertEquals("CC 87654321", mates.IdText.getText().toString());
        // The chosen mate's name has room beside the buttons, on one line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(mates.nameText.getWidth() > 0 && mates.nameText.getLineCount() == 1);

        click(mates.getView().findViewById(R.id.options_button));
        click(mates.editButton);
        CreateEditTravelMates edit = startNext(travel.get());
        assertEquals("Rui", ((EditText) edit.findViewById(R.id.input_first_name)).getText().toString());
        type(edit, R.id.input_last_name, "Santos");
        click(edit.findViewById(R.id.actionView));
        waitUntil(edit::isFinishing);
        travel.pause().resume();
        assertEquals("Rui Santos", mates.nameText.getText().toString());

        click(mates.trashButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Rui Santos from your travel mates?", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> user().getTravelMates().isEmpty());
        idle();
        assertEquals(View.VISIBLE, mates.emptyState.getVisibility());
    }

    /** The first empty slot's new mate, Rui Costa with card CC 87654321, typed but not yet saved. */
    private static CreateEditTravelMates newMate(TravelDataActivity travel, TravelMatesFragment mates) throws Exception {
        click(mates.innerLayout.getChildAt(0).findViewById(R.id.imageView));
        CreateEditTravelMates create = startNext(travel);
        type(create, R.id.input_first_name, "Rui");
        type(create, R.id.input_last_name, "Costa");
        click(create.findViewById(R.id.card_choice_container));
        pick(create, "CC");
        type(create, R.id.input_card_number, "87654321");
        return create;
    }

    /** A6: a session that ends while a mate is being added -> logged out; back on the mates tab, the app stays up. */
    @Test
    public void A6_matesTabAfterTheSessionEnds() throws Exception {
        HomeScreen home = home();
        signIn("a6e@example.org", "secret1", "Ana Silva");
        ActivityController<TravelDataActivity> travel = travelData(home);
        TravelMatesFragment mates = (TravelMatesFragment) travel.get().getSupportFragmentManager().getFragments().get(1);
        CreateEditTravelMates create = newMate(travel.get(), mates);
        ShellState.expireSessions(server);
        click(create.findViewById(R.id.actionView));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && create.getString(R.string.session_expired)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(CPSession.userLogged());

        create.finish();
        travel.pause().resume();
        assertEquals(View.VISIBLE, mates.emptyState.getVisibility());
    }

    // ------------------------------------------------------------------ rules and error paths

    /** The login form's checks come first, in order; then a wrong password shows the server's reason. */
    @Test
    public void A1_loginRefusals() throws Exception {
        register("Ana Silva", "r1@example.org", "secret1");
        LoginActivity login = loginFromTickets(home());

        click(login.findViewById(R.id.login_button));
        assertTrue(snackbar(login, login.getString(R.string.login_fragment_email_is_mandatory_error)));
        type(login, R.id.email_text, "r1@example.org");
        click(login.findViewById(R.id.login_button));
        assertTrue(snackbar(login, login.getString(R.string.login_fragment_Terms_is_mandatory_error)));
        snackbarTimesOut();

        fillLogin(login, "r1@example.org", "wrong-password");
        waitUntil(() -> snackbar(login, "E-mail ou palavra-passe errados."));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** An expired access token is refreshed on the way, and the new pair kept for the next refresh. */
    @Test
    public void A4_expiredTokenRefreshedAndKept() throws Exception {
        HomeScreen home = home();
        signIn("t4@example.org", "secret1", "Ana Silva");
        for (int visit = 0; visit < 2; visit++) {
            CPSession.get().setAccessToken("expired");
            CPSession.get().save();
            TravelDataActivity travel = travelData(home).get();
            assertFalse(CPSession.isNeedLogout());
            assertEquals("Ana Silva", ((MyCpFragment) travel.getSupportFragmentManager().getFragments().get(0)).nameText.getText().toString());
            travel.finish();
        }
    }

    /** Registering refuses a short password before sending, and an e-mail that has an account. */
    @Test
    public void A3_registerRefusals() throws Exception {
        register("Ana Silva", "r3@example.org", "secret1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.first_name_text, "Ana");
        type(register, R.id.last_name_text, "Silva");
        type(register, R.id.email_text, "r3@example.org");
        type(register, R.id.password_text, "short");
        ((CheckBox) register.findViewById(R.id.checkbox_Terms)).setChecked(true);
        click(register.findViewById(R.id.register_button));
        assertTrue(snackbar(register, register.getString(R.string.register_activity_password_min_chars_error).replace("%d", "6")));
        snackbarTimesOut();

        type(register, R.id.password_text, "secret1");
        click(register.findViewById(R.id.register_button));
        waitUntil(() -> snackbar(register, register.getString(R.string.register_activity_error_already_registered)));
        assertNull(CPSession.get());
    }
}
