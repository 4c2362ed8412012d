/*
 * Shows one saved ticket as a card inside the host activity's pager, taking it from the app-wide
 * ticket list by the "index" argument. The front shows the route, date, passenger details and a
 * cover image. The first selection expands the card: ticketSpring drives the pager padding and the
 * card height, and a background task draws the barcode or QR image. A later selection flips the
 * card to its back face, where a radio group swaps child fragments for seats, trip, conditions and
 * vouchers. isIda, passengerIndex, isTicketExpanded, frontShown and the App item-selected flag
 * hold the state that ties these steps together. onCreateView creates the springs, onResume wires
 * the listeners, and onLayout measures the shared dimensions that the spring listener reads.
 */
package pt.cp.mobiapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import bolts.Task;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.AlertsManager;
import pt.cp.mobiapp.misc.BarcodeUtils;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.FlipAnimation;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.LockableViewPager;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.TicketDimens;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.Tickets;
import pt.cp.mobiapp.model.server.S_Constraint;
import pt.cp.mobiapp.model.server.S_Item;
import pt.cp.mobiapp.model.server.S_Station;
import pt.cp.mobiapp.model.server.S_Ticket;
import pt.cp.mobiapp.model.server.S_TicketData;
import pt.cp.mobiapp.model.server.S_TrainData;
import pt.cp.mobiapp.online.Services;

/**
 * One page per ticket; expanding and flipping both depend on the activity being a TicketsActivity,
 * because its pager, snackbar and label/bar methods are reached through casts.
 */
public class TicketPage extends BaseFragment {

    /**
     * Set to true while an expand or flip animation runs and cleared when ticketSpring comes to
     * rest or the flip ends; performBack does nothing while it is true.
     */
    public boolean ignoreInteractions = false;

	@BindView(R.id.ticket)
	public LinearLayout ticketLayout;

    @BindView(R.id.ticket_back)
	public LinearLayout ticketBack;

    @BindView(R.id.ticket_back_radio_group)
	public RadioGroup ticketBackRG;

    @BindView(R.id.ticket_root)
	public RelativeLayout ticketRoot;

    @BindView(R.id.cover)
	public ImageView imageCover;

    @BindView(R.id.ticket_nr)
	public TextViewWFont ticketNrLbl;

    @BindView(R.id.updateLbl_container)
	public LinearLayout updateLblContainer;

    @BindView(R.id.updateLbl)
	public TextViewWFont updateLbl;

    @BindView(R.id.passengerLblText)
	public TextViewWFont passengerLblText;

    @BindView(R.id.passengerLbl)
	public TextViewWFont passengerLbl;

    @BindView(R.id.passengerIdLbl)
	public TextViewWFont passengerIdLbl;

    @BindView(R.id.passengerBt)
	public LinearLayout passengerBt;

    @BindView(R.id.idType)
	public TextViewWFont idType;

    @BindView(R.id.barcode)
	public ImageView barcodeImage;

    @BindView(R.id.radioGroup)
	public RadioGroup radioGroup;

    @BindView(R.id.ida_rb)
	public RadioButton idaRb;

    @BindView(R.id.volta_rb)
	public RadioButton voltaRb;

    @BindView(R.id.container)
	public LinearLayout container;

    @BindView(R.id.departureLbl)
	public TextViewWFont departureLbl;

    @BindView(R.id.returnLbl)
	public TextViewWFont returnLbl;

    @BindView(R.id.dateLbl)
	public TextViewWFont dateLbl;

    @BindView(R.id.tab_seats_icon)
	public ImageView seatsIcon;

    @BindView(R.id.tab_trip_icon)
	public ImageView tripIcon;

    @BindView(R.id.tab_conditions_icon)
	public ImageView conditionsIcon;

    @BindView(R.id.tab_vouchers_icon)
	public ImageView vouchersIcon;

    @BindView(R.id.seats_rb)
	public RadioButton seatsRb;

    @BindView(R.id.expiredLayout)
	public RelativeLayout expiredLayout;

	/**
	 * The activity's pager, taken in onCreateView; ticketListener changes its side padding, and
	 * paging is turned off while this card is expanded.
	 */
	private LockableViewPager pager;
	@BindView(R.id.rotate_icon)
	public ImageView rotateBt;
	@BindView(R.id.btn_back)
	public ImageView btnBack;
	@BindView(R.id.btnWallet)
	public ImageButton btnWallet;

    /**
     * Data of the passenger chosen through performSelection, or null after performBack.
     * refreshPassengerData uses it for tickets with several passengers, and the share dialog falls
     * back to the first ticket-data entry when it is null.
     */
    private S_TicketData passengerInfo;

    private SpringSystem springSystem;
    private Spring startAnimationSpring;

    /**
     * Pixel size of R.dimen.ticket_shrink_margin, added to the card height by updateSize and
     * ticketListener and subtracted when heightDif is measured.
     */
    private int shrinkMargin;

    /**
     * From the "startExpanded" argument; when true, onLayout grows the card at once and starts the
     * entry animation with no pager delay.
     */
    private boolean startExpanded;

    private S_Ticket ticket;
    /**
     * Holds the view inflated when there is no ticket to show; in that case ticketItem stays null.
     */
    private View fallbackView;

    /**
     * Values go into the arguments bundle under the keys onCreateView reads back, so they survive
     * the fragment being recreated by the framework.
     */
    public static TicketPage newInstance(int position, boolean startExpanded) {
        Bundle args = new Bundle();
        args.putInt("index", position);
        args.putBoolean("startExpanded", startExpanded);
        TicketPage fragment = new TicketPage();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Card height is originalMainContentHeight plus progress times shrinkMargin; for example 600 +
     * 1 × 40 = 640 px for progress 1. Any exception leaves the height as it was.
     */
    public void updateSize(float progress) {
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ticketRoot.getLayoutParams();
            params.height = (int) (ticketDimens.originalMainContentHeight + (progress * shrinkMargin));
            ticketRoot.setLayoutParams(params);
        } catch (Exception e) {

        }
    }

    //DATA
    //index for the item in app.tickets
    private int position;
    /**
     * True while the front face shows; flipped in the flip animation's end callback, not when the
     * flip starts.
     */
    boolean frontShown = true;
    /**
     * True from animateToSecondScreen until performBack; select() uses it to choose between
     * expanding and flipping.
     */
    boolean isTicketExpanded = false;
    /**
     * Index into the ticket's data array; -1 means none chosen. Values of 0 or less are shown as
     * the first passenger, and performSelection(-1) keeps the current value.
     */
    private int passengerIndex = -1;
    /**
     * Set once the user changes the ida/volta group, so later setupUI calls no longer force idaRb
     * back on.
     */
    private boolean alreadyChecked = false;
    /**
     * True selects the outward trip, departure-to-arrival stations and getDate(); false selects
     * the return trip, the swapped stations and getReturnDate().
     */
    private boolean isIda = true;

    /**
     * Entry zoom for the card. The spring runs from 0 to 1 and the scale is 1 - (1 - value) × 0.3,
     * so a value of 0.5 gives 0.85 and a value of 1 gives full size.
     */
    private SimpleSpringListener startListener = new SimpleSpringListener() {
        @Override
        public void onSpringUpdate(Spring spring) {
            //startAnim
            float sc = (float) spring.getCurrentValue();
            //Scale goes from 0.7 to 1
            float scale = 1f - ((1f - sc) * 0.3f);
            ticketRoot.setScaleX(scale);
            ticketRoot.setScaleY(scale);
        }

        // Only passes to the base listener; activation needs no extra work.
        @Override
        public void onSpringActivate(Spring spring) {
            super.onSpringActivate(spring);
        }
    };

    /**
     * Shared layout measurements, null until the first onLayout; ticketListener and updateSize
     * read them.
     */
    private TicketDimens ticketDimens = null;

    /**
     * Reads the arguments, finds the ticket and creates the springs. The listeners are attached
     * later in setupUI, so the springs must exist before onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shrinkMargin = getResources().getDimensionPixelOffset(R.dimen.ticket_shrink_margin);
        position = getArguments().getInt("index");
        startExpanded = getArguments().getBoolean("startExpanded", false);
        L.log("Item at #" + position + " starts isTicketExpanded? " + startExpanded);
        // Short-circuit order keeps get(position) from running on a null or empty list. With no
        // ticket, the activity is sent the search menu item as its result, and a plain page is
        // returned with ticketItem left null.
        if (App.getInstance().getTickets() == null || App.getInstance().getTickets().size() == 0 || App.getInstance().getTickets().get(position) == null) {
		    ((TicketsActivity)getActivity()).returnResult(HomeScreen.CPMenuItem.SearchOD.ordinal());

            final View v = initView(inflater, container, R.layout.ticket_page);
            fallbackView = v;
            return v;
        }
        // Cached here, and read later by setupUI, the spring listener and the back-face fragments.
        ticketItem = App.getInstance().getTickets().get(position);
        ticket = ticketItem.getTicket();
        pager = ((TicketsActivity)getActivity()).pager;
        final View v = initView(inflater, container, R.layout.ticket_page);

        // On small screens the content is pinned to the top rather than centred.
        if (Configs.smallDevice()) {
            this.container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        rotateBt.setVisibility(View.INVISIBLE);

        // Both springs come from the same SpringSystem; ticketSpring drives expand and collapse,
        // and startAnimationSpring drives the entry zoom.
        springSystem = SpringSystem.create();
        ticketSpring = springSystem.createSpring();
        startAnimationSpring = springSystem.createSpring();
        return v;
    }

    @OnClick(R.id.btn_back)
    public void btnBackClick() {
        performBack();
    }

    /**
     * Uses the first ticket-data entry's URL whatever passenger is selected, rewrites one fixed
     * base address into another, and opens it with ACTION_VIEW. Nothing happens when the URL is
     * null or empty.
     */
    @OnClick(R.id.btnWallet)
    public void wallet_ticket() {
        String eticket = ticket.getTicketData()[0].getTicketURL();
        if (eticket != null && eticket.length() > 0) {
            String url = "";
            url = eticket.replace("https://deploy-server.example:8090/rail-api/siv","https://rest-server.example/SivRestService");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }


    }

    /**
     * Builds a dialog with an e-mail field whose icon is tinted with the primary colour while the
     * field has focus and grey otherwise.
     */
    @OnClick(R.id.share_ticket)
    public void share_ticket() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_share_ticket, null);

        final EditTextWFont email_share_ticket = view.findViewById(R.id.email_share_ticket);
        final ImageView email_icon = view.findViewById(R.id.email_icon);
        email_share_ticket.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    email_icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
                } else {
                    email_icon.setColorFilter(getResources().getColor(R.color.title_darker_light_grey));
                }
            }
        });

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(view);
            // Not cancelable, so only Send or Cancel closes the dialog.
            builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.send), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String validateEmail = email_share_ticket.getText().toString();

                    // Only an address matching the platform e-mail pattern is sent; any other
                    // input shows the invalid-e-mail message instead.
                    if (Patterns.EMAIL_ADDRESS.matcher(validateEmail).matches()) {
                        final Snackbar sb = ((TicketsActivity)getActivity()).makeSnackbar(getResources().getString(R.string.sending_ticket));
                        // When no passenger was chosen, the first entry of the ticket data is
                        // used, so a ticket with one passenger can still be shared from the front
                        // face.
                        if (passengerInfo == null && ticket != null) {
                            final S_TicketData[] ticketInfo = ticket.getTicketData();
                            if (ticketInfo != null && ticketInfo.length > 0) {
                                passengerInfo = ticketInfo[0];
                            }
                        }

                        if (passengerInfo != null) {
                            // Sends that passenger's ticket URL to the address. Both results
                            // dismiss the "sending" snackbar and show a message through
                            // AlertsManager.loginError, with the text wrapped in an authorization
                            // error.
                            Services.emailTicketsTo(passengerInfo.getTicketURL(), validateEmail, new Services.EmailTicketsCallback() {
                                @Override
                                public void onSuccess() {
                                    sb.dismiss();
                                    // The callback may arrive after the activity has begun
                                    // closing, so no dialog is shown then.
                                    if (!getActivity().isFinishing()) {
                                        AlertsManager.loginError((TicketsActivity)getActivity(), CPError.authorizationError(getResources().getString(R.string.sent_ticket)));
                                    }
                                }

                                @Override
                                public void onError(CPError error) {
                                    sb.dismiss();
                                    if (!getActivity().isFinishing()) {
                                        AlertsManager.loginError((TicketsActivity)getActivity(), CPError.authorizationError(getResources().getString(R.string.error_sending_ticket)));
                                    }
                                }
                            });
                        } else {
                            if (!getActivity().isFinishing()) {
                                AlertsManager.loginError((TicketsActivity)getActivity(), CPError.authorizationError(getResources().getString(R.string.error_sending_ticket)));
                            }
                        }
                    } else {
                        if (!getActivity().isFinishing()) {
                            AlertsManager.loginError((TicketsActivity)getActivity(), CPError.authorizationError(getResources().getString(R.string.contact_form_valid_email_error)));
                        }
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
    }

    /**
     * Tints the four back-face tab icons: 1 seats, 2 trip, 3 conditions, 4 vouchers. Any other
     * value leaves all four grey.
     */
    private void refreshIcons(int selectedIndex) {
        int color = getResources().getColor(R.color.title_darker_light_grey);
        int colorSelected = getResources().getColor(R.color.colorPrimary);
        seatsIcon.getDrawable().setColorFilter(selectedIndex == 1 ? colorSelected : color, PorterDuff.Mode.SRC_ATOP);
        tripIcon.getDrawable().setColorFilter(selectedIndex == 2 ? colorSelected : color, PorterDuff.Mode.SRC_ATOP);
        conditionsIcon.getDrawable().setColorFilter(selectedIndex == 3 ? colorSelected : color, PorterDuff.Mode.SRC_ATOP);
        vouchersIcon.getDrawable().setColorFilter(selectedIndex == 4 ? colorSelected : color, PorterDuff.Mode.SRC_ATOP);

    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		L.log("[TicketPage] attached page # " + position);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		L.log("[TicketPage] detached page # " + position);
	}

    /**
     * setupUI runs on every resume, but only when a ticket was loaded in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ticketItem != null) {
            setupUI();
        }
    }

    /**
     * Shows the ticket ID of the chosen passenger on the back face. An index past the end wraps
     * around, so index 5 with 3 entries shows entry 2. It then selects the seats tab; when seats
     * is already checked, no change event fires and the current child fragment stays.
     */
    private void setupBackUI() {
        if (passengerIndex <= 0) {
            ticketNrLbl.setText(ticketItem.getTicket().getTicketData()[0].getTicketID());
        } else if (passengerIndex > 0) {
            if (passengerIndex >= ticketItem.getTicket().getTicketData().length) {
                passengerIndex = passengerIndex % ticketItem.getTicket().getTicketData().length;
            }
            ticketNrLbl.setText(ticketItem.getTicket().getTicketData()[passengerIndex].getTicketID());
        }
        if (ticketBackRG.getCheckedRadioButtonId() != R.id.seats_rb) {
            seatsRb.setChecked(true);
        }
    }

    /**
     * Rebuilds the front face and reattaches all listeners. Because it runs on each resume, the
     * listeners are replaced rather than added again.
     */
    public void setupUI() {
        updateLblContainer.setVisibility(isTicketExpanded ? View.VISIBLE : View.GONE);
        // Local copy that shadows the field; it stays -1 when the ticket or the chosen entry is
        // null.
        int passengerIndex = -1;
        if (this.passengerIndex <= 0) {
            if (ticketItem.getTicket() != null && ticketItem.getTicket().getTicketData()[0] != null) {
                passengerIndex = 0;
            }
        } else if (this.passengerIndex > 0) {
            if (ticketItem.getTicket() != null && ticketItem.getTicket().getTicketData()[this.passengerIndex] != null) {
                passengerIndex = this.passengerIndex;
            }
        }
        ticketNrLbl.setText(ticketItem.getTicket().getTicketData()[passengerIndex].getTicketID());
        updateLbl.setText(StringUtils.stringFromMillisWithPattern(ticketItem.getId(), "dd-MM-yyyy HH:mm", "-"));
		// When the outward date is more than three hours in the past and a return date exists, the
		// return leg is shown. For example, an outward date of 10:00 checked at 14:00 is earlier
		// than 11:00, so volta is selected.
		if (ticketItem.getDate() < DateTime.now().plusHours(-3).getMillis() && ticketItem.getReturnDate() > 0) {
            voltaRb.setChecked(true);
            isIda = false;
            setupContentUI();
        } else {
            // Otherwise ida is selected, unless the user has already changed the choice.
            if (!alreadyChecked) {
                idaRb.setChecked(true);
            }
        }
        // Acts only on a real change of direction; when the card is expanded, the child fragment
        // on the back is updated in place.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                alreadyChecked = true;
                switch (i) {
                    case R.id.ida_rb:{
                        if (!isIda) {
                            isIda = true;
                            setupContentUI();
                            if (isTicketExpanded) {
                                refreshBackSide();
                            }
                        }
                        break;
                    }
                    case R.id.volta_rb:{
                        if (isIda) {
                            isIda = false;
                            setupContentUI();
                            if (isTicketExpanded) {
                                refreshBackSide();
                            }
                        }
                        break;
                    }
                }
            }

        });
        // Listeners are cleared first so that repeated setupUI calls do not stack duplicate spring
        // callbacks.
        ticketSpring.removeAllListeners();
        ticketSpring.addListener(ticketListener);
        startAnimationSpring.removeAllListeners();
        startAnimationSpring.addListener(startListener);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.container.getLayoutParams();
        // Whether the card is centred or pinned to the top comes from a boolean resource.
        params.gravity = getResources().getBoolean(R.bool.tickets_pager_align_center) ? Gravity.CENTER : Gravity.TOP;
        this.container.setLayoutParams(params);
        setupContentUI();
        refreshPassengerData();

        // Each tab builds a new child fragment filled from the current passengerIndex and, where
        // it applies, isIda. On small devices the trip and voucher tabs use their Small variants.
        ticketBackRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.conditions_rb:{
                        refreshIcons(3);
                        TicketConditionsFragment conditions = new TicketConditionsFragment();
                        S_Constraint[] constraints = ticketItem.getConstraints(TicketPage.this.passengerIndex);
                        S_Item[] discounts = ticketItem.getDiscounts(TicketPage.this.passengerIndex);
                        S_Item[] promotions = ticketItem.getPromotions(TicketPage.this.passengerIndex);
                        String price = ticketItem.getPrice(TicketPage.this.passengerIndex);
                        String tax = ticketItem.getTax(TicketPage.this.passengerIndex);
                        conditions.setConditionsDiscountsPromotionsAndPrice(constraints, discounts, promotions, price, tax);
                        replaceFragment(conditions);
                        break;
                    }
                    case R.id.seats_rb:{
                        refreshIcons(1);
                        TrocoFragment trocoFragment = new TrocoFragment();
                        trocoFragment.setPassengerData(ticketItem.getPassengerData(isIda, TicketPage.this.passengerIndex));
                        replaceFragment(trocoFragment);
                        break;
                    }
                    case R.id.trip_rb:{
                        refreshIcons(2);
                        if (!Configs.smallDevice()) {
                            TicketTripFragment ticketTripFragment = new TicketTripFragment();
                            S_TrainData[] train = isIda ? ticketItem.getTicket().getOutwardTrip() : ticketItem.getTicket().getReturnTrip();
                            long time = isIda ? ticketItem.getDate() : ticketItem.getReturnDate();
                            ticketTripFragment.setTrip(train, time);
                            replaceFragment(ticketTripFragment);
                        } else {
                            SmallTicketTripFragment ticketTripFragment = new SmallTicketTripFragment();
                            S_TrainData[] train = isIda ? ticketItem.getTicket().getOutwardTrip() : ticketItem.getTicket().getReturnTrip();
                            long time = isIda ? ticketItem.getDate() : ticketItem.getReturnDate();
                            ticketTripFragment.setTrip(train, time);
                            replaceFragment(ticketTripFragment);
                        }
                        break;
                    }
                    case R.id.voucher_rb:{
                        refreshIcons(4);
                        if (!Configs.smallDevice()) {
                            TicketVoucherFragment ticketVoucherFragment = new TicketVoucherFragment();
                            S_Item[] vouchers = ticketItem.getVouchers(TicketPage.this.passengerIndex);
                            ticketVoucherFragment.setVouchers(vouchers);
                            replaceFragment(ticketVoucherFragment);
                        } else {
                            SmallTicketVoucherFragment ticketVoucherFragment = new SmallTicketVoucherFragment();
                            S_Item[] vouchers = ticketItem.getVouchers(TicketPage.this.passengerIndex);
                            ticketVoucherFragment.setVouchers(vouchers);
                            replaceFragment(ticketVoucherFragment);
                        }
                        break;
                    }
                }
                // Asks the back container to redraw after the tab change.
                View viewById = getView().findViewById(R.id.back_container);
                if (viewById != null) viewById.invalidate();
            }
        });
    }

	/**
	 * Runs the transaction in a posted message, after the current callback ends, and only while
	 * the activity is not destroyed. If commit throws, the message is logged and commitNow is
	 * tried with the same fragment.
	 */
	public void replaceFragment(final Fragment f) {
	    if (isAdded()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null && !activity.isActivityDestroyed()) {
                        FragmentManager fm = getChildFragmentManager();
                        try {
                            fm.beginTransaction().replace(R.id.back_container, f).commit();
                            Utils.writeLogs("TP","replace_Fragment","SUCCESS");
                        } catch (Exception e) {
                            Utils.writeLogs("TP","replace_Fragment",""+e.getLocalizedMessage() + ";" + e.getMessage());
                            fm.beginTransaction().replace(R.id.back_container, f).commitNow();
                        }

                    }
                }
            });
        }
	}

	/**
	 * One passenger shows name, ID and ID-type code. Several passengers show the count, for
	 * example "3" with ID and type hidden, until a passenger is chosen; then that passenger's
	 * details appear. With no data entries, nothing changes.
	 */
	private void refreshPassengerData() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Returns early when the activity is gone, because getString and the views need it.
        if (ticket.getTicketData().length == 1) {
            passengerLblText.setText(getString(R.string.ticket_front_passenger));
            S_TicketData data = ticket.getTicketData()[0];
            String passengerName = data.getPassenger().getPassengerName();
            String passengerID = "" + data.getPassenger().getPassengerID();
            String idType = "" + data.getPassenger().getIdtype().getCode();
            passengerLbl.setText(passengerName);
            passengerIdLbl.setText(passengerID);
            this.idType.setText(idType);
        } else if (ticket.getTicketData().length > 1) {
            passengerLblText.setText(getString(R.string.ticket_front_passenger_plural));
            String passengerName = String.valueOf(ticket.getTicketData().length);
            passengerIdLbl.setVisibility(View.INVISIBLE);
            this.idType.setVisibility(View.INVISIBLE);
            if (passengerInfo != null) {
                passengerName = passengerInfo.getPassenger().getPassengerName();
                passengerIdLbl.setText("" + passengerInfo.getPassenger().getPassengerID());
                this.idType.setText("" + passengerInfo.getPassenger().getIdtype().getCode());
                passengerIdLbl.setVisibility(View.VISIBLE);
                this.idType.setVisibility(View.VISIBLE);
            }

            passengerLbl.setText(passengerName);

        }
    }

    /**
     * Fills the front face for the current direction and hides the direction switch when the
     * ticket has no return date.
     */
    private void setupContentUI() {
        if (ticketItem.getReturnDate() <= 0) {
            radioGroup.setVisibility(View.INVISIBLE);
        }
        // The stored millis are shown in the UTC zone, so the printed day is the UTC day of that
        // instant.
        DateTime d = isIda ? DateTime.now().withMillis(ticketItem.getDate()) : DateTime.now().withMillis(ticketItem.getReturnDate());
        dateLbl.setText(getStringDate(d.withZone(DateTimeZone.forID("UTC"))));
        S_Station departureStation = isIda ? ticket.getDeparture() : ticket.getArrival();
        S_Station arrivalStation = isIda ? ticket.getArrival() : ticket.getDeparture();
        // Departure time comes from the first train of the leg and arrival time from the last, so
        // a journey with a change shows its overall start and end times.
        String departureTime = isIda ? ticket.getOutwardTrip()[0].getDepartureTime() : ticket.getReturnTrip()[0].getDepartureTime();
        String arrivalTime = isIda ? ticket.getOutwardTrip()[ticket.getOutwardTrip().length - 1].getArrivalTime() : ticket.getReturnTrip()[ticket.getReturnTrip().length - 1].getArrivalTime();
        departureLbl.setText(getStationWithTime(departureTime, departureStation));
        returnLbl.setText(getStationWithTime(arrivalTime, arrivalStation));
        // The cover always follows the ticket's arrival station, in both directions.
        setupCover(ticket.getArrival());
    }

    /**
     * Picks a cover image by the lower-cased station name, matching most names by prefix and two
     * by exact name, with a default for the rest. The back button is also hidden here.
     */
    private void setupCover(S_Station arrivalStation) {
        String designation = arrivalStation.designation.toLowerCase();
        if (designation.startsWith("lisboa")) {
            imageCover.setImageResource(R.drawable.lisboa);
        } else if (designation.startsWith("porto")) {
            imageCover.setImageResource(R.drawable.porto);
        } else if (designation.equals("faro")) {
            imageCover.setImageResource(R.drawable.faro);
        } else if (designation.equals("evora")) {
            imageCover.setImageResource(R.drawable.evora);
        } else if (designation.startsWith("coimbra")) {
            imageCover.setImageResource(R.drawable.coimbra);
        } else if (designation.startsWith("guimaraes")) {
            imageCover.setImageResource(R.drawable.guimaraes);
        } else if (designation.startsWith("aveiro")) {
            imageCover.setImageResource(R.drawable.aveiro);
        } else if (designation.startsWith("braga")) {
            imageCover.setImageResource(R.drawable.braga);
        } else {
            imageCover.setImageResource(R.drawable.cover_default);
        }
		btnBack.setVisibility(View.GONE);
	}

    //Animation
    private Spring ticketSpring;

    //Dimensions
    private int[] paddingExpandingArray = new int[] { 55, 49, 34, 22, 11, 9, 6, 3, 1, 0};
    private int[] paddingContratingArray = new int[] { 0, 1, 7, 20, 46, 49, 51, 54, 55 };

    /**
     * value is the spring position while the App item-selected flag is set (collapsing) and 1
     * minus it otherwise (expanding). With a pagePadding of 40 and a value of 0.25, each side gets
     * 10 px. Height is original + shrinkMargin + (1 - value) × heightDif, for example 600 + 40 +
     * 0.75 × 200 = 790.
     */
    private SimpleSpringListener ticketListener = new SimpleSpringListener() {
        @Override
        public void onSpringUpdate(Spring spring) {
            int padding = ticketDimens.pagePadding;

            boolean isItemSelected = App.getInstance().isItemSelected();
            float value = (float) (isItemSelected ? spring.getCurrentValue() : 1 - spring.getCurrentValue());
            int multiplier = Math.round(padding * value);
            pager.setPadding(multiplier, 0, multiplier, 0);
            pager.setPageMargin(0);
            pager.offsetLeftAndRight(0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ticketRoot.getLayoutParams();
            params.height = (int) (ticketDimens.originalMainContentHeight + shrinkMargin + ((1 - value) * ticketDimens.heightDif));
            params.topMargin = (int) (ticketDimens.layoutTop * value);
            ticketRoot.setLayoutParams(params);
        }

        // After a collapse, the labels and bar are shown again and paging resumes; after an
        // expand, the back face is set up. The app-wide flag is then toggled, so the next run goes
        // the other way.
        @Override
        public void onSpringAtRest(Spring spring) {
            int pageMargin = ticketDimens.pageMargin;
            int padding = ticketDimens.pagePadding;

            boolean isItemSelected = App.getInstance().isItemSelected();
            if (isItemSelected) {
                if (mActivity != null && ((BaseActivity) mActivity).getSupportActionBar() != null) {
                    ((TicketsActivity) mActivity).showLabelsAndBar();
                }
                pager.setPagingEnabled(true);
            } else {
                //init the second screen
                setupBackUI();
            }

            App.getInstance().setItemSelected(!isItemSelected);

            ignoreInteractions = false;
        }
    };

    /**
     * Needs mActivity. It hides the bars, locks paging, marks the card expanded and runs
     * ticketSpring from 0 to 1, then fills the back face and starts drawing the code image.
     */
    private void animateToSecondScreen() {
		if (mActivity != null) {
			ignoreInteractions = true;
			((TicketsActivity) mActivity).hideLabelsAndBar();
            pager.setPagingEnabled(false);
			refreshPassengerData();
			counter = 0;
			btnBack.setVisibility(View.VISIBLE);
			isTicketExpanded = true;
			ticketSpring.setCurrentValue(0);
			ticketSpring.setEndValue(1);

            updateLblContainer.setVisibility(View.VISIBLE);
            rotateBt.setVisibility(View.INVISIBLE);

			refreshBackSide();

            barcodeImage.setVisibility(View.VISIBLE);
            expiredLayout.setVisibility(View.GONE);

            // Code images are built off the main thread. A barcode is preferred; a QR code is used
            // only when the barcode is null, empty or "0". A QR code is square, sized by the view
            // height, while a barcode fills the view's width and height.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    String barcode = ticketItem.getTicket().getBarcodeForPassengerIndex(passengerIndex);
                    String qrCode = ticketItem.getTicket().getQRCodeForPassengerIndex(passengerIndex);

                    int visibleImageHeight = barcodeImage.getHeight();
                    Bitmap bitmap = null;
                    try {
                        if (barcode != null && !barcode.equals("") && !barcode.equals("0")) {
                            bitmap = BarcodeUtils.encodeAsBitmap(barcode, BarcodeFormat.CODE_128, barcodeImage.getWidth(), visibleImageHeight);
                            barcodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else if (qrCode != null && !qrCode.equals("") && !qrCode.equals("0")) {
                            bitmap = BarcodeUtils.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, visibleImageHeight, visibleImageHeight);
                            barcodeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }

                        final Bitmap finalBitmap = bitmap;
                        // The bitmap is handed to the view on the UI thread, and it may be null
                        // when neither code exists.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                barcodeImage.setImageBitmap(finalBitmap);
                            }
                        });

                        // The codes are read again on each click, so the viewer opens with the
                        // current passenger's code and its type ordinal; nothing opens when
                        // neither code exists.
                        barcodeImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String barcode = ticketItem.getTicket().getBarcodeForPassengerIndex(passengerIndex);
                                String qrCode = ticketItem.getTicket().getQRCodeForPassengerIndex(passengerIndex);

                                Intent intent = new Intent(getActivity(), BarcodeViewer.class);

                                if (barcode != null && !barcode.equals("") && !barcode.equals("0")) {
                                    intent.putExtra("code", barcode);
                                    intent.putExtra("type", BarcodeViewer.CodeType.BARCODE.ordinal());
                                    getActivity().startActivity(intent);
                                } else if (qrCode != null && !qrCode.equals("") && !qrCode.equals("0")) {
                                    intent.putExtra("code", qrCode);
                                    intent.putExtra("type", BarcodeViewer.CodeType.QRCODE.ordinal());
                                    getActivity().startActivity(intent);
                                }
                            }
                        });
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
		}
    }

    /**
     * Flips between the front and back layouts; when the back is showing, the animation runs in
     * reverse. Interaction stays blocked until the animation ends.
     */
    private void flipCard() {
        ignoreInteractions = true;
        FlipAnimation rotation = new FlipAnimation(ticketLayout, ticketBack);
        if (!frontShown) {
            ticketRoot.clearAnimation();
            if (ticketRoot.getAnimation() != null) {
                ticketRoot.getAnimation().cancel();
            }
            rotation.reverse();
        }
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // frontShown changes only here. Returning to the front resets the back to the seats
            // tab for the next flip.
            @Override
            public void onAnimationEnd(Animation animation) {
                ignoreInteractions = false;
                frontShown = !frontShown;
                if (frontShown) {
                    if (ticketBackRG.getCheckedRadioButtonId() != R.id.seats_rb) {
                        seatsRb.setChecked(true);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ticketRoot.startAnimation(rotation);
    }

    /**
     * Builds text such as a departure time followed by a space and the station designation.
     */
    private String getStationWithTime(String time, S_Station station) {
        return time + " " + station.designation;
    }

    /**
     * Gives the short weekday (capitalized), the day padded to two digits (5 becomes "05"), the
     * lower-cased short month name in the default locale, a comma, and the year.
     */
    private String getStringDate(DateTime dateTime) {
        String day = String.format("%1$02d", dateTime.dayOfMonth().get());
        String month = dateTime.monthOfYear().getAsShortText(Locale.getDefault()).toLowerCase();

        return StringUtils.capitalize(dateTime.dayOfWeek().getAsShortText()) + " " + day + " " + month + ", " + dateTime.getYear();
    }

    /**
     * Set by onActivityResult so that the next onLayout does not grow the card again.
     */
    private boolean isReturnFromActivity = false;

    /**
     * Measures the page once and stores the result in App, so every page shares the same values.
     * For example, heightDif = 1000 container − 600 card − 40 shrink − 20 extra padding = 340.
     */
    @Override
    public void onLayout() {
        TicketDimens ticketPageDimensions = App.getInstance().getTicketPagerDimens();
        if (ticketPageDimensions == null) {
            int left = ticketRoot.getPaddingLeft();
            int right = pager.getPaddingLeft();
            int height = container.getHeight();
            int ticketHeight = ticketRoot.getHeight();
            System.out.println("Is attached? " + isAdded());
            int heightDif = height - ticketHeight - shrinkMargin - App.getInstance().getResources().getDimensionPixelOffset(R.dimen.ticket_extrapadding);
            int defaultHeight = ticketRoot.getHeight();
            int layoutTop =  ((LinearLayout.LayoutParams) ticketRoot.getLayoutParams()).topMargin;
            ticketPageDimensions = new TicketDimens(left, right, height, ticketHeight, heightDif, defaultHeight, layoutTop);
            App.getInstance().setTicketPagerDimens(ticketPageDimensions);
            this.ticketDimens = ticketPageDimensions;
        }
        this.ticketDimens = ticketPageDimensions;

        // An expanded start grows the card to original height plus shrinkMargin, except right
        // after returning from an activity.
        if (startExpanded && !isReturnFromActivity) {
            updateSize(1);
        }
        isReturnFromActivity = false;

        // Every layout restarts the entry zoom from 0.7 scale.
        this.ticketRoot.setScaleX(0.7f);
        this.ticketRoot.setScaleY(0.7f);

        if (startExpanded) {
            startAnimationSpring.setCurrentValue(0.0);
            startAnimationSpring.setEndValue(1.0);
        } else {
            // Non-expanded pages wait for the pager's delay for their position, so entry zooms can
            // be staggered; a delay of 0 starts at once.
            int delay = pager.getDelay(position);
            if (delay == 0) {
                startAnimationSpring.setCurrentValue(0.0);
                startAnimationSpring.setEndValue(1.0);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAnimationSpring.setCurrentValue(0.0);
                        startAnimationSpring.setEndValue(1.0);
                    }
                }, delay);
            }
        }
    }

	/**
	 * -1 keeps the current passenger; any other index is stored and shown on the back.
	 * passengerInfo is then reloaded for the index, and the card expands or flips.
	 */
	public void performSelection(int selectedIndex) {
        if (selectedIndex != -1) {
            passengerIndex = selectedIndex;
            setupBackUI();
        }
        passengerInfo = ticket.getDataForIndex(passengerIndex);
        select();
	}

	/**
	 * A collapsed card expands; an expanded card flips between its faces.
	 */
	private void select() {
	    if (!isTicketExpanded) {
            animateToSecondScreen();
        } else {
            flipCard();
        }
    }

    /**
     * Rounds to the nearest pixel; for example, 10 dp at density 2.625 gives 26.25 + 0.5, which
     * truncates to 26.
     */
    private int dpToPx(int dp) {
        float px = dp * App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (px + 0.5);
    }

    /**
     * For request code 1234, runs ticketSpring again and marks the return so onLayout skips
     * updateSize; the item-selected flag toggles again when the spring comes to rest.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234) {
            isReturnFromActivity = true;
            ticketSpring.setCurrentValue(0);
            ticketSpring.setEndValue(1);

        }
    }

    private int lastMotion = -1;

    private boolean touchUp = false;

    /**
     * True while the back face shows or the card is expanded, which is when performBack has
     * something to undo.
     */
    public boolean needBackFunction() {
        return !frontShown || isTicketExpanded;
    }

    /**
     * First turns the back face to the front; a second call then collapses the card, clears the
     * chosen passenger, turns paging back on and restores the front passenger summary.
     */
    public void performBack() {
        if (ignoreInteractions) {
            return;
        }
        if (!frontShown) {
            flipCard();
        } else {
			passengerInfo = null;
			btnBack.setVisibility(View.GONE);
            isTicketExpanded = false;
            ticketSpring.setCurrentValue(0);
            ticketSpring.setEndValue(1);
            pager.setPagingEnabled(true);
            updateLblContainer.setVisibility(View.GONE);
            rotateBt.setVisibility(View.INVISIBLE);
            refreshPassengerData();

        }
    }

    /**
     * Passing the current index keeps the same passenger and only expands or flips the card; while
     * it is still -1, no passenger is set.
     */
    @OnClick({R.id.passengerBt, R.id.rotate_icon})
    public void rotate() {
        performSelection(passengerIndex);

    }

    /**
     * Updates the child fragment already on the back in place, with the current direction and
     * passenger, instead of replacing it; any other fragment type is left as it is.
     */
    private void refreshBackSide() {
        BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.back_container);
        if (f instanceof TicketTripFragment) {
            S_TrainData[] train = isIda ? ticketItem.getTicket().getOutwardTrip() : ticketItem.getTicket().getReturnTrip();
            long time = isIda ? ticketItem.getDate() : ticketItem.getReturnDate();
            ((TicketTripFragment) f).setTrip(train, time);
        } else if (f instanceof TrocoFragment) {
            ((TrocoFragment) f).setPassengerData(ticketItem.getPassengerData(isIda, passengerIndex));
        } else if (f instanceof TicketConditionsFragment) {
            S_Constraint[] constraints = ticketItem.getConstraints(passengerIndex);
            S_Item[] discounts = ticketItem.getDiscounts(passengerIndex);
            S_Item[] promotions = ticketItem.getPromotions(passengerIndex);
            String price = ticketItem.getPrice(passengerIndex);
            String tax = ticketItem.getTax(passengerIndex);
            ((TicketConditionsFragment) f).setConditionsDiscountsPromotionsAndPrice(constraints, discounts, promotions, price, tax);
        } else if (f instanceof TicketVoucherFragment) {
            S_Item[] vouchers = ticketItem.getVouchers(passengerIndex);
            ((TicketVoucherFragment) f).setVouchers(vouchers);
        }
    }

    private int counter = 0;

    /**
     * Set in onCreateView from the app-wide list; null means there was no ticket, and onResume
     * then skips setupUI.
     */
    private Tickets ticketItem;

}
