/*
 * Shows the discounts and promotions summary for an ongoing sale: a list of passenger tickets, a
 * header with the outward and optional return trip, and the total price. All of the data comes
 * from the App singleton's SaleContainer and is read again on every onResume. A shared countdown
 * is followed through TimerEvent messages from EventBus: ticks update the remaining-time text, and
 * expiry cancels the sale. Cancelling calls Services.cancelSale, replaces the container and sends
 * the user back to HomeScreen. The saleClickable flag blocks repeated continue and back actions
 * while the next screen is opening.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleMessages;
import pt.cp.mobiapp.model.sale.SaleTicketData;
import pt.cp.mobiapp.model.sale.SaleTicketItem;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.LoginActivity;

public class SaleStepTwoActivity extends BaseActivity {

  @BindView(R.id.header_return_container) public LinearLayout headerReturnContainer;
  @BindView(R.id.dep_lbl) public TextViewWFont departureLbl;
  @BindView(R.id.header_origin) public TextViewWFont headerOrigin;
  @BindView(R.id.header_destination) public TextViewWFont headerDestination;
  @BindView(R.id.header_going_duration) public TextViewWFont headerGoingDuration;
  @BindView(R.id.header_return_duration) public TextViewWFont headerReturnDuration;
  @BindView(R.id.header_going_trans) public TextViewWFont headerGoingTransb;
  @BindView(R.id.header_return_trans) public TextViewWFont headerReturnTransb;
  @BindView(R.id.header_time_going) public TextViewWFont headerGoingTime;
  @BindView(R.id.header_time_return) public TextViewWFont headerReturnTime;
  @BindView(R.id.remaining_time_text) public TextViewWFont remainingTimeText;
  @BindView(R.id.footer_price_text) public TextViewWFont footerPriceText;
  @BindView(R.id.bottom_layout_cancel_button) public ImageView bottomLayoutCancelButton;
  @BindView(R.id.list) public ListView list;

  private CountDownTimer countDownTimer;
  private S_Sale sale;
  private ArrayList<SaleTicketData> ticketDatas;
  private TicketsAdapter adapter;
  /**
   * Static, so it is shared by all instances. It is true only between onResume and onPause/onStop,
   * and it keeps the expiry dialog from showing while this screen is not in front.
   */
  private static boolean active = false;

  /**
   * Set to false once continueSale starts the fiscal data screen, which then blocks continue and
   * back. onResume and onActivityResult set it back to true.
   */
  private boolean saleClickable = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    setContentView(R.layout.activity_sale_step_two);
    googleAnalyticsScreenName("Compra: Resumo dos descontos e promoções");

    bottomLayoutCancelButton.setVisibility(View.VISIBLE);

    // Caches the sale for the footer, messages and cancellation. Calling finish() from onCreate
    // makes Android skip onStart and onResume and go straight to onDestroy.
    if (App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getSale() != null) {
      sale = App.getInstance().getSaleContainer().getSale();
    } else {
      finish();
    }
  }


  @Override protected void onResume() {
    super.onResume();

    try {
      // returnResult does not leave this method, so with a null container populateUI then throws
      // and the catch below calls finishAndGoHome.
      if(App.getInstance().getSaleContainer() == null){
        returnResult();
      }

      active = true;
      // Re-enabled here so that coming back from the fiscal data screen lets the user continue
      // again.
      saleClickable = true;

      populateUI();
      populateHeader();
      populateFooter();

      // If the timer is not running, the reservation has lapsed while the screen was hidden, so
      // the sale is cancelled and the countdown text is cleared.
      if (!App.getInstance().isTimerRunning()) {
        cancelSaleRequest();
        remainingTimeText.setText("");
      }

      closeLoadingDialog();

      displayToastMessageDuringSale(SaleMessages.TypeMessage.WARNING.name());

      // The sale message is shown a second after resume. This runs outside the surrounding try, so
      // its own catch only prints failures.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            showMessageSilence();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }, 1000);

    } catch (Exception ex) {
      // Any failure while filling the screen, such as a missing trip or sale, leaves it through
      // finishAndGoHome.
      finishAndGoHome();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    active = false;
  }

  @Override protected void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop means timer events arrive only while the
    // activity is started.
    EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
    active = false;
  }

  /**
   * With no thread mode given, EventBus calls this on the posting thread, so these UI updates rely
   * on TimerEvent being posted from the main thread.
   */
  @Subscribe
  public void onEvent(TimerEvent event) {
    if (event.isFinish) {
      // When the timer ends while the screen is in front, a dialog that cannot be dismissed makes
      // the user confirm, and the confirm button cancels the sale. If the screen is hidden at that
      // moment, the next onResume sees the stopped timer instead.
      if (active) {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(R.string.expiration_time_message).setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            cancelSaleRequest();
            remainingTimeText.setText("");
          }
        });
        builder.show();
      }
    } else if (event.isTick) {
      // Shows the label and the time left, formatted with the pattern mm:ss.
      remainingTimeText.setText(getString(R.string.remaining_time_lbl) + ": " + StringUtils.stringFromMillisWithPattern(event.millisUntilFinished, "mm:ss", null));
    }
  }

  private void populateUI() {
    // The list is taken again from the container on every resume, and a new adapter reads it
    // through this field.
    ticketDatas = App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData();

    // The 0 passed to ArrayAdapter is the resource id, so the adapter holds no items of its own.
    // getCount and getView are overridden to read ticketDatas instead.
    adapter = new TicketsAdapter(this);
    list.setAdapter(adapter);
  }

  private void showMessageSilence() {
    if (sale != null) {
      // Only the first message with non-empty text is shown, in a single alert.
      SaleMessages saleMessages[] = sale.getMessages();
      if (saleMessages != null) {
        for (SaleMessages message : saleMessages) {
          if (message.getText().length() > 0) {
            showAlertDialog("" + message.getText(), "OK", null);
            break;
          }
        }
      }
    }
  }

  private void populateFooter() {

    footerPriceText.setText(getString(R.string.sale_price) + " " + sale.getTotalAmount());
  }

  private void populateHeader() {
    S_ScheduleResult outwardTrip = App.getInstance().getSaleContainer().getOutwardTrip();
    S_ScheduleResult returnTrip = App.getInstance().getSaleContainer().getReturnTrip();

    // The origin is the first section's departure and the destination is the last section's
    // arrival, so the trip needs at least one section.
    headerOrigin.setText(outwardTrip.getTravelSections()[0].getDepartureStation().designation);
    headerDestination.setText(outwardTrip.getTravelSections()[outwardTrip.getTravelSections().length - 1].getArrivalStation().designation);

    // Travel date is parsed as yyyy-MM-dd. The day is zero-padded, so 7 becomes "07". The text
    // comes out as short weekday, day, lowercased short month, then departure time.
    DateTime goingDate = StringUtils.dateTimeFromString(App.getInstance().getSaleContainer().getSaleRequest().getTravelDate(), "yyyy-MM-dd");

    String goingDay = String.format("%1$02d", goingDate.dayOfMonth().get());

    String goingDayOfWeek = StringUtils.capitalize(goingDate.dayOfWeek().getAsShortText());
    String goingMonth = goingDate.monthOfYear().getAsShortText(Locale.getDefault());
    String goingHour = outwardTrip.getDepartureTime();

    String goingTimeText = goingDayOfWeek + " " + goingDay + " " + goingMonth.toLowerCase() + " " + goingHour;

    headerGoingDuration.setText(outwardTrip.getDuration());
    headerGoingTransb.setText(String.valueOf(outwardTrip.getTransferCount()));
    headerGoingTime.setText(goingTimeText);

    // For a one-way trip, the departure label becomes INVISIBLE and keeps its space, while the
    // return block becomes GONE and takes no space.
    if (returnTrip == null) {
      departureLbl.setVisibility(View.INVISIBLE);
      headerReturnContainer.setVisibility(View.GONE);
    } else {
      departureLbl.setVisibility(View.VISIBLE);
      headerReturnContainer.setVisibility(View.VISIBLE);

      headerReturnDuration.setText(returnTrip.getDuration());
      headerReturnTransb.setText(String.valueOf(returnTrip.getTransferCount()));

      DateTime returnDate = StringUtils.dateTimeFromString(App.getInstance().getSaleContainer().getSaleRequest().getReturnDate(), "yyyy-MM-dd");

      String returnDay = String.format("%1$02d", returnDate.dayOfMonth().get());
      String returnDayOfWeek = StringUtils.capitalize(returnDate.dayOfWeek().getAsShortText());
      String returnMonth = returnDate.monthOfYear().getAsShortText(Locale.getDefault());
      String returnHour = returnTrip.getDepartureTime();

      String returnTimeText =
          returnDayOfWeek + " " + returnDay + " " + returnMonth.toLowerCase() + " " + returnHour;

      headerReturnTime.setText(returnTimeText);
    }
  }


  private class TicketsAdapter extends ArrayAdapter<SaleTicketData> {
    private Context mContext;

    TicketsAdapter(Context context) {
      super(context, 0);
      mContext = context;
    }

    /**
     * A recycled row is reused when one is given, and a new row is inflated only when none is.
     * Child views are looked up again on every call.
     */
    @Override public View getView(int index, View convertView, ViewGroup parent) {
      SaleTicketData ticketData = ticketDatas.get(index);

      LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      if (convertView == null) {
        convertView = inflater.inflate(R.layout.sale_step_two_ticket_layout, parent, false);
      }

      TextViewWFont nameText = (TextViewWFont) convertView.findViewById(R.id.name_text);
      TextViewWFont cardText = (TextViewWFont) convertView.findViewById(R.id.card_text);
      TextViewWFont idLabel = (TextViewWFont) convertView.findViewById(R.id.id_label);
      TextViewWFont idText = (TextViewWFont) convertView.findViewById(R.id.id_text);
      TextViewWFont priceText = (TextViewWFont) convertView.findViewById(R.id.price_text);
      TextViewWFont priceLabel = (TextViewWFont) convertView.findViewById(R.id.price_label);

      nameText.setText(ticketData.getPassenger().getPassengerName());

      idLabel.setText(ticketData.getPassenger().getIdtype().getDesignation());
      idText.setText(ticketData.getPassenger().getPassengerID());

      SaleTicketItem ticketDiscount = ticketData.getTicketDiscount();

      SaleTicketItem ticketPromo = ticketData.getTicketPromotion();


      String tipologia = "";

      // The ticket's own discount name is used if present. Otherwise the container's default
      // discount name is used, and otherwise the text stays empty.
      if (ticketDiscount != null) {
        tipologia += ticketDiscount.getCode().getDesignation();

      } else {
        if ((App.getInstance()!=null) && (App.getInstance().getSaleContainer()!=null) && App.getInstance().getSaleContainer().getDefaultDiscountItem() != null) {
          tipologia = App.getInstance().getSaleContainer().getDefaultDiscountItem().getDesignation();
        }
      }

      // Both branches set the label and colour, because a recycled row would otherwise keep the
      // promo styling of the ticket it showed before.
      if (ticketPromo != null) {
        priceLabel.setText(mContext.getString(R.string.sale_step_two_price_promo_label));
        priceText.setTextColor(mContext.getResources().getColor(R.color.promoColor));
      } else {
        priceLabel.setText(mContext.getString(R.string.sale_step_two_price_label));
        priceText.setTextColor(mContext.getResources().getColor(R.color.edit_text_color));
      }

      cardText.setText(tipologia);
      priceText.setText(ticketData.getItemData().getAmount());

      return convertView;
    }

    @Override public int getCount() {
      return ticketDatas.size();
    }
  }

  @OnClick(R.id.bottom_layout_cancel_button) public void cancelSale() {

    // Only the yes button cancels. The no button passes a null listener and simply closes the
    // dialog.
    new AlertDialog.Builder(this).setMessage(R.string.cancel_sale)
        .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {

            cancelSaleRequest();
          }
        })
        .setNegativeButton(R.string.settings_no, null)
        .show();
  }

  @OnClick(R.id.sale_bottom_layout_button) public void continueSale() {
    // Stops repeated taps from starting several fiscal data screens before this activity is
    // paused.
    if (saleClickable) {
      saleClickable = false;
      startActivity(new Intent(this, SaleInputFiscalData.class));
    }
  }

  @OnClick(R.id.bottom_layout_back_button) public void back() {
    onBackPressed();
  }

  @Override public void onBackPressed() {
    // Back is ignored while the next screen is opening, meaning saleClickable is false.
    if (saleClickable) {
      super.onBackPressed();
    }
  }

  @Override public void finish() {
    super.finish();
    // Plays the reverse of the slide used in onCreate whenever the activity closes.
    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  private void cancelSaleRequest() {
    // Passengers are reset and the timer stopped before the server call, so the countdown ends
    // even if the call fails.
    App.getInstance().getSaleContainer().resetPassengers();
    App.getInstance().stopTimer();

    Services.cancelSale(sale.getSaleID(), new Services.SetPassengersCallback() {
      @Override public void onSuccess(S_Sale s_sale) {
        closeLoadingDialog();
        App.getInstance().setSaleContainer(new SaleContainer());
        returnResult();
      }

      // A NeedLogout error triggers the logout alert. Every other error is handled like a success:
      // new empty container and return to home.
      @Override public void onError(CPError error) {
        closeLoadingDialog();

        if (error.type() == CPError.ErrorType.NeedLogout) {
          alertLogoutAndFinish();
        } else {
          App.getInstance().setSaleContainer(new SaleContainer());
          returnResult();
        }
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == LoginActivity.LOGIN_RESULT) {
      if (resultCode == Activity.RESULT_OK) {
        // After a successful login, the continue action is tried again.
        continueSale();
      }
    }
    // Runs after the branch above, so the flag ends up true whatever the request code or result.
    saleClickable = true;
  }

  private void returnResult() {
    // HomeScreen gets the ordinal of the SearchOD menu item and asks for its search data to be
    // reloaded. CLEAR_TOP removes activities above an existing HomeScreen in the task.
    final int i = HomeScreen.CPMenuItem.SearchOD.ordinal();
    Intent returnIntent = new Intent(this, HomeScreen.class);
    returnIntent.putExtra("itemid", i);
    returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    returnIntent.putExtra("loadSearchData", true);
    startActivity(returnIntent);
  }

  @OnClick(R.id.header_container) public void header() {
    // Tapping the header opens the schedule result screen on top of this one.
    Intent intent = new Intent(this, SaleScheduleResultActivity.class);
    startActivity(intent);
  }
}
