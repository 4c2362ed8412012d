/*
 * Refreshes locally stored data from the server through chains of asynchronous callbacks. syncMyCP
 * re-fetches the logged-in user's profile, saves it into the session, and forwards the result to
 * the first callback passed, if any. baseSync resets the database and then requests stations,
 * services, contact types, MyCP notification services, static content, codes, contact labels and
 * sale rules strictly one after another. Each request starts only from the previous one's success
 * handler, so any failure logs an error and ends the whole chain. Progress and errors go through
 * log, which writes to Logcat and to the optional BaseSyncCallback.
 */
package pt.cp.mobiapp.online;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.ContactLabel;
import pt.cp.mobiapp.model.server.ContactType;
import pt.cp.mobiapp.model.server.NotificationServices;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.model.server.StaticContent;

public class Sync {

    /**
     * The varargs only make the callback optional. Only callbacks[0] is ever called and any
     * further ones are ignored. With none passed, the fetched user is still stored in the session.
     */
    public static void syncMyCP(MyCPServices.UserCallback... callbacks){

        // Nothing happens unless a user is logged in and the session already holds user data,
        // because the username for the request comes from it. In those cases no callback is
        // invoked at all.
        if (CPSession.userLogged()) {
            CPSession session = CPSession.get();
            if (session.getUserData() != null) {
                // The username from the stored user data keys the request, and the response
                // replaces that whole user object.
                MyCPServices.user(session.getUserData().getUsername(), new MyCPServices.UserCallback() {
                    @Override
                    public void onSuccess(S_UserData userData) {
                        Log.i("BUG", "[Sync] Successfully got user");
                        // The fresh user data replaces the session's copy and is persisted before
                        // the caller is told, so the callback observes the saved state.
                        session.setUserData(userData);
                        session.save();

                        // Both checks guard a caller passing an explicit null array or no
                        // arguments.
                        if (callbacks != null && callbacks.length > 0) {
                            callbacks[0].onSuccess(userData);
                        }
                    }

                    @Override
                    public void onError(CPError error) {
                        // On failure the session is left untouched, so it keeps the previously
                        // saved user data, and only the first callback hears of the error.
                        Log.i("BUG", "[Sync] Getting user: FAIL");
                        if (callbacks != null && callbacks.length > 0) {
                            callbacks[0].onError(error);
                        }
                    }
                });
            }
        }
    }


    /**
     * Resets the DB and fetches, one after the other, the base data it needs
     *
     * @param callback receives the progress messages, may be null
     */
    public static void baseSync(final BaseSyncCallback callback) {

        // The reset comes before the first request. What the database holds afterwards is
        // therefore only what the steps that succeeded before any error saved again.
        DB.getInstance().resetDB();
        //First, get the stations
        log("Syncing stations", callback);
        MyCPServices.stations(new MyCPServices.StationsCallback() {
            @Override
            public void onSuccess(ArrayList<Station> stations) {

                // A null or empty station list skips the replace but still continues to services;
                // only onError ends the chain.
                if (stations != null && stations.size() > 0) {
                    // Delete then save replaces the whole table rather than merging, so stations
                    // no longer returned by the server are dropped.
                    Station.deleteAll();
                    Station.saveAll(stations);
                    log("Syncing stations completed", callback);
                }

                //Then get services
                log("Syncing services", callback);
                MyCPServices.services(new MyCPServices.ServicesCallback() {
                    @Override
                    public void onSuccess(ArrayList<Service> services) {
                        // Same replace rule as stations: the rows are cleared only when the new
                        // list has at least one entry.
                        if (services != null && services.size() > 0) {
                            Service.deleteAll();
                            Service.saveAll(services);
                            log("Syncing services completed", callback);
                        }

                        //Then contact types
                        MyCPServices.contactTypes(new MyCPServices.ContactTypesCallback() {
                            @Override
                            public void onSuccess(ContactType[] types) {

                                if (types != null && types.length > 0) {
                                    ContactType.deleteAll();
                                    // saveAll takes a list, so the server's array is wrapped with
                                    // Arrays.asList.
                                    ContactType.saveAll(Arrays.asList(types));
                                    log("Syncing Contact Types completed", callback);
                                }

                                //NEXT Services for MyCP
                                log("Syncing mycp services", callback);
                                MyCPServices.mCPServices(new MyCPServices.MCPServicesCallback() {
                                    @Override
                                    public void onSuccess(NotificationServices notificationServices) {
                                        // These results are only checked and logged here: the
                                        // call stores them itself (save). The same holds for
                                        // static content, codes, contact labels and sale rules
                                        // below.
                                        if (notificationServices != null && notificationServices.getServices().size() > 0) {
                                            log("Syncing mycp services completed", callback);
                                        }
                                        log("Syncing Static Content", callback);

                                        // First static contents

                                        MyCPServices.getStaticContent(new MyCPServices.StaticContentCallback() {
                                            @Override
                                            public void onSuccess(StaticContent[] staticContents) {
                                                // An empty result only skips the completed message;
                                                // the next step starts either way.
                                                if (staticContents != null && staticContents.length > 0) {
                                                    log("Syncing Static Content completed", callback);

                                                }

                                                log("Syncing Codes", callback);



                                                // Second Codes
                                                Services.getCodes(new Services.GetCodesCallback() {
                                                    @Override
                                                    public void onSuccess(Codes[] ids) {
                                                        if (ids != null && ids.length > 0) {
                                                            log("Syncing Codes completed", callback);

                                                        }

                                                        log("Syncing Contact Labels", callback);


                                                        // Third Contact Label Content
                                                        MyCPServices.getContactInfo(new MyCPServices.ContactContentCallback() {
                                                            @Override
                                                            public void onSuccess(ContactLabel[] contactLabels) {
                                                                if (contactLabels != null && contactLabels.length > 0) {
                                                                    log("Syncing Contact Labels completed", callback);

                                                                }

                                                                log("Syncing Sale Rules", callback);


                                                                //Fourth Sale Rules
                                                                Services.getSaleRules(new Services.GetSaleRulesCallback() {
                                                                    @Override
                                                                    public void onSuccess(ArrayList<S_Rules> rules) {
                                                                        if (rules != null && rules.size() > 0) {
                                                                            log("Syncing Sale Rules completed", callback);

                                                                        }
                                                                        // Reached only when every earlier step succeeded. An
                                                                        // empty sale rules list still ends with this
                                                                        // message, just without the completed line before
                                                                        // it.
                                                                        log("DB GENERATED SUCCESSFULLY", callback);

                                                                    }

                                                                    // Each onError in the chain only logs and never
                                                                    // starts the following step. The last message the
                                                                    // callback receives therefore tells at which step
                                                                    // the sync stopped.
                                                                    @Override
                                                                    public void onError(CPError error) {
                                                                        log("ERROR Syncing Sale Rules ", callback);

                                                                    }
                                                                });

                                                            }

                                                            @Override
                                                            public void onError(CPError error) {
                                                                log("ERROR Syncing Contact Labels", callback);
                                                            }
                                                        });




                                                    }

                                                    @Override
                                                    public void onError(CPError error) {
                                                        log("ERROR Codes Content", callback);

                                                    }
                                                }, null);


                                            }

                                            @Override
                                            public void onError(CPError error) {
                                                log("ERROR Syncing Static Content", callback);

                                            }
                                        }, true);







                                    }

                                    @Override
                                    public void onError(CPError error) {
                                        log("ERROR Syncing mycp services", callback);
                                    }
                                }, true);





                            }

                            @Override
                            public void onError(CPError error) {
                                log("ERROR Syncing contact types", callback);
                            }
                        });

                    }

                    @Override
                    public void onError(CPError error) {
                        log("ERROR Syncing services", callback);
                    }
                });
            }

            @Override
            public void onError(CPError error) {
                log("ERROR syncing stations", callback);
            }
        });
    }

    /**
     * Every message reaches Logcat under the tag Sync at verbose level. The callback is optional,
     * so baseSync(null) still runs the whole chain without reporting progress.
     */
    private static void log(String str, BaseSyncCallback callback) {
        Log.v("Sync", str);
        if (callback != null) {
            callback.onLog(str);
        }
    }

    /**
     * Receives each progress or error message from baseSync in the order the steps run. There is
     * no separate completion method, so the end shows as the final success message or an ERROR
     * message.
     */
    public interface BaseSyncCallback {
        void onLog(String str);
    }


}
