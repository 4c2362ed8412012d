/*
 * Wires a SearchFragment2's view fields and click handlers to the views under a given layout root,
 * and later clears them again. The constructor looks up each required view by id, casting it where
 * the fragment field needs a specific type, assigns it to the fragment, and attaches click
 * listeners that call the fragment's search, place-chooser, date-picker, swap and map methods.
 * Every view that gets a listener is also kept in this object's own fields so unbind can detach
 * it. unbind works once per binding; a second call throws.
 */
package pt.cp.mobiapp.ui.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.ScrollViewWithCallback;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SearchFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SearchFragment2 target;

  /**
   * This and the View fields below hold the views that got a click listener, so unbind can remove
   * it; switchBtView and the last three have no matching fragment field.
   */
  private View searchBtView;

  private View originTvView;

  private View destinationTvView;

  private View returnDateLayoutView;

  private View switchBtView;

  private View departureDateBtView;

  private View originMapView;

  private View destinationMapView;

  public SearchFragment2_ViewBinding(final SearchFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", ScrollViewWithCallback.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'topImage'", ImageView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainContainer'", RelativeLayout.class);
    // The view is found once and then cast, so the instance stored in searchBt is the same one
    // that gets the listener and is kept in searchBtView.
    view = Utils.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'search'");
    target.searchBt = Utils.castView(view, R.id.search_bt, "field 'searchBt'", ButtonWFont.class);
    searchBtView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
    // still being handled, so a fast double tap calls search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search();
      }
    });
    target.datesLayout = Utils.findRequiredViewAsType(source, R.id.dates_layout, "field 'datesLayout'", LinearLayout.class);
    target.departureReturnRadio = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'departureReturnRadio'", RadioGroup.class);
    target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'bottomTitle'", TextViewWFont.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    // topbar and divider are bound as plain View, so no class check is made for them.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.returnRadioButton = Utils.findRequiredViewAsType(source, R.id.return_radio, "field 'returnRadioButton'", RadioButton.class);
    target.departureRadioButton = Utils.findRequiredViewAsType(source, R.id.departure_radio, "field 'departureRadioButton'", RadioButton.class);
    target.progOrigin = Utils.findRequiredViewAsType(source, R.id.progress_origin, "field 'progOrigin'", ProgressBar.class);
    target.progDestination = Utils.findRequiredViewAsType(source, R.id.progress_destination, "field 'progDestination'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.origin_tv, "field 'origin_tv' and method 'showPlacesChooserOrigin'");
    target.origin_tv = Utils.castView(view, R.id.origin_tv, "field 'origin_tv'", EditTextWFont.class);
    originTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPlacesChooserOrigin();
      }
    });
    view = Utils.findRequiredView(source, R.id.destination_tv, "field 'destination_tv' and method 'showPlacesChooserDestination'");
    target.destination_tv = Utils.castView(view, R.id.destination_tv, "field 'destination_tv'", EditTextWFont.class);
    destinationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPlacesChooserDestination();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The date_arrival_bt view is bound to returnDateLayout as a LinearLayout, and clicking it
    // opens the destination date-time picker.
    view = Utils.findRequiredView(source, R.id.date_arrival_bt, "field 'returnDateLayout' and method 'showDateTimePickerDestination'");
    target.returnDateLayout = Utils.castView(view, R.id.date_arrival_bt, "field 'returnDateLayout'", LinearLayout.class);
    returnDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDateTimePickerDestination();
      }
    });
    target.departure_date_lbl = Utils.findRequiredViewAsType(source, R.id.departure_date_lbl, "field 'departure_date_lbl'", TextViewWFont.class);
    target.return_date_lbl = Utils.findRequiredViewAsType(source, R.id.return_date_lbl, "field 'return_date_lbl'", TextViewWFont.class);
    target.titlePanel = Utils.findRequiredViewAsType(source, R.id.title_panel, "field 'titlePanel'", LinearLayout.class);
    // From here on, views are found only to attach a listener; the fragment gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.switch_bt, "method 'switchOriginDestination'");
    switchBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchOriginDestination();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_departure_bt, "method 'showDateTimePickerOrigin'");
    departureDateBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDateTimePickerOrigin();
      }
    });
    view = Utils.findRequiredView(source, R.id.originMap, "method 'openNearMapOrigin'");
    originMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openNearMapOrigin();
      }
    });
    view = Utils.findRequiredView(source, R.id.destinationMap, "method 'openNearMapDestination'");
    destinationMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openNearMapDestination();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment2 target = this.target;
    // Guards against unbinding twice, after target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call reaches the check above.
    this.target = null;

    // Nulling these fields drops the fragment's references to the views, so its code must not
    // touch them after unbind.
    target.bottomPanel = null;
    target.topImage = null;
    target.mainContainer = null;
    target.searchBt = null;
    target.datesLayout = null;
    target.departureReturnRadio = null;
    target.bottomTitle = null;
    target.searchContainer = null;
    target.topbar = null;
    target.returnRadioButton = null;
    target.departureRadioButton = null;
    target.progOrigin = null;
    target.progDestination = null;
    target.origin_tv = null;
    target.destination_tv = null;
    target.divider = null;
    target.returnDateLayout = null;
    target.departure_date_lbl = null;
    target.return_date_lbl = null;
    target.titlePanel = null;

    // Each listener captures the fragment through target, so removing it breaks the link from the
    // view back to the fragment; the saved fields are then cleared too.
    searchBtView.setOnClickListener(null);
    searchBtView = null;
    originTvView.setOnClickListener(null);
    originTvView = null;
    destinationTvView.setOnClickListener(null);
    destinationTvView = null;
    returnDateLayoutView.setOnClickListener(null);
    returnDateLayoutView = null;
    switchBtView.setOnClickListener(null);
    switchBtView = null;
    departureDateBtView.setOnClickListener(null);
    departureDateBtView = null;
    originMapView.setOnClickListener(null);
    originMapView = null;
    destinationMapView.setOnClickListener(null);
    destinationMapView = null;
  }
}
