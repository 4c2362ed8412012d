/*
 * Turns a CPError from a failed request into one toast on the given activity, with one static
 * method per feature. Each method does nothing when the activity is null or already finishing. A
 * message carried by the error, which CPError fills from a server description, is shown as it is.
 * Otherwise the error type picks a localized string from resources, and any type without its own
 * case falls to that feature's default string.
 */
package pt.cp.mobiapp.misc;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;

public class AlertsManager {

    /**
     * Used when a login attempt fails. Only Connection and Service have their own text, so
     * Authorization, Expiration, NoSession and every other type without a message show
     * login_error_default. The error must be non-null, since hasMsg is called on it without a
     * check.
     */
    public static void loginError(BaseActivity currentActivity, CPError error) {
        // The isFinishing check stops a result that arrives while the screen is closing from
        // raising a toast.
        if ((currentActivity!=null) && !currentActivity.isFinishing()) {
            // The server's own wording takes priority over the generic resource strings, so the
            // switch below runs only when no message was extracted.
            if (error.hasMsg()){
                currentActivity.makeToast(error.message());
            } else {
                switch (error.type()) {
                    case Connection: currentActivity.makeToast(currentActivity.getResources().getString(R.string.login_error_connection));
                        break;
                    case Service: currentActivity.makeToast(currentActivity.getResources().getString(R.string.login_error_service));
                        break;
                    default: currentActivity.makeToast(currentActivity.getResources().getString(R.string.login_error_default));
                        break;
                }
            }
        }
    }


    /**
     * Follows the same order of checks as loginError but uses the recover_password strings; for
     * example, a Service error with no message shows recover_password_error_service.
     */
    public static void recoverPasswordError(BaseActivity currentActivity, CPError error) {
        if ((currentActivity!=null) && !currentActivity.isFinishing()) {
            if (error.hasMsg()){
                currentActivity.makeToast(error.message());
            } else {
                switch (error.type()) {
                    case Connection: currentActivity.makeToast(currentActivity.getResources().getString(R.string.recover_password_error_connection));
                        break;
                    case Service: currentActivity.makeToast(currentActivity.getResources().getString(R.string.recover_password_error_service));
                        break;
                    default: currentActivity.makeToast(currentActivity.getResources().getString(R.string.recover_password_error_default));
                        break;
                }
            }
        }
    }

    /**
     * Follows the same pattern for pocket schedules; because it is private, it can only be called
     * from inside this class.
     */
    private static void pocketSchedulesError(BaseActivity currentActivity, CPError error){
        if ((currentActivity!=null) && !currentActivity.isFinishing()) {
            if (error.hasMsg()){
                currentActivity.makeToast(error.message());
            } else {
                switch (error.type()) {
                    case Connection:currentActivity.makeToast(currentActivity.getResources().getString(R.string.pocket_schedule_error_connection));
                        break;
                    case Service:currentActivity.makeToast(currentActivity.getResources().getString(R.string.pocket_schedule_error_service));
                        break;
                    default:currentActivity.makeToast(currentActivity.getResources().getString(R.string.pocket_schedule_error_default));
                        break;
                }
            }
        }
    }

    /**
     * Unlike the login and password variants, the origin-destination schedule search also gives
     * Parameters and Other their own strings, so only the remaining types, such as Authorization,
     * reach the default.
     */
    public static void searchSchedulesODError(BaseActivity currentActivity, CPError error) {

        if ((currentActivity!=null) && !currentActivity.isFinishing()) {
            if (error.hasMsg()) {
                currentActivity.makeToast(error.message());
            } else{

                switch (error.type()) {
                    case Connection:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_schedules_od_error_connection));
                        break;
                    case Service:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_schedules_od_error_service));
                        break;
                    case Parameters:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_schedules_od_error_parameters));
                        break;
                    case Other:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_schedules_od_error_other));
                        break;
                    default:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_schedules_od_error_default));
                        break;
                }
            }
        }
    }

    /**
     * The only method here that accepts a null error; it treats it as a connection failure and
     * shows the same text as the Connection case.
     */
    public static void searchStationError(BaseActivity currentActivity, CPError error) {
        if ((currentActivity!=null) && !currentActivity.isFinishing()) {
            if (error == null) {
                currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_station_error_connection));
            } else if (error.hasMsg()) {
                currentActivity.makeToast(error.message());
            } else {
                switch (error.type()) {
                    case Connection:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_station_error_connection));
                        break;
                    case Service:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_station_error_service));
                        break;
                    case Parameters:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_station_error_parameters));
                        break;
                    case Other:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_station_error_other));
                        break;

                    default:
                        currentActivity.makeToast(currentActivity.getResources().getString(R.string.search_station_error_default));
                        break;
                }
            }
        }
    }

}
