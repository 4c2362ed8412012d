/*
 * Wraps the inflated schedules filter layout, giving callers typed, final references to its root
 * CoordinatorLayout and the child views they need. Callers either call inflate, which inflates the
 * layout resource and hands the result to bind, or call bind directly on a view they inflated
 * themselves. bind resolves every reference once, in a fixed order, and the binding never looks
 * views up again. The constructor is private, so bind is the only way to get an instance: it
 * either returns a binding with every field set or throws, naming the first view it could not
 * find.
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

import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SchedulesFilterScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the View return type of ViewBinding to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child with this id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextViewWFont departureEndHour;

  @NonNull
  public final LinearLayout departureEndLayout;

  @NonNull
  public final TextViewWFont departureStartHour;

  @NonNull
  public final LinearLayout departureStartLayout;

  @NonNull
  public final TextViewWFont departureTitleLbl;

  @NonNull
  public final ButtonWFont filterConfirm;

  @NonNull
  public final ImageView hintTooltip;

  @NonNull
  public final TextViewWFont returnEndHour;

  @NonNull
  public final LinearLayout returnEndLayout;

  @NonNull
  public final LinearLayout returnLayout;

  @NonNull
  public final TextViewWFont returnStartHour;

  @NonNull
  public final LinearLayout returnStartLayout;

  @NonNull
  public final TextViewWFont returnTitle;

  @NonNull
  public final LinearLayout servicesLayout;

  /**
   * The class comes from the tooltip library. As with every field, bind types the lookup by this
   * declared class, so a layout element of another class fails in bind and not later.
   */
  @NonNull
  public final ToolTipLayout tooltipContainer;

  @NonNull
  public final CheckBox transbCb;

  /**
   * Only bind calls this, passing values positionally. The parameter order must match that call
   * exactly, or views of the same class, such as the eight TextViewWFont or LinearLayout fields,
   * would silently land in the wrong field.
   */
  private SchedulesFilterScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextViewWFont departureEndHour,
      @NonNull LinearLayout departureEndLayout, @NonNull TextViewWFont departureStartHour,
      @NonNull LinearLayout departureStartLayout, @NonNull TextViewWFont departureTitleLbl,
      @NonNull ButtonWFont filterConfirm, @NonNull ImageView hintTooltip,
      @NonNull TextViewWFont returnEndHour, @NonNull LinearLayout returnEndLayout,
      @NonNull LinearLayout returnLayout, @NonNull TextViewWFont returnStartHour,
      @NonNull LinearLayout returnStartLayout, @NonNull TextViewWFont returnTitle,
      @NonNull LinearLayout servicesLayout, @NonNull ToolTipLayout tooltipContainer,
      @NonNull CheckBox transbCb) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.departureEndHour = departureEndHour;
    this.departureEndLayout = departureEndLayout;
    this.departureStartHour = departureStartHour;
    this.departureStartLayout = departureStartLayout;
    this.departureTitleLbl = departureTitleLbl;
    this.filterConfirm = filterConfirm;
    this.hintTooltip = hintTooltip;
    this.returnEndHour = returnEndHour;
    this.returnEndLayout = returnEndLayout;
    this.returnLayout = returnLayout;
    this.returnStartHour = returnStartHour;
    this.returnStartLayout = returnStartLayout;
    this.returnTitle = returnTitle;
    this.servicesLayout = servicesLayout;
    this.tooltipContainer = tooltipContainer;
    this.transbCb = transbCb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view bind received, which the caller must add to a window or parent to display.
    return rootView;
  }

  @NonNull
  public static SchedulesFilterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so those attributes are dropped from the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesFilterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent, while the adding happens separately below. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.schedules_filter_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child throws even though the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static SchedulesFilterScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control only leaves this labelled block through a break, that is, a failed lookup. On
    // success the method returns from inside it, so the code after the block handles only the
    // failure path.
    missingId: {
      // Checked before any lookup: a root of another class throws ClassCastException here, not the
      // missing-view exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.departure_end_hour;
      // findChildViewById searches the views below rootView for the id. Its result is cast to the
      // class of the assigned variable, so a view with the right id but the wrong class throws
      // ClassCastException at this assignment.
      TextViewWFont departureEndHour = ViewBindings.findChildViewById(rootView, id);
      if (departureEndHour == null) {
        break missingId;
      }

      id = R.id.departure_end_layout;
      LinearLayout departureEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureEndLayout == null) {
        break missingId;
      }

      id = R.id.departure_start_hour;
      TextViewWFont departureStartHour = ViewBindings.findChildViewById(rootView, id);
      if (departureStartHour == null) {
        break missingId;
      }

      id = R.id.departure_start_layout;
      LinearLayout departureStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureStartLayout == null) {
        break missingId;
      }

      id = R.id.departure_title_lbl;
      TextViewWFont departureTitleLbl = ViewBindings.findChildViewById(rootView, id);
      if (departureTitleLbl == null) {
        break missingId;
      }

      id = R.id.filter_confirm;
      ButtonWFont filterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (filterConfirm == null) {
        break missingId;
      }

      id = R.id.hint_tooltip;
      ImageView hintTooltip = ViewBindings.findChildViewById(rootView, id);
      if (hintTooltip == null) {
        break missingId;
      }

      id = R.id.return_end_hour;
      TextViewWFont returnEndHour = ViewBindings.findChildViewById(rootView, id);
      if (returnEndHour == null) {
        break missingId;
      }

      id = R.id.return_end_layout;
      LinearLayout returnEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnEndLayout == null) {
        break missingId;
      }

      id = R.id.return_layout;
      LinearLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.return_start_hour;
      TextViewWFont returnStartHour = ViewBindings.findChildViewById(rootView, id);
      if (returnStartHour == null) {
        break missingId;
      }

      id = R.id.return_start_layout;
      LinearLayout returnStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnStartLayout == null) {
        break missingId;
      }

      id = R.id.return_title;
      TextViewWFont returnTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnTitle == null) {
        break missingId;
      }

      id = R.id.services_layout;
      LinearLayout servicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesLayout == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      ToolTipLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      id = R.id.transb_cb;
      CheckBox transbCb = ViewBindings.findChildViewById(rootView, id);
      if (transbCb == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again here because the
      // parameter is typed as a plain View.
      return new SchedulesFilterScreenBinding((CoordinatorLayout) rootView, coordinatorLayout,
          departureEndHour, departureEndLayout, departureStartHour, departureStartLayout,
          departureTitleLbl, filterConfirm, hintTooltip, returnEndHour, returnEndLayout,
          returnLayout, returnStartHour, returnStartLayout, returnTitle, servicesLayout,
          tooltipContainer, transbCb);
    }
    // id still holds the value set just before the failed lookup. For example, if filter_confirm
    // is absent, the five earlier lookups succeed, id is R.id.filter_confirm, and getResourceName
    // turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, lets the @NonNull on bind hold for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
