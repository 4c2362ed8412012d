/*
 * Binds the activity_sale_final_step layout, giving each required child view its own typed field.
 * The two inflate overloads inflate that layout, optionally attach it to a parent, and pass the
 * root to bind. bind checks the required ids one at a time in a fixed order. If one is missing, it
 * stops at that id and throws with the id's resource name; otherwise it builds the instance
 * through the private constructor. Because only bind creates instances, a returned binding never
 * holds a null view, and getRoot and coordinatorLayout give the same root.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivitySaleFinalStepBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the same object that bind also stores in the public
   * coordinatorLayout field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Not looked up by id: it is the root itself, cast to CoordinatorLayout in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final TextViewWFont emailText;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextViewWFont eventLbl;

  @NonNull
  public final LinearLayout favoriteContainer;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextViewWFont favoritesLbl;

  @NonNull
  public final ButtonWFont finishBt;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final ImageView iconTickets;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final LinearLayout saveDiscountContainer;

  @NonNull
  public final LinearLayout seatChoiceContainer;

  @NonNull
  public final LinearLayout ticketsRow;

  @NonNull
  public final TextViewWFont ticketsText;

  @NonNull
  public final TextViewWFont titleText;

  @NonNull
  public final LinearLayout topLbls;

  /**
   * Private so that the null checks in bind cannot be bypassed; each argument has already been
   * verified non-null when this runs.
   */
  private ActivitySaleFinalStepBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout emailRow, @NonNull TextViewWFont emailText,
      @NonNull LinearLayout eventContainer, @NonNull ImageView eventIcon,
      @NonNull TextViewWFont eventLbl, @NonNull LinearLayout favoriteContainer,
      @NonNull ImageView favoriteIcon, @NonNull TextViewWFont favoritesLbl,
      @NonNull ButtonWFont finishBt, @NonNull ImageView iconEmail, @NonNull ImageView iconImg,
      @NonNull ImageView iconTickets, @NonNull LinearLayout iconsContainer,
      @NonNull LinearLayout saveDiscountContainer, @NonNull LinearLayout seatChoiceContainer,
      @NonNull LinearLayout ticketsRow, @NonNull TextViewWFont ticketsText,
      @NonNull TextViewWFont titleText, @NonNull LinearLayout topLbls) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.coordinatorLayout = coordinatorLayout;
    this.emailRow = emailRow;
    this.emailText = emailText;
    this.eventContainer = eventContainer;
    this.eventIcon = eventIcon;
    this.eventLbl = eventLbl;
    this.favoriteContainer = favoriteContainer;
    this.favoriteIcon = favoriteIcon;
    this.favoritesLbl = favoritesLbl;
    this.finishBt = finishBt;
    this.iconEmail = iconEmail;
    this.iconImg = iconImg;
    this.iconTickets = iconTickets;
    this.iconsContainer = iconsContainer;
    this.saveDiscountContainer = saveDiscountContainer;
    this.seatChoiceContainer = seatChoiceContainer;
    this.ticketsRow = ticketsRow;
    this.ticketsText = ticketsText;
    this.titleText = titleText;
    this.topLbls = topLbls;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleFinalStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not in any view
    // hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleFinalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach; parent, when non-null, only shapes the
    // root's layout params here.
    View root = inflater.inflate(R.layout.activity_sale_final_step, parent, false);
    // Attaching needs a non-null parent: true with null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks a required id, so a layout edit that removes or
    // renames one of these views fails here at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivitySaleFinalStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so when a break jumps out of this block, id still
    // holds the id of the view that was just found missing. The checks run in the order the fields
    // are declared. For example, if checkbox and finish_bt were both missing, checkbox would be
    // reported because it is checked first.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById looks only among the descendants of rootView, never rootView itself, and
      // returns null when no descendant carries the id.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Only cast, not searched for. A root of another type throws ClassCastException here, and
      // only once checkbox has been found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.email_row;
      LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      // Ids from R are shared by every layout, and the search is limited to this root, so a view
      // with the same id in another layout cannot be picked up here.
      id = R.id.email_text;
      // findChildViewById returns a generic type, so if the view with this id is not a
      // TextViewWFont, this assignment throws ClassCastException rather than returning null.
      TextViewWFont emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.event_container;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_lbl;
      TextViewWFont eventLbl = ViewBindings.findChildViewById(rootView, id);
      if (eventLbl == null) {
        break missingId;
      }

      id = R.id.favorite_container;
      LinearLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorites_lbl;
      TextViewWFont favoritesLbl = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLbl == null) {
        break missingId;
      }

      id = R.id.finish_bt;
      ButtonWFont finishBt = ViewBindings.findChildViewById(rootView, id);
      if (finishBt == null) {
        break missingId;
      }

      id = R.id.icon_email;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.icon_tickets;
      ImageView iconTickets = ViewBindings.findChildViewById(rootView, id);
      if (iconTickets == null) {
        break missingId;
      }

      id = R.id.icons_container;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.save_discount_container;
      LinearLayout saveDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveDiscountContainer == null) {
        break missingId;
      }

      id = R.id.seat_choice_container;
      LinearLayout seatChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatChoiceContainer == null) {
        break missingId;
      }

      id = R.id.tickets_row;
      LinearLayout ticketsRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRow == null) {
        break missingId;
      }

      id = R.id.tickets_text;
      TextViewWFont ticketsText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextViewWFont titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_lbls;
      LinearLayout topLbls = ViewBindings.findChildViewById(rootView, id);
      if (topLbls == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root is cast again because the
      // rootView field is typed as CoordinatorLayout.
      return new ActivitySaleFinalStepBinding((CoordinatorLayout) rootView, checkbox,
          coordinatorLayout, emailRow, emailText, eventContainer, eventIcon, eventLbl,
          favoriteContainer, favoriteIcon, favoritesLbl, finishBt, iconEmail, iconImg, iconTickets,
          iconsContainer, saveDiscountContainer, seatChoiceContainer, ticketsRow, ticketsText,
          titleText, topLbls);
    }
    // Converts the failing integer id into its package:type/entry resource name, so a missing
    // top_lbls yields a message ending in id/top_lbls.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends here with NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
