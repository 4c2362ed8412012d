/*
 * Attaches TicketPage's ticket views from an inflated view hierarchy, wires five clickable views
 * to its handlers, and removes all of it on unbind. The constructor assigns each view field on the
 * page in turn. For each clickable view it also keeps its own reference, so the listener can still
 * be removed after the page fields are cleared. unbind must follow the constructor exactly once:
 * it nulls the page's fields, then strips each listener.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class TicketPage_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, and that null is what marks the bindings as already cleared.
   */
  private TicketPage target;

  /**
   * Each of the five view fields below holds a clickable view whose listener unbind must remove.
   * Two of them, for rotate_icon and rotate_icon2, both lead to rotate.
   */
  private View view7f090088;

  private View view7f09030d;

  private View view7f090087;

  private View view7f090345;

  private View view7f09030e;

  public TicketPage_ViewBinding(final TicketPage target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call looks up the id in source and checks its type, and throws
    // if either check fails. A layout missing any of these ids therefore fails here at binding,
    // not later when the view is used.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.dateLbl, "field 'dateLbl'", TextViewWFont.class);
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.departureLbl, "field 'departureLbl'", TextViewWFont.class);
    target.returnLbl = Utils.findRequiredViewAsType(source, R.id.returnLbl, "field 'returnLbl'", TextViewWFont.class);
    target.passengerLbl = Utils.findRequiredViewAsType(source, R.id.passengerLbl, "field 'passengerLbl'", TextViewWFont.class);
    target.passengerIdLbl = Utils.findRequiredViewAsType(source, R.id.passengerIdLbl, "field 'passengerIdLbl'", TextViewWFont.class);
    target.passengerLblText = Utils.findRequiredViewAsType(source, R.id.passengerLblText, "field 'passengerLblText'", TextViewWFont.class);
    target.idType = Utils.findRequiredViewAsType(source, R.id.idType, "field 'idType'", TextViewWFont.class);
    target.passengerBt = Utils.findRequiredViewAsType(source, R.id.passengerBt, "field 'passengerBt'", LinearLayout.class);
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticketLayout'", LinearLayout.class);
    target.ticketRoot = Utils.findRequiredViewAsType(source, R.id.ticket_root, "field 'ticketRoot'", RelativeLayout.class);
    target.ticketBack = Utils.findRequiredViewAsType(source, R.id.ticket_back, "field 'ticketBack'", LinearLayout.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'imageCover'", ImageView.class);
    target.ticketNrLbl = Utils.findRequiredViewAsType(source, R.id.ticket_nr, "field 'ticketNrLbl'", TextViewWFont.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.ticketBackRG = Utils.findRequiredViewAsType(source, R.id.ticket_back_radio_group, "field 'ticketBackRG'", RadioGroup.class);
    target.barcodeImage = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcodeImage'", ImageView.class);
    // Fetched as a plain View first so the same object can serve as the btnBack field after the
    // cast and as the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'btnBackClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f090088 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on back does not run btnBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClick();
      }
    });
    target.expiredLayout = Utils.findRequiredViewAsType(source, R.id.expiredLayout, "field 'expiredLayout'", RelativeLayout.class);
    target.seatsIcon = Utils.findRequiredViewAsType(source, R.id.tab_seats_icon, "field 'seatsIcon'", ImageView.class);
    target.tripIcon = Utils.findRequiredViewAsType(source, R.id.tab_trip_icon, "field 'tripIcon'", ImageView.class);
    target.conditionsIcon = Utils.findRequiredViewAsType(source, R.id.tab_conditions_icon, "field 'conditionsIcon'", ImageView.class);
    target.vouchersIcon = Utils.findRequiredViewAsType(source, R.id.tab_vouchers_icon, "field 'vouchersIcon'", ImageView.class);
    // rotate_icon is stored as rotateBt and also bound to rotate.
    view = Utils.findRequiredView(source, R.id.rotate_icon, "field 'rotateBt' and method 'rotate'");
    target.rotateBt = Utils.castView(view, R.id.rotate_icon, "field 'rotateBt'", ImageView.class);
    view7f09030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotate();
      }
    });
    target.updateLbl = Utils.findRequiredViewAsType(source, R.id.updateLbl, "field 'updateLbl'", TextViewWFont.class);
    target.updateLblContainer = Utils.findRequiredViewAsType(source, R.id.updateLbl_container, "field 'updateLblContainer'", LinearLayout.class);
    target.seatsRb = Utils.findRequiredViewAsType(source, R.id.seats_rb, "field 'seatsRb'", RadioButton.class);
    target.voltaRb = Utils.findRequiredViewAsType(source, R.id.volta_rb, "field 'voltaRb'", RadioButton.class);
    target.idaRb = Utils.findRequiredViewAsType(source, R.id.ida_rb, "field 'idaRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnWallet, "field 'btnWallet' and method 'wallet_ticket'");
    target.btnWallet = Utils.castView(view, R.id.btnWallet, "field 'btnWallet'", ImageButton.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet_ticket();
      }
    });
    // share_ticket is bound only to a handler and no page field receives it, so this binding's own
    // field is its only reference.
    view = Utils.findRequiredView(source, R.id.share_ticket, "method 'share_ticket'");
    view7f090345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_ticket();
      }
    });
    // A second view, rotate_icon2, also calls rotate but is not stored on the page. This gives two
    // separate views that trigger the same action.
    view = Utils.findRequiredView(source, R.id.rotate_icon2, "method 'rotate'");
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotate();
      }
    });
  }

  @Override
  public void unbind() {
    TicketPage target = this.target;
    // Guards against a second unbind. The check reads the local copy, so this.target can be nulled
    // right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every page field means the page no longer holds views from the hierarchy being
    // discarded.
    target.radioGroup = null;
    target.dateLbl = null;
    target.departureLbl = null;
    target.returnLbl = null;
    target.passengerLbl = null;
    target.passengerIdLbl = null;
    target.passengerLblText = null;
    target.idType = null;
    target.passengerBt = null;
    target.ticketLayout = null;
    target.ticketRoot = null;
    target.ticketBack = null;
    target.imageCover = null;
    target.ticketNrLbl = null;
    target.container = null;
    target.ticketBackRG = null;
    target.barcodeImage = null;
    target.btnBack = null;
    target.expiredLayout = null;
    target.seatsIcon = null;
    target.tripIcon = null;
    target.conditionsIcon = null;
    target.vouchersIcon = null;
    target.rotateBt = null;
    target.updateLbl = null;
    target.updateLblContainer = null;
    target.seatsRb = null;
    target.voltaRb = null;
    target.idaRb = null;
    target.btnWallet = null;

    // Listeners are removed through this binding's own references because the page fields were
    // nulled above, and two of these views never had a page field at all.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
  }
}
