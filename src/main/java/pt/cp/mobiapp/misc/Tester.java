/*
 * Test helpers for the app's server requests and a few device operations. Each static test builds
 * fixed arguments, calls one MyCPServices request, and only prints a marker line from the success
 * or error callback. testToken chains four requests, each started from the previous success
 * callback, so any error ends the chain. testLocation registers the lazily created singleton with
 * Position, and OnLocationChanged unregisters that same object after the first update.
 * restartInLocale switches the default locale and the app's resource configuration, then finishes
 * the given activity and starts it again with its own intent.
 */
package pt.cp.mobiapp.misc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.location.CPLocationListener;
import pt.cp.mobiapp.location.Position;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.ContactType;
import pt.cp.mobiapp.model.server.ContactTypeRequest;
import pt.cp.mobiapp.model.server.NotificationServices;
import pt.cp.mobiapp.model.server.PocketSchedulesParameters;
import pt.cp.mobiapp.model.server.RecoverPasswordRequest;
import pt.cp.mobiapp.model.server.S_PocketSchedules;
import pt.cp.mobiapp.model.server.S_Schedule;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.model.server.S_StationTimetableObject;
import pt.cp.mobiapp.model.server.S_Ticket;
import pt.cp.mobiapp.model.server.S_TokenResponse;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.model.server.TimeLimit;
import pt.cp.mobiapp.online.MyCPServices;

import retrofit2.Response;

/**
 * Just a class used to test stuff ;)
 */
public class Tester implements CPLocationListener {

    /**
     * Single shared instance, created on first use by getInstance. testLocation registers it and
     * OnLocationChanged unregisters it, so both must refer to this same object for the unregister
     * to match the registration.
     */
    private static Tester tester;

    /**
     * Requests the user's tickets. The returned array is not kept or inspected; only a success or
     * error marker is printed.
     */
    public static void testTickets() {
        MyCPServices.tickets(new MyCPServices.TicketsCallback() {
            @Override
            public void onSuccess(S_Ticket[] tickets) {
                System.out.println("Success");
                System.out.println("Success");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error");
                System.out.println("Error");
            }
        });
    }

    /**
     * Stations are built from fixed codes with Station.withCode, and only their codes are copied
     * into the request parameters.
     */
    public static void testPocketSchedules() {
        Station departureStation = Station.withCode("94-31039");
        Station arrivalStation = Station.withCode("94-2006");

        PocketSchedulesParameters parameters = new PocketSchedulesParameters();
        parameters.setDepartureStationCode(departureStation.getCode());
        parameters.setArrivalStationCode(arrivalStation.getCode());
        parameters.setStartDate("2016-04-21");
        parameters.setTimeLimit(new TimeLimit(null, null, 1));
        parameters.setServices(new String[]{"AP"});

        // Sends the filled parameters. This callback's onSuccess takes no arguments, so any result
        // has to be fetched some other way.
        MyCPServices.pocketSchedules(parameters, new MyCPServices.PocketSchedulesCallback() {
            @Override
            public void onSuccess() {
                System.out.println("Success");

                // With no payload in the callback, the response is read back from the local file
                // named "pocket". The cast relies on readFromFile returning an instance of the
                // class passed in.
                S_PocketSchedules ps = (S_PocketSchedules) FileUtils.readFromFile("pocket", S_PocketSchedules.class);

                System.out.println("Success");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error");
                System.out.println("Error");
            }
        });
    }

    /**
     * Starts the chain token, then user, then mCPServices, then contactTypes. Each request is
     * issued only from the success callback of the one before it.
     */
    public static void testToken() {
        MyCPServices.token("tester@mail.example", "a", new MyCPServices.TokenCallback() {
            @Override
            public void onSuccess(Response<S_TokenResponse> tokenResponseResponse) {
                System.out.println("Success");
                System.out.println("Success");

                // Runs only after the token request has reported success. The same account name is
                // passed on to the user lookup.
                MyCPServices.user("tester@mail.example", new MyCPServices.UserCallback() {
                    @Override
                    public void onSuccess(S_UserData user) {
                        System.out.println("Success");
                        System.out.println("Success");

                        // Reached only after the user data has arrived. The boolean true passed
                        // after the callback is forwarded as given.
                        MyCPServices.mCPServices(new MyCPServices.MCPServicesCallback() {
                            @Override
                            public void onSuccess(NotificationServices notificationServices) {
                                System.out.println("Success");
                                System.out.println("Success");

                                // Last step of the chain. It runs only if the token, user and
                                // notification-services requests have all succeeded.
                                MyCPServices.contactTypes(new MyCPServices.ContactTypesCallback() {
                                    @Override
                                    public void onSuccess(ContactType[] contactTypes) {
                                        System.out.println("Success");
                                        System.out.println("Success");
                                    }

                                    @Override
                                    public void onError(CPError error) {
                                        System.out.println("Error");
                                        System.out.println("Error");
                                    }
                                });
                            }

                            @Override
                            public void onError(CPError error) {
                                System.out.println("Error");
                                System.out.println("Error");
                            }
                        }, true);
                    }

                    @Override
                    public void onError(CPError error) {
                        System.out.println("Error");
                        System.out.println("Error");
                    }
                });
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error");
                System.out.println("Error");
            }
        });
    }

    public static void testRecoverPassword() {
        // The request object wraps the account name. The server's answer is reported only as
        // "Done." or "Error.".
        MyCPServices.recoverPassword(new RecoverPasswordRequest("recover@mail.example"), new MyCPServices.RecoverPasswordCallback() {
            @Override
            public void onSuccess() {
                System.out.println("Done.");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error.");
            }
        });
    }

    /**
     * Fills every field of a contact request with fixed application and device details before
     * sending it.
     */
    public static void testSendContact() {
        ContactTypeRequest contact = new ContactTypeRequest();
        contact.setApplicationName("cpmobiapp");
        contact.setApplicationVersion("1.0.0");
        contact.setContactTypeId(1);
        contact.setEmail("contact@mail.example");
        contact.setSmartphoneModel("genymotion");
        contact.setSmartphoneOperationSystemVersion("Android Lollipop 5.0");

        MyCPServices.sendContact(contact, new MyCPServices.SendContactCallback() {
            @Override
            public void onSuccess() {
                System.out.println("Done.");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error.");
            }
        });
    }

    /**
     * Fetches the full station list. The list is discarded after the success marker is printed.
     */
    public static void testStations() {
        MyCPServices.stations(new MyCPServices.StationsCallback() {
            @Override
            public void onSuccess(ArrayList<Station> stations) {
                System.out.println("Done.");
                System.out.println("Done.");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error.");
                System.out.println("Error.");
            }
        });
    }

    public static void testStationTimetables() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // If parsing the fixed date string fails, the exception is swallowed and the calendar
        // keeps the current time. The request then runs for today instead.
        try {
            calendar.setTime(dateFormat.parse("2016-02-12"));
        } catch (Exception ignore) {}

        // Asks for the timetable of one fixed station on the calendar's day. The third argument is
        // passed as null.
        MyCPServices.stationTimetable("94-31039", calendar, null, new MyCPServices.StationTimetableCallback() {
            @Override
            public void onSuccess(S_StationTimetableObject timetableObject) {
                System.out.println("Done.");
                System.out.println("Done.");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error.");
                System.out.println("Error.");
            }
        });
    }

    public static void testSingleStation() {
        MyCPServices.station("94-31039", new MyCPServices.StationCallback() {
            @Override
            public void onSuccess(Station station) {
                System.out.println("Done.");
                System.out.println("Done.");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error.");
                System.out.println("Error.");
            }
        });
    }

    public static void testTrainSchedule() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            calendar.setTime(dateFormat.parse("2016-02-12"));
        } catch (Exception ignore) {}

        // Same date handling as testStationTimetables, then asks for the schedule of the numeric
        // identifier given as the first argument on that day.
        MyCPServices.trainSchedule(120L, calendar, new MyCPServices.TrainScheduleCallback() {
            @Override
            public void onSuccess(S_Schedule schedule) {
                System.out.println("Done.");
                System.out.println("Done.");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error.");
                System.out.println("Error.");
            }
        });
    }

    public static void testSchedules() {
        Station departureStation = Station.withCode("94-2006");
        Station arrivalStation = Station.withCode("94-31039");

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            calendar.setTime(dateFormat.parse("2016-02-12"));
        } catch (Exception ignore) {}

        // Unlike the other tests, it passes whole Station objects and wraps the calendar in a Joda
        // DateTime. The two trailing options are null.
        MyCPServices.schedules(departureStation, arrivalStation, new DateTime(calendar), null, null, new MyCPServices.SchedulesCallback() {
            @Override
            public void onSuccess(S_ScheduleResponse response) {
                System.out.println("Done.");
                System.out.println("Done.");
            }

            @Override
            public void onError(CPError error) {
                System.out.println("Error.");
                System.out.println("Error.");
            }
        });
    }

    /**
     * Registration goes through getInstance, so repeated calls register the same object rather
     * than new ones.
     */
    public static void testLocation() {
        tester = Tester.getInstance();
        Position.register(tester);
    }

    /**
     * Unregisters on the first update, so each testLocation call yields at most one printed fix.
     */
    @Override
    public void OnLocationChanged(Location location) {
        System.out.println("Hurray.");
        System.out.println("Hurray.");
        Position.unregister(tester);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Tester getInstance() {
        return tester != null ? tester : (tester = new Tester());
    }

    /**
     * Locale.setDefault changes the process-wide default locale. updateConfiguration makes later
     * lookups on the app's Resources use the new locale.
     */
    public static void restartInLocale(String locale, Activity mActivity) {
        Locale l = new Locale(locale);
        Locale.setDefault(l);
        Configuration config = new Configuration();
        config.locale = l;

        Resources _resources = App.getInstance().getResources();
        _resources.updateConfiguration(config, _resources.getDisplayMetrics());

        // The intent is read before finish so the relaunch uses the same extras and target.
        // FLAG_ACTIVITY_NO_ANIMATION removes the transition, so the restart is less visible.
        Intent intent = mActivity.getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mActivity.finish();

        // Starting the activity's own intent after finish creates a fresh instance whose views are
        // inflated under the new locale.
        mActivity.startActivity(intent);
    }
}
