package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.model.Station;

/**
 * Static wrapper over the single private preferences file named by APP_PREFS. Every accessor reads
 * or writes through App.getInstance(), and each key must always be read back with the same value
 * type it was written with.
 */
public class CPPreferences {

	public static String APP_PREFS = "cpprefs";

	private static String HOME_STATION = "HOME_STATION_PREF";
	private static String WORK_STATION = "WORK_STATION_PREF";
	private static String MYCP_SYNC = "MCPSYNC";
	private static String LANGUAGE = "CHOSEN_LANG";
	private static String DBVERSION = "DB_VRS";
	private static String APP_VERSION = "APP_VERSION";
	private static String FIRST_VISIT = "FIRST_VISIT";
	private static String EVENT_CALENDAR = "EVENT_CALENDAR";
	private static String ID_EVENT_CALENDAR_OUTWARD = "ID_EVENT_CALENDAR_OUTWARD";
	private static String ID_EVENT_CALENDAR_RETURN = "ID_EVENT_CALENDAR_RETURN";
	private static String SHOW_WEB_BROWSER = "SHOW_WEB_BROWSER";
	private static String GCM_DEVICE_ID = "GCM_DEVICE_ID";
	private static String RSTR = "RSTR";
	private static String SALE_WITH_USER = "SALE_HAS_USER";
	private static String LAST_CORPORATE = "LAST_CORPORATE";
	private static String LAST_SALE_ID = "LAST_SALE_ID";


	/**
	 * Method that returns the device ID, generating and storing a random one if none is saved
	 * @return
	 */
	public static String getGCMDeviceID() {
		// A null default means "never stored". The first call creates a random UUID and persists
		// it, so later calls return that same value.
		String id = getParameter(App.getInstance(), GCM_DEVICE_ID, null);
		if (id == null){
			id = UUID.randomUUID().toString();
			setGCMDeviceID(id);
		}
		return id;
	}

	/**
	 * Method that defines the device ID
	 * @param GCMdeviceID
	 */
	public static void setGCMDeviceID(String GCMdeviceID) {
		setParameter(App.getInstance(), GCM_DEVICE_ID, GCMdeviceID);
	}


	/**
	 * Method that returns SALE_WITH_USER value
	 * @return
	 */
	public static boolean saleHasUser() {
        return getParameter(App.getInstance(), SALE_WITH_USER, false);
	}
	/**
	 * Method that defines the SALE_WITH_USER Value
	 * @param saleHasUser
	 */
	public static void setSaleHasUser(boolean saleHasUser) {
		setParameter(App.getInstance(), SALE_WITH_USER, saleHasUser);	
	}
	
	/**
	 * Method that gets the MyCPCorporate ID of the selected corporate
	 * */
	public static String getSaleCorporateID() {
        return getParameter(App.getInstance(), LAST_CORPORATE, null);
	}
	/**
	 * Method that sets the MyCPCorporate ID of the selected corporate    
	 * @param myCPCorporateID
	 */
	public static void setSaleCorporateID(String myCPCorporateID) {
		setParameter(App.getInstance(), LAST_CORPORATE, myCPCorporateID);	
	}

	/**
	 * Method that gets the ID of the last sale, or -1 if none is saved
	 * */
	public static long getLastSaleID() {
        // The int literal -1 resolves to the long overload, which matches the long written by
        // setLastSaleId.
        return getParameter(App.getInstance(), LAST_SALE_ID, -1);
	}
	/**
	 * Method that sets the ID of the last sale
	 * @param lastSaleID
	 */
	public static void setLastSaleId(long lastSaleID) {
		setParameter(App.getInstance(), LAST_SALE_ID, lastSaleID);	
	}

	
	/**
	 * Method that gets the stored workstation on preferences
	 * @return
	 */
	public static Station getWorkStation(){
		String workstation = getParameter(App.getInstance(), WORK_STATION, "");
		// An empty string counts as "no station", which is what resetWorkStation writes.
		if (workstation != null && !workstation.equals("")){
			return Station.withCode(workstation);
		}
		return null;
	}

	/**
	 * Sets a work station
	 * @param station
	 */
	public static void setWorkStation(Station station){
		// A null station is ignored and leaves the stored code unchanged.
		if (station != null){
			setParameter(App.getInstance(), WORK_STATION, station.getCode());
		}
	}	
	
	/**
	 * Sets a work station
	 * @param stationCode
	 */
	public static void setWorkStation(String stationCode){
		// Unlike the Station overload, the code is written as given, including null.
		setParameter(App.getInstance(), WORK_STATION, stationCode);
	}

	/**
	 * Method that gets the last successful timestamp of MyCP login and sync
	 * @return
	 */
	public static DateTime getLastMyCPSync() {
		// The literal 0 resolves to the long overload, so it reads the long that setLastMyCPSync
		// stores.
		long lastTrackMilis = getParameter(App.getInstance(), MYCP_SYNC, 0);
		// Nothing stored, or a non-positive value, gives a time ten days before now instead of the
		// epoch.
		if (lastTrackMilis <= 0) {
			return DateTime.now().minusDays(10);
		} else {
			return DateTime.now().withMillis(lastTrackMilis);
		}
	}
	
	/**
	 * Method that stores the last successful MyCP login and sync
	 * @param dataActual
	 */
	public static void setLastMyCPSync(DateTime dataActual) {
		if (dataActual != null) {
			setParameter(App.getInstance(), MYCP_SYNC, dataActual.getMillis());
		}
	}
	/**
	 * Method that returns the database version set
	 * @return
	 */
	public static int getDBVersion() {
		// The value is stored through the long overload, because setDBVERSION's int widens to
		// long, so it is read as long and narrowed back to int.
		return (int) getParameter(App.getInstance(), DBVERSION, 0l);
	}

	/**
	 * Method that sets the database version
	 * @param DBVERSION version to set
	 */
	public static void setDBVERSION(int DBVERSION) {
		CPPreferences.setParameter(App.getInstance(), CPPreferences.DBVERSION, DBVERSION);
	}
	
	/** 
	 * States if it is the first app visit or not
	 * @return
	 */
	public static boolean isFirstVisit() {
        // This defaults to true until setFirstVisit(false) has been stored.
        return getParameter(App.getInstance(), FIRST_VISIT, true);
	}

	/**
	 * Method that defines if is the first visit or not
	 * @param isFirstVisit true if it is first visit, false if not
	 */
	public static void setFirstVisit(boolean isFirstVisit) {
		setParameter(App.getInstance(), FIRST_VISIT, isFirstVisit);
	}
	
	/** 
	 * Returns true if user asked to insert calendar alerts for outgoing and return dates
	 * @return
	 */
	public static boolean getEventCalendar() {
        return getParameter(App.getInstance(), EVENT_CALENDAR, false);
	}

	/**
	 * Method that sets if event calendar has to be inserted
	 * @param insert
	 */
	public static void setEventCalendar(boolean insert) {
		setParameter(App.getInstance(), EVENT_CALENDAR, insert);
	}

	/**
	 * Method that returns the last outward calendar reference
	 * */
	public static String getIdOutwardCalendar() {
        // The id is stored as a String, even though the setter takes an int. "0" is returned when
        // nothing is stored.
        return getParameter(App.getInstance(), ID_EVENT_CALENDAR_OUTWARD, "0");
	}

	/**
	 * Method that sets the reference to the outward calendar
	 * @param id
	 */
	public static void setIdOutwardCalendar(int id) {
		setParameter(App.getInstance(), ID_EVENT_CALENDAR_OUTWARD, String.valueOf(id));
	}

	/**
	 * Method that gets the last return calendar reference
	 * */
	public static String getIdReturnCalendar() {
		return getParameter(App.getInstance(), ID_EVENT_CALENDAR_RETURN, "0");
	}

    /**
     * Method that sets the reference to the return calendar
     * @param id
     */
    public static void setIdReturnCalendar(int id) {
        setParameter(App.getInstance(), ID_EVENT_CALENDAR_RETURN, String.valueOf(id));
    }

    /**
	 * Returns true if the web browser can be shown
	 * @return
	 */
	public static boolean hasShowWebBrowser() {
	    return getParameter(App.getInstance(), SHOW_WEB_BROWSER, false);
	}

	/**
	 * Defines if webbrowser can be shown or not
	 * @param show
	 */
	public static void setShowWebBrowser(boolean show) {
		setParameter(App.getInstance(), SHOW_WEB_BROWSER, show);
	}

	/**
	 * Resets the stored work station to an empty value
	 */
	public static void resetWorkStation() {
		setParameter(App.getInstance(), WORK_STATION, "");
	}

	/**
	 * Returns the stored home station
	 * @return home station or null if none is saved
	 */
	public static Station getHomeStation(){
		String homestation = getParameter(App.getInstance(), HOME_STATION, "");
		if (homestation != null && !homestation.equals("")){
			return Station.withCode(homestation);
		}
		return null;
	}

	/**
	 * Used to define a home station from its code
	 * @param stationCode
	 */
	public static void setHomeStation(String stationCode){
		if (stationCode != null){
			setParameter(App.getInstance(), HOME_STATION, stationCode);
		}
	}

	/**
	 * Used to define a home station
	 * @param station
	 */
	public static void setHomeStation(Station station){
		if (station != null){
			setParameter(App.getInstance(), HOME_STATION, station.getCode());
		}
	}

	/**
	 * Used to reset user home station
	 */
	public static void resetHomeStation() {
		setParameter(App.getInstance(), HOME_STATION, "");
	}

	/**
	 * Method that gets the instantiated language. If none is stored, it is set to PT or EN from the device locale
	 * @return
	 */
	public static String getInstanciatedLanguage() {
		try {
			// The language is resolved from the device locale only once. After it is stored, later
			// locale changes do not affect it.
			if (getParameter(App.getInstance(), LANGUAGE, null) == null) {
				// The country code is preferred. A locale without a country falls back to its full
				// string, so a plain "pt" locale still yields "pt".
				String country = App.getInstance().getResources().getConfiguration().locale.getCountry().isEmpty() ? App
						.getInstance().getResources().getConfiguration().locale.toString() : App.getInstance()
						.getResources().getConfiguration().locale.getCountry();
				// The match ignores case. For example, country "PT" gives PT, while "pt_BR" has
				// country "BR" and gives EN.
				if (country.toUpperCase().toLowerCase().equals("pt")) {
					country = "PT";
				} else {
					country = "EN";
				}
				setInstanciatedLanguage(country);
			}
			String l = getParameter(App.getInstance(), LANGUAGE, "PT");
			return l;
		} catch (Exception e) {
			e.printStackTrace();
			return "PT";
		}
	}

	/**
	 * Method that stores the instantiated language
	 * @param instanciatedLanguage
	 */
	public static void setInstanciatedLanguage(String instanciatedLanguage) {
		if (instanciatedLanguage != null) {
			setParameter(App.getInstance(), LANGUAGE, instanciatedLanguage);
		}
	}


	/**
	 * Method that returns the stored RSTR, generating and storing a random one if none is saved
	 * @return the stored RSTR
	 */
	static String getRstr() {
		// This uses the same create-once pattern as getGCMDeviceID, under its own key.
		String rstr = getParameter(App.getInstance(), RSTR, null);
		if (rstr == null) {
			rstr = UUID.randomUUID().toString();
			setParameter(App.getInstance(), RSTR, rstr);
		}
		return rstr;
	}

	/**
	 * Method that stores the RSTR
	 * @param rstr the RSTR to store
	 */
	public static void setRstr(String rstr) {
		setParameter(App.getInstance(), RSTR, rstr);
	}
	
	
	/**
	 * Getter method that returns the Shared Preferences attached to the given context, falling back to the Application Context
	 * @param context
	 * @return the app Shared Preferences, or null if no context is available
	 */
	private static SharedPreferences getSharedPreferences(Context context) {
		// A null context falls back to the application context. The result is null only when no
		// App instance exists.
		if (context == null) {
			App app = App.getInstance();
			if (app != null) {
				context = app.getApplicationContext();
			}
		}
		return context != null ? context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE) : null;
	}

	/**
	 * Setter Method that allows to save a string parameter identified by its Short Name into the 
	 * Shared Preferences
	 * @param shortname 
	 * @param value
	 */
	private static void setParameter(Context context, String shortname, String value){
		// preff is dereferenced without a null check, so every setter needs either a context or a
		// live App instance.
		SharedPreferences preff = getSharedPreferences(context);
		SharedPreferences.Editor editor = preff.edit();
		editor.putString(shortname, value);
		// apply() updates the in-memory values at once and writes to disk in the background, so an
		// immediate read sees the new value.
		editor.apply();
	}


	/**
	 * Setter Method that allows to save a boolean parameter identified by its Short Name into the 
	 * Shared Preferences
	 * @param shortname
	 * @param value
	 */
	private static void setParameter(Context context, String shortname, boolean value){
		SharedPreferences preff = getSharedPreferences(context);
		SharedPreferences.Editor editor = preff.edit();
		editor.putBoolean(shortname, value);
		editor.apply();
	}

	/**
	 * Setter Method that allows to save a float parameter identified by its Short Name into the 
	 * Shared Preferences
	 * @param shortname
	 * @param value
	 */
	private static void setParameter(Context context, String shortname, float value){
		SharedPreferences preff = getSharedPreferences(context);
		SharedPreferences.Editor editor = preff.edit();
		editor.putFloat(shortname, value);
		editor.apply();
	}

	/**
	 * Setter Method that allows to save a long parameter identified by its Short Name into the 
	 * Shared Preferences
	 * @param shortname
	 * @param value
	 */
	private static void setParameter(Context context, String shortname, long value){
		SharedPreferences preff = getSharedPreferences(context);
		SharedPreferences.Editor editor = preff.edit();
		editor.putLong(shortname, value);
		editor.apply();            
	}


	private static void setParameter(Context context, String shortname, Calendar value){
		SharedPreferences preff = getSharedPreferences(context);
		SharedPreferences.Editor editor = preff.edit();
		// The Calendar is stored as text in the pattern day-month-year-hour-minute-second, using
		// the default time zone. It can only be read back with getString and this same pattern.
		String validdateTranslated = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(value.getTime());
		editor.putString(shortname, validdateTranslated);
		editor.apply();
	}


	/**
	 * Getter Method that allows to retrieve a String Asset identified by its associated parameter name
	 * @param parameterShortName The parameter shortname to get from the shared preferences
	 * @param _default default string value (can be null)
	 * @return String object
	 */
	private static String getParameter(Context context, String parameterShortName, String _default){
		String result = _default;

		// A null context returns the default. The App fallback in getSharedPreferences is never
		// reached from here.
		if(context != null){
			SharedPreferences preff = getSharedPreferences(context);

			if(preff != null){
				// If this key was written with another type, getString throws ClassCastException.
				result = preff.getString(parameterShortName, _default);
			}
		}

		return result;
	}


	/**
	 * Getter Method that allows to retrieve a float Asset identified by its associated parameter name
	 * @param parameterShortName The parameter shortname to get from the shared preferences
	 * @param _default default float parameter to be returned
	 * @return float object
	 */
	private static float getParameter(Context context, String parameterShortName, float _default){
		float result = _default;

		if(context != null){
			SharedPreferences preff = getSharedPreferences(context);

			if(preff != null){
				result = preff.getFloat(parameterShortName, result);
			}
		} 

		return result;
	}


	/**
	 * Getter Method that allows to retrieve a long Asset identified by its associated parameter name
	 * @param parameterShortName The parameter shortname to get from the shared preferences
	 * @param _default  default long parameter to be returned
	 * @return long object
	 */
	private static long getParameter(Context context, String parameterShortName, long _default){
		long result = _default;

		if(context != null){
			SharedPreferences preff = getSharedPreferences(context);

			if(preff != null){
				result = preff.getLong(parameterShortName, result);
			}
		} 
		return result;
	}

	/**
	 * Getter Method that allows to retrieve a boolean Asset identified by its associated parameter name
	 * @param parameterShortName the parameter shortname to get from the shared preferences
	 * @param _default default boolean parameter to be returned
	 * @return boolean object
	 */
	private static boolean getParameter(Context context, String parameterShortName, boolean _default){
		boolean result = _default;

		if(context != null){
			SharedPreferences preff = getSharedPreferences(context);

			if(preff != null){
				result = preff.getBoolean(parameterShortName, result);
			}
		} 
		return result;
	}
}
