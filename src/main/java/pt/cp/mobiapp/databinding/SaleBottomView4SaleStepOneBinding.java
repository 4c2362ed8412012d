/*
 * Binds the views of the sale_bottom_view_4_sale_step_one layout to typed fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * id, stops at the first one that is absent, and otherwise hands every view to the private
 * constructor. A successful bind therefore leaves all six fields non-null and fixed for the life
 * of the object.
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

public final class SaleBottomView4SaleStepOneBinding implements ViewBinding {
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
   * This is the same object as rootView: bind casts the root into this field instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout saleBottomLayout;

  @NonNull
  public final ImageView saleBottomLayoutButton;

  private SaleBottomView4SaleStepOneBinding(@NonNull LinearLayout rootView,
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
  public static SaleBottomView4SaleStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleBottomView4SaleStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it; attaching
    // is always done by the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sale_bottom_view_4_sale_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleBottomView4SaleStepOneBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labelled block so that a break leaves it holding the first id
    // that was not found. For example, if the cancel button is absent, the message names
    // bottom_layout_cancel_button and the later lookups never run.
    missingId: {
      id = R.id.bottom_layout_back_button;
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

      // There is no lookup here; a root that is not a LinearLayout fails with ClassCastException,
      // but only after the first four lookups succeed.
      LinearLayout saleBottomLayout = (LinearLayout) rootView;

      id = R.id.sale_bottom_layout_button;
      ImageView saleBottomLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (saleBottomLayoutButton == null) {
        break missingId;
      }

      return new SaleBottomView4SaleStepOneBinding((LinearLayout) rootView,
          bottomLayoutBackButton, bottomLayoutCancelButton, footerPriceText, remainingTimeText,
          saleBottomLayout, saleBottomLayoutButton);
    }
    // Reached only through a break; getResourceName yields the full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
