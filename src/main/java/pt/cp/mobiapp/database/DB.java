/*
 * Keeps the app's local SQLite store through ORMLite: one shared helper, reached through
 * getInstance, owns the database file and lazily builds one cached DAO per model class, and static
 * methods per model read, write and clear that model's table through those DAOs. When the helper
 * is built, it may replace the database file with a prepopulated copy from the app's assets. That
 * happens when no file exists yet, or when the number in the asset's name is greater than the
 * version stored in CPPreferences. Bulk saves run inside callBatchTasks, and query-builder lookups
 * catch SQLException and return null or an empty list instead. Recent trips and recent stations
 * are capped lists: each new insert may trim the oldest entry.
 */
package pt.cp.mobiapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.FavoriteTrip;
import pt.cp.mobiapp.model.GCMConfigs;
import pt.cp.mobiapp.model.NServiceGroup;
import pt.cp.mobiapp.model.NServiceService;
import pt.cp.mobiapp.model.NServiceType;
import pt.cp.mobiapp.model.PocketScheduleItem;
import pt.cp.mobiapp.model.RecentStation;
import pt.cp.mobiapp.model.RecentTrip;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.Tickets;
import pt.cp.mobiapp.model.TripClass;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.ContactLabel;
import pt.cp.mobiapp.model.server.ContactType;
import pt.cp.mobiapp.model.server.StaticContent;

public class DB extends OrmLiteSqliteOpenHelper {

    /**
     * Shared instance, created on the first getInstance call and reused after that; every static
     * method reaches the DAOs through it.
     */
    public static DB database;
    private static String DB_NAME = "cp_db.sqlite";
    /**
     * Absolute location of the live database file; both the existence check and the asset copy use
     * DB_PATH plus DB_NAME.
     */
    private static String DB_PATH = "/data/data/pt.cp.mobiapp/databases/";
    /**
     * Read from a string resource while the class is being loaded, so App.getInstance() must
     * already return the running application before anything touches DB.
     */
    private static String RESOURCES_DB_PATH = App.getInstance().getResources().getString(R.string.db_path);
    /**
     * Asset files are recognised by this prefix and the extension below, for example
     * cp_db_4.sqlite; the number between them is read as the asset's version.
     */
    private static String ASSETS_DB_NAME = "cp_db";
    private static String ASSETS_DB_EXTENSION = "sqlite";
    /**
     * Schema version handed to the helper; onUpgrade does nothing, so content updates arrive only
     * through the versioned asset copy.
     */
    private static int DATABASE_VERSION = 1;

    /**
     * Each DAO field starts null, is filled on first use by its getter and is reset to null by
     * close, so a later call fetches a fresh DAO.
     */
    private RuntimeExceptionDao<Station, Integer> stationDao = null;
    private RuntimeExceptionDao<Service, Integer> serviceDao = null;
    private RuntimeExceptionDao<TripClass, Integer> classesDao = null;
    private RuntimeExceptionDao<RecentTrip, Integer> recentsDao = null;
    private RuntimeExceptionDao<FavoriteTrip, Integer> favoritesDao = null;
    private RuntimeExceptionDao<RecentStation, Integer> recentStationsDao = null;

    private RuntimeExceptionDao<ContactType, Integer> contactTypesDao = null;
    private RuntimeExceptionDao<NServiceGroup, Integer> ngroupsDao = null;
    private RuntimeExceptionDao<NServiceService, Integer> nservicesDao = null;
    private RuntimeExceptionDao<NServiceType, Integer> ntypesDao = null;
    private RuntimeExceptionDao<PocketScheduleItem, Integer> pocketDao = null;

    private RuntimeExceptionDao<Tickets, Integer> ticketsDao = null;
    private RuntimeExceptionDao<Codes, Integer> codesDao = null;
    private RuntimeExceptionDao<StaticContent, Integer> staticContentDao = null;
    private RuntimeExceptionDao<ContactLabel, Integer> contactLabelDao = null;
    private RuntimeExceptionDao<S_Rules, Integer> saleRulesDao = null;

    private RuntimeExceptionDao<GCMConfigs, Integer> gcmDao = null;

    /**
     * Used to reach the asset manager; it is the App instance whenever the helper is built through
     * getInstance.
     */
    private Context context;

    public DB(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.context = context;

        // These three checks all run before the decision, and each check that reads the assets
        // scans the same root asset listing.
        boolean dbExist = checkdatabase();
        boolean coreDBExist = checkdatabaseFromAssets();
        boolean version = checkDBVersion();
        Log.i(DB.class.getName(), "Database exists? " + dbExist + " Assets database exists? " + coreDBExist);
        // Because && binds tighter than ||, this reads (no file and an asset exists) or (asset
        // newer). Example: a file already exists, the preference holds 3 and the asset is
        // cp_db_4.sqlite, so the version check is true and the file is replaced. With no file and
        // no asset, neither branch holds and nothing is copied.
        if (!dbExist && coreDBExist || version) {
            try {
                Log.i(DB.class.getName(), "DB does not exist. Copying new one.");
                copyPrepopulatedDataBase();
                // Runs only after the copy returned without throwing, so a failed copy leaves the
                // stored version unchanged and the next construction tries again.
                CPPreferences.setDBVERSION(getDBAssetNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Streams the first matching asset over the live database file, replacing its whole contents,
     * including any rows saved on the device.
     */
    private void copyPrepopulatedDataBase() throws IOException {
        File file = new File(RESOURCES_DB_PATH);
        // mkdirs also creates missing parent directories and does nothing if the directory already
        // exists; the copy itself is written under DB_PATH.
        file.mkdirs();
        String dbVersionName = getDBAssetName();
        InputStream myInput = context.getAssets().open(dbVersionName);
        String outFileName = DB_PATH + DB_NAME;
        File db = new File(DB_PATH, DB_NAME);
        // The old file is removed first, so the output starts empty and no bytes from a longer
        // previous file survive past the end of the copy.
        if (db.exists()) db.delete();
        db.createNewFile();
        Log.i(DB.class.getName(), "DB Path : " + db.getPath());
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, which may be fewer than 1024.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * True as soon as any root asset matches the cp_db prefix and the sqlite suffix; a listing
     * error is printed and counts as no asset.
     */
    private boolean checkdatabaseFromAssets() {
        try {
            String[] assets = context.getAssets().list("");
            for (String fileItem : assets) {
                if (fileItem.startsWith(ASSETS_DB_NAME) && fileItem.endsWith(ASSETS_DB_EXTENSION))
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks for a copy only when the asset carries a readable number that is strictly greater than
     * the stored one. Example: stored 4 and asset 4 gives false, while stored 4 and asset 5 gives
     * true.
     */
    private boolean checkDBVersion() {

        int currentVersion = CPPreferences.getDBVersion();
        int assetVersion = getDBAssetNumber();
        // -1 is the marker for no matching asset or a name without a number; it must never trigger
        // a copy.
        if (assetVersion == -1) return false;

        if (currentVersion < assetVersion) return true;

        return false;
    }

    private int getDBAssetNumber() {

        try {
            String[] assets = context.getAssets().list("");
            for (String fileItem : assets) {
                // Only the first matching asset in the listing is examined. getDBAssetName picks
                // the same first match, so the number and the copied file come from one asset.
                if (fileItem.startsWith(ASSETS_DB_NAME) && fileItem.endsWith(ASSETS_DB_EXTENSION)) {
                    // Asset names are expected as cp_db_<number>.sqlite
                    String[] s = fileItem.split("_");
                    if (s != null && s.length >= 3) {
                        // Example: cp_db_4.sqlite splits into cp, db and 4.sqlite; removing
                        // .sqlite leaves 4. A plain cp_db.sqlite splits into only two parts and
                        // gives -1.
                        String number = s[2].replace(".sqlite", "");
                        return Integer.parseInt(number);
                    }
                    return -1;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the first root asset whose name matches the prefix and extension, or null when none
     * does or the listing fails.
     */
    private String getDBAssetName() {

        try {
            String[] assets = context.getAssets().list("");
            for (String fileItem : assets) {
                if (fileItem.startsWith(ASSETS_DB_NAME) && fileItem.endsWith(ASSETS_DB_EXTENSION))
                    return fileItem;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Only tests that the file is present at DB_PATH plus DB_NAME; it does not open it or check
     * its tables.
     */
    private boolean checkdatabase() {
        String myDBName = DB_PATH + DB_NAME;
        File checkDB = new File(myDBName);

        boolean exists = checkDB.exists();
        Log.i(DB.class.getName(), "DB Exist : " + exists);

        return exists;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
    public void dropTables() throws Exception{
        // The true flag tells TableUtils to ignore errors, so dropping a table that does not exist
        // is skipped instead of stopping the sequence.
        TableUtils.dropTable(connectionSource, Station.class, true);
        TableUtils.dropTable(connectionSource, Service.class, true);
        TableUtils.dropTable(connectionSource, TripClass.class, true);
        TableUtils.dropTable(connectionSource, RecentTrip.class, true);
        TableUtils.dropTable(connectionSource, FavoriteTrip.class, true);
        TableUtils.dropTable(connectionSource, RecentStation.class, true);
        TableUtils.dropTable(connectionSource, ContactType.class, true);
        TableUtils.dropTable(connectionSource, NServiceGroup.class, true);
        TableUtils.dropTable(connectionSource, NServiceService.class, true);
        TableUtils.dropTable(connectionSource, NServiceType.class, true);
        TableUtils.dropTable(connectionSource, PocketScheduleItem.class, true);
        TableUtils.dropTable(connectionSource, Tickets.class, true);
        TableUtils.dropTable(connectionSource, Codes.class, true);
        TableUtils.dropTable(connectionSource, StaticContent.class, true);
        TableUtils.dropTable(connectionSource, ContactLabel.class, true);
        TableUtils.dropTable(connectionSource, S_Rules.class, true);
        TableUtils.dropTable(connectionSource, GCMConfigs.class, true);
    }
    private void createTables() throws Exception {
        // Lists the same model classes as dropTables; a new model needs a line in both methods,
        // and in close if it gets a cached DAO.
        TableUtils.createTable(connectionSource, Station.class);
        TableUtils.createTable(connectionSource, Service.class);
        TableUtils.createTable(connectionSource, TripClass.class);
        TableUtils.createTable(connectionSource, RecentTrip.class);
        TableUtils.createTable(connectionSource, FavoriteTrip.class);
        TableUtils.createTable(connectionSource, RecentStation.class);
        TableUtils.createTable(connectionSource, ContactType.class);
        TableUtils.createTable(connectionSource, NServiceGroup.class);
        TableUtils.createTable(connectionSource, NServiceService.class);
        TableUtils.createTable(connectionSource, NServiceType.class);
        TableUtils.createTable(connectionSource, PocketScheduleItem.class);
        TableUtils.createTable(connectionSource, Tickets.class);
        TableUtils.createTable(connectionSource, Codes.class);
        TableUtils.createTable(connectionSource, StaticContent.class);
        TableUtils.createTable(connectionSource, ContactLabel.class);
        TableUtils.createTable(connectionSource, S_Rules.class);
        TableUtils.createTable(connectionSource, GCMConfigs.class);
    }

    /**
     * Empties the store by dropping and recreating every table. Errors are printed, and a failure
     * part way stops the remaining steps.
     */
    public void resetDB(){
        try {
            dropTables();
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void close() {
        // The connection is closed first; the cached DAOs are then dropped so none of them
        // outlives it.
        super.close();

        stationDao = null;
        serviceDao = null;
        classesDao = null;
        recentsDao = null;
        favoritesDao = null;
        recentStationsDao = null;

        contactTypesDao = null;
        ngroupsDao = null;
        nservicesDao = null;
        ntypesDao = null;
        pocketDao = null;

        ticketsDao = null;
        codesDao = null;
        staticContentDao = null;
        contactLabelDao = null;
        saleRulesDao = null;

        gcmDao = null;
    }

    //region GENERAL

    public static void init() {
        // Forces the shared helper, and with it any asset copy, to be built right away instead of
        // on the first data call.
        getInstance();
    }

    public static DB getInstance() {
        // Lazy creation with the application context; once built, the same object is returned on
        // every later call.
        if (database == null)
            database = new DB(App.getInstance());

        return database;
    }

    //endregion

    //region STATION

    private RuntimeExceptionDao<Station, Integer> getStationsDao() {
        // Builds the DAO once and caches it; every other model getter below follows the same
        // pattern.
        if (stationDao == null)
            stationDao = getRuntimeExceptionDao(Station.class);

        return stationDao;
    }


    public static void saveStation(Station station) {
        // createOrUpdate inserts the row or, when a row with the same id exists, overwrites it.
        getInstance().getStationsDao().createOrUpdate(station);
    }

    public static List<Station> getAllStations() {
        return getInstance().getStationsDao().queryForAll();
    }

    public static Station getStationByCode(String code) {

        // Stations sharing a code are possible here; only the first one returned is used, and null
        // is returned when none match.
        List<Station> stations = getInstance().getStationsDao().queryForEq("code", code);

        if (stations != null && stations.size() > 0)
            return stations.get(0);

        return null;

    }

    /**
     * Narrows stations with the given code by designation, ignoring case. If no designation
     * matches, it still returns the first station with that code, so the result is null only when
     * the code itself is unknown.
     */
    public static Station getStationByCodeAndName(String code, String name) {
        List<Station> stations = getInstance().getStationsDao().queryForEq("code", code);
        if (stations != null && stations.size() > 0) {

            for (Station s : stations) {
                if (s.getDesignation().toLowerCase().equals(name.toLowerCase()))
                    return s;
            }

            return stations.get(0);
        }

        return null;
    }

    public static Station getStationByName(String name) {

        // Null or empty names return null without touching the database.
        if (name == null || name.isEmpty())
            return null;

        // Loads every station and compares designations in memory, so the cost grows with the
        // table size rather than using a query.
        List<Station> stations = getInstance().getStationsDao().queryForAll();

        if (stations != null && stations.size() > 0) {

            for (Station s : stations) {

                if (s.getDesignation().equalsIgnoreCase(name))
                    return s;

            }

        }

        return null;

    }

    public static Station getStationByID(int id) {
        return getInstance().getStationsDao().queryForId(id);
    }

    public static void saveAllStations(final List<Station> stations) {

        // callBatchTasks runs the loop as one batch on the station DAO, so all the createOrUpdate
        // calls share it instead of committing one by one.
        getInstance().getStationsDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (Station s : stations) {
                    DB.getInstance().getStationsDao().createOrUpdate(s);
                }

                return null;
            }
        });

    }

    public static void deleteAllStations() {

        try {
            // clearTable deletes all rows but keeps the table, so later inserts need no
            // createTables call.
            TableUtils.clearTable(getInstance().connectionSource, Station.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the closest station to a coordinate or null. The ranking runs in SQL, and the winner
     * is then reloaded as a full Station by its code.
     */
    public static Station nearestStation(double latitude, double longitude, int limit) {

        int max = 1; //Only the nearest

        // A negative limit becomes 1. A limit of 0 is passed through as limit 0, which returns no
        // rows and so gives null.
        if (limit < 0)
            limit = max;

        StringBuilder builder = new StringBuilder();
        builder.append("select code, latitude, longitude, designation, ");
        // Squared distance in degrees: the square root is skipped because it does not change the
        // order. Example: from 38.7,-9.1 a station at 38.8,-9.2 scores 0.01 + 0.01 = 0.02.
        builder.append("((" + latitude + "-latitude)*(" + latitude + "-latitude) + (" + longitude + "-longitude)*(" + longitude + "-longitude)) as distance ");
        // Stations whose latitude or longitude is exactly 0.0 are left out, since the filter needs
        // both to be non-zero; ascending order puts the nearest first.
        builder.append("from station where (latitude != 0.0) and (longitude != 0.0) order by distance asc limit " + limit);

        String query = builder.toString();

        GenericRawResults<Station> results = getInstance().getStationsDao().queryRaw(query, new RawRowMapper<Station>() {
            @Override
            public Station mapRow(String[] columnNames, String[] resultColumns) throws SQLException {

                // Only the code column is used: each row triggers a second lookup through
                // getStationByCode, so it yields the first station with that code, or null.
                if (resultColumns != null) {
                    for (int i = 0; i < columnNames.length; i++) {

                        if (columnNames[i].equals("code")) {
                            return DB.getStationByCode(resultColumns[i]);
                        }
                    }
                }

                return null;
            }
        });

        try {
            ArrayList<Station> tmp = (ArrayList<Station>) results.getResults();

            // Even with a limit above 1, only the first, nearest row is returned.
            if (tmp != null && tmp.size() > 0)
                return tmp.get(0);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;

    }

    //endregion

    //region SERVICE

    private RuntimeExceptionDao<Service, Integer> getServicesDao() {
        if (serviceDao == null)
            serviceDao = getRuntimeExceptionDao(Service.class);

        return serviceDao;
    }


    /**
     * Null services are ignored. An id is generated only when none is set, so a service with an
     * existing id keeps it and overwrites that row.
     */
    public static void saveService(Service service) {

        if (service == null)
            return;

        if (service.getId() == null || service.getId().equals(""))
            service.generateID();

        getInstance().getServicesDao().createOrUpdate(service);
    }

    public static List<Service> getAllServicesWithLang(String lang) {
        QueryBuilder<Service, Integer> queryBuilder = getInstance().getServicesDao().queryBuilder();

        List<Service> services = null;

        try {
            // lang is matched exactly as passed, while getServiceByCodeAndLang uppercases it
            // first, so the two can disagree on lower-case input. Results are sorted by id
            // ascending, and a failure yields an empty list.
            queryBuilder.where().eq("lang", lang);
            queryBuilder.orderBy("id", true);
            services = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
            services = new ArrayList<>();
        }

        return services;
    }

    public static Service getServiceByCodeAndLang(String code, String lang) {
        QueryBuilder<Service, Integer> queryBuilder = getInstance().getServicesDao().queryBuilder();

        List<Service> services = new ArrayList<Service>();
        try {
            // The language is uppercased before matching; the first matching row is returned, or
            // null when none matches or the query fails.
            queryBuilder.where().eq("code", code).and().eq("lang", lang.toUpperCase());
            services = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (services != null && services.size() > 0)
            return services.get(0);

        return null;
    }

    public static void saveAllServices(final List<Service> services) {

        // Delegates to saveService, so nulls are skipped and missing ids are generated for every
        // element inside the batch.
        getInstance().getServicesDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (Service s : services) {
                    saveService(s);
                }

                return null;
            }
        });

    }

    public static void deleteAllServices() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, Service.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region CLASS

    private RuntimeExceptionDao<TripClass, Integer> getClassesDao() {

        if (classesDao == null) {
            classesDao = getRuntimeExceptionDao(TripClass.class);
        }

        return classesDao;
    }

    /**
     * Unlike saveService, the id is always regenerated before saving, so a class whose generated
     * id matches an existing row overwrites that row.
     */
    public static void saveClass(TripClass tc) {

        if (tc == null)
            return;

        tc.generateID();

        getInstance().getClassesDao().createOrUpdate(tc);
    }

    public static List<TripClass> getAllClassesWithLang(String lang) {
        // Filters on lang as passed, with no uppercasing and no ordering.
        return getInstance().getClassesDao().queryForEq("lang", lang);
    }

    public static TripClass getClassByCodeAndLang(int code, String lang) {
        QueryBuilder<TripClass, Integer> queryBuilder = getInstance().getClassesDao().queryBuilder();

        List<TripClass> classes = new ArrayList<TripClass>();
        try {
            // The code is an int here, and lang is uppercased as in the other code-and-language
            // lookups.
            queryBuilder.where().eq("code", code).and().eq("lang", lang.toUpperCase());
            classes = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (classes != null && classes.size() > 0)
            return classes.get(0);

        return null;
    }

    public static void saveAllClasses(final List<TripClass> classes) {

        getInstance().getClassesDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (TripClass tc : classes) {
                    // Regenerates each id just as saveClass does, but works on the cached DAO
                    // directly inside the batch.
                    tc.generateID();
                    getInstance().getClassesDao().createOrUpdate(tc);
                }

                return null;
            }
        });

    }

    public static void deleteAllClasses() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, TripClass.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region RECENT TRIP

    private RuntimeExceptionDao<RecentTrip, Integer> getRecentTripsDao() {
        if (recentsDao == null)
            recentsDao = getRuntimeExceptionDao(RecentTrip.class);

        return recentsDao;
    }

    public static void deleteAllRecentTrips() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, RecentTrip.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void saveRecentTrip(RecentTrip trip) {

        // The cap comes from an integer resource, unlike recent stations, which use a fixed 5.
        int max = App.getInstance().getResources().getInteger(R.integer.max_recent_trips);

        if (trip == null)
            return;

        // A trip is matched on origin and destination only. A match keeps its row and gets the new
        // dates and searchMillis, so it moves to the front of getAllRecentTrips.
        RecentTrip recent = getRecentTrip(trip.codeOrigin, trip.codeDestination);

        if (recent != null) {
            recent.dateMillis = trip.dateMillis;
            recent.returnDateMillis = trip.returnDateMillis;
            recent.searchMillis = trip.searchMillis;

            getInstance().getRecentTripsDao().createOrUpdate(recent);

        } else {
            // Only the insert path can push the list over the cap, so trimming is checked only
            // here.
            getInstance().getRecentTripsDao().createOrUpdate(trip);

            List<RecentTrip> recents = getAllRecentTrips();

            // The list is sorted newest search first, so the last element is the oldest. Example:
            // with a cap of 10, an eleventh insert deletes that oldest row and leaves 10. Only one
            // row is removed per call.
            if (recents.size() > max) {
                deleteRecentTrip(recents.get(recents.size() - 1));
            }
        }
    }

    private static RecentTrip getRecentTrip(String codeOrigin, String codeDestination) {

        QueryBuilder<RecentTrip, Integer> queryBuilder = getInstance().getRecentTripsDao().queryBuilder();

        RecentTrip recentTrip = null;

        try {
            // The first row with both codes is taken; null is returned when none exist or the
            // query fails.
            List<RecentTrip> trips = queryBuilder.where().eq("codeOrigin", codeOrigin).and().eq("codeDestination", codeDestination).query();
            if (trips != null && trips.size() > 0)
                recentTrip = trips.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return recentTrip;
    }

    public static void deleteRecentTrip(RecentTrip trip) {
        // ORMLite deletes by the object's id field, so the row is found by id rather than by its
        // origin and destination.
        getInstance().getRecentTripsDao().delete(trip);
    }

    public static List<RecentTrip> getAllRecentTrips() {
        QueryBuilder<RecentTrip, Integer> queryBuilder = getInstance().getRecentTripsDao().queryBuilder();

        // Descending searchMillis puts the most recent search first; saveRecentTrip relies on this
        // order to find the oldest entry at the end.
        queryBuilder.orderBy("searchMillis", false);

        try {
            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    //endregion

    //region FAVORITES

    private RuntimeExceptionDao<FavoriteTrip, Integer> getFavoriteTripsDao() {
        if (favoritesDao == null)
            favoritesDao = getRuntimeExceptionDao(FavoriteTrip.class);

        return favoritesDao;
    }

    public static List<FavoriteTrip> getAllFavoriteTrips() {
        return getInstance().getFavoriteTripsDao().queryForAll();
    }

    public static void saveFavorite(FavoriteTrip favoriteTrip) {
        // The id is generated before saving, so two favorites that produce the same id map to the
        // same row.
        favoriteTrip.generateID();

        // createIfNotExists leaves an existing row with that id untouched, so saving a favorite
        // twice neither duplicates it nor updates it.
        getInstance().getFavoriteTripsDao().createIfNotExists(favoriteTrip);
    }

    public static List<FavoriteTrip> getFavoritesTrip() {

        // Returns the same rows as getAllFavoriteTrips.
        List<FavoriteTrip> favoriteTripList = getInstance().getFavoriteTripsDao().queryForAll();

        return favoriteTripList;
    }

    public static boolean isFavorite(FavoriteTrip favoriteTrip) {
        // The id is regenerated from the object before the lookup, so a freshly built favorite can
        // be checked without loading it first.
        favoriteTrip.generateID();
        List<FavoriteTrip> list = getInstance().getFavoriteTripsDao().queryForEq("id", favoriteTrip.getId());

        return list != null && list.size() > 0;
    }

    public static void deleteFavorite(FavoriteTrip favoriteTrip) {
        // Deletion goes by id, so the id is regenerated first to point at the stored row.
        favoriteTrip.generateID();
        getInstance().getFavoriteTripsDao().delete(favoriteTrip);
    }

    //endregion

    //region RECENT STATION

    private RuntimeExceptionDao<RecentStation, Integer> getRecentStationsDao() {
        if (recentStationsDao == null)
            recentStationsDao = getRuntimeExceptionDao(RecentStation.class);

        return recentStationsDao;
    }

    public static List<RecentStation> getAllRecentStations() {
        QueryBuilder<RecentStation, Integer> queryBuilder = getInstance().getRecentStationsDao().queryBuilder();

        // Newest date first; saveRecentStation trims from the end of this order.
        queryBuilder.orderBy("date", false);

        try {
            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * A null station is ignored.
     */
    private static void deleteRecentStation(RecentStation station) {

        if (station != null)
            getInstance().getRecentStationsDao().delete(station);

    }

    public static void saveRecentStation(RecentStation station) {

        if (station == null) return;

        // Stations are matched by code. A match only gets the new date through update, and its
        // other fields stay as stored.
        List<RecentStation> list = getInstance().getRecentStationsDao().queryForEq("code", station.getCode());

        if (list != null && list.size() > 0) {
            list.get(0).setDate(station.getDate());
            getInstance().getRecentStationsDao().update(list.get(0));
        } else {
            getInstance().getRecentStationsDao().createOrUpdate(station);

            List<RecentStation> recents = getAllRecentStations();

            // At most 5 recent stations are kept. Inserting a sixth deletes the one with the
            // oldest date, and only one row is removed per call.
            if (recents.size() > 5)
                deleteRecentStation(recents.get(recents.size() - 1));

        }

    }

    //endregion

    //region CONTACT TYPE

    private RuntimeExceptionDao<ContactType, Integer> getContactTypesDao() {

        if (contactTypesDao == null)
            contactTypesDao = getRuntimeExceptionDao(ContactType.class);

        return contactTypesDao;
    }

    public static ContactType getContactTypeWithID(int i) {
        // Looks the row up by primary key and returns null when that id is absent.
        return getInstance().getContactTypesDao().queryForId(i);
    }

    public static void saveContactType(ContactType contactType) {
        getInstance().getContactTypesDao().createOrUpdate(contactType);
    }

    public static void deleteContactType(ContactType contactType) {
        getInstance().getContactTypesDao().delete(contactType);
    }

    public static ArrayList<ContactType> getAllContactTypes() {
        // The query result is cast to ArrayList so callers get the concrete list type.
        return (ArrayList<ContactType>) getInstance().getContactTypesDao().queryForAll();
    }

    public static void saveAllContactTypes(final List<ContactType> contactTypes) {

        // Writes all the types as one batch; each element is inserted, or overwritten when its id
        // already exists.
        getInstance().getContactTypesDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (ContactType ct : contactTypes) {
                    getInstance().getContactTypesDao().createOrUpdate(ct);
                }

                return null;
            }
        });

    }

    public static void deleteAllContactTypes() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, ContactType.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region N_SERVICE_GROUP

    private RuntimeExceptionDao<NServiceGroup, Integer> getNGroupsDao() {

        if (ngroupsDao == null)
            ngroupsDao = getRuntimeExceptionDao(NServiceGroup.class);

        return ngroupsDao;
    }

    public static void saveAllNGroups(final List<NServiceGroup> groups) {

        // Each group is inserted or overwritten by id inside one batch.
        getInstance().getNGroupsDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (NServiceGroup g : groups) {
                    getInstance().getNGroupsDao().createOrUpdate(g);
                }

                return null;
            }
        });

    }

    public static void deleteAllNGroups() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, NServiceGroup.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static ArrayList<NServiceGroup> getAllNGroups() {

        return (ArrayList<NServiceGroup>) getInstance().getNGroupsDao().queryForAll();
    }

    //endregion

    //region N_SERVICE_SERVICE

    private RuntimeExceptionDao<NServiceService, Integer> getNServiceDao() {

        if (nservicesDao == null)
            nservicesDao = getRuntimeExceptionDao(NServiceService.class);

        return nservicesDao;
    }

    public static void saveAllNServices(final List<NServiceService> services) {

        // Each service is inserted or overwritten by id inside one batch.
        getInstance().getNServiceDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (NServiceService s : services) {
                    getInstance().getNServiceDao().createOrUpdate(s);
                }

                return null;
            }
        });

    }

    public static void deleteAllNServices() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, NServiceService.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region N_SERVICE_TYPE

    private RuntimeExceptionDao<NServiceType, Integer> getNTypeDao() {

        if (ntypesDao == null)
            ntypesDao = getRuntimeExceptionDao(NServiceType.class);

        return ntypesDao;
    }

    public static void saveAllNTypes(final List<NServiceType> types) {

        // Each type is inserted or overwritten by id inside one batch.
        getInstance().getNTypeDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (NServiceType type : types) {
                    getInstance().getNTypeDao().createOrUpdate(type);
                }

                return null;
            }
        });

    }

    public static void deleteAllNTypes() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, NServiceType.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region POCKET SCHEDULE ITEM

    private RuntimeExceptionDao<PocketScheduleItem, Integer> getPocketDao() {

        if (pocketDao == null)
            pocketDao = getRuntimeExceptionDao(PocketScheduleItem.class);

        return pocketDao;
    }

    public static PocketScheduleItem getPocketScheduleWithCode(long code) {

        // The code is matched against the id column; the first match is returned, or null when
        // none exists.
        List<PocketScheduleItem> tmp = getInstance().getPocketDao().queryForEq("id", code);

        if (tmp.size() > 0)
            return tmp.get(0);

        return null;
    }

    public static List<PocketScheduleItem> getAllPocketSchedules() {

        QueryBuilder<PocketScheduleItem, Integer> queryBuilder = getInstance().getPocketDao().queryBuilder();
        // COLLATE NOCASE sorts names without regard to letter case, so apple and Banana keep
        // alphabetical order.
        queryBuilder.orderByRaw("name COLLATE NOCASE");

        try {
            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static List<PocketScheduleItem> getAllAvailablePocketSchedules() {

        QueryBuilder<PocketScheduleItem, Integer> queryBuilder = getInstance().getPocketDao().queryBuilder();

        try {

            // needDelete splits the table: items with the flag cleared are returned here and
            // flagged items by getDeletionPocketSchedules, both sorted by name ignoring case.
            queryBuilder.where().eq("needDelete", false);
            queryBuilder.orderByRaw("name COLLATE NOCASE");

            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
    public static List<PocketScheduleItem> getDeletionPocketSchedules() {

        QueryBuilder<PocketScheduleItem, Integer> queryBuilder = getInstance().getPocketDao().queryBuilder();

        try {

            // Returns only items flagged needDelete, using the same name order as the other pocket
            // schedule lists.
            queryBuilder.where().eq("needDelete", true);
            queryBuilder.orderByRaw("name COLLATE NOCASE");

            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static void savePocketSchedule(PocketScheduleItem item) {
        // Inserts the item or overwrites the row with the same id, including its needDelete flag.
        getInstance().getPocketDao().createOrUpdate(item);
    }

    public static void deletePocketSchedule(PocketScheduleItem item) {
        getInstance().getPocketDao().delete(item);
    }

    public static void deleteAllPocketSchedules() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, PocketScheduleItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region TICKETS

    private RuntimeExceptionDao<Tickets, Integer> getTicketsDao() {

        if (ticketsDao == null)
            ticketsDao = getRuntimeExceptionDao(Tickets.class);

        return ticketsDao;
    }

    public static void saveTickets(Tickets ticket) {
        getInstance().getTicketsDao().createOrUpdate(ticket);
    }

    public static void deleteTickets(Tickets ticket) {
        getInstance().getTicketsDao().delete(ticket);
    }

    public static List<Tickets> getAllTickets() {

        QueryBuilder<Tickets, Integer> queryBuilder = getInstance().getTicketsDao().queryBuilder();

        // Oldest date first, which is the opposite of the recent-trip and recent-station lists.
        queryBuilder.orderBy("date", true);

        try {
            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static Tickets getTicketsBySaleID(long saleID) {

        QueryBuilder<Tickets, Integer> queryBuilder = getInstance().getTicketsDao().queryBuilder();

        List<Tickets> tickets = null;
        try {
            // The sale id is matched against the id column; the first match is returned, or null
            // when none matches or the query fails.
            queryBuilder.where().eq("id", saleID);
            tickets = queryBuilder.query();

            if (tickets != null && tickets.size() > 0)
                return tickets.get(0);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void deleteAllTickets() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, Tickets.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region CODES

    private RuntimeExceptionDao<Codes, Integer> getCodesDao() {
        if (codesDao == null)
            codesDao = getRuntimeExceptionDao(Codes.class);

        return codesDao;
    }

    /**
     * Null codes are ignored. lang is applied only together with a newly generated id, so a code
     * that already has an id keeps whatever lang it carries.
     */
    public static void saveCodesWithLang(Codes code, String lang) {

        if (code == null)
            return;

        if (code.getId() == null || code.getId().equals("")) {
            code.setLang(lang);
            code.generateID();
        }

        getInstance().getCodesDao().createOrUpdate(code);
    }

    public static List<Codes> getAllWithLangAndType(String lang, String type) {
        QueryBuilder<Codes, Integer> queryBuilder = getInstance().getCodesDao().queryBuilder();

        List<Codes> codes = null;

        try {
            // lang is matched as passed, without uppercasing. Results are sorted by listOrder
            // ascending, and any exception yields an empty list.
            queryBuilder.where().eq("lang", lang).and().eq("type", type);
            queryBuilder.orderBy("listOrder", true);
            codes = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
            codes = new ArrayList<>();
        }

        return codes;
    }

    public static Codes getCodesByCodeAndLang(String code, String lang) {
        QueryBuilder<Codes, Integer> queryBuilder = getInstance().getCodesDao().queryBuilder();

        List<Codes> codes = new ArrayList<Codes>();
        try {
            // Uppercases the language before matching, so lower-case input still finds rows stored
            // in upper case.
            queryBuilder.where().eq("code", code).and().eq("lang", lang.toUpperCase());
            codes = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (codes != null && codes.size() > 0)
            return codes.get(0);

        return null;
    }

    public static ArrayList<Codes> getAllCodes() {
        return (ArrayList<Codes>) getInstance().getCodesDao().queryForAll();
    }

    /**
     * With withIDType false, codes of type ID_TYPE are skipped, so ID_TYPE rows already stored
     * stay as they are. With true, every code is saved, and each goes through saveCodesWithLang.
     */
    public static void saveAllCodesWithLang(final Codes[] codes, final String lang, final boolean withIDType) {
        getInstance().getCodesDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (Codes c : codes) {
                    if (!withIDType) {
                        if (!c.getType().equals("ID_TYPE"))
                            saveCodesWithLang(c, lang);
                    } else {
                        saveCodesWithLang(c, lang);
                    }

                }

                return null;
            }
        });
    }

    public static void deleteAllCardTypes() {
        try {
            // Clears every row of the Codes table, of every type, ID_TYPE included.
            TableUtils.clearTable(getInstance().connectionSource, Codes.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes rows one at a time and skips nulls and rows without a type. A failing delete is
     * printed and the loop moves on to the next row.
     */
    public static void deleteOnlyIDType() {
        ArrayList<Codes> codesList = getAllCodes();
        if (codesList != null && codesList.size() > 0) {
            for (Codes codes : codesList) {
                if (codes != null && codes.getType() != null && codes.getType().equals("ID_TYPE")) {
                    try {
                        getInstance().getCodesDao().delete(codes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Removes every code whose type is not ID_TYPE, the complement of deleteOnlyIDType.
     */
    public static void deleteAllExceptIDType() {
        ArrayList<Codes> codesList = getAllCodes();
        for (Codes codes : codesList) {
            if (!codes.getType().equals("ID_TYPE")) {
                getInstance().getCodesDao().delete(codes);
            }
        }
    }

    //endregion

    //region RULES

    private RuntimeExceptionDao<S_Rules, Integer> getSaleRulesDao() {

        if (saleRulesDao == null)
            saleRulesDao = getRuntimeExceptionDao(S_Rules.class);

        return saleRulesDao;
    }

    public static void saveRules(S_Rules rules) {

        // Null rules are skipped; otherwise the row is inserted or overwritten by id.
        if (rules != null)
            getInstance().getSaleRulesDao().createOrUpdate(rules);

    }

    public static S_Rules getRulesbyKey(String key) {
        QueryBuilder<S_Rules, Integer> queryBuilder = getInstance().getSaleRulesDao().queryBuilder();

        List<S_Rules> rules = new ArrayList<S_Rules>();
        try {
            // Rules are looked up by ruleKey; the first match is returned, or null when none
            // matches or the query fails.
            queryBuilder.where().eq("ruleKey", key);
            rules = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (rules != null && rules.size() > 0)
            return rules.get(0);

        return null;
    }

    public static ArrayList<S_Rules> getAllRules() {
        return (ArrayList<S_Rules>) getInstance().getSaleRulesDao().queryForAll();
    }

    public static void saveAllRules(final ArrayList<S_Rules> rules) {
        // Saves through saveRules inside one batch, so null entries in the list are skipped.
        getInstance().getSaleRulesDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (S_Rules s : rules) {
                    saveRules(s);
                }

                return null;
            }
        });
    }

    public static void deleteAllRules() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, S_Rules.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //endregion

    //region STATIC CONTENT

    private RuntimeExceptionDao<StaticContent, Integer> getStaticContentDao() {
        if (staticContentDao == null)
            staticContentDao = getRuntimeExceptionDao(StaticContent.class);

        return staticContentDao;
    }

    public static void saveStaticContent(StaticContent staticContent) {
        getInstance().getStaticContentDao().createOrUpdate(staticContent);
    }

    public static void deleteStaticContent(StaticContent staticContent) {
        getInstance().getStaticContentDao().delete(staticContent);
    }

    public static ArrayList<StaticContent> getAllStaticContent() {
        return (ArrayList<StaticContent>) getInstance().getStaticContentDao().queryForAll();
    }

    public static void deleteAllStaticContent() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, StaticContent.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static StaticContent getStaticContentWithName(String name) {
        QueryBuilder<StaticContent, Integer> queryBuilder = getInstance().getStaticContentDao().queryBuilder();

        List<StaticContent> contentList;

        try {
            // Returns the first row with that exact name, or null when none matches or the query
            // fails.
            queryBuilder.where().eq("name", name);
            contentList = queryBuilder.query();

            if (contentList != null && contentList.size() > 0)
                return contentList.get(0);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void saveAllStaticContent(final StaticContent[] staticContents) {

        // Each element is inserted or overwritten by id inside one batch.
        getInstance().getStaticContentDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (StaticContent s : staticContents)
                    saveStaticContent(s);

                return null;
            }
        });

    }

    //endregion

    //region CONTACT LABEL

    private RuntimeExceptionDao<ContactLabel, Integer> getContactLabelDao() {
        if (contactLabelDao == null)
            contactLabelDao = getRuntimeExceptionDao(ContactLabel.class);

        return contactLabelDao;
    }

    public static void saveContactLabel(ContactLabel contactLabel) {
        getInstance().getContactLabelDao().createOrUpdate(contactLabel);
    }

    public static void deleteContactLabel(ContactLabel contactLabel) {
        getInstance().getContactLabelDao().delete(contactLabel);
    }

    public static ArrayList<ContactLabel> getAllContactLabels() {
        return (ArrayList<ContactLabel>) getInstance().getContactLabelDao().queryForAll();
    }

    public static void deleteAllContactLabel() {

        try {
            TableUtils.clearTable(getInstance().connectionSource, ContactLabel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public static void saveAllContactLabel(final ContactLabel[] contactLabels) {
        // Each label is inserted or overwritten by id inside one batch.
        getInstance().getContactLabelDao().callBatchTasks(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                for (ContactLabel cl : contactLabels) {
                    saveContactLabel(cl);
                }

                return null;
            }
        });
    }

    //endregion

    //region GCM CONFIGS

    private RuntimeExceptionDao<GCMConfigs, Integer> getGCMDao() {
        if (gcmDao == null)
            gcmDao = getRuntimeExceptionDao(GCMConfigs.class);

        return gcmDao;
    }

    public static void saveGCMConfigs(GCMConfigs gcmConfigs) {
        // Inserts the configuration or overwrites the row with the same id.
        getInstance().getGCMDao().createOrUpdate(gcmConfigs);
    }

    public static GCMConfigs getGCMConfigs() {
        // Only the row whose id is 1 is read, so a configuration saved under any other id is not
        // returned; null when that row is absent.
        return getInstance().getGCMDao().queryForId(1);
    }

    //endregion

}
