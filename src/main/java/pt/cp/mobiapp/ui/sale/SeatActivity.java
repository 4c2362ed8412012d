/*
 * Lets the user move seats already held on a train to other free seats, then send the new layout
 * or drop the changes. onCreate reads the seat model from the App singleton, builds a grid with
 * one header per carriage, and fills modifiedSeats with one entry per seat taken at the start.
 * Clicks in onSeatClicked pick a taken seat and then a free one, updating both the seat statuses
 * and that mapping, and confirmAction sends the mapping through Services.changeSeats. onResume and
 * the timer event handler cancel the whole sale and return to the home screen when the sale
 * container is gone or the sale timer has stopped.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.sale.seats.CustomGridLayoutManager;
import pt.cp.mobiapp.ui.sale.seats.SeatsAdapter;
import pt.cp.mobiapp.ui.sale.seats.SimpleAdapter;
import pt.cp.mobiapp.ui.sale.seats.domain.Carriage;
import pt.cp.mobiapp.ui.sale.seats.domain.Seat;
import pt.cp.mobiapp.ui.sale.seats.domain.TrainSeats;

public class SeatActivity extends BaseActivity
{
    private TextView sectionTitle;
    /**
     * Carriage number (not list index) of the carriage at the top of the list, written by the
     * scroll listener and read by the arrow buttons.
     */
    private int currentCarriage;
    /**
     * Carriage number to adapter position of that carriage's header row, filled by
     * processScrollMap and used by the arrow buttons.
     */
    private HashMap<Integer, Integer> scrollMap;
    public TrainSeats trains;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.marcha_left)
    ImageView marchaLeft;
    @BindView(R.id.marcha_right)
    ImageView marchaRight;

    private SeatsAdapter.Section[] sectionsArray;
    private SimpleAdapter mAdapter;

    /**
     * Flipped by the info button; decides whether the legend layout is inflated into legendaView.
     */
    boolean isLegendaOn = false;
    /**
     * True only between onResume and onPause/onStop, so the expiry dialog is shown only while the
     * screen is in front.
     */
    private boolean active = false;

    @BindView(R.id.legenda_view)
    LinearLayout legendaView;
    @BindView(R.id.imgSilent)
    ImageView imgSilent;

    private TextView labelSilence;
    /**
     * Taken from the "sale_finished" extra; when true, onResume does not cancel the sale because
     * the timer stopped.
     */
    private boolean saleFinished;
    /**
     * Set while the missing-seats error dialog is up, so onResume does not also finish or cancel
     * and the timer dialog is not stacked on top.
     */
    private boolean isShowingDialog;

    /**
     * Parsed from the "trainnr" extra and passed to changeSeats; -1 when the extra is missing,
     * empty or not a number.
     */
    private int trainNr;

    /**
     * Key keeps the original carriage and seat, and its affectedPosition follows the seat's
     * current overall position; the value holds the carriage and seat currently assigned.
     * MiniSeatItem has no equals/hashCode, so keys match by identity only.
     */
    private HashMap<MiniSeatItem, MiniSeatItem> modifiedSeats;


    /**
     * Taken seat picked as the one to move; null while no move is pending.
     */
    private Seat selectedSeat = null;
    /**
     * Set on the first completed move and never cleared here; decides whether confirm sends a
     * request and whether cancel asks first.
     */
    private boolean somethingChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seat_activity);

        googleAnalyticsScreenName("Compra: Seleção de lugar");
        // Any exception during setup just closes the screen.
        try
        {
            sectionTitle = findViewById(R.id.label);
            labelSilence = findViewById(R.id.labelSilence);
            ImageView btLeft = findViewById(R.id.previous_carriage);
            ImageView btRight = findViewById(R.id.next_carriage);

            isShowingDialog = false;
            saleFinished = getIntent().getBooleanExtra("sale_finished", false);

            String trainNrStr = getIntent().getStringExtra("trainnr");
            if (trainNrStr != null && !trainNrStr.isEmpty())
            {
                try
                {
                    trainNr = Integer.parseInt(trainNrStr);
                }
                catch (Exception e)
                {
                    trainNr = -1;
                }
            }
            else
            {
                trainNr = -1;
            }


            btRight.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    goToNextCarriage(currentCarriage);
                }
            });

            btLeft.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    goToPreviousCarriage(currentCarriage);
                }
            });


            // When the seat data is empty, the flag is set before the dialog so onResume skips its
            // checks, and the dialog's button closes the screen.
            trains = App.getInstance().getSeats();
            if (trains.isNull())
            {
                isShowingDialog = true;
                showAlertDialog(getString(R.string.CTA_seats_error), "Ok", new Runnable()
                {
                    @Override
                    public void run()
                    {
                        finish();
                    }
                });
            }
            else
            {
                // Both direction arrows point up or down depending on the train's travel
                // direction; any other value leaves the layout's images.
                switch (trains.getDirection())
                {
                    case BOTTOM_TO_TOP:
                        marchaLeft.setImageResource(R.drawable.seta_marcha_up);
                        marchaRight.setImageResource(R.drawable.seta_marcha_up);
                        break;
                    case TOP_TO_BOTTOM:
                        marchaLeft.setImageResource(R.drawable.seta_marcha_down);
                        marchaRight.setImageResource(R.drawable.seta_marcha_down);
                        break;

                    default:
                        break;
                }

                //create map
                if (trains != null && trains.getCarriages().size() > 0)
                {
                    // The widest carriage sets the grid's span count, so each grid row holds at
                    // most that many cells.
                    int maxColumnsTrain = trains.getMaxColumns();

                    recyclerView.setHasFixedSize(true);

                    CustomGridLayoutManager lm = new CustomGridLayoutManager(this, maxColumnsTrain);

                    recyclerView.setLayoutManager(lm);

                    // Trains with at most 4 columns get the two-seat layout in SimpleAdapter.
                    boolean isTwoPlaceShip = maxColumnsTrain <= 4;
                    mAdapter = new SimpleAdapter(this, trains, isTwoPlaceShip);

                    // Sections
                    List<SeatsAdapter.Section> sections = new ArrayList<>();
                    // Each section starts at the sum of the seat totals of the carriages before
                    // it; carriages of 40 and 36 seats give sections starting at 0 and 40.
                    int accumulator = 0;
                    for (Carriage carriage : trains.getCarriages())
                    {
                        SeatsAdapter.Section sec = new SeatsAdapter.Section(accumulator, getString(R.string.seats_carriage_header) + " " + carriage.getCarriageNumber(), carriage.hasAttribute("SILENCE"));
                        sec.carriage = carriage.getCarriageNumber();
                        sections.add(sec);
                        accumulator += carriage.getTotalSeats();
                    }

                    // Sized to the list so toArray fills this array instead of allocating a new
                    // one.
                    sectionsArray = new SeatsAdapter.Section[sections.size()];

                    SeatsAdapter mSectionedAdapter = new SeatsAdapter(this, R.layout.seats_header, R.id.item, recyclerView, mAdapter);

                    mSectionedAdapter.setSections(sections.toArray(sectionsArray));

                    //Apply this adapter to the RecyclerView
                    recyclerView.setAdapter(mSectionedAdapter);

                    // Each seat taken at the start gets two separate MiniSeatItem objects, so
                    // later moves can change the value while the key still records the original
                    // seat.
                    modifiedSeats = new HashMap<>();
                    HashMap<Integer, Seat> originalTakenSeats = trains.getOriginalTakenSeats();

                    for (int overallPos : originalTakenSeats.keySet())
                    {
                        Seat item = originalTakenSeats.get(overallPos);
                        MiniSeatItem keyMiniSeat = new MiniSeatItem(item.getCarriageNumber(), item.getSeatNumber(), item.getOverallPosition());
                        MiniSeatItem valueMiniSeat = new MiniSeatItem(item.getCarriageNumber(), item.getSeatNumber(), item.getOverallPosition());
                        modifiedSeats.put(keyMiniSeat, valueMiniSeat);

                    }

                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
                    {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                        {
                            super.onScrolled(recyclerView, dx, dy);
                            // The child under the top-left corner is the first visible row, and
                            // its tag is read as the carriage number for the title, silence label
                            // and arrow buttons.
                            View child = recyclerView.findChildViewUnder(recyclerView.getScrollX(), recyclerView.getScrollY());
                            int dataSetPosition = (int) child.getTag();
                            currentCarriage = dataSetPosition;

                            sectionTitle.setText(getString(R.string.seats_carriage_header) + " " + dataSetPosition);
                            Carriage carriage = trains.getCarriageByNum(currentCarriage);
                            if (carriage != null && carriage.hasAttribute("SILENCE"))
                            {
                                labelSilence.setVisibility(View.VISIBLE);
                                imgSilent.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                labelSilence.setVisibility(View.GONE);
                                imgSilent.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                else
                {
                    Toast.makeText(this, "No seats!", Toast.LENGTH_SHORT).show();
                }

                // Must run before the arrow buttons are used, since they read header positions
                // from scrollMap.
                processScrollMap();

                // Opens the list at the first seat the user already holds, or at the top when that
                // position is negative.
                int seatPosition = trains.getFirstKnownSeatTaken();
                trains.getFirstKnownCarriageTaken();
                int headerHeight = getResources().getDimensionPixelOffset(R.dimen.seat_header_size);



                // After the jump, the list scrolls back by one header height so the carriage
                // header above the seat stays in view; seats in the last grid row are skipped.
                // With 100 seats and 4 columns, positions below 96 get the adjustment.
                if (seatPosition >= 0)
                {
                    recyclerView.scrollToPosition(seatPosition);
                    //adjust scrolling to headerHeight
                    if(seatPosition < trains.getAllSeats().size() - trains.getMaxColumns())
                        recyclerView.smoothScrollBy(0, -headerHeight);
                }
                else
                {
                    recyclerView.scrollToPosition(0);
                }

                // Rebuilds the legend only when the flag is already on; it starts off, so a fresh
                // screen shows no legend.
                if (isLegendaOn)
                {
                    performLegendaLayout();
                }
            }
        }
        catch (Exception e)
        {
            finish();
        }
    }

    /**
     * Each header position is the overall position of the carriage's first seat plus one row for
     * every earlier header; first seats at 0 and 40 give headers at 0 and 41. Every carriage needs
     * a non-empty seat grid, because [0][0] is read.
     */
    private void processScrollMap()
    {
        scrollMap = new HashMap<>();
        ArrayList<Carriage> carriages = trains.getCarriages();
        if (carriages != null)
        {
            int offset = 0;
            for (int i = 0; i < carriages.size(); i++)
            {
                //each preceding carriage adds one header row
                int correctValue = carriages.get(i).getSeats()[0][0].getOverallPosition() + offset;
                scrollMap.put(carriages.get(i).getCarriageNumber(), correctValue);
                offset++;
            }
        }
    }

    /**
     * Finds the given carriage in list order and smooth-scrolls to the next carriage's header;
     * does nothing for the last carriage or an unknown number.
     */
    public void goToNextCarriage(int carriageNumber)
    {
        ArrayList<Carriage> carriages = trains.getCarriages();
        for (int i = 0; i < carriages.size(); i++)
        {
            if (carriages.get(i).getCarriageNumber() == carriageNumber)
            {
                if ((i + 1) < carriages.size())
                {
                    int headerEntryPosition = scrollMap.get(carriages.get(i + 1).getCarriageNumber());
                    recyclerView.smoothScrollToPosition(headerEntryPosition);
                    break;
                }
            }
        }
    }

    /**
     * Same lookup as goToNextCarriage, but jumps to the previous carriage's header without
     * animation; does nothing for the first carriage.
     */
    public void goToPreviousCarriage(int carriageNumber)
    {
        ArrayList<Carriage> carriages = trains.getCarriages();
        for (int i = 0; i < carriages.size(); i++)
        {
            if (carriages.get(i).getCarriageNumber() == carriageNumber)
            {
                if (i > 0)
                {
                    int headerEntryPosition = scrollMap.get(carriages.get(i - 1).getCarriageNumber());
                    recyclerView.scrollToPosition(headerEntryPosition);
                    break;
                }
            }
        }
    }

    /**
     * Two-click move. The first click on a TAKEN seat selects it. A later click on an AVAILABLE
     * seat moves the held seat there and clears the selection, and clicking the selected seat
     * again deselects it. Null and RESTRICTED seats and non-seat places are ignored, and clicking
     * another taken seat while one is selected changes nothing.
     */
    public void onSeatClicked(Seat clicked)
    {
        if (clicked == null || clicked.getStatusCode() == Seat.StatusCode.RESTRICTED)
        {
            //do nothing
            return;
        }

        switch (clicked.getPlaceType())
        {
            case SEAT_BACK:
            case SEAT_FRONT:

                if (selectedSeat == null)
                {
                    //nothing selected yet!
                    if (clicked.getStatusCode() == Seat.StatusCode.TAKEN)
                    {
                        clicked.setStatusCode(Seat.StatusCode.TAKEN_SELECTED);
                        selectedSeat = clicked;
                    }
                }
                else
                {
                    //a seat is already selected
                    //if free, move the selected seat here
                    if (clicked.getStatusCode() == Seat.StatusCode.AVAILABLE)
                    {
                        somethingChanged = true;
                        clicked.setStatusCode(Seat.StatusCode.TAKEN);
                        //save

                        Map.Entry<MiniSeatItem, MiniSeatItem> existingSeat = getMiniSeatItemByPosition(selectedSeat.getOverallPosition());
                        if (existingSeat != null)
                        {
                            (existingSeat.getKey()).affectedPosition = clicked.getOverallPosition();

                            (existingSeat.getValue()).carriageNr = clicked.getCarriageNumber();
                            (existingSeat.getValue()).seatNr = clicked.getSeatNumber();
                        }

                        // The old place is freed only after the mapping is updated, since the
                        // lookup above reads selectedSeat's position.
                        selectedSeat.setStatusCode(Seat.StatusCode.AVAILABLE);
                        selectedSeat = null;
                    }
                    else if(clicked.getStatusCode() == Seat.StatusCode.TAKEN_SELECTED)
                    {
                        clicked.setStatusCode(Seat.StatusCode.TAKEN);
                        selectedSeat = null;
                    }
                }
                //print
                printModifiedSeats();
                // Statuses changed on the Seat objects themselves, so the whole grid is redrawn to
                // show them.
                mAdapter.notifyDataSetChanged();
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Logs each mapping entry as original carriage and seat to current carriage and seat.
     */
    private void printModifiedSeats()
    {
        for (Map.Entry<MiniSeatItem, MiniSeatItem> item : modifiedSeats.entrySet())
        {
            MiniSeatItem key = item.getKey();
            MiniSeatItem value = item.getValue();
            L.log("[C: " + key.carriageNr + " S: " + key.seatNr + "] -> [C: " + value.carriageNr + " S: " + value.seatNr + "]");
        }
    }

    /**
     * Linear search over the mapping by current position; returns null when no held seat is there.
     */
    private Map.Entry getMiniSeatItemByPosition(int pos)
    {
        for (Map.Entry<MiniSeatItem, MiniSeatItem> item : modifiedSeats.entrySet())
        {
            if (item.getKey().affectedPosition == pos)
                return item;
        }
        return null;
    }


    /**
     * With no moves it just closes. With a seat still selected it shows a message and stays open.
     * Otherwise it shows a non-cancelable processing dialog, reusing an existing one, and sends
     * the train number and mapping. Success closes the screen; an error shows a message whose
     * button closes it.
     */
    @OnClick(R.id.confirm_bt)
    public void confirmAction()
    {
        //page update
        if (somethingChanged)
        {
            //check for complete changes
            if (selectedSeat != null)
            {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage("Um dos lugares está por atribuir. Por favor, escolha um lugar vago.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // Do nothing, but close the dialog
                            }
                        }).show();
            }
            else
            {
                if (loadingDialog == null)
                    loadingDialog = Dialogs.showProcessingDialog(this);
                loadingDialog.setCancelable(false);

                Services.changeSeats(trainNr, modifiedSeats, new Services.ChangeSeatsCallback()
                {
                    @Override
                    public void onSuccess(S_Sale sale)
                    {
                        Log.e("SEAT", "modifiedSeats_onSuccess");
                        closeLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onError(CPError cpError)
                    {
                        Log.e("SEAT", "modifiedSeats_onError");
                        closeLoadingDialog();
                        // The error dialog is built only while the activity still has a window and
                        // is not destroyed, because the callback can arrive after the screen has
                        // gone.
                        if (SeatActivity.this != null &&
                                SeatActivity.this.getWindow() != null &&
                                !(SeatActivity.this.isActivityDestroyed())) {
                            AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(SeatActivity.this);
                            dialogBuilder.setMessage("Não foi possível efectuar o pedido de alteração. Por favor tente mais tarde")
                                    .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
        }
        else
            finish();
    }

    @OnClick(R.id.cancel_bt)
    public void cancelAction()
    {
        // Asks before discarding only when a move was made; otherwise it closes at once.
        if(somethingChanged)
        {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage("Deseja cancelar as alterações efectuadas?")
                    .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            finish();
                        }
                    }).setNegativeButton(R.string.settings_no, null).show();
        }
        else
            finish();
    }

    @OnClick(R.id.info_bt)
    public void triggerLegenda()
    {
        isLegendaOn = !isLegendaOn;
        performLegendaLayout();
    }

    /**
     * Turning on clears the container before inflating, so repeated toggles never stack two
     * legends; turning off just empties it.
     */
    private void performLegendaLayout()
    {
        if (isLegendaOn)
        {
            legendaView.removeAllViews();
            View newView = getLayoutInflater().inflate(R.layout.legenda_seats, null, false);
            legendaView.addView(newView);
        }
        else
        {
            legendaView.removeAllViews();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        active = false;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Registration paired with onStop, so TimerEvent is delivered only while the activity is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
        active = false;
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        active = true;

        // With no sale container there is nothing to edit, so the screen closes unless the
        // seat-error dialog is already handling the exit.
        if (!isShowingDialog && App.getInstance().getSaleContainer() == null)
        {
            L.log("SeatActivity: No Sale Container");
            finish();
            return;
        }

        // If the sale timer is no longer running and the sale was not marked finished, the whole
        // sale is cancelled.
        if (!isShowingDialog && !saleFinished && !App.getInstance().isTimerRunning())
        {
            L.log("SeatActivity: SaleFinished? " + saleFinished + " Timer is running? " + App.getInstance().isTimerRunning());
            cancelSaleRequest();
        }
    }


    /**
     * Opens HomeScreen on the SearchOD menu entry with search data reloaded; CLEAR_TOP drops
     * activities above an existing HomeScreen.
     */
    private void returnResult()
    {
        int menuOption = HomeScreen.CPMenuItem.SearchOD.ordinal();


        Intent intent = new Intent(this, HomeScreen.class);
        intent.putExtra("itemid", menuOption);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("loadSearchData", true);
        startActivity(intent);
    }

    /**
     * Resets passengers and stops the timer before the request; success and error both install an
     * empty SaleContainer and go home, so the outcome is the same either way. Needs a non-null
     * sale container holding a sale.
     */
    private void cancelSaleRequest()
    {
        App.getInstance().getSaleContainer().resetPassengers();
        App.getInstance().stopTimer();
        Services.cancelSale(App.getInstance().getSaleContainer().getSale().getSaleID(), new Services.SetPassengersCallback()
        {
            @Override
            public void onSuccess(S_Sale sale)
            {
                closeLoadingDialog();
                App.getInstance().setSaleContainer(new SaleContainer());

                returnResult();
            }

            @Override
            public void onError(CPError error)
            {
                closeLoadingDialog();
                App.getInstance().setSaleContainer(new SaleContainer());

                returnResult();
            }
        });
    }

    // Timer

    @Subscribe
    public void onEvent(TimerEvent event)
    {
        // Reacts only to the finishing event, and only when no error dialog is shown and the
        // screen is resumed; the dialog cannot be dismissed except through OK, which cancels the
        // sale.
        if (event.isFinish && !isShowingDialog && active)
        {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.warning)
                    .setMessage(R.string.expiration_time_message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            cancelSaleRequest();
                        }
                    }).show();
        }
    }

    // Inner Class

    public static class MiniSeatItem
    {
        /**
         * Overall grid position, used only to find an entry by a seat's current place.
         */
        int affectedPosition;
        public int carriageNr;
        public int seatNr;

        MiniSeatItem(int carriageNr, int seatNr, int affectedPosition)
        {
            this.carriageNr = carriageNr;
            this.seatNr = seatNr;
            this.affectedPosition = affectedPosition;
        }
    }
}
