/*
 * Binds the pocket schedule screen's views to the target's fields and routes clicks on nine views
 * to its methods through a ButterKnife Unbinder. Clicks open date pickers, open station choosers,
 * swap the stations and open the nearby maps. Seven of the clicked views are also fields on the
 * target, while the two map buttons are click-only. The constructor does every lookup from one
 * root view. unbind clears all fields and all nine listeners, and it may run only once per
 * binding.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class CreatePocketScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and this null is the cleared-state marker checked there.
   */
  private CreatePocketScheduleActivity target;

  /**
   * This and the fields below reference the clicked views, kept only so unbind can remove their
   * listeners. The target's own fields for the same views are cleared separately.
   */
  private View view7f0900e7;

  private View view7f0900e4;

  private View view7f0900e5;

  private View view7f0900e2;

  private View view7f090291;

  private View view7f09010f;

  private View view7f09036e;

  private View view7f09028e;

  private View view7f09010d;

  public CreatePocketScheduleActivity_ViewBinding(CreatePocketScheduleActivity target) {
    // Uses the window's decor view, so the content must already be inflated, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePocketScheduleActivity_ViewBinding(final CreatePocketScheduleActivity target,
      View source) {
    this.target = target;

    // Reused for every click target and overwritten by each lookup, so each result is saved in its
    // own field right away.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.departureReturnRadio = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'departureReturnRadio'", RadioGroup.class);
    // A single lookup serves both the field and the listener, and its description names both uses
    // so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.date_departure_d_bt, "field 'dateDepartureDeparture' and method 'showDateTimePickerDestination1'");
    // castView checks the class and throws IllegalStateException with the field description if the
    // view is not a LinearLayout.
    target.dateDepartureDeparture = Utils.castView(view, R.id.date_departure_d_bt, "field 'dateDepartureDeparture'", LinearLayout.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each date row is tied to its own picker method by id. date_departure_d_bt goes to
        // showDateTimePickerDestination1, date_arrival_d_bt to showDateTimePickerReturn1,
        // date_departure_a_bt to showDateTimePickerDestination2 and date_arrival_a_bt to
        // showDateTimePickerReturn2. A change to ids or method names must keep these pairs.
        target.showDateTimePickerDestination1();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_arrival_d_bt, "field 'dateDepartureArrival' and method 'showDateTimePickerReturn1'");
    target.dateDepartureArrival = Utils.castView(view, R.id.date_arrival_d_bt, "field 'dateDepartureArrival'", LinearLayout.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDateTimePickerReturn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_departure_a_bt, "field 'dateArrivalDeparture' and method 'showDateTimePickerDestination2'");
    target.dateArrivalDeparture = Utils.castView(view, R.id.date_departure_a_bt, "field 'dateArrivalDeparture'", LinearLayout.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDateTimePickerDestination2();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_arrival_a_bt, "field 'dateArrivalArrival' and method 'showDateTimePickerReturn2'");
    target.dateArrivalArrival = Utils.castView(view, R.id.date_arrival_a_bt, "field 'dateArrivalArrival'", LinearLayout.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDateTimePickerReturn2();
      }
    });
    // origin_tv is an edit field, yet a tap on it calls showPlacesChooserOrigin. The destination
    // field below is wired the same way to its own chooser.
    view = Utils.findRequiredView(source, R.id.origin_tv, "field 'origin_tv' and method 'showPlacesChooserOrigin'");
    target.origin_tv = Utils.castView(view, R.id.origin_tv, "field 'origin_tv'", EditTextWFont.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPlacesChooserOrigin();
      }
    });
    view = Utils.findRequiredView(source, R.id.destination_tv, "field 'destination_tv' and method 'showPlacesChooserDestination'");
    target.destination_tv = Utils.castView(view, R.id.destination_tv, "field 'destination_tv'", EditTextWFont.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPlacesChooserDestination();
      }
    });
    // From here to the switch button, views are stored as fields only and get no listener.
    target.progOrigin = Utils.findRequiredViewAsType(source, R.id.progress_origin, "field 'progOrigin'", ProgressBar.class);
    target.progDestination = Utils.findRequiredViewAsType(source, R.id.progress_destination, "field 'progDestination'", ProgressBar.class);
    target.scheduleName = Utils.findRequiredViewAsType(source, R.id.schedule_name, "field 'scheduleName'", EditTextWFont.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroller'", ScrollView.class);
    target.returnDateLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnDateLayout'", LinearLayout.class);
    target.returnTitle = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'returnTitle'", TextViewWFont.class);
    target.departure_date_d = Utils.findRequiredViewAsType(source, R.id.departure_date_d_lbl, "field 'departure_date_d'", TextViewWFont.class);
    target.departure_date_a = Utils.findRequiredViewAsType(source, R.id.departure_date_a_lbl, "field 'departure_date_a'", TextViewWFont.class);
    target.return_date_d = Utils.findRequiredViewAsType(source, R.id.return_date_d_lbl, "field 'return_date_d'", TextViewWFont.class);
    target.return_date_a = Utils.findRequiredViewAsType(source, R.id.return_date_a_lbl, "field 'return_date_a'", TextViewWFont.class);
    target.servicesLayout = Utils.findRequiredViewAsType(source, R.id.services_layout, "field 'servicesLayout'", LinearLayout.class);
    // switchBt is both a field and the click target for switchStations, so it goes through
    // castView like the date rows.
    view = Utils.findRequiredView(source, R.id.switch_bt, "field 'switchBt' and method 'switchStations'");
    target.switchBt = Utils.castView(view, R.id.switch_bt, "field 'switchBt'", ImageView.class);
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchStations();
      }
    });
    // Plain typed lookups again, field only and no listener.
    target.editCross = Utils.findRequiredViewAsType(source, R.id.edit_cross, "field 'editCross'", ImageView.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    // The map buttons are click-only: the view is kept in the binding for unbind but never stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.originMap, "method 'openNearMapOrigin'");
    view7f09028e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNearMapOrigin();
      }
    });
    // Same click-only pattern as the origin map button.
    view = Utils.findRequiredView(source, R.id.destinationMap, "method 'openNearMapDestination'");
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNearMapDestination();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePocketScheduleActivity target = this.target;
    // A second unbind throws, because the target reference was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fields bound in the constructor are cleared, so the target no longer holds
    // views after teardown.
    target.toolbar = null;
    target.departureReturnRadio = null;
    target.dateDepartureDeparture = null;
    target.dateDepartureArrival = null;
    target.dateArrivalDeparture = null;
    target.dateArrivalArrival = null;
    target.origin_tv = null;
    target.destination_tv = null;
    target.progOrigin = null;
    target.progDestination = null;
    target.scheduleName = null;
    target.scroller = null;
    target.returnDateLayout = null;
    target.returnTitle = null;
    target.departure_date_d = null;
    target.departure_date_a = null;
    target.return_date_d = null;
    target.return_date_a = null;
    target.servicesLayout = null;
    target.switchBt = null;
    target.editCross = null;
    target.parentPanel = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    // Otherwise a view that outlives the screen would keep the target reachable.
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
    view7f09028e.setOnClickListener(null);
    view7f09028e = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
  }
}
