/*
 * Binds the views of the sale's final step to fields of a SaleFinalStepActivity and wires four
 * click handlers: changeSeats, favorite, onClickEvent and finishSale. The constructor resolves
 * each id under a root view, assigns the view to a target field and, for the four clickable views,
 * also keeps the view privately and attaches a DebouncingOnClickListener. unbind, allowed once,
 * nulls every field it set on the target and removes those four listeners.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SaleFinalStepActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind, and its null state is the guard against a
   * repeated unbind.
   */
  private SaleFinalStepActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The same applies to the three
   * fields after it.
   */
  private View view2131164410;

  private View view2131164048;

  private View view2131164199;

  private View view2131165711;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set. Otherwise
   * the first required lookup throws IllegalStateException.
   */
  public SaleFinalStepActivity_ViewBinding(SaleFinalStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup either returns a view of the requested class or throws IllegalStateException
   * naming the quoted field. A layout lacking any of these ids cannot be bound, and fields
   * assigned before the failure remain set.
   */
  public SaleFinalStepActivity_ViewBinding(final SaleFinalStepActivity target, View source) {
    this.target = target;

    View view;
    target.headerReturnContainer = Utils.findRequiredViewAsType(source, R.id.header_return_container, "field 'headerReturnContainer'", LinearLayout.class);
    // The seat choice container is both a target field and the click target for changeSeats. It is
    // therefore looked up as a plain View first, cast for the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.seat_choice_container, "field 'seatChangeLayout' and method 'changeSeats'");
    target.seatChangeLayout = Utils.castView(view, R.id.seat_choice_container, "field 'seatChangeLayout'", LinearLayout.class);
    view2131164410 = view;
    // The listener holds the final target and calls changeSeats on it directly.
    // DebouncingOnClickListener skips clicks on any debounced view that arrive before the previous
    // click's posted runnable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSeats();
      }
    });
    // The discount container gets only a field and no handler, unlike the seat, favorite and event
    // containers next to it.
    target.saveDiscountLayout = Utils.findRequiredViewAsType(source, R.id.save_discount_container, "field 'saveDiscountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.favorite_container, "field 'favoriteContainer' and method 'favorite'");
    target.favoriteContainer = Utils.castView(view, R.id.favorite_container, "field 'favoriteContainer'", LinearLayout.class);
    view2131164048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_container, "field 'eventContainer' and method 'onClickEvent'");
    target.eventContainer = Utils.castView(view, R.id.event_container, "field 'eventContainer'", LinearLayout.class);
    view2131164199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent();
      }
    });
    target.headerOrigin = Utils.findRequiredViewAsType(source, R.id.header_origin, "field 'headerOrigin'", TextViewWFont.class);
    target.headerDestination = Utils.findRequiredViewAsType(source, R.id.header_destination, "field 'headerDestination'", TextViewWFont.class);
    target.headerGoingDuration = Utils.findRequiredViewAsType(source, R.id.header_going_duration, "field 'headerGoingDuration'", TextViewWFont.class);
    target.headerReturnDuration = Utils.findRequiredViewAsType(source, R.id.header_return_duration, "field 'headerReturnDuration'", TextViewWFont.class);
    target.headerGoingTransb = Utils.findRequiredViewAsType(source, R.id.header_going_trans, "field 'headerGoingTransb'", TextViewWFont.class);
    target.headerReturnTransb = Utils.findRequiredViewAsType(source, R.id.header_return_trans, "field 'headerReturnTransb'", TextViewWFont.class);
    target.headerGoingTime = Utils.findRequiredViewAsType(source, R.id.header_time_going, "field 'headerGoingTime'", TextViewWFont.class);
    target.headerReturnTime = Utils.findRequiredViewAsType(source, R.id.header_time_return, "field 'headerReturnTime'", TextViewWFont.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextViewWFont.class);
    target.ticketsRow = Utils.findRequiredViewAsType(source, R.id.tickets_row, "field 'ticketsRow'", LinearLayout.class);
    target.emailRow = Utils.findRequiredViewAsType(source, R.id.email_row, "field 'emailRow'", LinearLayout.class);
    target.ticketsText = Utils.findRequiredViewAsType(source, R.id.tickets_text, "field 'ticketsText'", TextViewWFont.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextViewWFont.class);
    target.top_lbls = Utils.findRequiredViewAsType(source, R.id.top_lbls, "field 'top_lbls'", LinearLayout.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.favoritesLbl = Utils.findRequiredViewAsType(source, R.id.favorites_lbl, "field 'favoritesLbl'", TextViewWFont.class);
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.dep_lbl, "field 'departureLbl'", TextViewWFont.class);
    target.durationIcon = Utils.findRequiredViewAsType(source, R.id.duration_icon, "field 'durationIcon'", ImageView.class);
    // The checkbox is bound only as a field, so any reaction to its state must come from code in
    // the activity rather than from this binding.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The finish button is cast to ButtonWFont. A view of another class under this id makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.finish_bt, "field 'finishBt' and method 'finishSale'");
    target.finishBt = Utils.castView(view, R.id.finish_bt, "field 'finishBt'", ButtonWFont.class);
    view2131165711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishSale();
      }
    });
    target.eventLbl = Utils.findRequiredViewAsType(source, R.id.event_lbl, "field 'eventLbl'", TextViewWFont.class);
    target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has been set to null.
    SaleFinalStepActivity target = this.target;
    // Calling unbind a second time reaches this throw, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled before the field clearing, so a call that is interrupted part way still counts as
    // unbound.
    this.target = null;

    target.headerReturnContainer = null;
    target.seatChangeLayout = null;
    target.saveDiscountLayout = null;
    target.favoriteContainer = null;
    target.eventContainer = null;
    target.headerOrigin = null;
    target.headerDestination = null;
    target.headerGoingDuration = null;
    target.headerReturnDuration = null;
    target.headerGoingTransb = null;
    target.headerReturnTransb = null;
    target.headerGoingTime = null;
    target.headerReturnTime = null;
    target.titleText = null;
    target.ticketsRow = null;
    target.emailRow = null;
    target.ticketsText = null;
    target.emailText = null;
    target.top_lbls = null;
    target.iconImg = null;
    target.favoriteIcon = null;
    target.arrow = null;
    target.favoritesLbl = null;
    target.departureLbl = null;
    target.durationIcon = null;
    target.checkBox = null;
    target.finishBt = null;
    target.eventLbl = null;
    target.eventIcon = null;

    // The stored views are guaranteed non-null, because findRequiredView never returns null.
    // Clearing their listeners releases the activity reference each anonymous listener captured.
    view2131164410.setOnClickListener(null);
    view2131164410 = null;
    view2131164048.setOnClickListener(null);
    view2131164048 = null;
    view2131164199.setOnClickListener(null);
    view2131164199 = null;
    view2131165711.setOnClickListener(null);
    view2131165711 = null;
  }
}
