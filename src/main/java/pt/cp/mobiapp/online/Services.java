/*
 * Wraps the sale REST API in static methods. Each method builds a new Retrofit client through
 * getRestService, attaches the Authorization value from getAccessToken, enqueues one asynchronous
 * request and answers through a small callback interface. State is shared through the
 * SaleContainer held by App. startNewSale stores the sale whose ID the later steps (items,
 * passengers, seats, client and fiscal data, payment, tokens, train seats) read without a null
 * check, so those calls need a started sale. Successful bodies are usually written back into that
 * container before the callback runs. Failures become CPError values: a logout error when the
 * session asks for it, a service or other error carrying the raw error body, or a connection error
 * when the request never completes.
 */
package pt.cp.mobiapp.online;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.sale.ChangeSeatRequest;
import pt.cp.mobiapp.model.sale.ChangeSeatRequestItem;
import pt.cp.mobiapp.model.sale.Discount;
import pt.cp.mobiapp.model.sale.S_PaymentRedirect;
import pt.cp.mobiapp.model.sale.S_PaymentRequest;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.S_SaleClientData;
import pt.cp.mobiapp.model.sale.S_SaleConfiguration;
import pt.cp.mobiapp.model.sale.S_SaleFiscalData;
import pt.cp.mobiapp.model.sale.S_SalePassengers;
import pt.cp.mobiapp.model.sale.S_SaleRequest;
import pt.cp.mobiapp.model.sale.S_SaleTrains;
import pt.cp.mobiapp.model.sale.SaleAvailableItems;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleItemWrapper;
import pt.cp.mobiapp.model.sale.SalePassenger;
import pt.cp.mobiapp.model.sale.SaleTicketData;
import pt.cp.mobiapp.model.sale.SaleTokens;
import pt.cp.mobiapp.ui.sale.SeatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class Services
{

    private static int TIMEOUT_DEFAULT = 60;
    private static int VMU_DIVIDER = 38;
    private static int API_CP_DIVIDER = 32;

    private static String VMU = "https://api-qua.rail.example/rail-api/";
    private static String API_CP = "https://api.rail.example/rail-api/";
    /**
     * Last client built by getRestService. Each call overwrites it and sets it to null if building
     * fails, so it is not a cache and callers use the returned value instead.
     */
    private static SaleRestService saleRestServiceTemp;
    /**
     * Recomputed at the start of every getRestService call; true only when Configs reports staging
     * and the extensive-logging option together.
     */
    private static boolean extensiveLogging;



    /**
     * Builds a new OkHttp client and Retrofit service for one request. getSaleDiscounts,
     * getSaleConfigurations, getCodes and getSaleRules pass false for token, the rest pass true.
     * retryOnFailure is false for cancelSale, confirmSale, confirmSaleWithToken and getSale.
     * Returns null when any step inside the try throws; most callers then return without calling
     * their callback.
     */
    private static SaleRestService getRestService(boolean token, boolean retryOnFailure)
    {
        // The same value, in seconds, bounds both connecting and reading. It is read outside the
        // try, so an exception here reaches the caller rather than producing null.
        int timeout = App.getInstance().getNetworkTimeout();

        try
        {
            extensiveLogging = Configs.staging() && Configs.myCPExtensiveLogging();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp consults the authenticator only when a response asks for authentication; the
            // token flag is handed to it unchanged.
            builder.authenticator(new TokenAuthenticator(token));
            builder.connectTimeout(timeout, TimeUnit.SECONDS);
            builder.readTimeout(timeout, TimeUnit.SECONDS);
            // With false, a dropped connection goes to onFailure as a connection error instead of
            // OkHttp transparently sending the request again.
            builder.retryOnConnectionFailure(retryOnFailure);

            if (extensiveLogging)
            {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // BODY level writes headers, including Authorization, and full request and
                // response bodies to the log; the staging check above limits it to staging builds.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }

            // Staging selects url_staging, otherwise url_production. Both end in "/", which Retrofit
            // needs so the relative endpoint paths are appended after "rail-api/" and do not replace it.
            String url = Configs.baseURL();
            Retrofit.Builder builder1 = new Retrofit.Builder();
            // Gson turns each JSON body into the model type declared in SaleRestService. The
            // client built above, with its authenticator and timeouts, carries every request of
            // this service.
            builder1.baseUrl(url).client(builder.build()).addConverterFactory(GsonConverterFactory.create());
            saleRestServiceTemp = builder1.build().create(SaleRestService.class);
        }
        catch (Exception e)
        {
            // Any failure, such as Retrofit rejecting a malformed base URL, is only printed; the
            // null result tells callers to skip the request.
            e.printStackTrace();
            saleRestServiceTemp = null;
        }

        return saleRestServiceTemp;
    }

    private static SSLContext getSSLConfig(Context context) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException
    {
        CertificateFactory cf = null;
        cf = CertificateFactory.getInstance("X.509");

        Certificate ca;

        TypedValue typedValue = new TypedValue();
        ca = cf.generateCertificate(null);

        // Creating a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Creating a TrustManager that trusts the CAs in our KeyStore.
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        try
        {
            ProviderInstaller.installIfNeeded(App.getInstance());
        }
        catch (GooglePlayServicesRepairableException e)
        {
            e.printStackTrace();
        }
        catch (GooglePlayServicesNotAvailableException e)
        {
            // Indicates a non-recoverable error; the ProviderInstaller is not able
            // to install an up-to-date Provider.
            e.printStackTrace();
        }

        //Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tmf.getTrustManagers(), null);
        return sslContext;
    }

    /************************************************************************
     * CALL SERVICES (ALL PUBLIC)
     ***********************************************************************/

    public static void getSaleDiscounts(final GetSaleDiscountsCallback callback)
    {
        // Fetches the discount list with the token flag off. Nothing is stored; the array goes
        // straight to the callback. The callback is called unchecked on the response paths, so it
        // must not be null. When getRestService returns null, the method returns and the callback
        // is never called.
        SaleRestService service = Services.getRestService(false, true);
        if (service == null) return;

        service.getSaleDiscounts(getAccessToken()).enqueue(new Callback<Discount[]>()
        {
            @Override
            public void onResponse(Call<Discount[]> call, Response<Discount[]> response)
            {
                // The session's logout flag is checked first, so a response that arrived with a
                // body is still reported as a logout error while the flag is set.
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                // Retrofit leaves body() null for non-2xx codes and for successful replies with no
                // content. Both land in the error branch with the raw error text, which is null in
                // the second case.
                if(response != null && response.body() != null)
                {
                    Discount[] discounts = response.body();
                    callback.onSuccess(discounts);
                }
                else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<Discount[]> call, Throwable t)
            {
                // Reached for transport problems such as timeouts or unreachable hosts, or when
                // the body cannot be parsed as the declared type. The Throwable is discarded and a
                // plain connection error is reported.
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Opens a sale from the S_SaleRequest already held in SaleContainer, so the container must
     * exist. The returned sale is stored with setSale before the callback runs, and its sale ID is
     * what the later sale steps read.
     */
    public static void startNewSale(final GetStartSaleCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        S_SaleRequest saleRequest = App.getInstance().getSaleContainer().getSaleRequest();
        // The stored UI language goes into the lang query parameter of every call that declares
        // one.
        String lang = CPPreferences.getInstanciatedLanguage();
        service.startSale(getAccessToken(), saleRequest, lang).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                }
                else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }


            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Needs a started sale, because the sale ID is read before the request without a null check.
     * The returned items are kept in SaleContainer and also passed to the callback.
     */
    public static void getAvailableItems(final GetSaleAvailableItemsCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        String lang = CPPreferences.getInstanciatedLanguage();
        service.getAvailableItems(getAccessToken(), saleID, lang).enqueue(new Callback<SaleAvailableItems[]>()
        {
            @Override
            public void onResponse(Call<SaleAvailableItems[]> call, Response<SaleAvailableItems[]> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    SaleAvailableItems[] items = response.body();
                    App.getInstance().getSaleContainer().setAvailableItems(items);
                    callback.onSuccess(items);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<SaleAvailableItems[]> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Sends the passengers held in SaleContainer, wrapped in S_SalePassengers, for the stored
     * sale. On success, the client-side discount choices are copied onto the reply's ticket data
     * before it replaces the stored sale.
     */
    public static void setPassengers(final SetPassengersCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        // The list object is captured for onResponse, where index i pairs passenger i with ticket
        // entry i. It must therefore keep the same order until the reply arrives.
        final ArrayList<SalePassenger> salePassengers = App.getInstance().getSaleContainer().getSalePassengers();
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        S_SalePassengers body = new S_SalePassengers(salePassengers);
        String lang = CPPreferences.getInstanciatedLanguage();
        service.setPassengers(getAccessToken(), saleID, body, lang).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    //Make sure the S_Sale has the ticket data ordered
                    sale.getTravelData().orderSaleTicketData();

                    // The pairing is purely positional, which is why the ticket data is ordered
                    // just above. The reply needs at least as many ticket entries as passengers: 2
                    // passengers update entries 0 and 1, and a reply with only one entry would
                    // make get(1) throw.
                    for (int i = 0; i < salePassengers.size(); i++) {
                        // isUser is tested first, so the session is consulted only for the user's
                        // own passenger. When that user is corporate, the discount ID comes from
                        // the corporate code in the sale configuration and the discount input from
                        // the session's user data.
                        if (salePassengers.get(i).isUser() && CPSession.get().getUserData().isCorporate()) {
                            //Add corporate discount ID
                            if (App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode() != null) {
                                sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountId(App.getInstance().getSaleContainer().getSaleConfiguration().getCorporateCode().getValue());
                            }
                            sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountInput(CPSession.get().getUserData().getCorportateDiscount());
                        } else {
                            // Other passengers get only their chosen discount ID. Their promotion
                            // ID and discount input are not copied here, unlike in addSaleItems,
                            // changeSeats and setClientData.
                            sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountId(salePassengers.get(i).getDiscountId());
                        }
                    }
                    // The adjusted sale replaces the stored one before the callback, so code
                    // reading SaleContainer from the callback sees the same object it receives.
                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Adds the given items to the stored sale. On success, the discount ID, promotion ID and
     * discount input of each passenger in SaleContainer are copied by position onto the ordered
     * ticket data, and the result becomes the stored sale.
     */
    public static void addSaleItems(SaleItemWrapper items, final SetPassengersCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        final ArrayList<SalePassenger> salePassengers = App.getInstance().getSaleContainer().getSalePassengers();
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        String lang = CPPreferences.getInstanciatedLanguage();
        service.addItems(getAccessToken(), saleID, items , lang).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    //Make sure the S_Sale has the ticket data ordered
                    sale.getTravelData().orderSaleTicketData();
                    // Same positional pairing as in setPassengers: ticket entry i takes passenger
                    // i's three discount fields, so the reply needs at least one ticket entry per
                    // passenger.
                    for (int i = 0; i < salePassengers.size(); i++)
                    {
                        sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountId(salePassengers.get(i).getDiscountId());
                        sale.getTravelData().getTicketData().get(i).getPassenger().setPromotionID(salePassengers.get(i).getPromotionID());
                        sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountInput(salePassengers.get(i).getDiscountInput());
                    }
                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Asks the server to move seats on one train of the stored sale. Each map entry is one move,
     * keyed by the seat currently held and mapped to the chosen one.
     */
    public static void changeSeats(int trainNr, HashMap<SeatActivity.MiniSeatItem, SeatActivity.MiniSeatItem> reservation, final ChangeSeatsCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        final ArrayList<SalePassenger> salePassengers = App.getInstance().getSaleContainer().getSalePassengers();
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        ArrayList<ChangeSeatRequestItem> reservationList = new ArrayList<>();
        ArrayList<ChangeSeatRequestItem> changeList = new ArrayList<>();

        // Both lists grow in the same step, so position k of reservationList and changeList always
        // describes the same move, whatever order the HashMap iterates in. For example, carriage 3
        // seat 12 mapped to carriage 4 seat 7 on train 500 gives reservation [(3, 500, 12)] and
        // change [(4, 500, 7)]. An empty map sends two empty lists.
        for (Map.Entry<SeatActivity.MiniSeatItem, SeatActivity.MiniSeatItem> entry : reservation.entrySet()) {
            SeatActivity.MiniSeatItem seatItemOld = entry.getKey();
            SeatActivity.MiniSeatItem seatItemNew = entry.getValue();

            ChangeSeatRequestItem itemReservation = new ChangeSeatRequestItem(
                    seatItemOld.carriageNr,
                    trainNr,
                    seatItemOld.seatNr);

            ChangeSeatRequestItem itemChange = new ChangeSeatRequestItem(
                    seatItemNew.carriageNr,
                    trainNr,
                    seatItemNew.seatNr);

            reservationList.add(itemReservation);
            changeList.add(itemChange);
        }

        String lang = CPPreferences.getInstanciatedLanguage();
        ChangeSeatRequest seatReservation = new ChangeSeatRequest(reservationList,changeList);

        service.changeSeats(getAccessToken(), saleID, seatReservation, lang).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    sale.getTravelData().orderSaleTicketData();

                    //Copy the passengers' discount data onto the returned sale
                    if (salePassengers != null && salePassengers.size() > 0)
                    {
                        for (int i = 0; i < salePassengers.size(); i++)
                        {
                            sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountId(salePassengers.get(i).getDiscountId());
                            sale.getTravelData().getTicketData().get(i).getPassenger().setPromotionID(salePassengers.get(i).getPromotionID());
                            sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountInput(salePassengers.get(i).getDiscountInput());
                        }
                    }

                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Sends client data for the stored sale. When isWorkaroundNeeded is true, the reply is stored
     * without copying passenger discount fields onto it; when false, they are copied by position
     * as in addSaleItems.
     */
    public static void setClientData(S_SaleClientData clientData, final boolean isWorkaroundNeeded, final SetPassengersCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        final ArrayList<SalePassenger> salePassengers = App.getInstance().getSaleContainer().getSalePassengers();
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        String lang = CPPreferences.getInstanciatedLanguage();
        service.setSaleClientData(getAccessToken(), saleID, clientData, lang).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    //Make sure the S_Sale has the ticket data ordered
                    sale.getTravelData().orderSaleTicketData();

                    sale.getTravelData().orderSaleTicketData();
                    if (!isWorkaroundNeeded) {
                        for (int i = 0; i < salePassengers.size(); i++) {
                            sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountId(salePassengers.get(i).getDiscountId());
                            sale.getTravelData().getTicketData().get(i).getPassenger().setPromotionID(salePassengers.get(i).getPromotionID());
                            sale.getTravelData().getTicketData().get(i).getPassenger().setDiscountInput(salePassengers.get(i).getDiscountInput());
                        }
                    }

                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Sends fiscal data for the stored sale; the reply is stored as it came, with no passenger
     * fields copied.
     */
    public static void setSaleFiscalData(S_SaleFiscalData fiscalData, final SetPassengersCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        String lang = CPPreferences.getInstanciatedLanguage();
        service.setFiscalData(getAccessToken(), saleID, fiscalData, lang).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();

                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Starts payment for the stored sale and keeps the returned S_PaymentRedirect in SaleContainer
     * before handing it to the callback.
     */
    public static void startPayment(S_PaymentRequest paymentRequest, final StartPaymentCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        String lang = CPPreferences.getInstanciatedLanguage();
        //FORCE UPPERCASE FOR SYSTEM ID
        paymentRequest.setSystemID(paymentRequest.getSystemID().toUpperCase(Locale.ROOT));
        // The uppercase conversion above changes the caller's request object in place. Locale.ROOT
        // keeps it independent of device language, since a Turkish locale would map "i" to a
        // dotted capital. A null system ID throws before anything is sent.
        service.startPayment(getAccessToken(), saleID, paymentRequest, lang).enqueue(new Callback<S_PaymentRedirect>()
        {
            @Override
            public void onResponse(Call<S_PaymentRedirect> call, Response<S_PaymentRedirect> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_PaymentRedirect payment = response.body();
                    App.getInstance().getSaleContainer().setPaymentRedirect(payment);
                    callback.onSuccess(payment);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_PaymentRedirect> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Cancels the sale with the given ID, which need not be the stored one; the reply still
     * replaces the stored sale in SaleContainer.
     */
    public static void cancelSale(long saleID, final SetPassengersCallback callback)
    {
        SaleRestService service = Services.getRestService(true, false); //No retry on connection failure
        if (service == null) return;

        String lang = CPPreferences.getInstanciatedLanguage();
        service.cancelSale(getAccessToken(), saleID, lang).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Confirms payment for the stored sale or, when SaleContainer or its sale is missing, for the
     * ID saved in preferences, so it can run after the in-memory sale is gone. The ID is logged
     * and sent as found, and the reply is stored, creating a SaleContainer when none exists.
     */
    public static void confirmSale(final ConfirmSaleCallback callback)
    {
        SaleRestService service = Services.getRestService(true, false); //No retry on connection failure
        if (service == null) return;

        long saleID;
        if ((App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getSale() != null))
            saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        else
            saleID = CPPreferences.getLastSaleID();

        L.log("[Services][confirmSale] Confirming sale with ID: " + saleID);

        String lang = CPPreferences.getInstanciatedLanguage();

        // The installed versionCode is sent as the version query parameter; if the package lookup
        // throws, a fixed fallback number is sent instead.
        int appVersion;

        try {
            PackageInfo pInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            String version = pInfo.versionName;
            appVersion = pInfo.versionCode;

        }
        catch (Exception e) {
            e.printStackTrace();
            appVersion = 116;
        }

        // OkHttp requires a request body for PUT, so an EmptyObject is sent in place of real
        // content.
        service.confirmPayment(getAccessToken(), saleID, appVersion, lang, EmptyObject.create()).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    // The ID may have come from preferences with no container in memory, so one is
                    // created before storing the sale.
                    if (App.getInstance().getSaleContainer() == null)
                        App.getInstance().setSaleContainer(new SaleContainer());
                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    L.log("[Services][confirmSale] Response is null or empty body");
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                // The Throwable's message goes only to the log; the callback receives a connection
                // error without it.
                L.log("[Services][confirmSale] Service error. " + t.getMessage() + " / " + t.getLocalizedMessage());
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Uses the same confirmation endpoint as confirmSale, with the integer payment token as an
     * extra query parameter. Unlike confirmSale, it reads the stored sale directly, so a started
     * sale in SaleContainer is required.
     */
    public static void confirmSaleWithToken(int token, final ConfirmSaleCallback callback)
    {
        SaleRestService service = Services.getRestService(true, false); //No retry on connection failure
        if (service == null) return;

        String lang = CPPreferences.getInstanciatedLanguage();

        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        int appVersion;

        try {
            appVersion = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
        }
        catch (Exception e) {
            e.printStackTrace();
            appVersion = 116;
        }
        service.confirmPaymentToken(getAccessToken(), saleID, appVersion, token, lang, EmptyObject.create()).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    // Stored without a container check, which holds because the sale ID above was
                    // already read from the same container.
                    App.getInstance().getSaleContainer().setSale(sale);
                    callback.onSuccess(sale);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Emails the tickets behind one ticket URL to the given address. The URL's last three path
     * segments become the saleId, id and ticketId path values, and emailTo is sent as the to query
     * parameter. The reply has no body, so success is judged by status code alone, and the
     * callback is called unchecked in onResponse.
     */
    public static void emailTicketsTo(String url, final String emailTo, final EmailTicketsCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        // The URL is split before the service check, so a null URL throws even when no request
        // would be made.
        String[] saleFields = fieldsForEmailTicket(url);
        if (service == null) return;

        service.emailTicketsTo(getAccessToken(), saleFields[0], saleFields[1], saleFields[2], emailTo, EmptyObject.create()).enqueue(new Callback<Void>()
        {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                if (response == null)
                {
                    callback.onError(CPError.serviceError(null));
                    return;
                }
                // Any other code, including other 2xx codes, counts as an error carrying the raw
                // error body.
                if (response.code() == 200 || response.code() == 201 || response.code() == 204)
                {
                    callback.onSuccess();
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    // Returns the last three path segments of the ticket URL
    private static String[] fieldsForEmailTicket(String ticketURL)
    {
        // Splitting on "/" (the escaped regex matches the same character) keeps empty segments
        // between slashes, such as the one after a scheme. String.split drops trailing empty ones,
        // so a URL ending in "/" still yields its last real segments. For example, "a/b/55/2/9"
        // gives ["55", "2", "9"].
        List<String> items = new ArrayList<>();
        for (String str : ticketURL.split("\\/"))
        {
            items.add(str);
        }

        List<String> subList;
        if (items.size() > 3)
        {
            subList = items.subList(items.size() - 3,items.size());

        } else
        {
            subList = items;
        }

        // The array passed in has length 3, so three or more items fill it exactly. With fewer,
        // toArray copies them in and leaves the rest null: "x/y" gives ["x", "y", null]. Callers
        // can always index 0 to 2.
        return subList.toArray(new String[3]);
    }

    /**
     * Asks the server to dispatch the tickets of the stored sale, or of the sale ID in preferences
     * when no sale is held. Success is judged by status 200, 201 or 204, since the reply has no
     * body.
     */
    public static void emailTickets(final EmailTicketsCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        long saleID;
        if ((App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getSale() != null))
            saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        else saleID = CPPreferences.getLastSaleID();


        // -1 is treated as no sale known: the callback gets an error with a fixed message and
        // nothing is sent.
        if (saleID == -1)
        {
            callback.onError(CPError.otherError("Erro desconhecido"));
            return;
        }

        service.emailTickets(getAccessToken(), saleID, EmptyObject.create()).enqueue(new Callback<Void>()
        {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                if (response == null)
                {
                    callback.onError(CPError.serviceError(null));
                    return;
                }
                if (response.code() == 200 || response.code() == 201 || response.code() == 204)
                {
                    callback.onSuccess();
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Loads the sale configuration with the token flag off. A SaleContainer is created when none
     * exists, so this can be the first sale call. The stored configuration supplies the corporate
     * code that setPassengers reads.
     */
    public static void getSaleConfigurations(final GetSaleConfigurationCallback callback)
    {
        SaleRestService service = Services.getRestService(false, true);
        if (service == null) return;

        String lang = CPPreferences.getInstanciatedLanguage();
        service.getSaleConfigurations(getAccessToken(), lang).enqueue(new Callback<S_SaleConfiguration>()
        {
            @Override
            public void onResponse(Call<S_SaleConfiguration> call, Response<S_SaleConfiguration> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_SaleConfiguration saleConfiguration = response.body();
                    if (App.getInstance().getSaleContainer() == null)
                        App.getInstance().setSaleContainer(new SaleContainer());
                    App.getInstance().getSaleContainer().setSaleConfiguration(saleConfiguration);
                    callback.onSuccess(saleConfiguration);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_SaleConfiguration> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Loads code lists for a language, falling back to the stored UI language when the argument is
     * null or empty.
     */
    public static void getCodes(final GetCodesCallback callback, String language)
    {
        SaleRestService service = Services.getRestService(false, true);
        if (service == null) return;

        if (language == null || language.isEmpty())
            language = CPPreferences.getInstanciatedLanguage();

        // language is reassigned above, so it is not effectively final and the anonymous callback
        // cannot capture it; this final copy carries it instead.
        final String lang = language;

        service.getCodes(getAccessToken(), language).enqueue(new Callback<Codes[]>()
        {
            @Override
            public void onResponse(Call<Codes[]> call, Response<Codes[]> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    Codes[] codes = response.body();

                    // Stored codes are replaced only after a successful reply, so a failed request
                    // leaves the previous set in place. The new codes are saved under the language
                    // the request used.
                    Codes.deleteAll();
                    Codes.saveAllWithLang(codes, lang, false);

                    callback.onSuccess(codes);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<Codes[]> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Fetches the stored sale, or the one whose ID is in preferences, and reports through a single
     * onComplete call. The sale is null whenever an error is passed, and the error is null on
     * success. The reply is not written into SaleContainer.
     */
    public static void getSale(final GetSaleCallback callback)
    {
        SaleRestService service = Services.getRestService(true, false); //No retry on connection failure
        if (service == null) return;

        long saleID;
        if ((App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getSale() != null))
            saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        else saleID = CPPreferences.getLastSaleID();

        // -1 is treated as no sale known and is reported as an error without sending a request.
        if (saleID == -1)
        {
            callback.onComplete(null, CPError.otherError("Erro desconhecido"));
            return;
        }

        String lang = CPPreferences.getInstanciatedLanguage();
        service.getSale(getAccessToken(), saleID).enqueue(new Callback<S_Sale>()
        {
            @Override
            public void onResponse(Call<S_Sale> call, Response<S_Sale> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onComplete(null, CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_Sale sale = response.body();
                    callback.onComplete(sale, null);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onComplete(null, CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_Sale> call, Throwable t)
            {
                if (callback != null)
                    callback.onComplete(null, CPError.connectionError(null));
            }
        });
    }

    /**
     * Reads the session's logout flag at the moment a response arrives, not when the request was
     * made.
     */
    private static boolean logoutNeeded()
    {
        return CPSession.isNeedLogout();
    }

    /**
     * Fetches payment tokens for the stored sale and hands them to the callback without storing
     * them. Unlike the other calls, a failed client build is reported to the callback as an error
     * instead of being dropped.
     */
    public static void getPaymentTokens(final GetPaymentTokens callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null)
        {
            if (callback != null)
                callback.onError(CPError.otherError("Unexpected error"));
            return;
        }

        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        String lang = CPPreferences.getInstanciatedLanguage();

        service.getPaymentToken(getAccessToken(), saleID, lang).enqueue(new Callback<ArrayList<SaleTokens>>()
        {
            @Override
            public void onResponse(Call<ArrayList<SaleTokens>> call, Response<ArrayList<SaleTokens>> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    ArrayList<SaleTokens> object = response.body();

                    callback.onSuccess(object);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.serviceError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SaleTokens>> call, Throwable t)
            {
                L.log("Error getting tokens");
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    /**
     * Fetches seat data for one train of the stored sale, stores it in SaleContainer and passes it
     * on. Failures that come with a response are reported as otherError rather than serviceError.
     */
    public static void getTrainSeats(String trainNr, final GetTrainSeatsCallback callback)
    {
        SaleRestService service = Services.getRestService(true, true);
        if (service == null) return;

        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        String lang = CPPreferences.getInstanciatedLanguage();

        service.getTrainsSeats(getAccessToken(), saleID, trainNr, lang).enqueue(new Callback<S_SaleTrains>()
        {
            @Override
            public void onResponse(Call<S_SaleTrains> call, Response<S_SaleTrains> response)
            {
                if (logoutNeeded() && callback != null)
                {
                    callback.onError(CPError.needLogoutError(null));
                    return;
                }

                if (response != null && response.body() != null)
                {
                    S_SaleTrains trains = response.body();
                    App.getInstance().getSaleContainer().setSaleTrains(trains);
                    callback.onSuccess(trains);
                } else
                {
                    String errorMsg = extractErrorFromResponse(response);
                    callback.onError(CPError.otherError(errorMsg));
                }
            }

            @Override
            public void onFailure(Call<S_SaleTrains> call, Throwable t)
            {
                if (callback != null)
                    callback.onError(CPError.connectionError(null));
            }
        });
    }

    // The access token is fetched off the main thread before the call is made
    public static void getSaleRules(final GetSaleRulesCallback callback)
    {
        // service and lang are final so the AsyncTask and the nested Retrofit callback can capture
        // them.
        final SaleRestService service = Services.getRestService(false, true);
        if (service == null) return;

        final String lang = CPPreferences.getInstanciatedLanguage();

        new AsyncTask<Void,Void,String>()
        {
            @Override
            protected String doInBackground(Void... params)
            {
                // doInBackground runs off the main thread; its result arrives in onPostExecute on
                // the main thread, where the request is then enqueued.
                return getAccessToken();
            }

            @Override
            protected void onPostExecute(String authorization)
            {
                service.getSaleRules(authorization, lang).enqueue(new Callback<ArrayList<S_Rules>>()
                {
                    @Override
                    public void onResponse(Call<ArrayList<S_Rules>> call, Response<ArrayList<S_Rules>> response)
                    {
                        if (logoutNeeded() && callback != null)
                        {
                            callback.onError(CPError.needLogoutError(null));
                            return;
                        }

                        if (response != null && response.body() != null)
                        {
                            ArrayList<S_Rules> rules = response.body();

                            // The locally saved rules are replaced only after a successful reply.
                            // Every path in this method checks the callback for null, so a caller
                            // may pass none.
                            S_Rules.deleteAll();
                            S_Rules.saveAll(rules);

                            if (callback != null)
                                callback.onSuccess(rules);
                        } else
                        {
                            String errorMsg = extractErrorFromResponse(response);
                            if (callback != null)
                                callback.onError(CPError.otherError(errorMsg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<S_Rules>> call, Throwable t)
                    {
                        if (callback != null)
                            callback.onError(CPError.connectionError(null));
                    }
                });
            }
        }.execute();
    }

    /************************************************************************
     * HELPER FUNCTIONS
     ***********************************************************************/

    private static String extractErrorFromResponse(Response<?> response)
    {
        // Returns the raw text of the error body, or null when there is no response, no error body
        // (as for any successful response), or it cannot be read. string() consumes the body, so
        // it can be read only once per response.
        if (response == null)
            return null;

        if (response.errorBody() == null)
            return null;

        String responseString;

        try
        {
            responseString = response.errorBody().string();
        }
        catch (IOException e)
        {
            return null;
        }

        return responseString;
    }

    /**
     * The session branch adds the "Bearer " prefix itself, while the TokenManager value is used
     * exactly as returned.
     */
    private static String getAccessToken()
    {
        CPSession session = CPSession.get();

        // With no session, the anonymous token comes from TokenManager, which fetches it on its
        // worker thread: most callers are on the main thread, where a network call throws. A
        // failed fetch gives "Bearer null", and TokenAuthenticator answers the 401 with a token of
        // its own. With a session, the session's token is used.
        if (session == null)
        {
            return TokenManager.getInstance().getAccessToken(false);
        }
        else
        {
            return "Bearer " + session.getAccessToken();
        }
    }

    /************************************************************************
     * REST SERVICE
     ***********************************************************************/

    private interface SaleRestService
    {
        @GET("siv/sale/configuration/discounts")
        Call<Discount[]> getSaleDiscounts(@Header("Authorization") String token);

        @GET("siv/sale/configuration/rules")
        Call<ArrayList<S_Rules>> getSaleRules(@Header("Authorization") String token, @Query("lang") String lang);

        @GET("siv/sale/configuration/")
        Call<S_SaleConfiguration> getSaleConfigurations(@Header("Authorization") String token, @Query("lang") String lang);

        @GET("siv/sale/codes/my-cp")
        Call<Codes[]> getCodes(@Header("Authorization") String token, @Query("lang") String lang);

        @GET("siv/sale/{sid}")
        Call<S_Sale> getSale(@Header("Authorization") String token, @Path("sid") long saleID);

        @POST("siv/sale/new")
        Call<S_Sale> startSale(@Header("Authorization") String token, @Body S_SaleRequest saleRequest, @Query("lang") String lang);

        @PUT("siv/sale/{sid}/passengers")
        Call<S_Sale> setPassengers(@Header("Authorization") String token, @Path("sid") long saleID, @Body S_SalePassengers passengers, @Query("lang") String lang);

        @PUT("siv/sale/{sid}/items")
        Call<S_Sale> addItems(@Header("Authorization") String token, @Path("sid") long saleID, @Body SaleItemWrapper items, @Query("lang") String lang);

        @PUT("siv/sale/{sid}/seats")
        Call<S_Sale> changeSeats(@Header("Authorization") String token, @Path("sid") long saleID, @Body ChangeSeatRequest changeSeatRequest, @Query("lang") String lang);

        @PUT("siv/sale/{sid}/client")
        Call<S_Sale> setSaleClientData(@Header("Authorization") String token, @Path("sid") long saleID, @Body S_SaleClientData clientData, @Query("lang") String lang);

        @PUT("siv/sale/{sid}/fiscal")
        Call<S_Sale> setFiscalData(@Header("Authorization") String token, @Path("sid") long saleID, @Body S_SaleFiscalData fiscalData, @Query("lang") String lang);

        @PUT("siv/sale/{sid}/payment")
        Call<S_PaymentRedirect> startPayment(@Header("Authorization") String token, @Path("sid") long saleID, @Body S_PaymentRequest paymentData, @Query("lang") String lang);

        @GET("siv/sale/{sid}/payment/tokens")
        Call<ArrayList<SaleTokens>> getPaymentToken(@Header("Authorization") String token, @Path("sid") long saleID, @Query("lang") String lang);

        /**
         * Cancellation is a GET here, so no request body is sent.
         */
        @GET("siv/sale/{sid}/cancel")
        Call<S_Sale> cancelSale(@Header("Authorization") String token, @Path("sid") long saleID, @Query("lang") String lang);

        /**
         * Both confirm methods hit the same endpoint; confirmPaymentToken only adds the token
         * query parameter.
         */
        @PUT("siv/sale/{sid}/confirm")
        Call<S_Sale> confirmPayment(@Header("Authorization") String token, @Path("sid") long saleID, @Query("version") int appRelease, @Query("lang") String lang, @Body EmptyObject empty);

        @PUT("siv/sale/{sid}/confirm")
        Call<S_Sale> confirmPaymentToken(@Header("Authorization") String token, @Path("sid") long saleID, @Query("version") int appRelease, @Query("token") int paymentToken, @Query("lang") String lang, @Body EmptyObject empty);

        /**
         * PUT with an EmptyObject body, since the request carries no data. The Void reply means
         * status codes decide the outcome.
         */
        @PUT("siv/sale/{sid}/dispatch")
        Call<Void> emailTickets(@Header("Authorization") String token, @Path("sid") long saleID, @Body EmptyObject empty);

        /**
         * Path values come from fieldsForEmailTicket and are percent-encoded by Retrofit. A null
         * entry, left when the URL had fewer than three segments, makes Retrofit throw when the
         * call is built.
         */
        @PUT("siv/e-ticket/{saleId}/{id}/{ticketId}")
        Call<Void> emailTicketsTo(@Header("Authorization") String token, @Path("saleId") String saleId, @Path("id") String id, @Path("ticketId") String ticketId, @Query("to") String email, @Body EmptyObject empty);

        @GET("siv/sale/{sid}/trains/{trn}")
        Call<S_SaleTrains> getTrainsSeats(@Header("Authorization") String token, @Path("sid") long saleID, @Path("trn") String trainNr, @Query("lang") String lang);

        @GET("siv/sale/{sid}/items/available")
        Call<SaleAvailableItems[]> getAvailableItems(@Header("Authorization") String token, @Path("sid") long saleID, @Query("lang") String lang);

    }

    /************************************************************************
     * CALLBACKS
     ***********************************************************************/

    public interface GetSaleDiscountsCallback
    {
        /**
         * On Android, Retrofit delivers enqueue callbacks on the main thread, so onSuccess and
         * onError here and in the interfaces below run there.
         */
        void onSuccess(Discount[] discounts);
        void onError(CPError error);
    }

    /**
     * Receives the sale that startNewSale has already stored in SaleContainer.
     */
    public interface GetStartSaleCallback
    {
        void onSuccess(S_Sale sale);
        void onError(CPError error);
    }

    /**
     * Shared by setPassengers, addSaleItems, setClientData, setSaleFiscalData and cancelSale; the
     * sale passed has already replaced the stored one.
     */
    public interface SetPassengersCallback
    {
        void onSuccess(S_Sale sale);
        void onError(CPError error);
    }

    /**
     * Receives the sale after passenger discount fields have been copied onto it and it has been
     * stored.
     */
    public interface ChangeSeatsCallback
    {
        void onSuccess(S_Sale sale);
        void onError(CPError error);
    }

    /**
     * The redirect is already stored in SaleContainer when onSuccess runs.
     */
    public interface StartPaymentCallback
    {
        void onSuccess(S_PaymentRedirect paymentRedirect);
        void onError(CPError error);
    }

    /**
     * Shared by emailTicketsTo and emailTickets; success carries no data because those replies
     * have no body.
     */
    public interface EmailTicketsCallback
    {
        void onSuccess();
        void onError(CPError error);
    }

    /**
     * Used by confirmSale and confirmSaleWithToken; the confirmed sale is already stored when
     * onSuccess runs.
     */
    public interface ConfirmSaleCallback
    {
        void onSuccess(S_Sale sale);
        void onError(CPError error);
    }

    /**
     * The configuration is already stored in SaleContainer when onSuccess runs.
     */
    public interface GetSaleConfigurationCallback
    {
        void onSuccess(S_SaleConfiguration configurations);
        void onError(CPError error);
    }

    public interface GetSaleAvailableItemsCallback
    {
        /**
         * The array is the same one just stored in SaleContainer.
         */
        void onSuccess(SaleAvailableItems[] availableItems);

        void onError(CPError error);
    }

    /**
     * onSuccess runs after the codes were saved locally under the request's language.
     */
    public interface GetCodesCallback
    {
        void onSuccess(Codes[] codes);
        void onError(CPError error);
    }

    public interface GetSaleCallback
    {
        /**
         * s_sale is null whenever error is passed, and error is null on success.
         */
        void onComplete(S_Sale s_sale, CPError error);
    }

    /**
     * The token list is not stored anywhere before onSuccess receives it.
     */
    public interface GetPaymentTokens
    {
        void onSuccess(ArrayList<SaleTokens> object);
        void onError(CPError error);
    }

    /**
     * The trains object is already stored in SaleContainer when onSuccess runs.
     */
    public interface GetTrainSeatsCallback
    {
        void onSuccess(S_SaleTrains trains);
        void onError(CPError error);
    }

    /**
     * The rules have already replaced the locally saved set when onSuccess runs.
     */
    public interface GetSaleRulesCallback
    {
        void onSuccess(ArrayList<S_Rules> rules);
        void onError(CPError error);
    }
}
