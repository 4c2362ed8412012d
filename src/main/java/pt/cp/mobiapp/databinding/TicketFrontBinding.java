/*
 * Gives typed access to nineteen child views of the ticket_front layout, whose root is a
 * LinearLayout: image views, one image button, font labels, two radio buttons, a radio group and
 * linear containers. The inflate overloads only inflate and optionally attach, leaving every
 * lookup to bind. bind checks the ids in a fixed order and returns a binding only when all
 * nineteen are found. Otherwise it throws, naming the first missing one.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class TicketFrontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnWallet;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView cpIcon;

  @NonNull
  public final TextViewWFont dateLbl;

  @NonNull
  public final TextViewWFont departureLbl;

  @NonNull
  public final TextViewWFont idType;

  /**
   * The radio buttons and radioGroup are stored as independent references; the binding does not
   * record how the views are nested.
   */
  @NonNull
  public final RadioButton idaRb;

  @NonNull
  public final LinearLayout passengerBt;

  @NonNull
  public final TextViewWFont passengerIdLbl;

  @NonNull
  public final TextViewWFont passengerLbl;

  @NonNull
  public final TextViewWFont passengerLblText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextViewWFont returnLbl;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final ImageView shareTicket;

  @NonNull
  public final TextViewWFont updateLbl;

  @NonNull
  public final LinearLayout updateLblContainer;

  @NonNull
  public final RadioButton voltaRb;

  /**
   * Private, so bind is the only way to obtain an instance, and bind passes the arguments only
   * after checking each for null.
   */
  private TicketFrontBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageButton btnWallet, @NonNull ImageView cover, @NonNull ImageView cpIcon,
      @NonNull TextViewWFont dateLbl, @NonNull TextViewWFont departureLbl,
      @NonNull TextViewWFont idType, @NonNull RadioButton idaRb, @NonNull LinearLayout passengerBt,
      @NonNull TextViewWFont passengerIdLbl, @NonNull TextViewWFont passengerLbl,
      @NonNull TextViewWFont passengerLblText, @NonNull RadioGroup radioGroup,
      @NonNull TextViewWFont returnLbl, @NonNull ImageView rotateIcon,
      @NonNull ImageView shareTicket, @NonNull TextViewWFont updateLbl,
      @NonNull LinearLayout updateLblContainer, @NonNull RadioButton voltaRb) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnWallet = btnWallet;
    this.cover = cover;
    this.cpIcon = cpIcon;
    this.dateLbl = dateLbl;
    this.departureLbl = departureLbl;
    this.idType = idType;
    this.idaRb = idaRb;
    this.passengerBt = passengerBt;
    this.passengerIdLbl = passengerIdLbl;
    this.passengerLbl = passengerLbl;
    this.passengerLblText = passengerLblText;
    this.radioGroup = radioGroup;
    this.returnLbl = returnLbl;
    this.rotateIcon = rotateIcon;
    this.shareTicket = shareTicket;
    this.updateLbl = updateLbl;
    this.updateLblContainer = updateLblContainer;
    this.voltaRb = voltaRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attaching it would return the parent rather than
    // the layout root that bind must receive. Parent is passed only to build layout parameters.
    View root = inflater.inflate(R.layout.ticket_front, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketFrontBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the id that failed.
    int id;
    // Each failed lookup breaks out to the error path. For example, if btn_back and btnWallet are
    // found but cover is not, id is left at the cover id and cp_icon onward is never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnWallet;
      // The found view is cast on assignment, so a btnWallet view that is not an ImageButton
      // throws ClassCastException instead of the missing-view error.
      ImageButton btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cp_icon;
      ImageView cpIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpIcon == null) {
        break missingId;
      }

      id = R.id.dateLbl;
      TextViewWFont dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.departureLbl;
      TextViewWFont departureLbl = ViewBindings.findChildViewById(rootView, id);
      if (departureLbl == null) {
        break missingId;
      }

      id = R.id.idType;
      TextViewWFont idType = ViewBindings.findChildViewById(rootView, id);
      if (idType == null) {
        break missingId;
      }

      id = R.id.ida_rb;
      RadioButton idaRb = ViewBindings.findChildViewById(rootView, id);
      if (idaRb == null) {
        break missingId;
      }

      id = R.id.passengerBt;
      LinearLayout passengerBt = ViewBindings.findChildViewById(rootView, id);
      if (passengerBt == null) {
        break missingId;
      }

      id = R.id.passengerIdLbl;
      TextViewWFont passengerIdLbl = ViewBindings.findChildViewById(rootView, id);
      if (passengerIdLbl == null) {
        break missingId;
      }

      id = R.id.passengerLbl;
      TextViewWFont passengerLbl = ViewBindings.findChildViewById(rootView, id);
      if (passengerLbl == null) {
        break missingId;
      }

      id = R.id.passengerLblText;
      TextViewWFont passengerLblText = ViewBindings.findChildViewById(rootView, id);
      if (passengerLblText == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.returnLbl;
      TextViewWFont returnLbl = ViewBindings.findChildViewById(rootView, id);
      if (returnLbl == null) {
        break missingId;
      }

      id = R.id.rotate_icon;
      ImageView rotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateIcon == null) {
        break missingId;
      }

      id = R.id.share_ticket;
      ImageView shareTicket = ViewBindings.findChildViewById(rootView, id);
      if (shareTicket == null) {
        break missingId;
      }

      id = R.id.updateLbl;
      TextViewWFont updateLbl = ViewBindings.findChildViewById(rootView, id);
      if (updateLbl == null) {
        break missingId;
      }

      id = R.id.updateLbl_container;
      LinearLayout updateLblContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateLblContainer == null) {
        break missingId;
      }

      id = R.id.volta_rb;
      RadioButton voltaRb = ViewBindings.findChildViewById(rootView, id);
      if (voltaRb == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here even though every child was found.
      return new TicketFrontBinding((LinearLayout) rootView, btnBack, btnWallet, cover, cpIcon,
          dateLbl, departureLbl, idType, idaRb, passengerBt, passengerIdLbl, passengerLbl,
          passengerLblText, radioGroup, returnLbl, rotateIcon, shareTicket, updateLbl,
          updateLblContainer, voltaRb);
    }
    // The numeric id is turned into its resource name, of the form package:id/entry, so the
    // exception names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
