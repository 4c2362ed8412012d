/*
 * Wraps the rail operator's REST API in static methods. Each method builds a Retrofit call, runs
 * it asynchronously and reports back through its own callback interface, with CPError values for
 * failures. Two clients are built on first use and then cached, and both share the AuthServices
 * interface. One has no authenticator and handles the OAuth token grants. The other carries a
 * TokenAuthenticator and handles every other request, each of which sends an Authorization header
 * obtained from TokenManager. Many methods share the static currentCall slot: they cancel whatever
 * it holds, store their own call and clear it in the callback. Successful replies are often
 * written to local storage before the caller hears of them, through CPSession, Tickets, the
 * NService tables, StaticContent, ContactLabel, PocketScheduleItem or a file.
 */
package pt.cp.mobiapp.online;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.FileUtils;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.GCMConfigs;
import pt.cp.mobiapp.model.NServiceGroup;
import pt.cp.mobiapp.model.NServiceService;
import pt.cp.mobiapp.model.NServiceType;
import pt.cp.mobiapp.model.PocketScheduleItem;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.Tickets;
import pt.cp.mobiapp.model.TripClass;
import pt.cp.mobiapp.model.sale.Discount;
import pt.cp.mobiapp.model.sale.S_SaleConfiguration;
import pt.cp.mobiapp.model.server.ContactLabel;
import pt.cp.mobiapp.model.server.ContactService;
import pt.cp.mobiapp.model.server.ContactType;
import pt.cp.mobiapp.model.server.ContactTypeRequest;
import pt.cp.mobiapp.model.server.NotificationServices;
import pt.cp.mobiapp.model.server.PocketSchedulesParameters;
import pt.cp.mobiapp.model.server.RecoverPasswordRequest;
import pt.cp.mobiapp.model.server.RegisterGCMTokenRequest;
import pt.cp.mobiapp.model.server.RegisterInfo;
import pt.cp.mobiapp.model.server.S_Corporate;
import pt.cp.mobiapp.model.server.S_DataUpdate;
import pt.cp.mobiapp.model.server.S_MCPGroup;
import pt.cp.mobiapp.model.server.S_MCPService;
import pt.cp.mobiapp.model.server.S_MCPType;
import pt.cp.mobiapp.model.server.S_NotificationSettings;
import pt.cp.mobiapp.model.server.S_PocketScheduleItem;
import pt.cp.mobiapp.model.server.S_Schedule;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.S_StationTimetableObject;
import pt.cp.mobiapp.model.server.S_Ticket;
import pt.cp.mobiapp.model.server.S_TokenResponse;
import pt.cp.mobiapp.model.server.S_TravelMates;
import pt.cp.mobiapp.model.server.S_TripSegmentResponse;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.model.server.SearchParameters;
import pt.cp.mobiapp.model.server.StaticContent;
import pt.cp.mobiapp.model.server.TimeLimit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class MyCPServices {

    /**
     * Base URL used in place of Configs.myCPbaseURL() only when getRestService is called with
     * forceToken true and that call is the one that builds the cached client.
     */
    private static String API_CP = "https://api.example/rail-api/";
    private static String VMUDEPLOYWAR = "https://api-qua.example/rail-api/";

    /**
     * Cached client for authenticated requests. It is built on first use by getRestService and
     * then reused for the rest of the process. Null means it has not been built yet, or the last
     * attempt threw.
     */
    private static AuthServices restService;
    /**
     * Cached client with no authenticator. A 401 from the token endpoint therefore reaches the
     * caller as an ordinary unsuccessful response, because OkHttp only retries when an
     * authenticator supplies a new request.
     */
    private static AuthServices restServiceNoAuth;
    /**
     * Single shared slot for the in-flight call. Most methods cancel whatever is stored here
     * before starting their own call, so a new request silently drops an unrelated earlier one.
     * Calls that never store themselves here (add/edit pocket schedule, postTravelMate, static
     * content, tickets, stations, services, classes, station, trainSchedule, contact info, ID
     * types, trip segments) can't be cancelled this way.
     */
    private static Call<?> currentCall;

    /**
     * Recomputed each time either client is built. It is true only when Configs reports both
     * staging and extensive logging. In that case the client gets a BODY-level interceptor that
     * prints headers and full bodies of every request and response, including the Authorization
     * header.
     */
    private static boolean extensiveLogging = false;
    private static String tokenAnonymous;

    /**
     * @return Interface providing methods for the services with NO need for authentication.
     */
    private static AuthServices getNoAuthenticatorRestService() {
        // The client is built on first use. If building throws, the field stays null and the next
        // call tries to build it again instead of keeping a broken instance.
        if (restServiceNoAuth == null) {
            // Configured network timeout in seconds, clamped to the range 25 to 90 for this
            // client. For example, 10 becomes 25, 120 becomes 90 and 40 stays 40. The clamped
            // value is used for both the connect and the read timeout.
            int read_timeout = App.getInstance().getNetworkTimeout();

            // Timeout regulations
            int timeout = read_timeout < 25 ? 25 : read_timeout > 90 ? 90 : read_timeout;

            try {

                // The base URL is read only while this client is being built, so later
                // configuration changes never reach the cached instance.
                String api_cp = Configs.myCPbaseURL();

                // If extensiveLogging flag is set, show all server communications
                extensiveLogging = Configs.staging() && Configs.myCPExtensiveLogging();

                // The interceptor is created on every build but attached only when
                // extensiveLogging is set. Otherwise it is simply discarded.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                if (extensiveLogging) {
                    builder.addInterceptor(loggingInterceptor);
                }

                // Connect and read timeouts are both set from the clamped value. The write timeout
                // is not set and keeps the OkHttp default.
                builder.connectTimeout(timeout, TimeUnit.SECONDS);
                builder.readTimeout(timeout, TimeUnit.SECONDS);

                OkHttpClient okHttpClient = builder.build();

                // Gson converts request bodies and JSON replies to and from the server model
                // classes. Retrofit rejects a base URL that does not end with a slash. The
                // AuthServices paths are relative and depend on that slash, and a rejected URL
                // ends in the catch below.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(api_cp)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                // The Retrofit proxy implements every AuthServices method. A method may be called
                // on either cached client, and the result depends only on that client's base URL
                // and OkHttp setup.
                restServiceNoAuth = retrofit.create(AuthServices.class);
            } catch (Exception e) {
                // A build failure is only printed. Callers see a null service, and those that
                // check for it report CPError.otherError.
                e.printStackTrace();
                restServiceNoAuth = null;
            }
        }
        return restServiceNoAuth;
    }

    /**
     * @return Interface providing methods for the services requiring authentication.
     */
    private static AuthServices getRestService(boolean forceToken, boolean useUserSession) {
        // The client is built once and then cached. forceToken and useUserSession only take effect
        // on the call that builds it; later calls get the same instance whatever flags they pass.
        if (restService == null) {

            // The default base URL from Configs. It is replaced by API_CP when forceToken is true,
            // but only on the call that actually builds the client.
            String api_cp = Configs.myCPbaseURL();
            if (forceToken) {
                api_cp = API_CP;
            }

            // Unlike the unauthenticated client, this timeout is applied exactly as configured,
            // without the 25 to 90 second clamp.
            int read_timeout = App.getInstance().getNetworkTimeout();

            try {

                // If extensiveLogging flag is set, show all server communications
                extensiveLogging = Configs.staging() && Configs.myCPExtensiveLogging();

                // The logging interceptor is prepared on every build and attached only under the
                // extensiveLogging condition below.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // The authenticator chooses the grant from the session at the time of the 401, so
                // the flag this client was built with does not matter.
                builder.authenticator(new TokenAuthenticator(useUserSession));

                if (extensiveLogging) {
                    builder.addInterceptor(loggingInterceptor);
                }

                // Values are in seconds. A configured 40 gives 40-second connect and read
                // timeouts.
                builder.connectTimeout(read_timeout, TimeUnit.SECONDS);
                builder.readTimeout(read_timeout, TimeUnit.SECONDS);

                OkHttpClient okHttpClient = builder.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(api_cp)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                // Cached from here on. Later callers get this instance whatever forceToken or
                // useUserSession they pass.
                restService = retrofit.create(AuthServices.class);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed build leaves the field null, so the next call retries with whatever
                // flags that caller passes.
                restService = null;
            }

        }
        return restService;
    }

    /**
     * Builds a TLS SSLContext whose only trust anchors are the entries put into an in-memory key
     * store, not the system CA set. Before creating the context it asks Google Play services to
     * update the security provider. All checked exceptions from certificate, key store and context
     * setup are passed to the caller.
     */
    private static SSLContext getSSLConfig(Context context) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {

        // Create a CertificateFactory to create the certificate object
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        TypedValue typedValue = new TypedValue();
        // No certificate stream is provided here
        Certificate certificate = cf.generateCertificate(null);

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        // Key store of the platform default type. It exists only in memory and is never written
        // anywhere.
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with two nulls initialises an empty store. A key store must be loaded before
        // setCertificateEntry, otherwise it throws KeyStoreException.
        keyStore.load(null, null);
        // Stored under the alias "ca". A certificate entry counts as a trust anchor for the trust
        // managers built from this store.
        keyStore.setCertificateEntry("ca", certificate);

        // Create a TrustManager that trusts the CAs in our keyStore.
        // This TrustManager validates certificates.
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // Initialising with this store makes the trust managers accept only chains that end at one
        // of the store's certificates.
        tmf.init(keyStore);

        // Update the security provider through Google Play services
        try {
            // installIfNeeded runs synchronously and may take time while Play services updates the
            // provider. Both failure types are only printed, and the context is then built with
            // the provider already present.
            ProviderInstaller.installIfNeeded(App.getInstance());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        // Create an SSLContext that uses the TrustManager
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null key managers means no client certificate is offered. A null SecureRandom selects
        // the default source.
        sc.init(null, tmf.getTrustManagers(), null);

        // Return the newly created SSLContext
        return sc;
    }

    ////////////////////////////////////////////
    // Callback interfaces 					////
    ////////////////////////////////////////////

    public interface TokenCallback {
        /**
         * Receives the raw token response after a successful login has already been saved as a
         * session.
         */
        void onSuccess(Response<S_TokenResponse> response);

        void onError(CPError err);
    }

    /**
     * Retrieves a token for a particular user.
     * If the token is successfully retrieved, it is stored in a new session.
     *
     * @param username . The email address for the account
     * @param password . The password for the account
     * @param callback .
     */
    public static void token(String username, String password, final TokenCallback callback) {
        // Both values are required. An empty string passes this check and is sent to the server as
        // is.
        if (username == null || password == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }

        // The token endpoint authenticates the app itself through HTTP Basic auth, not with a
        // bearer token.
        String authorization = getBasicAuth();

        // Uses the unauthenticated client, so a 401 for wrong credentials arrives in onResponse as
        // an unsuccessful response.
        AuthServices restService = getNoAuthenticatorRestService();

        // Retrofit delivers a cancelled call to its onFailure. Whoever started the earlier call
        // therefore receives connectionError.
        if (currentCall != null) {
            currentCall.cancel();
        }

        if (restService != null) {
            // Password grant: the form fields carry grant_type "password" plus the user's username
            // and password.
            Call<S_TokenResponse> serviceCall = restService.token(authorization, "password", username, password);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<S_TokenResponse>() {
                @Override
                public void onResponse(Call<S_TokenResponse> call, Response<S_TokenResponse> response) {
                    // Cleared first, so later requests do not try to cancel a call that has
                    // already finished.
                    currentCall = null;
                    // A null response, a non-2xx code and an empty body all end here. Retrofit
                    // leaves body() null for any non-2xx reply. The server's error body text, if
                    // it can be read, becomes the error message.
                    if (response == null || response.body() == null || !response.isSuccessful()) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                        return;
                    }

                    // A 2xx reply without an access token, or with an empty one, is reported as
                    // otherError rather than as a service error.
                    if (response.body().getAccessToken() == null || response.body().getAccessToken().equals("")) {
                        callback.onError(CPError.otherError(null));
                        return;
                    }

                    // A session holding both the access and the refresh token is saved before the
                    // caller is told of success, so any request the caller makes next can read the
                    // new tokens.
                    CPSession session = new CPSession(response.body().getAccessToken(), response.body().getRefreshToken());
                    session.save();

                    callback.onSuccess(response);
                }

                @Override
                public void onFailure(Call<S_TokenResponse> call, Throwable t) {
                    t.printStackTrace();
                    currentCall = null;
                    // Any transport failure, including cancellation by another request, is
                    // reported as connectionError with no message.
                    callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            // Reached only when the unauthenticated client could not be built.
            callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Blocks on the caller's thread until the token endpoint answers, so Android forbids calling
     * it on the main thread. Returns null when there is no stored session or when the request
     * throws IOException. Otherwise it returns the raw response, which may still carry an error
     * code. Nothing is saved here; storing the new tokens is up to the caller.
     */
    public static Response<S_TokenResponse> synchronousRefreshToken() {
        CPSession session = CPSession.get();
        if (session == null) return null;

        String authorization = getBasicAuth();

        AuthServices restService;
        Call<S_TokenResponse> call;
        Response<S_TokenResponse> response;
        // Choose between refreshToken or basicToken, depending on whether the user is logged in.
        boolean loggedIn = CPSession.userLogged();
        try {
            if (loggedIn) {
                // User is logged in. Refresh tokens
                restService = getNoAuthenticatorRestService();
                call = restService.refreshToken(authorization, "refresh_token", session.getRefreshToken());
            } else {
                restService = getNoAuthenticatorRestService();
                call = restService.basicToken(authorization, "client_credentials");
            }
            // execute() runs the request synchronously. IOException covers network errors and
            // timeouts.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            L.log("ERROR IN SERVICE: " + e.getMessage());
            response = null;
        }
        return response;
    }

    /**
     * Blocking client_credentials request that does not need a stored session. It returns null on
     * IOException and otherwise the unprocessed response; saving the token is left to the caller.
     */
    public static Response<S_TokenResponse> synchronousBasicToken() {
        AuthServices restService;
        Call<S_TokenResponse> call;
        String authorization = getBasicAuth();
        Response<S_TokenResponse> response;

        try {
            restService = getNoAuthenticatorRestService();
            call = restService.basicToken(authorization, "client_credentials");
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }

        return response;
    }

    public interface UserCallback {
        /**
         * Receives the profile fetched from the server; user() does not store it in the session.
         */
        void onSuccess(S_UserData userData);
        void onError(CPError err);
    }

    /**
     * Get the user's profile
     *
     * @param callback . Object containing the info
     */
    public static void user(final String username, final UserCallback callback) {
        // first, push pending local changes to the server
        CPSession session = CPSession.get();
        // If the locally stored profile is marked as needing sync, local edits are pushed before
        // fetching. The profile goes first, then the notification settings, and only then the
        // fetch, so the data the caller receives already contains those edits. With no session, or
        // no pending changes, the fetch starts at once.
        S_UserData userData = session == null ? null : session.getUserData();
        if (userData != null && userData.isNeedSync()) {
            // editUserData() and setNotificationSettings() will update data
            // afterwards we get and fix possible inconsistencies
            final S_UserData localData = userData;

            // The chain is editUserData, then setNotificationSettings with the settings captured
            // before the edit, then user2. The first error stops the chain and goes straight to
            // the caller, and the profile is then not fetched.
            editUserData(userData, new UserDataCallback() {
                @Override
                public void onSuccess() {
                    setNotificationSettings(localData.getNotificationSettings(), new RegisterCallback() {
                        @Override
                        public void onSuccess() {
                            // setNotificationSettings has cleared needSync on the session by now,
                            // so the next user() call will not push again.
                            user2(username, callback);
                        }

                        @Override
                        public void onError(CPError err) {
                            callback.onError(err);
                        }
                    });
                }

                @Override
                public void onError(CPError err) {
                    callback.onError(err);
                }
            });
        } else {
            user2(username, callback);
        }
    }

    /**
     * Fetches the profile with the user-session token. If the server omits the username, the one
     * passed in is filled in. The object is marked as synced because it is server state. It is
     * handed to the caller without being saved to the session.
     */
    private static void user2(final String username, final UserCallback callback) {
        // A null username is rejected before any request is made. The error is reported only when
        // a callback was given.
        if (username == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, true);
        // The flag is passed straight to TokenManager; true requests the user-session token.
        String accessToken = getAccessToken(true);
        if (restService != null) {

            if (currentCall != null) {
                currentCall.cancel();
            }

            Call<S_UserData> serviceCall = restService.user(accessToken);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<S_UserData>() {
                @Override
                public void onResponse(Call<S_UserData> call, Response<S_UserData> response) {
                    currentCall = null;
                    // The session's need-logout flag is checked first, whatever the HTTP status.
                    // When it is set, the caller gets needLogoutError instead of the profile.
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        S_UserData userData = response.body();
                        // The server may leave the username out of the body, so the name used for
                        // the request fills it in.
                        if (userData.getUsername() == null) {
                            userData.setUsername(username);
                        }
                        // The fetched data is server state by definition, so it carries no pending
                        // local changes.
                        userData.setNeedSync(false);
                        callback.onSuccess(userData);
                    } else {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                }

                @Override
                public void onFailure(Call<S_UserData> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Reads the session's need-logout flag. Most callbacks that use the user token check it before
     * looking at the response, so a pending forced logout takes priority over any server result.
     */
    private static boolean logoutNeeded() {
        return CPSession.isNeedLogout();
    }

    public interface MCPServicesCallback {
        /**
         * Success callback carrying the catalogue as three flat lists.
         */
        void onSuccess(NotificationServices servicos);
        void onError(CPError err);
    }

    public interface MCPServicesCallback2 {
        /**
         * Single-method form. It gets the result with a null error, or a null result with the
         * error.
         */
        void onComplete(NotificationServices servicos, CPError err);
    }

    /**
     * Retrieves a list of available MyCP services
     *
     * @param callback .
     */

    public static void mCPServices(final MCPServicesCallback callback, final boolean save) {
        // Fetches the notification service catalogue with the app-level token. It arrives as a
        // three-level tree of groups, services and types and is flattened into three lists. Each
        // child model keeps a link to its parent model object.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            Call<S_MCPGroup[]> serviceCall = restService.mCPServices(accessToken);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<S_MCPGroup[]>() {

                @Override
                public void onResponse(Call<S_MCPGroup[]> call, Response<S_MCPGroup[]> response) {
                    currentCall = null;
                    // Only a missing body is tested. Retrofit leaves body() null for every non-2xx
                    // reply, so server errors end here as well.
                    if (response == null || response.body() == null) {

                        String msg = extractErrorFromResponse(response);

                        if (callback != null) callback.onError(CPError.serviceError(msg));

                        return;
                    }

                    //convert servers objects to model objects
                    S_MCPGroup[] groups = response.body();

                    ArrayList<NServiceGroup> groupsArrayList = new ArrayList<>();
                    ArrayList<NServiceService> servicesArrayList = new ArrayList<>();
                    ArrayList<NServiceType> typesArrayList = new ArrayList<>();

                    // Worked example: 2 groups holding 3 services in total, each with 4 types,
                    // give lists of 2, 3 and 12 entries.
                    for (S_MCPGroup group : groups) {
                        NServiceGroup g = NServiceGroup.fromServer(group);
                        groupsArrayList.add(g);
                        S_MCPService[] mcpServices = group.getServices();
                        for (S_MCPService service : mcpServices) {
                            // fromServer receives the parent model object that was just created,
                            // so each child refers to its group or service without a lookup.
                            NServiceService s = NServiceService.fromServer(service, g);
                            servicesArrayList.add(s);
                            S_MCPType[] mcpTypes = service.getTypes();
                            for (S_MCPType type : mcpTypes) {
                                NServiceType t = NServiceType.fromServer(type, s);
                                typesArrayList.add(t);
                            }
                        }
                    }

                    // Local tables are replaced only when save is set and all three lists are
                    // non-empty, so an empty catalogue never wipes stored data. Deletion runs
                    // children first (types, services, groups) and insertion runs parents first.
                    if (save && groupsArrayList.size() > 0 && servicesArrayList.size() > 0 && typesArrayList.size() > 0) {
                        NServiceType.deleteAll();
                        NServiceService.deleteAll();
                        NServiceGroup.deleteAll();

                        NServiceGroup.saveAll(groupsArrayList);
                        NServiceService.saveAll(servicesArrayList);
                        NServiceType.saveAll(typesArrayList);
                    }

                    NotificationServices notificationServices;

                    // The caller gets the freshly converted lists whether or not they were saved.
                    notificationServices = new NotificationServices(groupsArrayList, servicesArrayList, typesArrayList);

                    callback.onSuccess(notificationServices);
                }

                @Override
                public void onFailure(Call<S_MCPGroup[]> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            callback.onError(CPError.otherError(null));
        }

    }

    /**
     * Adapter to the single-method callback. It always fetches with save set to false, so the
     * stored catalogue is left untouched.
     */
    public static void mCPServicesWithCompletion (MCPServicesCallback2 callback2) {
        mCPServices(new MCPServicesCallback() {
            @Override
            public void onSuccess(NotificationServices notificationServices) {
                if (callback2 != null) callback2.onComplete(notificationServices, null);
            }

            @Override
            public void onError(CPError err) {
                if (callback2 != null) callback2.onComplete(null, err);
            }
        }, false);
    }

    public interface ContactTypesCallback {
        /**
         * Receives the contact types exactly as the server sent them.
         */
        void onSuccess(ContactType[] type);
        void onError(CPError err);
    }

    public interface ContactTypesCallback2 {
        void onComplete(ContactType[] type, CPError err);
    }

    /**
     * Retrieves a list of contact types. Contact types are predefined by the server.
     *
     * @param callback .
     */
    public static void contactTypes(final ContactTypesCallback callback) {
        // Fetches the server-defined contact types with the app-level token and passes the array
        // on unchanged. Nothing is stored locally.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            Call<ContactType[]> serviceCall = restService.contactTypes(accessToken);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<ContactType[]>() {

                @Override
                public void onResponse(Call<ContactType[]> call, Response<ContactType[]> response) {
                    currentCall = null;
                    // A non-2xx reply also has a null body and is handled here.
                    if (response == null || response.body() == null) {

                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }

                        return;
                    }
                    ContactType[] backendTypes = response.body();
                    if (callback != null) callback.onSuccess(backendTypes);
                }

                @Override
                public void onFailure(Call<ContactType[]> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Adapter: onComplete gets the types with a null error, or null types with the error.
     */
    public static void contactTypesWithCompletion(final ContactTypesCallback2 callback2) {
        contactTypes(new ContactTypesCallback() {
            @Override
            public void onSuccess(ContactType[] type) {
                if (callback2 != null) callback2.onComplete(type, null);
            }

            @Override
            public void onError(CPError err) {
                if (callback2 != null) callback2.onComplete(null, err);
            }
        });
    }

    public interface RegisterCallback {
        /**
         * Used by register and, through user(), by setNotificationSettings.
         */
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Registers a new account in the platform
     *
     * @param name:     . The new account's name (RegisterInfo.name)
     * @param email:    . The username (email address) for the new account
     * @param password: . The password for the new account
     * @param callback: .
     */
    public static void register(String name, String email, String password, final RegisterCallback callback) {
        // All three fields are required. Empty strings are not rejected here and are sent to the
        // server.
        if (name == null || email == null || password == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            // Sent with the app-level token. The body holds the name, the email used as username,
            // and the password.
            Call<Void> serviceCall = restService.register(accessToken, new RegisterInfo(name, email, password));
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (response == null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    } else if (response.code() == 201) {
                        callback.onSuccess();
                    } else if (response.code() == 200) {
                        callback.onError(CPError.alreadyRegisteredError(null));
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            callback.onError(CPError.otherError(null));
        }
    }

    public interface RecoverPasswordCallback {
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Recover the password for a user account
     *
     * @param recoverPasswordRequest: . The request to recover a password
     * @param callback:               .
     */
    public static void recoverPassword(RecoverPasswordRequest recoverPasswordRequest, final RecoverPasswordCallback callback) {
        // Only a null request is rejected locally. The request's content is sent as given.
        if (recoverPasswordRequest == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            Call<Void> serviceCall = restService.recoverPassword(accessToken, recoverPasswordRequest);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (response == null) {
                        callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            callback.onError(CPError.otherError(null));
        }
    }

    public interface SendContactCallback {
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Sends a new contact to backend
     *
     * @param contactTypeRequest: . The contact information
     * @param callback:           .
     */
    public static void sendContact(ContactTypeRequest contactTypeRequest, final SendContactCallback callback) {
        // A null request is rejected before any network access.
        if (contactTypeRequest == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            Call<Void> serviceCall = restService.sendContact(accessToken, contactTypeRequest);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (response == null) {
                        callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Update GCM token in the server.
     *
     *
     */
    public interface GCMTokenCallback {
        /**
         * Receives null when the token was stored on the server, and the error otherwise.
         */
        void onComplete(CPError err);
    }

    /**
     * Registers this device's push token with the server. The request carries the stored device
     * id, the configuration's username and token, the country "PT" and the platform "Android".
     * lastTry is saved before sending, and synced is set only after a 200 reply, so a failed
     * attempt leaves the configuration unsynced with its attempt time recorded.
     */
    public static void registerGCMToken(GCMConfigs cfg, final GCMTokenCallback callback) {
        if (cfg == null) {
            L.log("[GCM][MyCPServices] Error sending token. No configuration found.");
            if (callback != null) callback.onComplete(CPError.parametersError(null));
            return;
        }

        // Device id kept in preferences, read at each call.
        String deviceId = CPPreferences.getGCMDeviceID();
        final RegisterGCMTokenRequest request = new RegisterGCMTokenRequest(
                deviceId,
                cfg.getUsername(),
                "PT", // uses a ISO_3166 in country code.
                "Android",
                cfg.getToken());
        // The client is requested with useUserSession false but the token with true. The client
        // flag only matters if this call is the one that builds the cached client.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(true);


        if (restService != null) {

            if (currentCall != null) {
                currentCall.cancel();
            }

            // Update last try every time request is made
            cfg.setLastTry(DateTime.now());
            // Saved before the request is queued, so the attempt time is stored even when no reply
            // ever arrives.
            cfg.save();

            Call<Void> serviceCall = restService.registerGCMToken(accessToken, request);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    // With a pending forced logout, the token is not marked as synced, even after
                    // a 200.
                    if (logoutNeeded() && callback != null) {
                        L.log("[GCM][MyCPServices] Error sending token. You need to logout.");
                        callback.onComplete(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null) {
                        L.log("[GCM][MyCPServices] Error sending token. Null response");
                        if (callback != null) callback.onComplete(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        L.log("[GCM][MyCPServices] Token sent to server successfully");
                        // Only a 200 marks the configuration as synced. Other codes and failures
                        // leave synced unchanged.
                        cfg.setSynced(true);
                        cfg.save();
                        if (callback != null) callback.onComplete(null);
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            L.log("[GCM][MyCPServices] Error sending token. " + msg);
                            callback.onComplete(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    L.log("[GCM][MyCPServices] Error sending token. Network related");
                    if (callback != null) callback.onComplete(CPError.connectionError(null));
                }
            });
        } else {
            L.log("[GCM][MyCPServices] Error sending token. Unkown problem.");
            callback.onComplete(CPError.otherError(null));
        }
    }

    /**
     * Send notifications settings to backend
     *
     * @param callback:                .
     */
    public static void setNotificationSettings(S_NotificationSettings notificationSettings, final RegisterCallback callback) {
        // Null settings are rejected before any request; the error is reported only when a
        // callback was given.
        if (notificationSettings == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            if (currentCall != null) {
                currentCall.cancel();
            }

            // PUT of the whole settings object with the user-session token.
            Call<Void> serviceCall = restService.setNotificationSettings(accessToken, notificationSettings);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null) {
                        Log.i("BUG", "[MyCPServices] setNotificationSettings returned null");
                        if (callback != null) callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        Log.i("BUG", "[MyCPServices] setNotificationSettings returned OK");
                        CPSession session = CPSession.get();
                        if (session != null && session.getUserData() != null) {
                            session.getUserData().setNeedSync(false);
                            session.save();
                        }
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            Log.i("BUG", "[MyCPServices] setNotificationSettings Service is null :(");
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    /**
     * ok holds the items the server deleted and nok the ones that failed. Both are null only when
     * the input list was null or empty.
     */
    public interface DeletePocketSchedulesCallback {
        void onComplete(ArrayList<PocketScheduleItem> ok, ArrayList<PocketScheduleItem> nok);
    }

    /**
     * Deletes several Pocket Schedules from the server, one request at a time.
     *
     * @param pocketScheduleItems: . Object containing the info
     * @param callback:            .
     */
    public static void deletePocketSchedules(ArrayList<PocketScheduleItem> pocketScheduleItems, final DeletePocketSchedulesCallback callback) {
        // Empty or null input completes at once with two nulls instead of two empty lists, and no
        // request is sent.
        if (pocketScheduleItems == null || pocketScheduleItems.size() == 0) {
            if (callback != null) {
                callback.onComplete(null, null);
            }
            return;
        }
        final ArrayList<PocketScheduleItem> success = new ArrayList<>();
        final ArrayList<PocketScheduleItem> error = new ArrayList<>();

        // The caller's list is consumed: each item is removed once it has been processed, so the
        // list is empty when onComplete runs.
        deleteServerPocketSchedule(pocketScheduleItems, success, error, callback);
    }

    /**
     * Deletes the head of the list, moves it to success or error, removes it and recurses from
     * inside the callback, so requests run strictly one after another. For example, with items A,
     * B and C where B fails, the callback gets ok = [A, C] and nok = [B] after three requests. An
     * item with an id of zero or below goes to nok without a request, because deletePocketSchedule
     * rejects it locally.
     */
    private static void deleteServerPocketSchedule(final ArrayList<PocketScheduleItem> pocketScheduleItems, final ArrayList<PocketScheduleItem> success, final ArrayList<PocketScheduleItem> error, final DeletePocketSchedulesCallback callback) {
        if (pocketScheduleItems.size() > 0) {
            deletePocketSchedule(pocketScheduleItems.get(0).getId(), new PocketScheduleCallback() {
                @Override
                public void onSuccess() {
                    success.add(pocketScheduleItems.get(0));
                    pocketScheduleItems.remove(0);
                    deleteServerPocketSchedule(pocketScheduleItems, success, error, callback);
                }

                @Override
                public void onError(CPError err) {
                    error.add(pocketScheduleItems.get(0));
                    pocketScheduleItems.remove(0);
                    deleteServerPocketSchedule(pocketScheduleItems, success, error, callback);
                }
            });
        } else {
            // Runs once every item has been moved to one of the two lists.
            callback.onComplete(success, error);
        }
    }

    public interface PocketScheduleCallback {
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Deletes a pocket schedule for a user
     *
     * @param pocketScheduleId: . ID of the pocket schedule
     * @param callback:         .
     */
    public static void deletePocketSchedule(long pocketScheduleId, final PocketScheduleCallback callback) {
        // Ids of zero or below are rejected locally, without a request.
        if (pocketScheduleId <= 0) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {
            if (currentCall != null) {
                currentCall.cancel();
            }
            // The id is placed in the URL path of a DELETE request with no body.
            Call<Void> serviceCall = restService.deletePocketSchedule(accessToken, pocketScheduleId);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null) {
                        if (callback != null) callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Adds a pocket schedule for a user
     *
     * @param pocketScheduleItem: . Object containing the info
     * @param callback:           .
     */
    public static void addPocketSchedule(S_PocketScheduleItem pocketScheduleItem, final PocketScheduleCallback callback) {
        // Null input is rejected locally. Any other item is sent as is.
        if (pocketScheduleItem == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            // This call neither uses nor clears currentCall, so starting it does not cancel any
            // pending request.
            restService.addPocketSchedule(accessToken, pocketScheduleItem).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null) {
                        if (callback != null) callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Edit a pocket schedule for a user
     *
     * @param pocketScheduleItem: . Object containing the info
     * @param callback:           . Object containing the info
     */
    public static void editPocketSchedule(S_PocketScheduleItem pocketScheduleItem, final PocketScheduleCallback callback) {
        // A null item is rejected before any request.
        if (pocketScheduleItem == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            // PUT to the same path that addPocketSchedule POSTs to, with the whole item as body
            // and no id in the URL. Like add, it leaves currentCall alone.
            restService.editPocketSchedule(accessToken, pocketScheduleItem).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null) {
                        if (callback != null) callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    public interface DeleteTravelMateCallback {
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Deletes a travel mate
     *
     * @param travelMateId . Id of the travel mate
     * @param callback .
     */
    public static void deleteTravelMate(String travelMateId, final DeleteTravelMateCallback callback) {
        // A null or empty id is rejected before any request.
        if (travelMateId == null || travelMateId.isEmpty()) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }

        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            if (currentCall != null) {
                currentCall.cancel();
            }

            // The id becomes a path segment of the DELETE URL.
            Call<Void> serviceCall = restService.deleteTravelMate(accessToken, travelMateId);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null) {
                        if (callback != null) callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        // Update session

                        CPSession session = CPSession.get();

                        if (session != null && session.getUserData() != null) {

                            // On 200 the mate is also removed from the cached profile. The first
                            // entry whose id equals the deleted id is dropped and the session is
                            // saved, so screens that read the session agree with the server
                            // without a new fetch. If no entry matches, the list is saved
                            // unchanged.
                            ArrayList<S_TravelMates> travelMates = session.getUserData().getTravelMates();

                            for (int i = 0; i < travelMates.size(); i++) {
                                if (travelMates.get(i).getId().equals(travelMateId)) {
                                    travelMates.remove(i);
                                    break;
                                }
                            }

                            session.getUserData().setTravelMates(travelMates);
                            session.save();
                        }
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    public interface TravelMateCallback {
        void onSuccess(S_UserData userData);
        void onError(CPError err);
    }

    /**
     * Add a travel mate into a user's account using the same S_TravelMates object populated
     *
     * @param travelMate . The TM
     * @param callback . Object containing the info
     */
    public static void postTravelMate(S_TravelMates travelMate, final TravelMateCallback callback) {
        // A null mate is rejected locally.
        if (travelMate == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }

        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            // The server answers with the whole updated profile. This call does not use
            // currentCall.
            restService.addTravelMate(accessToken, travelMate).enqueue(new Callback<S_UserData>() {
                @Override
                public void onResponse(Call<S_UserData> call, Response<S_UserData> response) {
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null || response.body() == null) {
                        if (callback != null) callback.onError(CPError.serviceError(null));
                    } else if (response.code() == 200) {
                        // Update session
                        CPSession session = CPSession.get();

                        if (session != null) {
                            // The returned profile replaces the session's user data as a whole,
                            // instead of the new mate being appended to the local list.
                            S_UserData userData = response.body();
                            session.setUserData(userData);
                            session.save();
                            if (callback != null) callback.onSuccess(userData);
                        }
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<S_UserData> call, Throwable t) {
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Edits an existing Travel Mate
     */

    public static void editTravelMate(final S_TravelMates travelMate, final DeleteTravelMateCallback callback) {
        // A null mate is rejected before any request.
        if (travelMate == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }

        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            // Unlike most methods, this one takes the currentCall slot without first cancelling
            // whatever was there.
            Call<Void> serviceCall = restService.editTravelMate(accessToken, travelMate);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (response.code() == 200) {
                        // Update session
                        CPSession session = CPSession.get();

                        if (session != null) {

                            // On 200, the cached entry with the same id is replaced by the object
                            // the caller sent. The server reply has no body, so the local copy is
                            // exactly what was submitted.
                            ArrayList<S_TravelMates> travelMates = session.getUserData().getTravelMates();

                            for (int i = 0; i < travelMates.size(); i++) {
                                if (travelMates.get(i).getId().equals(travelMate.getId())) {
                                    travelMates.set(i, travelMate);
                                    break;
                                }
                            }

                            session.getUserData().setTravelMates(travelMates);
                            session.save();
                        }
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    public interface UserDataCallback {
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Edits the user's data
     */

    public static void editUserData(final S_UserData userData, final UserDataCallback callback) {
        // A null profile is rejected before any request.
        if (userData == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }

        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            // Takes the currentCall slot without cancelling its previous occupant. user() waits
            // for this call to finish before it starts setNotificationSettings.
            Call<Void> serviceCall = restService.editUserData(accessToken, userData);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    // On 200, the object that was sent becomes the session's user data. Its
                    // needSync flag is left as it was, so a pending sync is cleared only by
                    // setNotificationSettings.
                    if (response.code() == 200) {
                        // Update session
                        CPSession session = CPSession.get();

                        if (session != null) {
                            session.setUserData(userData);
                            session.save();
                        }
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });

        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Delete corporate data
     */

    public static void deleteCorporate(final UserDataCallback callback) {
        // DELETE with no body. Whatever the reply, the session is not touched, so it keeps its
        // corporate data until the profile is replaced or fetched again.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            Call<Void> serviceCall = restService.deleteCorporate(accessToken);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    currentCall = null;
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    // Only exactly 200 counts as success.
                    if (response.code() == 200) {
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });

        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    public interface StaticContentCallback {
        /**
         * Receives a non-empty array; empty replies are reported through onError.
         */
        void onSuccess(StaticContent[] contents);
        void onError(CPError err);
    }

    public interface StaticContentCallback2 {
        void onCompletion(StaticContent[] contents, CPError err);
    }

    /**
     * Gets the static content available for the current user
     */

    public static void getStaticContent(final StaticContentCallback callback, final boolean persist) {
        // Fetches the static content entries with the user token. They are optionally persisted
        // and then passed to the caller. The call does not use currentCall.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            restService.getStaticContent(accessToken).enqueue(new Callback<StaticContent[]>() {
                @Override
                public void onResponse(Call<StaticContent[]> call, Response<StaticContent[]> response) {

                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    // Success requires a 200 and a non-empty array. An empty array from the server
                    // is reported as a service error with a null message, because a 2xx reply has
                    // no error body.
                    if (response.code() == 200 && response.body() != null && response.body().length > 0) {

                        StaticContent[] staticContents = response.body();
                        // Persisting only saves through StaticContent.saveAll. No stored entries
                        // are deleted first.
                        if (persist) {
                            StaticContent.saveAll(staticContents);
                        }

                        if (callback != null) {
                            callback.onSuccess(staticContents);
                        }

                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<StaticContent[]> call, Throwable t) {

                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });

        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }

    /**
     * Adapter that always fetches with persist false, so stored content is not updated through
     * this path.
     */
    public static void staticContentsWithCompletion(final StaticContentCallback2 callback2) {
        getStaticContent(new StaticContentCallback() {
            @Override
            public void onSuccess(StaticContent[] contents) {
                if (callback2 != null) callback2.onCompletion(contents, null);
            }

            @Override
            public void onError(CPError err) {
                if (callback2 != null) callback2.onCompletion(null, err);
            }
        }, false);
    }

    public interface IDTypeCallback {
        /**
         * Single-method form. language is the code actually sent, or null on error.
         */
        void onComplete(Codes[] codes, String language, CPError err);
    }
    public interface IDTypeCallback2 {
        void onSucess(Codes[] codes, String language);
        void onError(CPError err);
    }

    /**
     * Get a list of id_types, language specific
     *
     * @param callback: .
     * @param language: ISO_639-1 language code
     */
    public static void getIDType(final IDTypeCallback callback, final String language) {
        // Adapts to the two-method callback. On error, both codes and language are null.
        getIDtype(new IDTypeCallback2() {
            @Override
            public void onSucess(Codes[] codes, String language) {
                if (callback != null) callback.onComplete(codes, language, null);
            }

            @Override
            public void onError(CPError err) {
                if (callback != null) callback.onComplete(null, null, err);
            }
        }, language);
    }
    /**
     * A null or empty language falls back to the app's current language. The server receives it in
     * lower case (for example "EN" is sent as "en"), while the callback gets it back in its
     * original case.
     */
    private static void getIDtype(final IDTypeCallback2 callback, String language) {
        AuthServices restService = getRestService(false, true);

        if (restService != null) {

            if (language == null || language.isEmpty()) {
                language = CPPreferences.getInstanciatedLanguage();
            }
            // Final copy so the anonymous callback can return the language that was actually used.
            final String temp = language;

            // Uses the app-level token, even though the client was requested with useUserSession
            // true.
            String accessToken = getAccessToken(false);

            restService.getIDType(accessToken, language.toLowerCase()).enqueue(new Callback<Codes[]>() {
                @Override
                public void onResponse(Call<Codes[]> call, Response<Codes[]> response) {
                    if (logoutNeeded() && callback != null) {
                        callback.onError(CPError.needLogoutError(null));
                        return;
                    }
                    if (response == null || response.body() == null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                        return;
                    }

                    Codes[] codess = response.body();

                    callback.onSucess(codess, temp);
                }

                @Override
                public void onFailure(Call<Codes[]> call, Throwable t) {
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        }

    }

    public interface ContactContentCallback {
        void onSuccess(ContactLabel[] labels);
        void onError(CPError err);
    }

    /**
     * Gets a set of labels to show in "Contacts" screen
     */
    public static void getContactInfo(final ContactContentCallback callback) {
        // Fetches the labels for the contacts screen with the app-level token, replaces the stored
        // labels with them, and returns them.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {

            restService.getContactInfo(accessToken).enqueue(new Callback<ContactService>() {
                @Override
                public void onResponse(Call<ContactService> call, Response<ContactService> response) {
                    // On 200 with a body, every stored label is deleted and the new set saved
                    // before the caller is told, so the local table mirrors the latest reply. Any
                    // failure leaves the stored labels untouched.
                    if (response.code() == 200 && response.body() != null) {

                        ContactLabel[] labels = response.body().contacts;

                        // Save

                        ContactLabel.deleteAll();

                        ContactLabel.saveAll(labels);

                        if (callback != null) callback.onSuccess(labels);

                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ContactService> call, Throwable t) {

                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });

        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }


    ////////////////////////////////////////////
    // tickets							 /////
    ////////////////////////////////////////////

    public interface TicketsCallback {
        void onSuccess(S_Ticket[] tickets);
        void onError(CPError err);
    }

    /**
     * Downloads the user's tickets and stores them locally
     */
    public static void tickets(final TicketsCallback callback) {
        // Downloads the user's tickets with the user token and replaces every stored ticket row
        // with the new set. The raw server array is returned to the caller.
        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (restService != null) {
            restService.tickets(accessToken).enqueue(new Callback<S_Ticket[]>() {
                @Override
                public void onResponse(Call<S_Ticket[]> call, Response<S_Ticket[]> response) {

                    if (response == null || response.body() == null) {
                        String msg = extractErrorFromResponse(response);
                        if (callback != null) callback.onError(CPError.serviceError(msg));
                        return;
                    }

                    S_Ticket[] ticketsServer = response.body();

                    // Stored tickets are deleted before any date is parsed, so a reply in which
                    // every ticket fails to parse leaves no stored tickets. The current time in
                    // milliseconds seeds the local keys.
                    long now = DateTime.now().getMillis();

                    // Joda's full ISO date-time format: a date, a time with milliseconds and a
                    // zone offset. Input of any other shape throws IllegalArgumentException.
                    DateTimeFormatter dtf = ISODateTimeFormat.dateTime();

                    // Delete tickets stored
                    Tickets.deleteAll();

                    for (S_Ticket aTicketsServer : ticketsServer) {
                        String travelDate = aTicketsServer.getTravelDate();
                        String returnDate = aTicketsServer.getReturnDate();

                        DateTime tempTravel;
                        // -1 marks a ticket with no return trip.
                        long tempReturnMillis = -1;

                        try {
                            tempTravel = dtf.parseDateTime(travelDate);
                            // A null or empty return date means a one-way ticket. Only a non-empty
                            // return date is parsed.
                            if (returnDate != null && !returnDate.equals("")) {
                                DateTime tempReturn = dtf.parseDateTime(returnDate);
                                tempReturnMillis = tempReturn.getMillis();
                            }
                        } catch (IllegalArgumentException e) {
                            // Failed to parse a date: this ticket is left out, the others are kept.
                            continue;
                        }

                        // Use a unique id to avoid key exceptions
                        Tickets t = new Tickets(now, tempTravel.getMillis(), tempReturnMillis);
                        // Example: three tickets saved when now is 1000 get keys 1000, 1001 and
                        // 1002. A ticket skipped for a bad date does not use up a key.
                        now++;

                        // Store ticket in db
                        t.storeTicket(aTicketsServer);
                        // Save ticket to database
                        t.save();
                    }

                    // The caller receives every server ticket, including any that were left out
                    // locally because of a bad date.
                    callback.onSuccess(ticketsServer);
                }

                @Override
                public void onFailure(Call<S_Ticket[]> call, Throwable t) {
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        }
    }

    ////////////////////////////////////////////
    // stations							 /////
    ////////////////////////////////////////////
    public interface StationsCallback {
        void onSuccess(ArrayList<Station> stations);
        void onError(CPError err);
    }

    public interface StationsCallback2 {
        void onComplete(ArrayList<Station> stations, CPError err);
    }

    /**
     * Fetches every station with the app-level token and returns them as a list. Nothing is cached
     * and currentCall is not used.
     */
    public static void stations(final StationsCallback callback) {
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        restService.stations(accessToken).enqueue(new Callback<Station[]>() {
            @Override
            public void onResponse(Call<Station[]> call, Response<Station[]> response) {

                if (response == null || response.body() == null) {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                    return;
                }
                Station[] stations = response.body();
                // Copying Arrays.asList into an ArrayList gives callers a list they can add to and
                // remove from. asList alone is fixed-size.
                callback.onSuccess(new ArrayList<>(Arrays.asList(stations)));
            }

            @Override
            public void onFailure(Call<Station[]> call, Throwable t) {
                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Adapter: onComplete gets the stations with a null error, or null with the error.
     */
    public static void stationsWithCompletion(final StationsCallback2 callback2) {
        stations(new StationsCallback() {
            @Override
            public void onSuccess(ArrayList<Station> stations) {
                if (callback2 != null) callback2.onComplete(stations, null);
            }

            @Override
            public void onError(CPError err) {
                if (callback2 != null) callback2.onComplete(null, err);
            }
        });
    }

    ////////////////////////////////////////////
    // services							 /////
    ////////////////////////////////////////////

    public interface ServicesCallback {
        void onSuccess(ArrayList<Service> services);
        void onError(CPError err);
    }

    public interface ServicesCallback2 {
        void onComplete(ArrayList<Service> services, CPError err);
    }

    /**
     * Fetches the service codes with the app-level token. Unlike stations, it also checks
     * isSuccessful.
     */
    public static void services(final ServicesCallback callback) {
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        restService.services(accessToken).enqueue(new Callback<Service[]>() {
            @Override
            public void onResponse(Call<Service[]> call, Response<Service[]> response) {

                if (response == null || response.body() == null || !response.isSuccessful()) {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                    return;
                }
                Service[] services = response.body();
                // Returned as a resizable copy, the same way as stations.
                callback.onSuccess(new ArrayList<>(Arrays.asList(services)));
            }

            @Override
            public void onFailure(Call<Service[]> call, Throwable t) {
                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }
        });
    }

    public static void servicesWithCompletion (final ServicesCallback2 callback2) {
        services(new ServicesCallback() {
            @Override
            public void onSuccess(ArrayList<Service> services) {
                if (callback2 != null) callback2.onComplete(services, null);
            }

            @Override
            public void onError(CPError err) {
                if (callback2 != null) callback2.onComplete(null, err);
            }
        });
    }

    ////////////////////////////////////////////
    // pocket schedules ///////////////////////
    ////////////////////////////////////////////

    public interface PocketSchedulesCallback {
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Downloads the pocket schedule
     *
     * @param params . Parameters of the pocket schedule
     * @param callback . Object containing the info
     */
    public static void pocketSchedules(final PocketSchedulesParameters params, final PocketSchedulesCallback callback) {
        // Downloads a pocket timetable as raw text and writes it to a file named after the
        // schedule code. It then creates or updates the matching PocketScheduleItem row, recording
        // the filters that produced the file.
        AuthServices restService = getRestService(false, true);
        String accessToken = getAccessToken(true);

        if (params == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }

        // The reply is kept as a raw ResponseBody because it is written to disk as text rather
        // than converted by Gson.
        restService.pocketSchedules(accessToken, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response != null && response.body() != null && response.isSuccessful()) {
                    String xml;
                    try {
                        // string() reads the whole body into memory and closes it, so the body can
                        // only be read once.
                        xml = response.body().string();

                        // The file has no extension
                        FileUtils.writeToFile("pocket_" + params.getCode(), xml);

                        // An existing item with the same code is updated in place; otherwise a new
                        // one is created. Downloading the same schedule again therefore does not
                        // add a second row.
                        PocketScheduleItem pocketScheduleItem = PocketScheduleItem.withCode(params.getCode());
                        if (pocketScheduleItem == null) {
                            pocketScheduleItem = new PocketScheduleItem(params.getCode(), params.getName());
                        }
                        pocketScheduleItem.setLastUpdated(DateTime.now().getMillis());
                        pocketScheduleItem.setOrigin(params.getOriginName());
                        pocketScheduleItem.setDestination(params.getDestinationName());
                        pocketScheduleItem.setServicesFiltered(params.getServices());
                        pocketScheduleItem.setAllowTransferFilter(params.isAllowTransfers());
                        pocketScheduleItem.setLastThreeFilter(params.isLastThree());
                        pocketScheduleItem.setOriginCode(params.getDepartureStationCode());
                        pocketScheduleItem.setDestinationCode(params.getArrivalStationCode());
                        // Stores the time-limit filter as its combined string, or "" when there is
                        // none.
                        pocketScheduleItem.setFilter(params.getTimeLimit() != null ? params.getTimeLimit().getAll() : "");
                        // Cleared because the file just written matches these parameters.
                        pocketScheduleItem.setNeedsUpdate(false);
                        pocketScheduleItem.save();

                        callback.onSuccess();

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read failure after a 2xx reply is reported as a service error with no
                        // message, and no item is saved.
                        callback.onError(CPError.serviceError(null));
                    }

                } else {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                }
            }
        });
    }


    public interface ClassesCallback {
        void onSuccess(ArrayList<TripClass> classes);
        void onError(CPError err);
    }

    public interface ClassesCallback2 {
        void onComplete(ArrayList<TripClass> classes, CPError err);
    }
    ////////////////////////////////////////////
    // classes							 /////
    ////////////////////////////////////////////

    public static void classes(final ClassesCallback callback) {
        // Fetches the trip classes with the app-level token and returns a resizable list. Non-2xx
        // replies are reported as errors.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        restService.classes(accessToken).enqueue(new Callback<TripClass[]>() {
            @Override
            public void onResponse(Call<TripClass[]> call, Response<TripClass[]> response) {

                if (response == null || response.body() == null || !response.isSuccessful()) {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                    return;
                }
                TripClass[] tcs = response.body();
                callback.onSuccess(new ArrayList<>(Arrays.asList(tcs)));
            }

            @Override
            public void onFailure(Call<TripClass[]> call, Throwable t) {
                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Adapter to the single-method callback.
     */
    public static void classesWithCompletion (final ClassesCallback2 callback2) {
        classes(new ClassesCallback() {
            @Override
            public void onSuccess(ArrayList<TripClass> classes) {
                if (callback2 != null) callback2.onComplete(classes, null);
            }

            @Override
            public void onError(CPError err) {
                if (callback2 != null) callback2.onComplete(null, err);
            }
        });
    }

    ////////////////////////////////////////////
    // station							 /////
    ////////////////////////////////////////////
    public interface StationCallback {
        void onSuccess(Station station);
        void onError(CPError err);
    }

    public static void station(String id, final StationCallback callback) {

        AuthServices restService = getRestService(false, false);

        String accessToken = getAccessToken(false);
        // Only a null id is rejected. Any other string becomes the path segment of the station
        // URL.
        if (id == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }
        restService.station(accessToken, id).enqueue(new Callback<Station>() {
            @Override
            public void onResponse(Call<Station> call, Response<Station> response) {

                if (response == null || response.body() == null || !response.isSuccessful()) {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                    return;
                }
                Station station = response.body();
                // The parsed station is passed on without being stored.
                callback.onSuccess(station);
            }

            @Override
            public void onFailure(Call<Station> call, Throwable t) {
                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }
        });
    }

    //////////////////////////////////////////////////
    // station Timetable							/////
    //////////////////////////////////////////////////
    public interface StationTimetableCallback {
        void onSuccess(S_StationTimetableObject stationTimetableObject);
        void onError(CPError err);
    }

    public static void stationTimetable(String stationCode, Calendar date, Calendar time, final StationTimetableCallback callback) {
        // Fetches one station's timetable for a single day, starting at a given time, with an
        // optional end time.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (date == null || stationCode == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }

        // Formats

        String dateTxt = StringUtils.stringFromCalendarWithPattern(date, "yyyy-MM-dd");
        // Both the date and the start time are taken from the date argument; the time argument
        // only sets the end of the window. For example, a date at 14:05 and a time at 18:00 send
        // start=14:05 and end=18:00.
        String timeStartTxt = StringUtils.stringFromCalendarWithPattern(date, "HH:mm");
        // A null time leaves end null, and Retrofit drops null @Query values, so the server gets
        // no end bound.
        String timeEndTxt = time != null ? StringUtils.stringFromCalendarWithPattern(time, "HH:mm") : null;

        if (currentCall != null) {
            currentCall.cancel();
        }

        if (dateTxt == null || timeStartTxt == null) {
            callback.onError(CPError.parametersError(null));
        }

        // start and end are declared as already encoded, so the colon in HH:mm goes into the URL
        // as is.
        Call<S_StationTimetableObject> serviceCall = restService.stationTimetable(accessToken, stationCode, dateTxt, timeStartTxt, timeEndTxt);
        currentCall = serviceCall;
        serviceCall.enqueue(new Callback<S_StationTimetableObject>() {
            @Override
            public void onResponse(Call<S_StationTimetableObject> call, Response<S_StationTimetableObject> response) {
                currentCall = null;
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                    return;
                }
                S_StationTimetableObject object = response.body();
                callback.onSuccess(object);
            }

            @Override
            public void onFailure(Call<S_StationTimetableObject> call, Throwable t) {
                currentCall = null;
                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }
        });
    }

    //////////////////////////////////////////////////
    // Train Schedule								/////
    //////////////////////////////////////////////////
    public interface TrainScheduleCallback {
        void onSuccess(S_Schedule schedule);
        void onError(CPError err);
    }

    public static void trainSchedule(long trainNumber, Calendar date, final TrainScheduleCallback callback) {
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        // Train number 0 is accepted; only negative numbers are rejected.
        if (date == null || trainNumber < 0) {
            callback.onError(CPError.parametersError(null));
            return;
        }

        // Formats

        String departureDate = StringUtils.stringFromCalendarWithPattern(date, "yyyy-MM-dd");

        if (departureDate == null) {
            callback.onError(CPError.parametersError(null));
        }

        // The train number and the yyyy-MM-dd date both go into the URL path.
        restService.trainSchedule(accessToken, trainNumber, departureDate).enqueue(new Callback<S_Schedule>() {
            @Override
            public void onResponse(Call<S_Schedule> call, Response<S_Schedule> response) {

                if (response == null || response.body() == null || !response.isSuccessful()) {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                    return;
                }
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<S_Schedule> call, Throwable t) {
                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }
        });
    }

    //////////////////////////////////////////////////
    // Schedules									/////
    //////////////////////////////////////////////////
    public interface SchedulesCallback {
        void onSuccess(S_ScheduleResponse schedules);
        void onError(CPError err);
    }

    public static void schedules(Station departureStation, Station arrivalStation, DateTime departureTime, DateTime returnTime, List<Service> serviceList, final SchedulesCallback callback) {
        // Searches journeys between two stations for a departure time and an optional return.
        // Classes 1 and 2 are always requested. Each result whose arrival time is not after its
        // departure time is marked as passing into the next day.
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        // Taken before validation, so the logged delay covers the whole time from this call to the
        // reply.
        final Calendar start_time = Calendar.getInstance();
        // The Joda times are converted to Calendars for StringUtils formatting. A null return time
        // leaves return_calendar null.
        final Calendar departure_calendar = departureTime != null ? departureTime.toCalendar(Locale.getDefault()) : null;
        final Calendar return_calendar = returnTime != null ? returnTime.toCalendar(Locale.getDefault()) : null;

        if (departureStation == null || arrivalStation == null || departureTime == null) {
            callback.onError(CPError.parametersError(null));
            return;
        }

        // Each selected service is sent by its short description. A null serviceList sends null;
        // an empty list sends an empty array.
        String[] serviceCodes = null;
        if (serviceList != null) {
            serviceCodes = new String[serviceList.size()];

            for (int i = 0; i < serviceList.size(); i++) {
                serviceCodes[i] = serviceList.get(i).getShortDescription();
            }
        }

        Integer[] classes = new Integer[]{1, 2}; // TODO: Improve this when these are identifiable and subject to change

        String departureDate = StringUtils.stringFromCalendarWithPattern(departure_calendar, "yyyy-MM-dd");
        // The return date is formatted only when there is a return time; otherwise the request
        // carries no return date.
        String returnDate = returnTime != null ? StringUtils.stringFromCalendarWithPattern(return_calendar, "yyyy-MM-dd") : null;
        String departureTimeString = StringUtils.stringFromCalendarWithPattern(departure_calendar, "HH:mm");
        String returnTimeString = StringUtils.stringFromCalendarWithPattern(return_calendar, "HH:mm");

        if (departureDate == null) {
            callback.onError(CPError.parametersError(null));
        }

        SearchParameters searchParameters = new SearchParameters();
        searchParameters.setDepartureStationCode(departureStation.getCode());
        searchParameters.setArrivalStationCode(arrivalStation.getCode());
        searchParameters.setClasses(classes);
        searchParameters.setSearchType(3); // TODO: Improve this when these are identifiable and subject to change
        searchParameters.setTravelDate(departureDate);
        searchParameters.setReturnDate(returnDate);
        searchParameters.setTimeLimit(new TimeLimit(departureTimeString, null, 3)); // TODO: Improve this when these are identifiable and subject to change
        // A return time limit is built only for a round trip. One-way searches send null.
        searchParameters.setReturnTimeLimit(returnTime != null ? new TimeLimit(returnTimeString, null, 3) : null);
        searchParameters.setServices(serviceCodes);

        if (currentCall != null) {
            currentCall.cancel();
        }

        // Any language other than English is sent as Portuguese
        String language = CPPreferences.getInstanciatedLanguage();
        // Example: "EN" stays "EN" and "ES" becomes "PT". A null language stays null, and Retrofit
        // then leaves out the lang query.
        if (language != null && !language.equals("EN")) {
            language = "PT";
        }

        Call<S_ScheduleResponse> serviceCall = restService.schedules(accessToken, searchParameters, language);
        currentCall = serviceCall;
        serviceCall.enqueue(new Callback<S_ScheduleResponse>() {
            @Override
            public void onResponse(Call<S_ScheduleResponse> call, Response<S_ScheduleResponse> response) {

                currentCall = null;

                // The delay is integer seconds, so 2500 ms is logged as 2.
                Calendar end_time = Calendar.getInstance();
                long diff = end_time.getTimeInMillis() - start_time.getTimeInMillis();
                diff /= 1000;
                Log.v("CP Services", "Schedules response delay: " + diff + " seconds");

                if (response == null || response.body() == null || !response.isSuccessful()) {
                    if (callback != null) {
                        String msg = extractErrorFromResponse(response);
                        callback.onError(CPError.serviceError(msg));
                    }
                    return;
                }
                S_ScheduleResponse schedules = response.body();

                // Compare times to see whether the arrival passes to the next day
                if (schedules.getOutwardTrip() != null) {
                    // The outward and return lists get the same treatment. Either list may be
                    // absent.
                    for (S_ScheduleResult outward : schedules.getOutwardTrip()) {
                        String arrival = outward.getArrivalTime();
                        String departure = outward.getDepartureTime();

                        // Without both times the result cannot be compared, so it is marked as
                        // staying within the day.
                        if (arrival == null || departure == null) {
                            outward.setPassDay(false);
                            continue;
                        }

                        // The times are compared as strings, which orders zero-padded HH:mm
                        // correctly. A departure of "23:10" with an arrival of "00:45" gives
                        // passDay true. Equal times also count as passing the day.
                        outward.setPassDay(arrival.compareTo(departure) <= 0);
                    }
                }

                if (schedules.getReturnTrip() != null) {
                    for (S_ScheduleResult s : schedules.getReturnTrip()) {
                        String arrival = s.getArrivalTime();
                        String departure = s.getDepartureTime();

                        if (arrival == null || departure == null) {
                            s.setPassDay(false);
                            continue;
                        }

                        s.setPassDay(arrival.compareTo(departure) <= 0);
                    }
                }

                // The same response object is passed on, with passDay now set on every result.
                callback.onSuccess(schedules);
            }

            @Override
            public void onFailure(Call<S_ScheduleResponse> call, Throwable t) {
                currentCall = null;

                Calendar end_time = Calendar.getInstance();
                long diff = end_time.getTimeInMillis() - start_time.getTimeInMillis();
                diff /= 1000;
                Log.v("CP Services", "Schedules response delay: " + diff + " seconds");

                t.printStackTrace();
                callback.onError(CPError.connectionError(null));
            }
        });
    }

    //////////////////////////////////////////////////
    // Trip Segment									/////
    //////////////////////////////////////////////////
    public interface TripSegmentCallback {
        void onSuccess(S_TripSegmentResponse segments);
        void onError(CPError err);
    }

    /**
     * Fetches one train's timetable restricted to the stretch between two stations. It uses the
     * same path as trainSchedule, but the train number is an int, the date is already formatted,
     * and the stations are start and end query values.
     */
    public static void tripSegment(int tripNumber, final String date, final String stationA, final String stationB, final TripSegmentCallback callback) {
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {
            // With no client, this method returns without calling the callback.
            Call<S_TripSegmentResponse> serviceCall = restService.tripSegment(accessToken, tripNumber, date, stationA, stationB);
            serviceCall.enqueue(new Callback<S_TripSegmentResponse>() {
                @Override
                public void onResponse(Call<S_TripSegmentResponse> call, Response<S_TripSegmentResponse> response) {

                    if (response == null || response.body() == null) {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                        return;
                    }

                    final S_TripSegmentResponse segments = response.body();
                    callback.onSuccess(segments);
                }

                @Override
                public void onFailure(Call<S_TripSegmentResponse> call, Throwable t) {
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });

        }
    }

    //////////////////////////////////////////////////
    // pocket data update							/////
    //////////////////////////////////////////////////
    public interface UpdateDataCallback {
        void onSuccess(S_DataUpdate data);
        void onError(CPError err);
    }

    /**
     * Fetches the data-update descriptor with the app-level token and passes it on unprocessed.
     */
    public static void pocketDataUpdate(final UpdateDataCallback callback) {
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(false);

        if (restService != null) {
            if (currentCall != null) {
                currentCall.cancel();
            }

            Call<S_DataUpdate> serviceCall = restService.updateData(accessToken);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<S_DataUpdate>() {
                @Override
                public void onResponse(Call<S_DataUpdate> call, Response<S_DataUpdate> response) {

                    currentCall = null;
                    // A null body, which includes every non-2xx reply, is reported as a service
                    // error.
                    if (response == null || response.body() == null) {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                        return;
                    }

                    S_DataUpdate data = response.body();
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(Call<S_DataUpdate> call, Throwable t) {
                    currentCall = null;
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });

        }
    }

    /**
     * Add a corporate data into a user's account using the same S_Corporate object populated
     */

    public static void postCorporate(final S_Corporate corporate, final TravelMateCallback callback) {
        // Null corporate data is rejected before any request.
        if (corporate == null) {
            if (callback != null) callback.onError(CPError.parametersError(null));
            return;
        }
        AuthServices restService = getRestService(false, false);
        String accessToken = getAccessToken(true);

        if (restService != null) {

            if (currentCall != null) {
                currentCall.cancel();
            }

            // The reply is the whole updated profile. As in postTravelMate, it replaces the
            // session's user data outright.
            Call<S_UserData> serviceCall = restService.setCorporate(accessToken, corporate);
            currentCall = serviceCall;
            serviceCall.enqueue(new Callback<S_UserData>() {
                @Override
                public void onResponse(Call<S_UserData> call, Response<S_UserData> response) {

                    currentCall = null;
                    // Any non-2xx reply has a null body and is handled here with the server's
                    // error text.
                    if (response == null || response.body() == null) {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    } else if (response.code() == 200) {
                        // Update session
                        CPSession session = CPSession.get();

                        if (session != null) {
                            S_UserData userData = response.body();
                            session.setUserData(userData);
                            session.save();
                            if (callback != null) callback.onSuccess(userData);
                        }
                    } else {
                        if (callback != null) {
                            String msg = extractErrorFromResponse(response);
                            callback.onError(CPError.serviceError(msg));
                        }
                    }
                }

                @Override
                public void onFailure(Call<S_UserData> call, Throwable t) {
                    if (callback != null) callback.onError(CPError.connectionError(null));
                }
            });
        } else {
            if (callback != null) callback.onError(CPError.otherError(null));
        }
    }


    public interface LogoutCallback {
        void onSuccess();
        void onError(CPError err);
    }

    /**
     * Logs out locally. Removes the session and the cached tickets and pocket schedules.
     */
    public static void logout(LogoutCallback callback, BaseActivity activity) {

        // Remove cached content
        CPSession.delete();
        // The session, the stored tickets and the pocket schedules are all deleted locally; no
        // logout request reaches the server. Tickets and pocket schedules are filled by user-token
        // requests, so they are wiped together with the session.
        Tickets.deleteAll();
        PocketScheduleItem.deleteAll();

        // Warn GCM of new status
        App.getInstance().setupGCM(null, activity);

        // onError is never called by this method.
        if (callback != null) callback.onSuccess();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Helpers /////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Retrieves the Basic authentication string
     *
     * @return Authorization header value
     */
    private static String getBasicAuth() {
        // Base64 of the client id and secret joined by a colon, prefixed with "Basic " as HTTP
        // Basic auth defines. NO_WRAP keeps the result on one line, since a newline inside a
        // header value would break the request.
        String headerValue = "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
        return headerValue;
    }

    private static String getAccessToken(boolean useUserSession) {
        // The flag is passed straight through to TokenManager, which chooses the token.
        String accessToken = TokenManager.getInstance().getAccessToken(useUserSession);
        return accessToken;
    }

    /**
     * Returns the raw error body text. It returns null when there is no response, when there is no
     * error body (any 2xx reply), or when reading it throws.
     */
    private static String extractErrorFromResponse(Response<?> response) {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return null;
        }
    }

    ////////////////////////////////////////////
    // Interfaces 							////
    ////////////////////////////////////////////

    private interface AuthServices {
        /**
         * Paths are relative to the base URL of whichever cached client built the proxy. Each
         * method returns a Call that has not run yet, and the caller either enqueues it or
         * executes it.
         */
        @Headers("Accept: application/json")
        @FormUrlEncoded
        @POST("oauth/token")
        Call<S_TokenResponse> basicToken(@Header("Authorization") String authorization,
                                         @Field("grant_type") String grant_type);

        /**
         * Password grant, sent as form-encoded fields together with the Basic header built by
         * getBasicAuth.
         */
        @Headers("Accept: application/json")
        @FormUrlEncoded
        @POST("oauth/token")
        Call<S_TokenResponse> token(@Header("Authorization") String authorization,
                                    @Field("grant_type") String grant_type,
                                    @Field("username") String username,
                                    @Field("password") String password);

        /**
         * Refresh-token grant. It carries no Accept header, unlike the other two token calls.
         */
        @FormUrlEncoded
        @POST("oauth/token")
        Call<S_TokenResponse> refreshToken(@Header("Authorization") String authorization,
                                           @Field("grant_type") String grant_type,
                                           @Field("refresh_token") String refresh_token);

        @GET("services")
        Call<S_MCPGroup[]> mCPServices(@Header("Authorization") String authorization);

        @GET("client-contact/types")
        Call<ContactType[]> contactTypes(@Header("Authorization") String authorization);

        @POST("user")
        Call<Void> register(@Header("Authorization") String authorization, @Body RegisterInfo registerInfo);

        @POST("client-contact")
        Call<Void> sendContact(@Header("Authorization") String authorization, @Body ContactTypeRequest contactTypeRequest);

        @PUT("user/notification-settings")
        Call<Void> setNotificationSettings(@Header("Authorization") String authorization, @Body S_NotificationSettings notificationSettings);

        @POST("device")
        Call<Void> registerGCMToken(@Header("Authorization") String authorization, @Body RegisterGCMTokenRequest registerGCMTokenRequest);

        /**
         * The long id is written into the path as its decimal string.
         */
        @DELETE("user/pocket-timetable/{id}")
        Call<Void> deletePocketSchedule(@Header("Authorization") String authorization, @Path("id") long pocketScheduleId);

        @POST("user/pocket-timetable")
        Call<Void> addPocketSchedule(@Header("Authorization") String authorization, @Body S_PocketScheduleItem pocketScheduleItem);

        @PUT("user/pocket-timetable")
        Call<Void> editPocketSchedule(@Header("Authorization") String authorization, @Body S_PocketScheduleItem pocketScheduleItem);

        @POST("user/reset-password")
        Call<Void> recoverPassword(@Header("Authorization") String authorization, @Body RecoverPasswordRequest recoverPasswordRequest);

        @GET("user")
        Call<S_UserData> user(@Header("Authorization") String authorization);

        @DELETE("user/travel-mate/{travelMateId}")
        Call<Void> deleteTravelMate(@Header("Authorization") String authorization, @Path("travelMateId") String travelMateId);

        @POST("user/travel-mate")
        Call<S_UserData> addTravelMate(@Header("Authorization") String authorization, @Body S_TravelMates travelMate);

        @PUT("user/travel-mate")
        Call<Void> editTravelMate(@Header("Authorization") String authorization, @Body S_TravelMates travelMate);

        @PUT("user/shop-preferences")
        Call<Void> editUserData(@Header("Authorization") String authorization, @Body S_UserData userData);

        @GET("static-contents")
        Call<StaticContent[]> getStaticContent(@Header("Authorization") String authorization);

        @GET("siv/travels")
        @Headers("Accept: application/json")
        Call<S_Ticket[]> tickets(@Header("Authorization") String authorization);

        @GET("siv/stations/")
        Call<Station[]> stations(@Header("Authorization") String authorization);

        @GET("siv/codes/services/")
        Call<Service[]> services(@Header("Authorization") String authorization);

        /**
         * Returns ResponseBody so pocketSchedules can save the reply unparsed.
         */
        @POST("siv/timetables")
        Call<ResponseBody> pocketSchedules(@Header("Authorization") String authorization, @Body PocketSchedulesParameters pocketSchedulesParameters);

        @GET("siv/codes/classes/")
        Call<TripClass[]> classes(@Header("Authorization") String authorization);

        @GET("siv/stations/{stationId}")
        Call<Station> station(@Header("Authorization") String authorization, @Path("stationId") String stationCode);

        /**
         * start and end are encoded = true, so their values are inserted into the query without
         * percent-encoding.
         */
        @GET("siv/stations/{stationId}/timetable/{date}")
        Call<S_StationTimetableObject> stationTimetable(@Header("Authorization") String authorization,
                                                        @Path("stationId") String stationCode,
                                                        @Path("date") String date,
                                                        @Query(value = "start", encoded = true) String start_time,
                                                        @Query(value = "end", encoded = true) String end_time);

        @GET("siv/trains/{trainNumber}/timetable/{date}")
        Call<S_Schedule> trainSchedule(@Header("Authorization") String authorization,
                                       @Path("trainNumber") long trainNumber,
                                       @Path("date") String date);

        /**
         * The search parameters travel as the JSON body and the language as the lang query value.
         */
        @POST("siv/travel/search")
        Call<S_ScheduleResponse> schedules(@Header("Authorization") String authorization,
                                           @Body SearchParameters parameters, @Query("lang") String language);

        /**
         * Same path as trainSchedule. The station pair travels as the start and end query values.
         */
        @GET("siv/trains/{trainNr}/timetable/{date}")
        Call<S_TripSegmentResponse> tripSegment(@Header("Authorization") String authorization,
                                                @Path("trainNr") int tripNr,
                                                @Path("date") String date,
                                                @Query("start") String start,
                                                @Query("end") String end);

        @GET("siv/data/update")
        Call<S_DataUpdate> updateData(@Header("Authorization") String authorization);

        @POST("user/corporate-preferences")
        Call<S_UserData> setCorporate(@Header("Authorization") String authorization, @Body S_Corporate corporate);

        @DELETE("user/corporate-preferences")
        Call<Void> deleteCorporate(@Header("Authorization") String authorization);

        @GET("siv/sale/codes/my-cp")
        Call<Codes[]> getCodes(@Header("Authorization") String authorization, @Query("lang") String language);

        // Service: sale

        @GET("siv/sale/configuration/")
        Call<S_SaleConfiguration> getSaleConfigurations(@Header("Authorization") String authorization);

        @GET("sale/configuration/discounts")
        Call<Discount[]> getSaleDiscounts(@Header("Authorization") String authorization);

        @GET("client-contact/contact-service")
        Call<ContactService> getContactInfo(@Header("Authorization") String authorization);

        @GET("siv/sale/configuration/id-types")
        Call<Codes[]> getIDType(@Header("Authorization") String authorization, @Query("lang") String language);

    }

    /**
     * Lets callers abandon whichever request holds the shared slot. Retrofit then calls that
     * request's onFailure, so its own caller receives connectionError. The slot is cleared at
     * once, so a second call does nothing.
     */
    public static void cancelCurrentCall() {
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
    }
}
