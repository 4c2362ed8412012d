/*
 * Fills WebViewFragment's bound view fields by id from a given root view and sets them back to
 * null on unbind. Unlike the activity binding, it always takes the root explicitly.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or its view has the wrong class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.noMatchesFoundLayout = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'noMatchesFoundLayout'", LinearLayout.class);
    target.noMatchesFoundText = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text, "field 'noMatchesFoundText'", TextViewWFont.class);
    target.noMatchesFoundTextTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'noMatchesFoundTextTitle'", TextViewWFont.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.noMatchesFoundLayout = null;
    target.noMatchesFoundText = null;
    target.noMatchesFoundTextTitle = null;
  }
}
