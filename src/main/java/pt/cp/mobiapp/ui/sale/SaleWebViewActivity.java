/*
 * Runs the payment step of a sale. It reads the sale, the payment method and the redirect from the
 * app-wide sale container and clears the WebView cache and cookies. It then loads the redirect URL
 * in the embedded WebView or, for PayPal, hands it to an external browser. The WebView client
 * checks navigated and finished URLs for the return marker; a match opens SaleFinalStepActivity
 * once, and if the screen is stopped at that moment a high-priority notification is posted as
 * well. While started, TimerEvent messages from EventBus update the countdown and cancel the sale
 * when it finishes; cancelling resets the container and returns to HomeScreen's search tab.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_PaymentRedirect;
import pt.cp.mobiapp.model.sale.S_PaymentSystems;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;

public class SaleWebViewActivity extends BaseActivity {

    @BindView(R.id.bottom_layout_back_button)
    ImageView bottomLayoutBackButton;
    @BindView(R.id.sale_bottom_layout_button)
    ImageView bottomLayoutForwardButton;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.no_matches_found)
    LinearLayout noMatchesFoundLayout;
    @BindView(R.id.no_matches_found_text)
    TextViewWFont noMatchesFoundText;
    @BindView(R.id.no_matches_found_text_title)
    TextViewWFont noMatchesFoundTextTitle;
    @BindView(R.id.footer_price_text)
    TextViewWFont footerPriceText;
    @BindView(R.id.remaining_time_text)
    TextViewWFont remainingTimeText;
    @BindView(R.id.bottom_layout_cancel_button)
    ImageView bottomLayoutCancelButton;

    /**
     * ID the final-step notification is posted under; posting again with the same ID replaces the
     * earlier notification.
     */
    private static final int NOTIFICATION_ID = 34566;
    private WebSettings webSettings;

    private S_PaymentRedirect paymentRedirect;

    private S_Sale sale;

    private S_PaymentSystems paymentMethod;

    WebViewClient webViewClient;
    WebChromeClient webChromeClient;
    private CountDownTimer countDownTimer;
    /**
     * True after onStop or onDestroy, and false again after onCreate, onStart or onResume.
     * openFinalActivity reads it to decide whether a notification is needed too.
     */
    Boolean stopped = false;
    /**
     * Set once the final step has been launched. Both WebView callbacks and onResume can detect
     * the marker URL, and this flag keeps SaleFinalStepActivity from being started more than once.
     */
    Boolean finalOpen = false;
    /**
     * Matched case-insensitively as a substring of a URL; its presence means the payment page has
     * handed control back to the app.
     */
    private final String controlUrlValue = "androidreturntoapp";
    /**
     * Set when the payment goes to the external browser. onResume then skips the stopped-timer
     * cancellation.
     */
    private boolean wentToBrowser = false;

    private final String TAG = "SALE_WEB_VIEW_ACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stopped = false;
        Log.d(TAG, "onCreate: ");
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        setContentView(R.layout.activity_sale_web_view);

        //Google Analytics
        googleAnalyticsScreenName("Compra: Webview pagamento");

        // Only the cancel button is shown; onBackPressed is empty, so the back key does nothing
        // either.
        bottomLayoutCancelButton.setVisibility(View.VISIBLE);
        bottomLayoutForwardButton.setVisibility(View.GONE);
        bottomLayoutBackButton.setVisibility(View.GONE);

        // With no container or no redirect there is nothing to pay, so the screen closes. The
        // return keeps the rest of onCreate from reading the missing data.
        if(App.getInstance().getSaleContainer() == null || App.getInstance().getSaleContainer().getPaymentRedirect() == null) {
            finish();
            return;
        }

        // sale must be assigned before populateFooter, which reads its total amount.
        sale = App.getInstance().getSaleContainer().getSale();
        paymentMethod = App.getInstance().getSaleContainer().getPaymentMethod();
        populateFooter();
        paymentRedirect = App.getInstance().getSaleContainer().getPaymentRedirect();

        // An empty title string hides the title view rather than showing a blank line;
        // showEmptyScreen follows the same rule.
        String title = getString(R.string.no_connection_title);
        if(title.isEmpty()) {
            noMatchesFoundTextTitle.setVisibility(View.GONE);
        } else {
            noMatchesFoundTextTitle.setVisibility(View.VISIBLE);
            noMatchesFoundTextTitle.setText(title);
        }
        // The clients must exist before they are attached to the WebView below.
        createWebViewClient();
        deleteWebViewData();

        noMatchesFoundText.setText(R.string.no_connection_text);

        webSettings = webView.getSettings();
        // JavaScript, DOM storage and database are enabled for the payment pages. Multiple-window
        // support routes window.open requests to the chrome client's onCreateWindow, which defers
        // to the default.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        // Remote debugging of web content is turned on only when the application flags mark the
        // build as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Connectivity is sampled once, before cookie clearing starts; performRedirection receives
        // this captured value even if the network changes meanwhile.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        final boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();

        // Redirect only once all cookies have been cleared
        CookieManager cm2 = CookieManager.getInstance();
        // removeSessionCookies is started from inside the first callback, so the two removals run
        // one after the other, not at the same time.
        cm2.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                cm2.removeSessionCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        performRedirection(isConnected);
                    }
                });
            }
        });
    }

    /**
     * Clears the WebView cache including disk files; runs on create and again in onDestroy before
     * the WebView is destroyed.
     */
    private void deleteWebViewData() {
        webView.clearCache(true);
    }

    /**
     * Walks dir recursively, deleting entries and counting each delete that succeeds;
     * subdirectories are emptied before being deleted. A null or non-directory dir returns 0.
     * Example: a subfolder holding two files gives 2 from the recursive call plus 1 for the
     * subfolder itself, so 3 in total. An exception ends the walk at that level, is logged, and
     * the count reached so far is returned.
     */
    static int clearCacheFolder(File dir, int numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                File[] children = dir.listFiles();
                for (File child: children) {
                    // first delete subdirectories recursively
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    // then delete the files and subdirectories in this dir
                    // only empty directories can be deleted, so subdirs have been done first
                    if (child.lastModified() < new Date().getTime()) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            }
            catch(Exception e) {
                L.log(String.format("Failed to clean the cache, error %s", e.getMessage()));
            }
        }
        return deletedFiles;
    }

    /**
     * Without a connection, the error layout replaces the WebView, and passing true picks the
     * no-connection texts. With a connection, the payment request starts if a redirect exists;
     * otherwise the fragment back stack is popped immediately.
     */
    private void performRedirection(boolean isConnected) {
        if (!isConnected) {
            Log.d(TAG, "performRedirection: !isConnected");
            showEmptyScreen(true);
            webView.setVisibility(View.GONE);
            noMatchesFoundLayout.setVisibility(View.VISIBLE);
        } else {
            if(paymentRedirect != null) {
                Log.d(TAG, "performRedirection: isConnected && paymentRedirect != null");
                L.log("First URL: " + paymentRedirect.getOutboundURL());
                performWebRequest();
            } else {
                Log.d(TAG, "performRedirection: isConnected && paymentRedirect == null");
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Empty on purpose in effect: the screen is left only through cancel or through the final
     * step.
     */
    @Override
    public void onBackPressed() {
    }


    private void performWebRequest() {
        // PayPal is opened in the external browser
        boolean isPayPal = paymentMethod != null && paymentMethod.getCode().toLowerCase().equals("paypal");
        if(!isPayPal) {
            webView.loadUrl(paymentRedirect.getOutboundURL());
        } else {
            // Before the browser opens, the sale ID, the corporate input and whether the first
            // passenger is the user are written to CPPreferences. At least one passenger must
            // exist, since index 0 is read.
            wentToBrowser = true;
            CPPreferences.setLastSaleId(App.getInstance().getSaleContainer().getSale().getSaleID());
            CPPreferences.setSaleCorporateID(App.getInstance().getSaleContainer().getCorporateInput());
            CPPreferences.setSaleHasUser(App.getInstance().getSaleContainer().getSalePassengers().get(0).isUser());
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentRedirect.getOutboundURL()));
            startActivity(browserIntent);
        }
    }

    /**
     * true selects the no-connection strings, false selects the WebView loading-error strings,
     * which onPageFinished uses for about:blank.
     */
    private void showEmptyScreen(boolean isConnected) {
        String body;
        String title;
        if(isConnected) {
            body = getString(R.string.no_connection_text);
            title = getString(R.string.no_connection_title);
        } else {
            body = getString(R.string.error_loading_webview_text);
            title = getString(R.string.error_loading_webview_title);
        }
        if(title.isEmpty()) {
            noMatchesFoundTextTitle.setVisibility(View.GONE);
        } else {
            noMatchesFoundTextTitle.setVisibility(View.VISIBLE);
            noMatchesFoundTextTitle.setText(title);
        }
        noMatchesFoundText.setText(body);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        Log.d(TAG, "onStart: ");
        // The TimerEvent subscription lasts only from onStart to onStop, so timer events posted
        // while the screen is stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        Log.d(TAG, "onStop: ");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Marked stopped here too, so a late marker detection still posts the notification.
        stopped = true;
        if(webView != null) {
            Log.d(TAG, "onDestroy: DESTROY");
            // The cache is cleared before destroy, because a destroyed WebView must not be used
            // again.
            deleteWebViewData();
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(webView != null) {
            Log.d(TAG, "onPause: ");
        }
    }

    /**
     * A finish event cancels the sale and blanks the countdown. A tick shows the label followed by
     * the remaining time as mm:ss; for example, 125000 ms left shows 02:05.
     */
    @Subscribe
    public void onEvent(TimerEvent event) {
        if (event.isFinish) {
            cancelSaleRequest();
            remainingTimeText.setText("");
        } else if (event.isTick) {
            remainingTimeText.setText(getString(R.string.remaining_time_lbl) + ": " +
                    StringUtils.stringFromMillisWithPattern(event.millisUntilFinished, "mm:ss", null));
        }
    }

    private void createWebViewClient() {
        // Every override in the chrome client defers to the default behaviour except
        // onConsoleMessage. That one returns false, which also leaves console messages to the
        // default handling.
        webChromeClient = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return false;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        };

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.log("[SaleWebView] Going to: " + url);
                if (url.toLowerCase().contains(controlUrlValue)) {
                    openFinalActivity();
                    return false;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                L.log("[SaleWebView] onReceiveError: Unexpected error.");
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // about:blank is treated as a failed load and swaps the WebView for the error
                // texts. Any other finished URL is also checked for the marker, alongside
                // shouldOverrideUrlLoading; finalOpen stops both paths from launching the final
                // step twice.
                if (url.equals("about:blank")) {
                    showEmptyScreen(false);
                    webView.setVisibility(View.GONE);
                    noMatchesFoundLayout.setVisibility(View.VISIBLE);
                } else {
                    Log.e("SaleWebView", "onPageFinished " + url);
                    if (url.toLowerCase().contains(controlUrlValue)) {
                        openFinalActivity();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                L.log("[SaleWebView] onReceiveError" + error.getErrorCode() + " - " + error.getDescription());
                closeLoadingDialog();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                L.log("[SaleWebView] onReceiveError" + errorResponse.getReasonPhrase());
                closeLoadingDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                final AlertDialog.Builder builder = new AlertDialog.Builder(SaleWebViewActivity.this);
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page cannot be loaded.";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {  handler.cancel(); }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        };
    }

    /**
     * The first call stops the sale timer, sets finalOpen and starts SaleFinalStepActivity in a
     * new task, clearing activities above an existing copy. Later calls do nothing.
     */
    public void openFinalActivity() {
        if (!finalOpen) {
            App.getInstance().stopTimer();
            finalOpen = true;
            Intent finalIntent = new Intent(getApplicationContext(), SaleFinalStepActivity.class);
            finalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(finalIntent);

            // In the background the activity may not be shown, so a notification is posted as well
            if (stopped) {
                startFinalActivity();
            }
        }
    }

    /**
     * Shows the sale price label followed by the sale's total amount; sale must already be loaded.
     */
    public void populateFooter() {
        footerPriceText.setText(getString(R.string.sale_price) + " " + sale.getTotalAmount());
        DateTime dt = new DateTime();
        dt = dt.withMillis(App.getInstance().getSaleContainer().getTimestamp());
    }

    /**
     * Bound to the cancel button. The sale is cancelled only after the user confirms; choosing no
     * just dismisses the dialog.
     */
    @OnClick(R.id.bottom_layout_cancel_button)
    public void cancelSale() {
        new android.app.AlertDialog.Builder(this)
                .setMessage(R.string.cancel_sale)
                .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelSaleRequest();
                    }
                }).setNegativeButton(R.string.settings_no, null).show();
    }

    /**
     * With no container, it only navigates home. Otherwise passengers are reset and the timer is
     * stopped before the cancel service is called. Success and error are handled alike: the
     * container is replaced by an empty SaleContainer and the app returns home, whether or not the
     * server cancelled the sale.
     */
    private void cancelSaleRequest() {
        if (App.getInstance().getSaleContainer() == null) {
            returnResult();
        } else {
            App.getInstance().getSaleContainer().resetPassengers();
            App.getInstance().stopTimer();
            Services.cancelSale(sale.getSaleID(), new Services.SetPassengersCallback() {
                @Override
                public void onSuccess(S_Sale sale) {
                    closeLoadingDialog();
                    App.getInstance().setSaleContainer(new SaleContainer());
                    returnResult();
                }

                @Override
                public void onError(CPError error) {
                    closeLoadingDialog();
                    App.getInstance().setSaleContainer(new SaleContainer());
                    returnResult();
                }
            });
        }
    }

    private void returnResult() {
        // Opens HomeScreen on the SearchOD menu item, passed by its ordinal under "itemid", with
        // loadSearchData set. CLEAR_TOP removes activities above an existing HomeScreen.
        int navigationIndex = HomeScreen.CPMenuItem.SearchOD.ordinal();
        Intent mainIntent = new Intent(this, HomeScreen.class);
        mainIntent.putExtra("itemid", navigationIndex);
        mainIntent.putExtra("loadSearchData", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
        Log.d(TAG, "onResume: ");
        // On return, three cases are checked in order. A missing container closes the screen. A
        // WebView already on the marker URL goes to the final step, which covers a marker reached
        // while stopped. Otherwise, if the payment stayed in the app, the timer is no longer
        // running and search configs exist, the sale is cancelled as when the timer finishes.
        if(App.getInstance().getSaleContainer() == null) {
            finish();
        } else if (webView != null && webView.getUrl() != null && webView.getUrl().toLowerCase().contains(controlUrlValue)) {
            openFinalActivity();
        } else if(!wentToBrowser && !App.getInstance().isTimerRunning() && App.getInstance().getSearchConfigs() != null) {
            cancelSaleRequest();
            remainingTimeText.setText("");
        }
        Log.d(TAG, "onResume: " + (!wentToBrowser && !App.getInstance().isTimerRunning() && App.getInstance().getSearchConfigs() != null));
    }

    private void startFinalActivity() {
        // Posts only on Android 10 (Q) and later; earlier versions get no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channel_id = "pt.cp.mobiapp" + "_notification_id";
            String notificationChannelName = "pt.cp.mobiapp" + "_notification_name";
            // The channel is created the first time and reused after that.
            if (notificationManager.getNotificationChannel(channel_id) == null) {
                NotificationChannel channel = new NotificationChannel(channel_id, notificationChannelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // The same kind of PendingIntent serves as both the full-screen and the content
            // intent, so either path opens SaleFinalStepActivity. Auto-cancel removes the
            // notification when tapped, and ongoing keeps it from being swiped away.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channel_id);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.sale_process_continue))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setFullScreenIntent(openScreen(NOTIFICATION_ID), true)
                    .setContentIntent(openScreen(NOTIFICATION_ID))
                    .setAutoCancel(true)
                    .setOngoing(true);

            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    /**
     * On API 23 and later, returns an immutable PendingIntent for SaleFinalStepActivity with the
     * same flags as openFinalActivity; FLAG_UPDATE_CURRENT reuses the one for request code 0.
     * Below 23, or if building it throws, a plain intent without those flags is used with
     * FLAG_CANCEL_CURRENT.
     */
    private PendingIntent openScreen(int id) {
        try {
            Intent notificationIntent = new Intent(getApplicationContext(), SaleFinalStepActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        } catch (Exception ignored) {
        }
        return PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), SaleFinalStepActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
