/*
 * Binds the ticket_back layout, a LinearLayout root holding fifteen required children. These are a
 * FrameLayout, the barcode image, four radio buttons and a RadioGroup, four tab icons, a
 * RelativeLayout, a further LinearLayout, and two TextViewWFont labels. inflate creates the tree
 * detached, optionally adds it to a parent, and passes it to bind. bind resolves every child by id
 * before building the instance, so no binding object exists unless all fifteen were found. The
 * fields are final, so one binding keeps referring to the same view objects for the life of that
 * tree.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class TicketBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final RadioButton conditionsRb;

  @NonNull
  public final RelativeLayout expiredLayout;

  @NonNull
  public final LinearLayout passengerBt;

  @NonNull
  public final TextViewWFont rotateIcon2;

  @NonNull
  public final RadioButton seatsRb;

  @NonNull
  public final ImageView tabConditionsIcon;

  @NonNull
  public final ImageView tabSeatsIcon;

  @NonNull
  public final ImageView tabTripIcon;

  @NonNull
  public final ImageView tabVouchersIcon;

  @NonNull
  public final RadioGroup ticketBackRadioGroup;

  @NonNull
  public final TextViewWFont ticketNr;

  @NonNull
  public final RadioButton tripRb;

  @NonNull
  public final RadioButton voucherRb;

  private TicketBackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backContainer, @NonNull ImageView barcode,
      @NonNull RadioButton conditionsRb, @NonNull RelativeLayout expiredLayout,
      @NonNull LinearLayout passengerBt, @NonNull TextViewWFont rotateIcon2,
      @NonNull RadioButton seatsRb, @NonNull ImageView tabConditionsIcon,
      @NonNull ImageView tabSeatsIcon, @NonNull ImageView tabTripIcon,
      @NonNull ImageView tabVouchersIcon, @NonNull RadioGroup ticketBackRadioGroup,
      @NonNull TextViewWFont ticketNr, @NonNull RadioButton tripRb,
      @NonNull RadioButton voucherRb) {
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.barcode = barcode;
    this.conditionsRb = conditionsRb;
    this.expiredLayout = expiredLayout;
    this.passengerBt = passengerBt;
    this.rotateIcon2 = rotateIcon2;
    this.seatsRb = seatsRb;
    this.tabConditionsIcon = tabConditionsIcon;
    this.tabSeatsIcon = tabSeatsIcon;
    this.tabTripIcon = tabTripIcon;
    this.tabVouchersIcon = tabVouchersIcon;
    this.ticketBackRadioGroup = ticketBackRadioGroup;
    this.ticketNr = ticketNr;
    this.tripRb = tripRb;
    this.voucherRb = voucherRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent still lends its layout params to the
    // root, and the separate addView below does the attaching, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ticket_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in this fixed order, so when several ids are absent, the first one listed is
    // reported. For example, with both barcode and voucher_rb gone, id is left at R.id.barcode and
    // the message names that resource.
    missingId: {
      id = R.id.back_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id. A view found with the id but of another class fails on
      // assignment with ClassCastException instead.
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.conditions_rb;
      RadioButton conditionsRb = ViewBindings.findChildViewById(rootView, id);
      if (conditionsRb == null) {
        break missingId;
      }

      id = R.id.expiredLayout;
      RelativeLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredLayout == null) {
        break missingId;
      }

      id = R.id.passengerBt;
      LinearLayout passengerBt = ViewBindings.findChildViewById(rootView, id);
      if (passengerBt == null) {
        break missingId;
      }

      id = R.id.rotate_icon2;
      TextViewWFont rotateIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rotateIcon2 == null) {
        break missingId;
      }

      id = R.id.seats_rb;
      RadioButton seatsRb = ViewBindings.findChildViewById(rootView, id);
      if (seatsRb == null) {
        break missingId;
      }

      id = R.id.tab_conditions_icon;
      ImageView tabConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabConditionsIcon == null) {
        break missingId;
      }

      id = R.id.tab_seats_icon;
      ImageView tabSeatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabSeatsIcon == null) {
        break missingId;
      }

      id = R.id.tab_trip_icon;
      ImageView tabTripIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabTripIcon == null) {
        break missingId;
      }

      id = R.id.tab_vouchers_icon;
      ImageView tabVouchersIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabVouchersIcon == null) {
        break missingId;
      }

      id = R.id.ticket_back_radio_group;
      // The group and the four radio buttons are looked up separately, so each button becomes its
      // own field regardless of where it sits under the root.
      RadioGroup ticketBackRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketBackRadioGroup == null) {
        break missingId;
      }

      id = R.id.ticket_nr;
      TextViewWFont ticketNr = ViewBindings.findChildViewById(rootView, id);
      if (ticketNr == null) {
        break missingId;
      }

      id = R.id.trip_rb;
      RadioButton tripRb = ViewBindings.findChildViewById(rootView, id);
      if (tripRb == null) {
        break missingId;
      }

      id = R.id.voucher_rb;
      RadioButton voucherRb = ViewBindings.findChildViewById(rootView, id);
      if (voucherRb == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails here, and only after
      // every child lookup has succeeded.
      return new TicketBackBinding((LinearLayout) rootView, backContainer, barcode, conditionsRb,
          expiredLayout, passengerBt, rotateIcon2, seatsRb, tabConditionsIcon, tabSeatsIcon,
          tabTripIcon, tabVouchersIcon, ticketBackRadioGroup, ticketNr, tripRb, voucherRb);
    }
    // This line is only reached through a break, so id always holds a child that was not found.
    // getResourceName turns that numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
