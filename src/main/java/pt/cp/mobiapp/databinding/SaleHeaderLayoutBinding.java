/*
 * Binds fourteen views of the sale_header_layout layout: labels and times for the outbound and
 * return legs, their duration texts, an arrow and a duration icon. inflate builds the tree and
 * calls bind. bind resolves thirteen children by id in alphabetical field order and breaks at the
 * first absent one. It takes headerContainer from the root itself, then passes all fifteen
 * references to the constructor in a fixed order.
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

public final class SaleHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextViewWFont depLbl;

  @NonNull
  public final ImageView durationIcon;

  /**
   * Same object as rootView and getRoot(), because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextViewWFont headerDestination;

  @NonNull
  public final TextViewWFont headerGoingDuration;

  @NonNull
  public final TextViewWFont headerGoingTrans;

  @NonNull
  public final TextViewWFont headerOrigin;

  /**
   * Unlike headerContainer, this is a real child found by id, so it must exist somewhere below the
   * root.
   */
  @NonNull
  public final LinearLayout headerReturnContainer;

  @NonNull
  public final TextViewWFont headerReturnDuration;

  @NonNull
  public final TextViewWFont headerReturnTrans;

  @NonNull
  public final TextViewWFont headerTimeGoing;

  @NonNull
  public final TextViewWFont headerTimeReturn;

  @NonNull
  public final TextViewWFont retLbl;

  private SaleHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextViewWFont depLbl, @NonNull ImageView durationIcon,
      @NonNull LinearLayout headerContainer, @NonNull TextViewWFont headerDestination,
      @NonNull TextViewWFont headerGoingDuration, @NonNull TextViewWFont headerGoingTrans,
      @NonNull TextViewWFont headerOrigin, @NonNull LinearLayout headerReturnContainer,
      @NonNull TextViewWFont headerReturnDuration, @NonNull TextViewWFont headerReturnTrans,
      @NonNull TextViewWFont headerTimeGoing, @NonNull TextViewWFont headerTimeReturn,
      @NonNull TextViewWFont retLbl) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.depLbl = depLbl;
    this.durationIcon = durationIcon;
    this.headerContainer = headerContainer;
    this.headerDestination = headerDestination;
    this.headerGoingDuration = headerGoingDuration;
    this.headerGoingTrans = headerGoingTrans;
    this.headerOrigin = headerOrigin;
    this.headerReturnContainer = headerReturnContainer;
    this.headerReturnDuration = headerReturnDuration;
    this.headerReturnTrans = headerReturnTrans;
    this.headerTimeGoing = headerTimeGoing;
    this.headerTimeReturn = headerTimeReturn;
    this.retLbl = retLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout param creation; addView below does the attaching when asked,
    // and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.sale_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the constructor call to the throw below, carrying the id of the view
    // that was not found.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches below rootView, not the root itself, so the root's own id can
      // never satisfy a lookup.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dep_lbl;
      TextViewWFont depLbl = ViewBindings.findChildViewById(rootView, id);
      if (depLbl == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      // No id lookup: the cast happens after arrow, dep_lbl and duration_icon are found, and a
      // non-LinearLayout root throws ClassCastException here rather than the missing-view
      // exception.
      LinearLayout headerContainer = (LinearLayout) rootView;

      id = R.id.header_destination;
      TextViewWFont headerDestination = ViewBindings.findChildViewById(rootView, id);
      if (headerDestination == null) {
        break missingId;
      }

      id = R.id.header_going_duration;
      TextViewWFont headerGoingDuration = ViewBindings.findChildViewById(rootView, id);
      if (headerGoingDuration == null) {
        break missingId;
      }

      id = R.id.header_going_trans;
      TextViewWFont headerGoingTrans = ViewBindings.findChildViewById(rootView, id);
      if (headerGoingTrans == null) {
        break missingId;
      }

      id = R.id.header_origin;
      TextViewWFont headerOrigin = ViewBindings.findChildViewById(rootView, id);
      if (headerOrigin == null) {
        break missingId;
      }

      id = R.id.header_return_container;
      // The generic lookup infers LinearLayout from the assignment, so a view with this id but
      // another type fails with ClassCastException.
      LinearLayout headerReturnContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerReturnContainer == null) {
        break missingId;
      }

      id = R.id.header_return_duration;
      TextViewWFont headerReturnDuration = ViewBindings.findChildViewById(rootView, id);
      if (headerReturnDuration == null) {
        break missingId;
      }

      id = R.id.header_return_trans;
      TextViewWFont headerReturnTrans = ViewBindings.findChildViewById(rootView, id);
      if (headerReturnTrans == null) {
        break missingId;
      }

      id = R.id.header_time_going;
      TextViewWFont headerTimeGoing = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeGoing == null) {
        break missingId;
      }

      id = R.id.header_time_return;
      TextViewWFont headerTimeReturn = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeReturn == null) {
        break missingId;
      }

      id = R.id.ret_lbl;
      TextViewWFont retLbl = ViewBindings.findChildViewById(rootView, id);
      if (retLbl == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; many of them share the
      // TextViewWFont type, so a swap would compile and bind the wrong labels.
      return new SaleHeaderLayoutBinding((LinearLayout) rootView, arrow, depLbl, durationIcon,
          headerContainer, headerDestination, headerGoingDuration, headerGoingTrans, headerOrigin,
          headerReturnContainer, headerReturnDuration, headerReturnTrans, headerTimeGoing,
          headerTimeReturn, retLbl);
    }
    // The message names only the first missing view; others after it in the check order stay
    // unreported until it is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
