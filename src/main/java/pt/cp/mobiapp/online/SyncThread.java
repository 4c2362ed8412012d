/*
 * Gathers base data from the server into one BasicSyncData object, writes it as JSON to a file,
 * and then has App.loadSyncData run through the given Handler. run() issues requests one after
 * another through nested completion callbacks: stations, services, contact types, notification
 * services, static content, and then one ID-type request per language key in the language_map
 * resource, all sent at once. Unlike Sync.baseSync, a failed or empty step only leaves its fields
 * unset and the chain goes on. The volatile running flag, cleared by stopRunning, is checked
 * before each step. When it is false inside a callback, finishThread ends the chain; when it is
 * false before the first request, run() sends nothing and posts nothing.
 */
package pt.cp.mobiapp.online;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.FileUtils;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.BasicSyncData;
import pt.cp.mobiapp.model.server.ContactType;
import pt.cp.mobiapp.model.server.NotificationServices;
import pt.cp.mobiapp.model.server.StaticContent;

public  class SyncThread extends Thread {
    /**
     * Handler for the thread that must run onThreadComplete; every finishThread posts to it rather
     * than calling directly.
     */
    private Handler mainHandler;
    /**
     * The flag is volatile because stopRunning writes it from another thread while the callbacks
     * read it. It is also cleared right after the save so that a sync can save only once.
     */
    private volatile boolean running = true;

    public SyncThread(Handler handler) {
        this.mainHandler = handler;
    }

    @Override
    public void run() {

        // Shared by all nested callbacks. Each step fills only its own fields, and the fields of
        // failed or empty steps keep BasicSyncData's defaults.
        final BasicSyncData data = new BasicSyncData();

        // If stopRunning was called before run starts, nothing is requested and finishThread is
        // never called, so App.loadSyncData is not triggered.
        if(running) {
            MyCPServices.stationsWithCompletion(new MyCPServices.StationsCallback2() {
                @Override
                public void onComplete(ArrayList<Station> stations, CPError error) {
                    // A step whose request fails or returns an empty list still moves on to the
                    // next step.
                    if ( error == null &&  stations != null && stations.size() > 0) {

                        data.stations = stations;
                    }

                    if (running) {

                        MyCPServices.servicesWithCompletion(new MyCPServices.ServicesCallback2() {
                            @Override
                            public void onComplete(ArrayList<Service> services, CPError error) {
                                if (error == null && services != null && services.size() > 0) {

                                    data.services = services;
                                }

                                if (running) {
                                    MyCPServices.contactTypesWithCompletion(new MyCPServices.ContactTypesCallback2() {
                                        @Override
                                        public void onComplete(ContactType[] types, CPError error) {
                                            if ( error == null && types != null && types.length > 0) {

                                                data.contactTypes = Arrays.asList(types);
                                            }

                                            if (running) {
                                                MyCPServices.mCPServicesWithCompletion(new MyCPServices.MCPServicesCallback2() {
                                                    @Override
                                                    public void onComplete(NotificationServices notificationServices, CPError error) {
                                                        // All three notification lists must be non-null and
                                                        // non-empty. If any one is missing, none is stored,
                                                        // so the three fields are set together or not at
                                                        // all.
                                                        if ( error == null && notificationServices != null && notificationServices.getServices() != null && notificationServices.getServices().size() > 0 && notificationServices.getServicesServices() != null && notificationServices.getServicesServices().size() > 0 && notificationServices.getTypes() != null && notificationServices.getTypes().size() > 0) {
                                                            data.notificationServices = notificationServices.getServices();
                                                            data.notificationServicesServices = notificationServices.getServicesServices();
                                                            data.notificationServicesTypes = notificationServices.getTypes();
                                                        }

                                                        if (running) {
                                                            MyCPServices.staticContentsWithCompletion(new MyCPServices.StaticContentCallback2() {
                                                                @Override
                                                                public void onCompletion(StaticContent[] staticContents, CPError error) {
                                                                    if (error == null && staticContents != null && staticContents.length > 0) {
                                                                        data.staticContents = staticContents;
                                                                    }

                                                                    if (running) {

                                                                        Gson gson = new Gson();
                                                                        // language_map is read as a JSON object of strings,
                                                                        // and its keys are the languages passed to
                                                                        // getIDType. For example, a map with two keys sends
                                                                        // two requests at once and allocates a 2 by
                                                                        // MAX_CODES matrix.
                                                                        Map<String, String> langMap = gson.fromJson(
                                                                                App.getInstance().getString(R.string.language_map),
                                                                                new TypeToken<HashMap<String, String>>() {
                                                                                }.getType());

                                                                        // Row i is preallocated with MAX_CODES slots but is
                                                                        // replaced whole by the array returned for language
                                                                        // i, so rows can differ in length.
                                                                        final Codes[][] allCodes = new Codes[langMap.size()][BasicSyncData.MAX_CODES];
                                                                        final String[] langs = new String[langMap.size()];
                                                                        // A one-element array lets the anonymous callbacks
                                                                        // share a counter. It counts every response,
                                                                        // successful or not.
                                                                        final int[] answered = {0};

                                                                        // With an empty language map no request is sent, so
                                                                        // the counter never reaches the map size, nothing is
                                                                        // saved and finishThread is not posted.
                                                                        for (int i = 0; i < langMap.size(); i++) {
                                                                            // Captured index that fixes which row and language
                                                                            // slot this response fills, whatever order the
                                                                            // responses arrive in.
                                                                            final int finalI = i;
                                                                            MyCPServices.getIDType(new MyCPServices.IDTypeCallback() {
                                                                                @Override
                                                                                public void onComplete(Codes[] codes, String language, CPError error) {
                                                                                    if (error == null && codes != null && codes.length > 0) {
                                                                                        allCodes[finalI] = codes;
                                                                                        // The stored language is the one the response
                                                                                        // reports, placed at the index of the request that
                                                                                        // asked for it.
                                                                                        langs[finalI] = language;

                                                                                        // Sets the ID types once isArrayFilled(langs) holds. A language
                                                                                        // whose request fails or returns nothing leaves its
                                                                                        // slot null.
                                                                                        if (Utils.isArrayFilled(langs)) {
                                                                                            data.idtype = allCodes;
                                                                                            data.idtypeLang = langs;
                                                                                        }

                                                                                        Log.d("SyncThread", "onComplete: codes: " + Arrays.toString(codes));
                                                                                        Log.d("SyncThread", "onComplete: languages: " + language);
                                                                                    }
                                                                                    // Triggered by the last response to arrive,
                                                                                    // whether it succeeded or not, so the data is
                                                                                    // stored before it is applied.
                                                                                    if (++answered[0] == langMap.size()) {
                                                                                        // If stopRunning was called while these requests
                                                                                        // were out, the file is not written but the main
                                                                                        // thread is still notified.
                                                                                        if (running) {
                                                                                            saveToFile(data);
                                                                                            // Clearing running means the save happens only once.
                                                                                            running = false;
                                                                                        }
                                                                                        finishThread();
                                                                                    }
                                                                                }
                                                                            }, String.valueOf(langMap.keySet().toArray()[i]));
                                                                        }
                                                                    } else {
                                                                        // Each else branch handles a stop seen between
                                                                        // steps: nothing more is fetched or saved, but
                                                                        // onThreadComplete is still posted.
                                                                        finishThread();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            finishThread();
                                                        }

                                                    }
                                                });
                                            } else {
                                                finishThread();
                                            }

                                        }
                                    });
                                } else {
                                    finishThread();
                                }

                            }
                        });

                    } else {
                        finishThread();
                    }


                }
            });

        }


    }

    /**
     * Posting rather than calling makes onThreadComplete run on the Handler's thread, after
     * whatever is already queued there.
     */
    private void finishThread() {
        mainHandler.post(() -> onThreadComplete());
    }

    // Stop the thread gracefully
    public synchronized void stopRunning() {
        // Only sets the flag. Requests already sent still complete and their callbacks run, but
        // each later check takes the stop branch.
        running = false;
    }

    /**
     * Also false after a completed sync, because running is cleared after the save, so a stopped
     * sync and a finished one look the same here.
     */
    public boolean isRunning(){
        return running;
    }


    private void saveToFile(BasicSyncData syncData) {
        try {
            // The whole object is written as JSON to the file named to_sync_data. Fields still
            // null are omitted, since Gson skips nulls by default.
            boolean stored  = FileUtils.writeToFile("to_sync_data", new Gson().toJson(syncData, BasicSyncData.class));
            L.log("[SyncThread] Sync data stored successfully? " + stored);
            // The last sync time is recorded only when writeToFile reports success.
            if (stored) {
                CPPreferences.setLastMyCPSync(DateTime.now());
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller still clears running and posts
            // finishThread.
            L.log("[SyncThread] Exception saving to file: " +"\n" + e.getMessage());
        }
    }

    // Method to be called on the main thread when the thread is complete
    private void onThreadComplete() {
        System.out.println("Thread finished! Notify main thread here.");
        // Runs after every finish, including one after a stop where nothing new was saved.
        App.loadSyncData();

    }

}
