/*
 * Lists the trains of the current sale, grouped under outward and return headers, and opens the
 * seat map for the train the user taps. onCreate reads the sale from the App singleton and
 * flattens its trips into saleTrips, which the inner adapter reads directly to draw header rows
 * and train rows. Tapping a train fetches its seats, stores them on the App and starts
 * SeatActivity. When the allowSaleBar extra is set, a bottom bar shows the sale countdown from
 * TimerEvent posts, received between onStart and onStop. When the timer expires, or the timer is
 * found stopped on resume, the sale is cancelled and the user is sent back to the home screen's
 * search.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.S_SaleTrains;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleTrip;
import pt.cp.mobiapp.model.sale.SaleTripItems;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.sale.seats.domain.TrainSeats;

public class ChooseTrainActivity extends BaseActivity {
    /**
     * Set in onResume and cleared in onPause and onStop, so the expiry dialog only opens while the
     * screen is in the foreground.
     */
    private boolean active;
    private TrainsAdapter adapter;
    @BindView(R.id.bottom_layout_back_button)
    ImageView backBt;
    @BindView(R.id.footer_price_text)
    TextViewWFont footerPriceText;
    @BindView(R.id.bottom_layout_cancel_button)
    ImageView cancelBt;
    @BindView(R.id.listView)
    ListView list;
    @BindView(R.id.sale_bottom_layout_button)
    ImageView nextBt;
    @BindView(R.id.remaining_time_text)
    TextViewWFont remainingTimeText;
    @BindView(R.id.bottom_bar)
    LinearLayout saleBar;
    /**
     * Flat list shared with TrainsAdapter: an entry with a label is a section header, any other
     * entry wraps a SaleTrip. The adapter is built with no items of its own, which is why it
     * overrides getCount to read this list.
     */
    ArrayList<SaleTripItems> saleTrips;
    /**
     * Read from the allowSaleBar extra; it drives the bar, the timer check in onResume, and,
     * inverted, the sale_finished extra sent to SeatActivity.
     */
    private boolean showSaleBar = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public class TrainsAdapter extends ArrayAdapter {
        private Context mContext;

        public TrainsAdapter(Context context) {
            super(context, 0);
            this.mContext = context;
        }

        /**
         * Two view types make the ListView recycle header views and train views separately, so
         * getView can reuse a convertView without checking which layout it holds.
         */
        public int getViewTypeCount() {
            return 2;
        }

        // Header rows carry a label, train rows do not
        public int getItemViewType(int position) {
            return ChooseTrainActivity.this.saleTrips.get(position).getLabel() != null ? 1 : 0;
        }

        public int getCount() {
            return ChooseTrainActivity.this.saleTrips.size();
        }

        /**
         * Builds a header row from the label, or a train row showing service code and train
         * number, origin and destination; for example code "X" and number "123" give "X 123".
         */
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (getItemViewType(position) == 1) {
                if (view == null) {
                    view = inflater.inflate(R.layout.sale_change_seat_train_header, parent, false);
                }
                ((TextViewWFont) view.findViewById(R.id.title)).setText(ChooseTrainActivity.this.saleTrips.get(position).getLabel());
                view.setOnClickListener(null);
            } else {
                if (view == null) {
                    view = inflater.inflate(R.layout.sale_change_seat_train_line, parent, false);
                }
                SaleTrip trip = ChooseTrainActivity.this.saleTrips.get(position).getSaleTrip();
                String trainNumber = ChooseTrainActivity.this.saleTrips.get(position).getSaleTrip().getTrainNumber();
                TextViewWFont trainTv = (TextViewWFont) view.findViewById(R.id.train_name);
                TextViewWFont originLbl = (TextViewWFont) view.findViewById(R.id.origin_lbl);
                TextViewWFont destinationLbl = (TextViewWFont) view.findViewById(R.id.destination_lbl);
                trainTv.setText(trip.getService().getCode() + " " + trainNumber);
                originLbl.setText(trip.getDeparture().getDesignation());
                destinationLbl.setText(trip.getArrival().getDesignation());
                // Final copy so the click listener and the seats callback can capture the train
                // number.
                final String str = trainNumber;
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The processing dialog is closed in both the success and the error
                        // callback.
                        ChooseTrainActivity.this.loadingDialog = Dialogs.showProcessingDialog(ChooseTrainActivity.this);
                        Services.getTrainSeats(str, new Services.GetTrainSeatsCallback() {
                            public void onSuccess(S_SaleTrains trains) {
                                ChooseTrainActivity.this.closeLoadingDialog();
                                // The seat data travels through the App singleton; SeatActivity
                                // only receives the train number and the sale_finished flag in the
                                // intent.
                                App.getInstance().setSeats(new TrainSeats(trains));
                                Intent intent = new Intent(ChooseTrainActivity.this, SeatActivity.class);
                                intent.putExtra("trainnr", str);
                                intent.putExtra("sale_finished", !ChooseTrainActivity.this.showSaleBar);
                                ChooseTrainActivity.this.startActivity(intent);
                            }

                            public void onError(CPError error) {
                                ChooseTrainActivity.this.closeLoadingDialog();
                                // An error of type Other shows the "no seat change" message; any
                                // other error type shows the generic seats error.
                                if (error.type() == CPError.ErrorType.Other) {
                                    ChooseTrainActivity.this.makeToast(ChooseTrainActivity.this.getString(R.string.CTA_no_change_seats));
                                } else {
                                    ChooseTrainActivity.this.makeToast(ChooseTrainActivity.this.getString(R.string.CTA_seats_error));
                                }
                            }
                        });
                    }
                });
            }
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_train_sale);
        googleAnalyticsScreenName("Compra: Seleção de comboio");
        // Any exception during setup, such as a missing sale container making getSale() fail, ends
        // the screen through finishAndGoHome instead of showing a partial list.
        try {
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ChooseTrainActivity.this.finish();
                }
            });
            this.showSaleBar = getIntent().getBooleanExtra("allowSaleBar", false);
            this.saleBar.setVisibility(this.showSaleBar ? View.VISIBLE : View.GONE);
            if (this.showSaleBar) {
                this.footerPriceText.setText(getString(R.string.remaining_time_lbl) + ": ");
                // Half alpha dims the three bar buttons; no click listeners are set on them here.
                this.nextBt.setAlpha(0.5f);
                this.backBt.setAlpha(0.5f);
                this.cancelBt.setAlpha(0.5f);
            }
            ((TextViewWFont) this.toolbar.findViewById(R.id.toolbar_title)).setText(R.string.seats_train_title);
            S_Sale sale = App.getInstance().getSaleContainer().getSale();
            this.saleTrips = new ArrayList<>();
            // A header is added only for a non-empty group; with two outward trips and no return
            // trips the list is [outward header, trip, trip].
            if (sale.getTravelData().getOutwardTrip().size() > 0) {
                this.saleTrips.add(new SaleTripItems(getString(R.string.schedule_filter_going)));
            }
            for (SaleTrip t : sale.getTravelData().getOutwardTrip()) {
                this.saleTrips.add(new SaleTripItems(t, null));
            }
            if (sale.getTravelData().getReturnTrip().size() > 0) {
                this.saleTrips.add(new SaleTripItems(getString(R.string.schedule_filter_return)));
            }
            for (SaleTrip t2 : sale.getTravelData().getReturnTrip()) {
                this.saleTrips.add(new SaleTripItems(t2, null));
            }
            this.adapter = new TrainsAdapter(this);
            this.list.setAdapter(this.adapter);
        } catch (Exception e) {
            finishAndGoHome();
        }
    }

    @Subscribe
    public void onEvent(TimerEvent event) {
        // A finish event is handled before a tick; an event with neither flag does nothing.
        if (event.isFinish) {
            // In the background no dialog is shown; onResume separately cancels the sale when the
            // bar is shown and the timer is not running.
            if (this.active) {
                // Not cancelable, so the dialog can only be left through OK, which always cancels
                // the sale.
                new AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(R.string.expiration_time_message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ChooseTrainActivity.this.cancelSaleRequest();
                        ChooseTrainActivity.this.remainingTimeText.setText("");
                    }
                }).show();
            }
        } else if (event.isTick) {
            this.footerPriceText.setText(getString(R.string.remaining_time_lbl) + ": ");
            // Remaining milliseconds are shown as minutes and seconds, e.g. 125000 gives "02:05".
            this.remainingTimeText.setText(StringUtils.stringFromMillisWithPattern(event.millisUntilFinished, "mm:ss", null));
        }
    }

    /**
     * Returns to HomeScreen on the SearchOD menu item. CLEAR_TOP drops the activities above an
     * existing HomeScreen, and loadSearchData asks it to reload the search.
     */
    private void returnResult() {
        int itemId = HomeScreen.CPMenuItem.SearchOD.ordinal();
        Intent intent = new Intent(this, HomeScreen.class);
        intent.putExtra("itemid", itemId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("loadSearchData", true);
        startActivity(intent);
    }

    /**
     * Passengers are reset and the timer stopped before the server call. Success and error both
     * install an empty SaleContainer and go home, so the user leaves the sale whatever the server
     * answers.
     */
    private void cancelSaleRequest() {
        App.getInstance().getSaleContainer().resetPassengers();
        App.getInstance().stopTimer();
        Services.cancelSale(App.getInstance().getSaleContainer().getSale().getSaleID(), new Services.SetPassengersCallback() {
            public void onSuccess(S_Sale sale) {
                ChooseTrainActivity.this.closeLoadingDialog();
                App.getInstance().setSaleContainer(new SaleContainer());
                ChooseTrainActivity.this.returnResult();
            }

            public void onError(CPError error) {
                ChooseTrainActivity.this.closeLoadingDialog();
                App.getInstance().setSaleContainer(new SaleContainer());
                ChooseTrainActivity.this.returnResult();
            }
        });
    }

    protected void onPause() {
        super.onPause();
        this.active = false;
    }

    protected void onStart() {
        super.onStart();
        // Registration here pairs with unregistering in onStop, so timer events only arrive while
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        this.active = false;
    }

    protected void onResume() {
        super.onResume();
        this.active = true;
        // Without a sale container there is nothing to show, so the screen closes.
        if (App.getInstance().getSaleContainer() == null) {
            L.log("ChooseTrainActivity: No Sale Container");
            finish();
            return;
        }
        // A sale bar with a stopped timer means the sale time ran out while the screen was away,
        // so the sale is cancelled on return.
        if (this.showSaleBar && !App.getInstance().isTimerRunning()) {
            cancelSaleRequest();
            L.log("ChooseTrainActivity: ShowSaleBar: " + this.showSaleBar + " Timer is running? " + App.getInstance().isTimerRunning());
            this.remainingTimeText.setText("");
        }
    }
}
