/*
 * Binds the main schedules screen layout, rooted at a CoordinatorLayout, to typed final fields for
 * its toolbar, top bar, departure and return radio buttons, filter button, list, empty-results
 * label and bottom sale bar. inflate builds the view from its layout resource and hands it to
 * bind, or callers can bind an existing view. bind casts the root, then looks up each child once,
 * in a fixed order. It either returns a fully populated binding through the private constructor or
 * throws, naming the first id it failed to find.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SchedulesScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, because bind takes it from a cast of the root, not from a search
   * by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The two radio buttons and radioGroup are looked up separately by id; bind does not check that
   * either button sits inside that group.
   */
  @NonNull
  public final RadioButton departureRadio;

  @NonNull
  public final ButtonWFont filterBt;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextViewWFont noResultsLbl;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton returnRadio;

  @NonNull
  public final LinearLayout saleBottomLayout;

  @NonNull
  public final ImageView saleBottomLayoutButton;

  @NonNull
  public final TextViewWFont saleBottomLayoutText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topbar;

  /**
   * Only bind calls this, with positional arguments. The order here must match that call, because
   * fields of the same class, such as the two RadioButtons, would otherwise be swapped without a
   * compile error.
   */
  private SchedulesScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RadioButton departureRadio,
      @NonNull ButtonWFont filterBt, @NonNull ListView list, @NonNull LinearLayout listContainer,
      @NonNull TextViewWFont noResultsLbl, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton returnRadio, @NonNull LinearLayout saleBottomLayout,
      @NonNull ImageView saleBottomLayoutButton, @NonNull TextViewWFont saleBottomLayoutText,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.departureRadio = departureRadio;
    this.filterBt = filterBt;
    this.list = list;
    this.listContainer = listContainer;
    this.noResultsLbl = noResultsLbl;
    this.radioGroup = radioGroup;
    this.returnRadio = returnRadio;
    this.saleBottomLayout = saleBottomLayout;
    this.saleBottomLayoutButton = saleBottomLayoutButton;
    this.saleBottomLayoutText = saleBottomLayoutText;
    this.toolbar = toolbar;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied, and the result is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses parent for layout params. Attaching is
    // done explicitly below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedules_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control leaves this block only by a break after a failed lookup. Success returns from
    // inside, so the lines after the block run only on failure.
    missingId: {
      // A root that is not a CoordinatorLayout throws ClassCastException here, before any child is
      // looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.departure_radio;
      // The lookup result is cast to the variable's class. A view with this id but a different
      // class throws ClassCastException instead of being reported as missing.
      RadioButton departureRadio = ViewBindings.findChildViewById(rootView, id);
      if (departureRadio == null) {
        break missingId;
      }

      id = R.id.filter_bt;
      ButtonWFont filterBt = ViewBindings.findChildViewById(rootView, id);
      if (filterBt == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.no_results_lbl;
      TextViewWFont noResultsLbl = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLbl == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.return_radio;
      RadioButton returnRadio = ViewBindings.findChildViewById(rootView, id);
      if (returnRadio == null) {
        break missingId;
      }

      id = R.id.sale_bottom_layout;
      LinearLayout saleBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleBottomLayout == null) {
        break missingId;
      }

      id = R.id.sale_bottom_layout_button;
      ImageView saleBottomLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (saleBottomLayoutButton == null) {
        break missingId;
      }

      id = R.id.sale_bottom_layout_text;
      TextViewWFont saleBottomLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (saleBottomLayoutText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast again because the
      // parameter is declared as a plain View.
      return new SchedulesScreenBinding((CoordinatorLayout) rootView, coordinatorLayout,
          departureRadio, filterBt, list, listContainer, noResultsLbl, radioGroup, returnRadio,
          saleBottomLayout, saleBottomLayoutButton, saleBottomLayoutText, toolbar, topbar);
    }
    // id holds the last id assigned, which is the one that failed. For example, if the toolbar is
    // absent, id is R.id.toolbar, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
