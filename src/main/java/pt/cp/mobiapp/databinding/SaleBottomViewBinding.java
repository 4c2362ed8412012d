/*
 * Gives typed access to the views of the sale_bottom_view layout. Its flow and field set match the
 * step-one bottom binding: inflate creates the tree, bind resolves each id in turn and throws on
 * the first gap, and only then is the constructor called. Because every field is final and checked
 * before construction, callers can use them without null checks.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SaleBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomLayoutBackButton;

  @NonNull
  public final ImageView bottomLayoutCancelButton;

  @NonNull
  public final TextViewWFont footerPriceText;

  @NonNull
  public final TextViewWFont remainingTimeText;

  /**
   * Holds the root view under a second name, so getRoot() and this field return one and the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout saleBottomLayout;

  @NonNull
  public final ImageView saleBottomLayoutButton;

  private SaleBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomLayoutBackButton, @NonNull ImageView bottomLayoutCancelButton,
      @NonNull TextViewWFont footerPriceText, @NonNull TextViewWFont remainingTimeText,
      @NonNull LinearLayout saleBottomLayout, @NonNull ImageView saleBottomLayoutButton) {
    this.rootView = rootView;
    this.bottomLayoutBackButton = bottomLayoutBackButton;
    this.bottomLayoutCancelButton = bottomLayoutCancelButton;
    this.footerPriceText = footerPriceText;
    this.remainingTimeText = remainingTimeText;
    this.saleBottomLayout = saleBottomLayout;
    this.saleBottomLayoutButton = saleBottomLayoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView still gives the root
    // parent-based layout params; with a null parent and attachToParent true, addView would be
    // called on null.
    View root = inflater.inflate(R.layout.sale_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so after any break the id names the missing view
    // rather than a later one.
    missingId: {
      id = R.id.bottom_layout_back_button;
      // findChildViewById is generic, so a view found under this id that is not an ImageView
      // throws ClassCastException at this assignment rather than returning null.
      ImageView bottomLayoutBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutBackButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout_cancel_button;
      ImageView bottomLayoutCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutCancelButton == null) {
        break missingId;
      }

      id = R.id.footer_price_text;
      TextViewWFont footerPriceText = ViewBindings.findChildViewById(rootView, id);
      if (footerPriceText == null) {
        break missingId;
      }

      id = R.id.remaining_time_text;
      TextViewWFont remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      // Cast from the root, not found by id, so this needs no null check.
      LinearLayout saleBottomLayout = (LinearLayout) rootView;

      id = R.id.sale_bottom_layout_button;
      ImageView saleBottomLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (saleBottomLayoutButton == null) {
        break missingId;
      }

      return new SaleBottomViewBinding((LinearLayout) rootView, bottomLayoutBackButton,
          bottomLayoutCancelButton, footerPriceText, remainingTimeText, saleBottomLayout,
          saleBottomLayoutButton);
    }
    // Turns the numeric id left by the break into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
