package pt.cp.mobiapp.misc;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;

/**
 * Configurations of features or ui to fit different cases
 *
 */
public class Configs {
	
	/**
	 * Gets a boolean that defines if the app is on staging
	 * @return true if on Staging, otherwise false
	 */
	public static boolean staging() {
		// The value comes from a build resource, and App.getInstance() must already be set.
		return App.getInstance().getResources().getBoolean(R.bool.staging);
	}
	
	/**
	 * Gets a boolean that defines if the app is on production
	 * @return true if not on Staging, otherwise false
	 */
	public static boolean production() {
		// This is always the negation of staging().
		return !App.getInstance().getResources().getBoolean(R.bool.staging);
	}
	
	/**
	 * Gets the base url for staging or production
	 * @return base url
	 */
	public static String baseURL(){
		if (Configs.staging()){
			return App.getInstance().getResources().getString(R.string.url_staging);
		}
		return App.getInstance().getResources().getString(R.string.url_production);
	}
	
	/**
	 * Gets the base url for myCP services for staging or production
	 * @return base url for myCP services
	 */
	public static String myCPbaseURL(){
		// This resolves to the same resources as baseURL(), so both URLs always change together.
		if (Configs.staging()){
			return App.getInstance().getResources().getString(R.string.url_staging);
		} 
		return App.getInstance().getResources().getString(R.string.url_production);

	}

	/**
	 * Gets a boolean that defines if extensive logging on MyCP requests are active or not
	 * @return true or false
	 */
	public static boolean myCPExtensiveLogging() {
		return App.getInstance().getResources().getBoolean(R.bool.my_cp_services_extensive_logging);
	}

	/**
	 * Getter used to get a boolean value defining if the database to be generated will be for development or not
	 * @return
	 */
	public static boolean generateDB() {
		// A missing resource or an unset App is caught here and treated as false.
		try {
			return App.getInstance().getResources().getBoolean(R.bool.generate_db);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Gets a boolean that defines if we are on a small device
	 * @return true if app is defined to be on a small device
	 */
	public static boolean smallDevice() {
		return App.getInstance().getResources().getBoolean(R.bool.small_device);
	}
	
	/**
	 * Gets a boolean that defines if we allow notifications or not
	 * @return true if app is defined to support notifications or false if not
	 */
	public static boolean notificationsEnabled() {
		return App.getInstance().getResources().getBoolean(R.bool.notifications_enabled);
	}
	
	/**
	 * Gets a boolean that defines if we allow logs or not
	 * @return true if we should allow logs, false otherwise or if the value cannot be read
	 */
	public static boolean logsEnabled() {
		// Any failure here disables logging, and no stack trace is printed.
		try {
			return App.getInstance().getResources().getBoolean(R.bool.debug);
		} catch (Exception e) {
			return false;
		}
	}
}
