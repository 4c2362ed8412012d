/*
 * Shows one web page, named by the "title" and "url" intent extras, in a WebView under a toolbar,
 * and swaps in an empty-state panel when offline or when the page fails. onCreate checks the
 * extras, then onResume sets up the WebView and loads the page each time the screen comes back.
 * The client keeps only the start URL inside the view and hands any other link to an outside app,
 * raising a shared CPPreferences flag first. The next onResume sees that flag, clears it and
 * closes the screen. Back walks the WebView history before closing.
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
import android.view.View;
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

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Built anew by createWebViewClient on each onResume and attached to webView there; its
     * callbacks read urlValue and the empty-state views.
     */
    WebViewClient webViewClient;

    @BindView(R.id.no_matches_found)
    LinearLayout noMatchesFoundLayout;

    @BindView(R.id.no_matches_found_text)
    TextViewWFont noMatchesFoundText;

    @BindView(R.id.no_matches_found_text_title)
    TextViewWFont noMatchesFoundTextTitle;

    /**
     * Filled from the intent in onCreate; once that check passes, both are non-empty for the rest
     * of the screen's life.
     */
    private String titleValue = "";
    private String urlValue = "";


    private String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the fade pair applies when this screen opens; finish
        // applies the same pair when it closes.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Log.d(TAG, "onCreate: ");

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so this
        // order matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleValue = this.getIntent().getStringExtra("title");
        urlValue = this.getIntent().getStringExtra("url");

        // A missing or empty extra closes the screen at once. Finishing inside onCreate skips
        // onStart and onResume, so onResume never runs with a bad URL or title.
        if (urlValue == null || urlValue.isEmpty() || titleValue == null || titleValue.isEmpty()) {
            finish();
            return;
        }
    }

    /**
     * Picks the no-connection copy when isNoConnection is true, else the load-error copy; an empty
     * title string hides the title view. Callers show the panel and hide the WebView themselves.
     */
    private void showEmptyScreen(boolean isNoConnection) {
        String emptyText = null;
        String emptyTitle = null;

        if (isNoConnection) {
            emptyText = getString(R.string.no_connection_text);
            emptyTitle = getString(R.string.no_connection_title);
        } else {
            emptyText = getString(R.string.error_loading_webview_text);
            emptyTitle = getString(R.string.error_loading_webview_title);
        }

        if (emptyTitle.isEmpty())
            noMatchesFoundTextTitle.setVisibility(View.GONE);
        else {
            noMatchesFoundTextTitle.setVisibility(View.VISIBLE);
            noMatchesFoundTextTitle.setText(emptyTitle);
        }
        noMatchesFoundText.setText(emptyText);
    }

    /**
     * Runs each time the screen comes to the front, so the client, settings and page load are
     * redone on every return, not only the first time.
     */
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: " + CPPreferences.hasShowWebBrowser());

        // Presets the panel with the no-connection copy, the same as showEmptyScreen(true) would.
        String emptyTitle = getString(R.string.no_connection_title);

        // Back from the browser this page closes, once: the next pages open again.
        if (CPPreferences.hasShowWebBrowser()) {
            CPPreferences.setShowWebBrowser(false);
            finish();
        } else {

            if (emptyTitle.isEmpty())
                noMatchesFoundTextTitle.setVisibility(View.GONE);
            else {
                noMatchesFoundTextTitle.setVisibility(View.VISIBLE);
                noMatchesFoundTextTitle.setText(emptyTitle);
            }

            // Must run before setWebViewClient below, which reads the field this fills.
            createWebViewClient();

            String emptyText = getString(R.string.no_connection_text);

            noMatchesFoundText.setText(emptyText);

            TextViewWFont toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            if (titleValue != null)
                toolbarTitle.setText(titleValue);

            WebSettings settings = webView.getSettings();
            // JavaScript, content access and multiple windows are turned on; overview mode zooms
            // the page out to fit the view's width.
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setSupportMultipleWindows(true);

            settings.setLoadWithOverviewMode(true);

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network means offline; a network that is still connecting already
            // counts as connected.
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            webView.setWebViewClient(webViewClient);
            // Offline shows the no-connection panel in place of the WebView and never calls
            // loadUrl.
            if (!isConnected) {
                showEmptyScreen(true);
                webView.setVisibility(View.GONE);
                noMatchesFoundLayout.setVisibility(View.VISIBLE);
            } else {
                if (urlValue != null) {
                    // The processing dialog is kept in loadingDialog; the client callbacks call
                    // closeLoadingDialog when the page finishes or fails.
                    loadingDialog = Dialogs.showProcessingDialog(this);
                    webView.loadUrl(urlValue);
                } else {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }

        }
    }

    private void createWebViewClient() {
        // Anonymous client that routes link clicks and turns main-frame failures into the error
        // panel.
        webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading - url = " + url);

                if (urlWithoutProtocol(url).equals(urlWithoutProtocol(urlValue))) {
                    view.loadUrl(url);
                    Log.d(TAG, "shouldOverrideUrlLoading: OHAYO");

                }
                else {
                    Log.d(TAG, "shouldOverrideUrlLoading: HALLO");
                    // Raised before startActivity so the flag is already set when this screen
                    // resumes after the outside app.
                    CPPreferences.setShowWebBrowser(true);

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        // No app can open the link, so the flag is lowered again and the link
                        // loads inside the view instead.
                        CPPreferences.setShowWebBrowser(false);
                        view.loadUrl(url);
                    }
                }

                // Always true, so the WebView never loads a link on its own; each load above is an
                // explicit loadUrl.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                closeLoadingDialog();

                // A finished page of about:blank is treated as a failed load and shows the error
                // panel.
                if (url.equals("about:blank")) {
                    showEmptyScreen(false);
                    webView.setVisibility(View.GONE);
                    noMatchesFoundLayout.setVisibility(View.VISIBLE);
                }

                webView.loadUrl("javascript:document.getElementById(id).style.display = 'none';");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                Log.e(TAG, "onReceivedError - request = " + request.toString() +
                        ", error = " + error.toString());

                // Failures of images, scripts and other subresources are only logged; only a
                // main-frame failure replaces the page with the panel.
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
                // cancel stops the load over the bad certificate; here only the dialog closes, and
                // the panel is not shown.
                handler.cancel();
                closeLoadingDialog();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's own history first; the screen closes only when there is
        // nothing left to go back to.
        if( webView.canGoBack() == true){

            Log.d(TAG, "onBackPressed: webView.canGoBack()");
            webView.goBack();
        }else{
            Log.d(TAG, "onBackPressed: !webView.canGoBack()");
            this.finish();
        }
    }

    @Override
    public void finish() {
        // Every close, whether by back, the toolbar arrow or the browser flag, passes through here
        // and gets the fade pair.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        super.finish();
    }

    private String urlWithoutProtocol(String url) {
        return (url + "").replace("https://", "").replace("http://", "");
    }

}
