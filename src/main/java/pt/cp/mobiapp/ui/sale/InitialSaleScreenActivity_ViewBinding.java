/*
 * Connects the views of the initial sale screen to fields of an InitialSaleScreenActivity, and
 * wires click handlers that call the activity's methods. The constructor looks up each view by id
 * under a root view and assigns it to a target field. For each clickable view it also stores the
 * view in a private field and installs a DebouncingOnClickListener that forwards to a target
 * method such as ChooseOptions or startSale. unbind runs at most once: it clears the target's
 * fields and detaches all seven listeners stored by the constructor.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class InitialSaleScreenActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private InitialSaleScreenActivity target;

  /**
   * Each View field below holds a view that received a click listener, so that unbind can remove
   * the listener later. All of them are non-null from the end of construction until unbind.
   */
  private View view2131361889;

  private View view2131361885;

  private View view2131361867;

  private View view2131361886;

  private View view2131361880;

  private View view2131361884;

  private View view2131361891;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole activity
   * window. Call it only after the content view is set, or the required lookups throw.
   */
  public InitialSaleScreenActivity_ViewBinding(InitialSaleScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type makes Utils throw IllegalStateException, with the quoted
   * description in the message. Fields bound before the failing lookup stay assigned.
   */
  public InitialSaleScreenActivity_ViewBinding(final InitialSaleScreenActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // need only a field and no handler.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.firstElement = Utils.findRequiredViewAsType(source, R.id.first_element, "field 'firstElement'", RadioButton.class);
    target.secondElement = Utils.findRequiredViewAsType(source, R.id.second_element, "field 'secondElement'", RadioButton.class);
    target.headerOrigin = Utils.findRequiredViewAsType(source, R.id.header_origin, "field 'headerOrigin'", TextViewWFont.class);
    target.headerDestination = Utils.findRequiredViewAsType(source, R.id.header_destination, "field 'headerDestination'", TextViewWFont.class);
    target.headerGoingDuration = Utils.findRequiredViewAsType(source, R.id.header_going_duration, "field 'headerGoingDuration'", TextViewWFont.class);
    target.headerReturnDuration = Utils.findRequiredViewAsType(source, R.id.header_return_duration, "field 'headerReturnDuration'", TextViewWFont.class);
    target.headerGoingTransb = Utils.findRequiredViewAsType(source, R.id.header_going_trans, "field 'headerGoingTransb'", TextViewWFont.class);
    target.headerReturnTransb = Utils.findRequiredViewAsType(source, R.id.header_return_trans, "field 'headerReturnTransb'", TextViewWFont.class);
    target.headerGoingTime = Utils.findRequiredViewAsType(source, R.id.header_time_going, "field 'headerGoingTime'", TextViewWFont.class);
    target.headerReturnTime = Utils.findRequiredViewAsType(source, R.id.header_time_return, "field 'headerReturnTime'", TextViewWFont.class);
    target.passengerNumber = Utils.findRequiredViewAsType(source, R.id.passenger_number, "field 'passengerNumber'", TextViewWFont.class);
    target.seatName = Utils.findRequiredViewAsType(source, R.id.seat_name, "field 'seatName'", TextViewWFont.class);
    target.termsConditionsText = Utils.findRequiredViewAsType(source, R.id.terms_conditions_text, "field 'termsConditionsText'", TextViewWFont.class);
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.dep_lbl, "field 'departureLbl'", TextViewWFont.class);
    // For a view that needs both a field and a handler, the lookup and the cast are split so the
    // plain View can also be kept for unbind. The description names both the field and the method
    // so that a failure message points to both.
    view = Utils.findRequiredView(source, R.id.seat_option_container, "field 'seatOptionContainer' and method 'ChooseOptions'");
    target.seatOptionContainer = Utils.castView(view, R.id.seat_option_container, "field 'seatOptionContainer'", LinearLayout.class);
    view2131361889 = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // calling the activity until unbind removes it. DebouncingOnClickListener ignores a click on
    // any debounced view that arrives before the runnable posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChooseOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_passenger_content, "field 'choosePassengersContainer' and method 'ChoosePassenger'");
    target.choosePassengersContainer = Utils.castView(view, R.id.choose_passenger_content, "field 'choosePassengersContainer'", LinearLayout.class);
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChoosePassenger();
      }
    });
    target.headerReturnContainer = Utils.findRequiredViewAsType(source, R.id.header_return_container, "field 'headerReturnContainer'", LinearLayout.class);
    // The cancel button gets only a field here and no click handler, unlike the back, sale and
    // header views bound below.
    target.cancelBt = Utils.findRequiredViewAsType(source, R.id.bottom_layout_cancel_button, "field 'cancelBt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cross, "field 'cross' and method 'clearSeatOption'");
    target.cross = Utils.castView(view, R.id.cross, "field 'cross'", ImageView.class);
    view2131361867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSeatOption();
      }
    });
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow_options, "field 'arrow'", ImageView.class);
    // Views bound only for a method, such as the back button, get no target field. The private
    // field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.bottom_layout_back_button, "method 'back'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_conditions_text2, "method 'termsConditions'");
    view2131361880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termsConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_bottom_layout_button, "method 'startSale'");
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_container, "method 'header'");
    view2131361891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.header();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the activity's fields can still be cleared after this.target
    // is nulled.
    InitialSaleScreenActivity target = this.target;
    // A second call finds null and throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After this, any use of these view fields by the activity sees null.
    target.radioGroup = null;
    target.firstElement = null;
    target.secondElement = null;
    target.headerOrigin = null;
    target.headerDestination = null;
    target.headerGoingDuration = null;
    target.headerReturnDuration = null;
    target.headerGoingTransb = null;
    target.headerReturnTransb = null;
    target.headerGoingTime = null;
    target.headerReturnTime = null;
    target.passengerNumber = null;
    target.seatName = null;
    target.termsConditionsText = null;
    target.departureLbl = null;
    target.seatOptionContainer = null;
    target.choosePassengersContainer = null;
    target.headerReturnContainer = null;
    target.cancelBt = null;
    target.cross = null;
    target.arrow = null;

    // Removing each listener drops the view's reference back to the activity held by the anonymous
    // listener. These fields cannot be null here, because findRequiredView throws rather than
    // returning null.
    view2131361889.setOnClickListener(null);
    view2131361889 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131361867.setOnClickListener(null);
    view2131361867 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131361880.setOnClickListener(null);
    view2131361880 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
  }
}
