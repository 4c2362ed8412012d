/*
 * Hosted by HomeScreen, shows the page given through setValues in a WebView, with the same link
 * routing and empty-state panel as the activity version. onCreateView builds the client and loads
 * the page once, when the view is created. onResume and resumeAction then update HomeScreen's
 * navigation to match the title. A link handed to an outside app raises the CPPreferences flag,
 * and when the fragment next resumes or builds its view with that flag up, HomeScreen's
 * finishAndGoHome runs instead. backPressed lets the host send back presses into the WebView
 * history.
 */
package pt.cp.mobiapp.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webView)
    WebView webView;

    WebViewClient webViewClient;

    @BindView(R.id.no_matches_found)
    LinearLayout noMatchesFoundLayout;

    @BindView(R.id.no_matches_found_text)
    TextViewWFont noMatchesFoundText;

    @BindView(R.id.no_matches_found_text_title)
    TextViewWFont noMatchesFoundTextTitle;

    private String TAG = this.getClass().getSimpleName();

    /**
     * Set by setValues, which must run before the view is created, since onCreateView reads both
     * values.
     */
    private String titleValue = "";
    private String urlValue = "";
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = initView(inflater, container, R.layout.fragment_web_view);

        System.out.println("**************** " + Configs.smallDevice() + " ********************");
        // A raised flag means the user is returning from an outside app, so the host goes home and
        // no page is loaded. The cast requires the host to be a HomeScreen.
        if (CPPreferences.hasShowWebBrowser()) {
            ((HomeScreen) getActivity()).finishAndGoHome();
        } else {
            createWebViewClient();

            TextViewWFont toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            if (titleValue != null)
                toolbarTitle.setText(titleValue);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setSupportMultipleWindows(true);

            settings.setLoadWithOverviewMode(true);


            // Counts as connected only when a WIFI or MOBILE network reports connected; a network
            // that is still connecting does not count, and other network types are ignored.
            boolean isConnected = false;
            ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] networkInfoArr = manager.getAllNetworkInfo();
            for (NetworkInfo networkInfo : networkInfoArr) {
                if ((networkInfo.getTypeName().equalsIgnoreCase("WIFI")) && (networkInfo.isConnected()))
                    isConnected = true;
                if ((networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) && (networkInfo.isConnected()))
                    isConnected = true;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnectedOrNot = networkInfo != null && networkInfo.isConnectedOrConnecting();

            // Offline shows the no-connection panel in place of the WebView and loads nothing.
            webView.setWebViewClient(webViewClient);
            if (!isConnected) {
                showEmptyScreen(true);
                webView.setVisibility(View.GONE);
                noMatchesFoundLayout.setVisibility(View.VISIBLE);
            } else {
                if (urlValue != null) {
                    // The dialog is kept in loadingDialog; the client callbacks and onPause call
                    // closeLoadingDialog.
                    loadingDialog = Dialogs.showProcessingDialog(getActivity());
                    webView.loadUrl(urlValue);
                } else {
                    // With no URL set, the top back-stack entry is popped at once.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }

        }
        return view;
    }

    /**
     * Chooses the same copy as the activity version, reading the strings through App.getInstance()
     * instead of the fragment.
     */
    private void showEmptyScreen(boolean isNoConnection) {
        String emptyText = null;
        String emptyTitle = null;

        if (isNoConnection) {
            emptyText = App.getInstance().getString(R.string.no_connection_text);
            emptyTitle = App.getInstance().getString(R.string.no_connection_title);
        } else {
            emptyText = App.getInstance().getString(R.string.error_loading_webview_text);
            emptyTitle = App.getInstance().getString(R.string.error_loading_webview_title);
        }

        if (emptyTitle.isEmpty())
            noMatchesFoundTextTitle.setVisibility(View.GONE);
        else {
            noMatchesFoundTextTitle.setVisibility(View.VISIBLE);
            noMatchesFoundTextTitle.setText(emptyTitle);
        }
        noMatchesFoundText.setText(emptyText);
    }

    private void createWebViewClient() {
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With the scheme stripped, only the start URL reloads inside the view; any other
                // link goes to an outside app.
                if (urlWithoutProtocol(url).equals(urlWithoutProtocol(urlValue))) {
                    Log.d("HOME", "shouldOverrideUrlLoading: OHAYO");

                    view.loadUrl(url);
                } else {
                    Log.d("HOME", "shouldOverrideUrlLoading: HALLO");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Raised before startActivity so onResume sees it when the user comes back.
                    CPPreferences.setShowWebBrowser(true);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link, so the flag is lowered again and the link
                        // loads inside the view instead.
                        CPPreferences.setShowWebBrowser(false);
                        view.loadUrl(url);
                    }
                }

                // Always true, so every load is the explicit loadUrl above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                closeLoadingDialog();

                // A finished page of about:blank is treated as a failed load.
                if (url.equals("about:blank")) {
                    showEmptyScreen(false);
                    webView.setVisibility(View.GONE);
                    noMatchesFoundLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                Log.e(TAG, "onReceivedError - request = " + request.toString() +
                        ", error = " + error.toString());

                // Only a main-frame failure shows the panel; subresource failures are only logged.
                if (!request.isForMainFrame())
                    return;

                closeLoadingDialog();
                showEmptyScreen(false);
                webView.setVisibility(View.GONE);
                noMatchesFoundLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                Log.e(TAG, "onReceivedHttpError - request = " + request.toString() +
                        ", errorResponse = " + errorResponse);

                if (!request.isForMainFrame())
                    return;

                closeLoadingDialog();
                showEmptyScreen(false);
                webView.setVisibility(View.GONE);
                noMatchesFoundLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                Log.e(TAG, "onReceivedSslError - error = " + error.getPrimaryError());

                // cancel stops the load over the bad certificate; here only the dialog closes.
                handler.cancel();
                closeLoadingDialog();
            }
        };
    }

    /**
     * Stores both values for the next onCreateView and resumeAction. The title must not be null by
     * the time resumeAction runs, because it calls equals on it.
     */
    public void setValues(String titleValue, String urlValue) {
        this.titleValue = titleValue;
        this.urlValue = urlValue;
    }
    
    /**
     * Returns true when the WebView stepped back in its history, so the host should consume the
     * press. Otherwise it finishes the host activity and returns false.
     */
    public boolean backPressed() {
        if( webView.canGoBack() == true){

            webView.goBack();
            
            return true;
        }else{
            getActivity().finish();
            
            return false;
        }
    }
    
    /**
     * Highlights the HomeScreen entry whose string equals the title exactly, leaves every entry
     * alone for any other title, and always sets the menu button to the primary color.
     */
    @Override
    public void resumeAction() {
        super.resumeAction();

        if (titleValue.equals(getString(R.string.discounts_title)))
            ((HomeScreen) getActivity()).toggleNavigationDiscountElement();
        else if (titleValue.equals(getString(R.string.info_title)))
            ((HomeScreen) getActivity()).toggleNavigationInfoElement();
        else if (titleValue.equals(getString(R.string.menu_traffic)))
            ((HomeScreen) getActivity()).toggleTrafficElement();
        
        ((HomeScreen) getActivity()).changeBurgerColor(getResources().getColor(R.color.colorPrimary));
    }

    public void onPause() {
        super.onPause();

        // Dismisses a dialog still open from the load so it does not stay on screen while the
        // fragment is paused.
        closeLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Back from the browser this page goes home, once: the next pages open again.
        if (CPPreferences.hasShowWebBrowser()) {
            CPPreferences.setShowWebBrowser(false);
            ((HomeScreen) getActivity()).finishAndGoHome();
        } else {
            resumeAction();
        }
    }

    private String urlWithoutProtocol(String url) {
        return (url + "").replace("https://", "").replace("http://", "");
    }

}
