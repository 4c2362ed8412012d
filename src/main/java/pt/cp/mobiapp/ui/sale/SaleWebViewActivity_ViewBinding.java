/*
 * Binds SaleWebViewActivity's fields to views found by ID under a root view, which defaults to the
 * window's decor view. It also routes clicks on the cancel button to cancelSale through a
 * debouncing listener. unbind reverses this: it nulls every bound field and detaches the click
 * listener, and calling it a second time throws IllegalStateException.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SaleWebViewActivity_ViewBinding implements Unbinder {
  private SaleWebViewActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View bottomLayoutCancelButtonView;

  public SaleWebViewActivity_ViewBinding(SaleWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleWebViewActivity_ViewBinding(final SaleWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the view is absent or of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.noMatchesFoundLayout = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'noMatchesFoundLayout'", LinearLayout.class);
    target.noMatchesFoundText = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text, "field 'noMatchesFoundText'", TextViewWFont.class);
    target.noMatchesFoundTextTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'noMatchesFoundTextTitle'", TextViewWFont.class);
    target.footerPriceText = Utils.findRequiredViewAsType(source, R.id.footer_price_text, "field 'footerPriceText'", TextViewWFont.class);
    target.remainingTimeText = Utils.findRequiredViewAsType(source, R.id.remaining_time_text, "field 'remainingTimeText'", TextViewWFont.class);
    // Found untyped first because the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton' and method 'cancelSale'");
    target.bottomLayoutCancelButton = Utils.castView(view, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton'", ImageView.class);
    bottomLayoutCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSale();
      }
    });
    target.bottomLayoutForwardButton = Utils.findRequiredViewAsType(source, R.id.sale_bottom_layout_button, "field 'bottomLayoutForwardButton'", ImageView.class);
    target.bottomLayoutBackButton = Utils.findRequiredViewAsType(source, R.id.bottom_layout_back_button, "field 'bottomLayoutBackButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaleWebViewActivity target = this.target;
    // target works as the bound flag: nulling it first makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.noMatchesFoundLayout = null;
    target.noMatchesFoundText = null;
    target.noMatchesFoundTextTitle = null;
    target.footerPriceText = null;
    target.remainingTimeText = null;
    target.bottomLayoutCancelButton = null;
    target.bottomLayoutForwardButton = null;
    target.bottomLayoutBackButton = null;

    bottomLayoutCancelButtonView.setOnClickListener(null);
    bottomLayoutCancelButtonView = null;
  }
}
