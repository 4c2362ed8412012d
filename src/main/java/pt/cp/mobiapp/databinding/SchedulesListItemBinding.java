/*
 * Binds one row layout of the schedules list, whose root is a LinearLayout, to final typed fields
 * for its hours, labels, images, prices, buy button and containers. inflate builds the row from
 * its layout resource and passes it to bind, or a caller can bind a row it already has. bind looks
 * each child up once, in a fixed order, and either constructs the binding through the private
 * constructor or throws, naming the first missing id. A list adapter can keep the returned object
 * and reuse its fields without repeating the lookups. No state is shared between instances: each
 * binding belongs to exactly one row view.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SchedulesListItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont arrivalHour;

  @NonNull
  public final TextViewWFont arrivalHourLabel;

  @NonNull
  public final ImageView arrow2Image;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ButtonWFont buyBt;

  /**
   * This is a child found by id like the others, not the row's root, which is the LinearLayout in
   * rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout clickableSection;

  @NonNull
  public final ImageView clockImage;

  @NonNull
  public final TextViewWFont departureHour;

  @NonNull
  public final TextViewWFont departureHourLabel;

  /**
   * Declared as a plain View, so the element with this id may be of any class without failing the
   * lookup's cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextViewWFont duration;

  @NonNull
  public final LinearLayout externalPurchaseContainer;

  /**
   * Found and stored like the other text fields; bind gives it no special handling.
   */
  @NonNull
  public final TextViewWFont overflow;

  @NonNull
  public final TextViewWFont priceNormal;

  @NonNull
  public final TextViewWFont priceNormalLabel;

  @NonNull
  public final LinearLayout priceNormalLayout;

  @NonNull
  public final TextViewWFont pricePromo;

  @NonNull
  public final TextViewWFont pricePromoLabel;

  @NonNull
  public final LinearLayout promoArea;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final TextViewWFont serviceText;

  @NonNull
  public final ImageView transImage;

  /**
   * Only bind calls this, positionally. Many parameters share a class (TextViewWFont,
   * LinearLayout, ImageView), so reordering parameters without changing the call would compile but
   * swap views between fields.
   */
  private SchedulesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWFont arrivalHour, @NonNull TextViewWFont arrivalHourLabel,
      @NonNull ImageView arrow2Image, @NonNull ImageView arrowImage, @NonNull ButtonWFont buyBt,
      @NonNull CardView cardView, @NonNull LinearLayout clickableSection,
      @NonNull ImageView clockImage, @NonNull TextViewWFont departureHour,
      @NonNull TextViewWFont departureHourLabel, @NonNull View divider,
      @NonNull TextViewWFont duration, @NonNull LinearLayout externalPurchaseContainer,
      @NonNull TextViewWFont overflow, @NonNull TextViewWFont priceNormal,
      @NonNull TextViewWFont priceNormalLabel, @NonNull LinearLayout priceNormalLayout,
      @NonNull TextViewWFont pricePromo, @NonNull TextViewWFont pricePromoLabel,
      @NonNull LinearLayout promoArea, @NonNull LinearLayout purchaseLayout,
      @NonNull TextViewWFont serviceText, @NonNull ImageView transImage) {
    this.rootView = rootView;
    this.arrivalHour = arrivalHour;
    this.arrivalHourLabel = arrivalHourLabel;
    this.arrow2Image = arrow2Image;
    this.arrowImage = arrowImage;
    this.buyBt = buyBt;
    this.cardView = cardView;
    this.clickableSection = clickableSection;
    this.clockImage = clockImage;
    this.departureHour = departureHour;
    this.departureHourLabel = departureHourLabel;
    this.divider = divider;
    this.duration = duration;
    this.externalPurchaseContainer = externalPurchaseContainer;
    this.overflow = overflow;
    this.priceNormal = priceNormal;
    this.priceNormalLabel = priceNormalLabel;
    this.priceNormalLayout = priceNormalLayout;
    this.pricePromo = pricePromo;
    this.pricePromoLabel = pricePromoLabel;
    this.promoArea = promoArea;
    this.purchaseLayout = purchaseLayout;
    this.serviceText = serviceText;
    this.transImage = transImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the row's outer view; an adapter returns this from getView.
    return rootView;
  }

  @NonNull
  public static SchedulesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ width and height attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can create layout params
    // matching that parent, while the adding happens in the next step. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.schedules_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A row whose layout lacks any expected child makes this throw after it may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static SchedulesListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling off the end of this block only happens through a break. The successful path returns
    // inside it, so the statements after the block handle only a missing view.
    missingId: {
      // Unlike the two other bindings, bind does not cast the root up front. The lookups run on
      // any View, and a root that is not a LinearLayout is only rejected by the cast in the final
      // return.
      id = R.id.arrival_hour;
      // findChildViewById searches beneath rootView for the id. The result is cast to the assigned
      // variable's class, so a matching id on a view of another class throws ClassCastException
      // here, not the missing-view exception.
      TextViewWFont arrivalHour = ViewBindings.findChildViewById(rootView, id);
      if (arrivalHour == null) {
        break missingId;
      }

      id = R.id.arrival_hour_label;
      TextViewWFont arrivalHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalHourLabel == null) {
        break missingId;
      }

      id = R.id.arrow2_image;
      ImageView arrow2Image = ViewBindings.findChildViewById(rootView, id);
      if (arrow2Image == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.buy_bt;
      ButtonWFont buyBt = ViewBindings.findChildViewById(rootView, id);
      if (buyBt == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The id name is camel-case while the other ids here use underscores; the lookup uses it as
      // it stands in R.
      id = R.id.clickableSection;
      LinearLayout clickableSection = ViewBindings.findChildViewById(rootView, id);
      if (clickableSection == null) {
        break missingId;
      }

      id = R.id.clock_image;
      ImageView clockImage = ViewBindings.findChildViewById(rootView, id);
      if (clockImage == null) {
        break missingId;
      }

      id = R.id.departure_hour;
      TextViewWFont departureHour = ViewBindings.findChildViewById(rootView, id);
      if (departureHour == null) {
        break missingId;
      }

      id = R.id.departure_hour_label;
      TextViewWFont departureHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureHourLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextViewWFont duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.external_purchase_container;
      LinearLayout externalPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.overflow;
      TextViewWFont overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.price_normal;
      TextViewWFont priceNormal = ViewBindings.findChildViewById(rootView, id);
      if (priceNormal == null) {
        break missingId;
      }

      id = R.id.price_normal_label;
      TextViewWFont priceNormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceNormalLabel == null) {
        break missingId;
      }

      id = R.id.price_normal_layout;
      LinearLayout priceNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceNormalLayout == null) {
        break missingId;
      }

      id = R.id.price_promo;
      TextViewWFont pricePromo = ViewBindings.findChildViewById(rootView, id);
      if (pricePromo == null) {
        break missingId;
      }

      id = R.id.price_promo_label;
      TextViewWFont pricePromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (pricePromoLabel == null) {
        break missingId;
      }

      id = R.id.promo_area;
      LinearLayout promoArea = ViewBindings.findChildViewById(rootView, id);
      if (promoArea == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.service_text;
      TextViewWFont serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.trans_image;
      ImageView transImage = ViewBindings.findChildViewById(rootView, id);
      if (transImage == null) {
        break missingId;
      }

      // Reached only if all lookups found a view. The LinearLayout cast can still throw
      // ClassCastException when the root is of another class.
      return new SchedulesListItemBinding((LinearLayout) rootView, arrivalHour, arrivalHourLabel,
          arrow2Image, arrowImage, buyBt, cardView, clickableSection, clockImage, departureHour,
          departureHourLabel, divider, duration, externalPurchaseContainer, overflow, priceNormal,
          priceNormalLabel, priceNormalLayout, pricePromo, pricePromoLabel, promoArea,
          purchaseLayout, serviceText, transImage);
    }
    // Order decides which id is reported. For example, if both card_view and duration are absent,
    // the lookups succeed up to buy_bt, id becomes R.id.card_view, and that name is reported,
    // while duration is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on bind, so no caller receives null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
