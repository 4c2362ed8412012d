/*
 * Binds the views of a SettingsFragment's layout to the fragment's fields and connects eight
 * clickable views to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each required view in the source view and casts it where the field needs a specific widget
 * type. For each clickable view it installs a debouncing listener that calls back into the
 * fragment, and keeps that view in a field of this binding so unbind can reach it later. unbind
 * clears the fragment's fields, then detaches each listener and drops the stored view; a second
 * call throws because the target is already null.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared and makes any later unbind
   * throw.
   */
  private SettingsFragment target;

  /**
   * The views that carry listeners are kept here because four of them (logout, travel data, origin
   * and destination containers) have no field on the fragment, so unbind can only detach their
   * listeners through these references.
   */
  private View languageChoiceContainerView;

  private View alertsButtonView;

  private View homeCrossView;

  private View workCrossView;

  private View logoutView;

  private View travelDataView;

  private View originContainerView;

  private View destinationContainerView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a fragment field and a click listener on the same
    // view.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string is
    // used in that error, so a layout missing this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.language_choice_container, "field 'languageChoiceContainer' and method 'languageChoiceContainer'");
    target.languageChoiceContainer = Utils.castView(view, R.id.language_choice_container, "field 'languageChoiceContainer'", LinearLayout.class);
    languageChoiceContainerView = view;
    // Butterknife's debouncing listener ignores a further click that arrives before the main
    // thread has re-enabled clicks, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.languageChoiceContainer();
      }
    });
    // Views that need no click handler are found and cast in a single call.
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", RelativeLayout.class);
    target.frequentOrigin_et = Utils.findRequiredViewAsType(source, R.id.frequent_route_origin_et, "field 'frequentOrigin_et'", TextViewWFont.class);
    target.frequentDestination_et = Utils.findRequiredViewAsType(source, R.id.frequent_route_destination_et, "field 'frequentDestination_et'", TextViewWFont.class);
    target.languageName_tv = Utils.findRequiredViewAsType(source, R.id.language_name, "field 'languageName_tv'", TextViewWFont.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextViewWFont.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextViewWFont.class);
    target.initialsText = Utils.findRequiredViewAsType(source, R.id.initials_text, "field 'initialsText'", TextViewWFont.class);
    view = Utils.findRequiredView(source, R.id.alerts_bt, "field 'alerts_bt' and method 'showAlertSubscriptions'");
    target.alerts_bt = Utils.castView(view, R.id.alerts_bt, "field 'alerts_bt'", LinearLayout.class);
    alertsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAlertSubscriptions();
      }
    });
    target.myCpArea = Utils.findRequiredViewAsType(source, R.id.my_cp_area, "field 'myCpArea'", LinearLayout.class);
    target.tripsDataContainer = Utils.findRequiredViewAsType(source, R.id.trips_data_container, "field 'tripsDataContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_cross, "field 'homeCross' and method 'homeCrossClick'");
    target.homeCross = Utils.castView(view, R.id.home_cross, "field 'homeCross'", ImageView.class);
    homeCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.homeCrossClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.work_cross, "field 'workCross' and method 'workCrossClick'");
    target.workCross = Utils.castView(view, R.id.work_cross, "field 'workCross'", ImageView.class);
    workCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.workCrossClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Logout is wired only to a method; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.logout_text, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_data_bt, "method 'showTravelData'");
    travelDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTravelData();
      }
    });
    // The origin and destination containers open the place chooser, and the text fields inside
    // them are bound separately above.
    view = Utils.findRequiredView(source, R.id.frequent_route_origin_container, "method 'showPlacesChooserOrigin'");
    originContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPlacesChooserOrigin();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequent_route_destination_container, "method 'showPlacesChooserDestination'");
    destinationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPlacesChooserDestination();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call hits the guard above instead
    // of nulling fields twice.
    this.target = null;

    target.languageChoiceContainer = null;
    target.userInfoLayout = null;
    target.frequentOrigin_et = null;
    target.frequentDestination_et = null;
    target.languageName_tv = null;
    target.emailText = null;
    target.nameText = null;
    target.initialsText = null;
    target.alerts_bt = null;
    target.myCpArea = null;
    target.tripsDataContainer = null;
    target.homeCross = null;
    target.workCross = null;
    target.toolbar = null;

    // Each anonymous listener captures the fragment, so removing it stops a view that outlives the
    // fragment from keeping the fragment reachable.
    languageChoiceContainerView.setOnClickListener(null);
    languageChoiceContainerView = null;
    alertsButtonView.setOnClickListener(null);
    alertsButtonView = null;
    homeCrossView.setOnClickListener(null);
    homeCrossView = null;
    workCrossView.setOnClickListener(null);
    workCrossView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    travelDataView.setOnClickListener(null);
    travelDataView = null;
    originContainerView.setOnClickListener(null);
    originContainerView = null;
    destinationContainerView.setOnClickListener(null);
    destinationContainerView = null;
  }
}
