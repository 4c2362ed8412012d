/*
 * Final screen of a ticket purchase. It works out whether the sale held in the app's sale
 * container is confirmed, asking the server through Services.getSale and Services.confirmSale
 * unless the launching intent already says so, then fills a trip header (populateHeader) and a
 * result panel (populateUI). The fields confirmed and isNullOrCancel, set in onCreate or by the
 * server callbacks, decide whether populateUI shows the success panel or the pending/failure one.
 * On success the user can toggle calendar events, toggle a favorite route, change seats and save
 * the discount used; the calendar methods read origin, destination and the dates that
 * populateHeader stores. The finish button runs finishSale, then openHome, which emails tickets,
 * and then goHome, which clears the sale container and returns to the search screen.
 */
package pt.cp.mobiapp.ui.sale;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.FavoriteTrip;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.S_SaleConfiguration;
import pt.cp.mobiapp.model.sale.S_SaleTrains;
import pt.cp.mobiapp.model.sale.SaleCode;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleMessages;
import pt.cp.mobiapp.model.sale.SalePassenger;
import pt.cp.mobiapp.model.sale.SaleTicketData;
import pt.cp.mobiapp.model.sale.SaleTrip;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.sale.seats.domain.TrainSeats;

public class SaleFinalStepActivity extends BaseActivity {

	@BindView(R.id.icon_img) public ImageView iconImg;
	@BindView(R.id.title_text) public TextViewWFont titleText;
	@BindView(R.id.email_text) public TextViewWFont emailText;
	@BindView(R.id.tickets_text) public TextViewWFont ticketsText;
	@BindView(R.id.top_lbls) public LinearLayout top_lbls;
	@BindView(R.id.checkbox) public CheckBox checkBox;
	@BindView(R.id.dep_lbl) public TextViewWFont departureLbl;
	@BindView(R.id.email_row) public LinearLayout emailRow;
	@BindView(R.id.tickets_row) public LinearLayout ticketsRow;
	@BindView(R.id.finish_bt) public ButtonWFont finishBt;
	@BindView(R.id.favorites_lbl) public TextViewWFont favoritesLbl;
	@BindView(R.id.favorite_icon) public ImageView favoriteIcon;
	@BindView(R.id.event_container) public LinearLayout eventContainer;
	@BindView(R.id.event_lbl) public TextViewWFont eventLbl;
	@BindView(R.id.event_icon) public ImageView eventIcon;
	@BindView(R.id.header_origin) public TextViewWFont headerOrigin;
	@BindView(R.id.header_destination) public TextViewWFont headerDestination;
	@BindView(R.id.header_going_duration) public TextViewWFont headerGoingDuration;
	@BindView(R.id.header_return_duration) public TextViewWFont headerReturnDuration;
	@BindView(R.id.header_going_trans) public TextViewWFont headerGoingTransb;
	@BindView(R.id.header_time_going) public TextViewWFont headerGoingTime;
	@BindView(R.id.header_return_container) public LinearLayout headerReturnContainer;
	@BindView(R.id.arrow) public ImageView arrow;
	@BindView(R.id.header_return_trans) public TextViewWFont headerReturnTransb;
	@BindView(R.id.header_time_return) public TextViewWFont headerReturnTime;
	@BindView(R.id.duration_icon) public ImageView durationIcon;
	@BindView(R.id.save_discount_container) public LinearLayout saveDiscountLayout;
	@BindView(R.id.seat_choice_container) public LinearLayout seatChangeLayout;
	@BindView(R.id.favorite_container) public LinearLayout favoriteContainer;

	/**
	 * True once the sale is known to be confirmed; selects the success branch of populateUI and
	 * makes openHome email the tickets.
	 */
	private boolean confirmed;
	/**
	 * Only matters when the sale is not confirmed: true shows the failure text and a "try again"
	 * button, false shows the pending text and an exit button.
	 */
	private boolean isNullOrCancel;

	private HashMap<String, Integer> mapCal;
	private String outwardID = "";
	private String returnID = "";

	/**
	 * Filled by populateHeader from the sale's travel data; origin and destination come from the
	 * first and last outward legs, and the two dates are ISO strings parsed again by the calendar
	 * methods.
	 */
	private String origin, destination, travelDate, returnDate;

	/**
	 * Static, so it is shared by every instance; set to true in onResume and back to false in
	 * onPause and onStop.
	 */
	private static boolean active = false;

	/**
	 * The sale being shown, either taken from the sale container or replaced by the server's copy
	 * in the callbacks.
	 */
	private S_Sale sale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_final_step);
		arrow.setVisibility(View.INVISIBLE);

		googleAnalyticsScreenName("Compra: Conclusão da compra");

		// These panels start INVISIBLE, keeping their layout space, until populateUI decides which
		// of them to show.
		top_lbls.setVisibility(View.INVISIBLE);
		seatChangeLayout.setVisibility(View.INVISIBLE);
		saveDiscountLayout.setVisibility(View.INVISIBLE);
		favoriteContainer.setVisibility(View.INVISIBLE);
		eventContainer.setVisibility(View.INVISIBLE);

		// Only synchronous NullPointerExceptions are caught here, e.g. a missing sale container in
		// the else branch; exceptions thrown later inside service callbacks are not.
		try {
			confirmed = getIntent().getBooleanExtra("isconfirmed", false);
			isNullOrCancel = getIntent().getBooleanExtra("isNullOrCancel", false);
			boolean confirm = getIntent().getBooleanExtra("confirmedSaleWithToken", false);
			// Neither extra says the sale is confirmed, so its real state has to come from the
			// server before the result panel can be drawn.
			if(!confirmed && !confirm) {
				this.loadingDialog = Dialogs.showProcessingDialog(this);
				this.loadingDialog.setCancelable(false);

				// Draws the header from the cached sale right away, so it is visible while the
				// processing dialog and server request run.
				if(App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getSale() != null ) {
					sale = App.getInstance().getSaleContainer().getSale();
					populateHeader();
				}

				// need to CONFIRM the sale and then populate interface
				if(isNullOrCancel) {
					// A nullified or cancelled sale skips the server: with confirmed still false,
					// populateUI shows the failure text and the "try again" button.
					populateUI();
				} else {
					// A confirmed sale from the server is shown directly, or after reloading the
					// configuration if state was lost; an unconfirmed sale, an error or a null
					// sale all lead to confirmSale.
					Services.getSale(new Services.GetSaleCallback() {
						@Override
						public void onComplete(S_Sale sale, CPError error) {
							if (error == null && sale != null) {
								confirmed = sale.saleConfirmed();
								if (confirmed) {
									SaleFinalStepActivity.this.sale = sale;
									// When the container or its configuration is gone,
									// getSaleConfiguration reloads it first and then renders the
									// header and UI itself.
									if(appLostState()) {
										getSaleConfiguration();
									} else {
										populateUI();
									}
								} else {
									confirmSale(); // save to confirm
								}
							} else {
								confirmSale(); // save to confirm
							}
						}
					});
				}
			} else {
				// The intent reports a confirmed sale, so the container's sale is shown without a
				// server call; if only confirmedSaleWithToken was true, confirmed stays false and
				// populateUI shows the pending panel.
				this.loadingDialog = Dialogs.showProcessingDialog(this);
				this.loadingDialog.setCancelable(false);
				sale = App.getInstance().getSaleContainer().getSale();
				populateHeader();
				populateUI();
			}
		} catch(NullPointerException ex) {
			// Any null reached while reading the intent or the container leaves the screen through
			// finishAndGoHome.
			finishAndGoHome();
		}

	}

	/**
	 * Asks the server to confirm the sale. On success the returned sale replaces the current one
	 * and its own state sets confirmed. On error the sale is fetched again, so the panel reflects
	 * what the server really holds.
	 */
	private void confirmSale() {
		Services.confirmSale(new Services.ConfirmSaleCallback() {
			@Override
			public void onSuccess(S_Sale s) {
				sale = s;
				confirmed = sale.saleConfirmed();
				if(appLostState()) {
					getSaleConfiguration();
				} else {
					populateHeader();
					populateUI();
				}
			}

			@Override
			public void onError(CPError error) {
				// if user has logged out during this, error.type will be NeedLogout
				if(error.type() == CPError.ErrorType.NeedLogout) { // User has logged out
					// The dialog is closed only while the activity is not finishing, avoiding
					// dialog calls on a closing window.
					if (!isFinishing()) {
						if(loadingDialog != null && loadingDialog.isShowing())
							closeLoadingDialog();
					}
					populateHeader();
					populateUI();
					alertLogoutAndFinish();
				} else {
					// A failed confirmation does not mean the sale failed, so the sale is re-read;
					// its confirmed and nullified/cancelled flags then pick the panel.
					Services.getSale(new Services.GetSaleCallback() {
						@Override
						public void onComplete(S_Sale sale, CPError error) {
							if(sale != null) {
								if(!appLostState()) {
									try {
										// Storing the sale in the container and reading it back
										// keeps this screen and the container on the same object;
										// if that throws, the server's sale is used as is.
										App.getInstance().getSaleContainer().setSale(sale);
										SaleFinalStepActivity.this.sale = App.getInstance().getSaleContainer().getSale();
									} catch(Exception ignored) {
										SaleFinalStepActivity.this.sale = sale;
									}
									confirmed = sale.saleConfirmed();
									isNullOrCancel = sale.isNullFiedOrIsCancelled();
								} else {
									// With app state lost the sale is treated as failed: confirmed
									// false and isNullOrCancel true, which gives the failure text
									// and the "try again" button.
									SaleFinalStepActivity.this.sale = sale;
									confirmed = false;
									isNullOrCancel = true;
								}
							} else {
								// No sale came back at all, so the pending text and the exit
								// button are shown.
								confirmed = false;
								isNullOrCancel = false;
							}
							populateHeader();
							populateUI();
						}
					});
				}
			}
		});
	}

	/**
	 * Reloads the sale configuration into the container and then renders. On error the UI is still
	 * rendered, and the title is overwritten afterwards with the server message or a generic
	 * failure text.
	 */
	private void getSaleConfiguration() {
		Services.getSaleConfigurations(new Services.GetSaleConfigurationCallback() {
			@Override
			public void onSuccess(S_SaleConfiguration saleConfiguration) {
				closeLoadingDialog();
				App.getInstance().getSaleContainer().setSaleConfiguration(saleConfiguration);
				populateHeader();
				populateUI();
			}

			@Override
			public void onError(CPError error) {
				closeLoadingDialog();
				if(error.type() == CPError.ErrorType.NeedLogout) { // User has logged out
					alertLogoutAndFinish();
				} else {
					populateHeader();
					populateUI();
					// This runs after populateUI on purpose, since populateUI sets titleText
					// itself and would otherwise overwrite the error message.
					if(error != null && error.message() != null && !error.message().isEmpty())
						titleText.setText(error.message());
					else
						titleText.setText(getString(R.string.sale_final_step_process_failure));
				}
			}
		});
	}

	/**
	 * True when the App instance, its sale container or that container's sale configuration is
	 * missing.
	 */
	private boolean appLostState() {
		return App.getInstance() == null || App.getInstance().getSaleContainer() == null
				|| App.getInstance().getSaleContainer().getSaleConfiguration() == null;
	}

	/**
	 * Makes the labels and the finish button visible, then fills either the confirmed panel or the
	 * pending/failure panel. It closes the loading dialog at the end of both branches.
	 */
	private void populateUI() {
		top_lbls.setVisibility(View.VISIBLE);
		finishBt.setVisibility(View.VISIBLE);
		if(confirmed) { // SALE WAS CONFIRMED //
			SaleCode departureTrip = sale.getTravelData().getDeparture();
			SaleCode arrivalTrip = sale.getTravelData().getArrival();

			// A route counts as a favorite by its departure and arrival codes; star2 with the
			// "remove" text marks an existing favorite.
			boolean isFavorite = FavoriteTrip.isFavoriteTrip(departureTrip.getCode(), arrivalTrip.getCode());
			favoriteIcon.setImageDrawable(getResources().getDrawable(isFavorite ? R.drawable.star2 : R.drawable.star));
			favoritesLbl.setText(getString(isFavorite ? R.string.sale_final_step_favorite_remove_text : R.string.sale_final_step_favorite_text));
			
			//PERMITE ALTERAR LUGAR SE NAO FOR LOCAIS NEM IR
			if(!sale.getTravelData().hasSeatData()&&!sale.getTravelData().isOnlyRegionalOrIR()){
				seatChangeLayout.setEnabled(true);
				seatChangeLayout.setVisibility(View.VISIBLE);
			}else{
				seatChangeLayout.setEnabled(false);
				seatChangeLayout.setVisibility(View.GONE);
			}
			favoriteContainer.setVisibility(View.VISIBLE);
			eventContainer.setVisibility(View.VISIBLE);
			// The event toggle starts from the stored preference; updateEventCalendarUI writes the
			// same value back, so label and preference match.
			updateEventCalendarUI(CPPreferences.getEventCalendar());

			iconImg.setImageDrawable(getResources().getDrawable(R.drawable.language_icon));
			titleText.setText(getString(R.string.sale_final_step_process_success));

			// checkbox e mensagem de guardar desconto de cp, render only one
			boolean saleHasUser;
			// Whether the first passenger is the logged-in user comes from the container's
			// passenger list when present, and from the saved preference otherwise; get(0) needs a
			// non-empty list.
			if(App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getSalePassengers() != null)
				saleHasUser = App.getInstance().getSaleContainer().getSalePassengers().get(0).isUser();
			else
				saleHasUser = CPPreferences.saleHasUser();
			// The save-discount offer appears only when the sale has no corporate discount, the
			// user is not corporate, and the first ticket's discount code differs, ignoring case,
			// from the user's saved preference; e.g. codes "a" and "A" hide it.
			if(saleHasUser) {
				S_UserData user = CPSession.get().getUserData();
				if(sale.getTravelData().corporateDiscount() == null && !user.isCorporate()) {
					// The ticket data is ordered before get(0), so the "first ticket" checked here
					// is the same one updateUserData reads later.
					sale.getTravelData().orderSaleTicketData();
					if(sale.getTravelData().getTicketData().get(0).getTicketDiscount() != null) {
						String codeAux = sale.getTravelData().getTicketData().get(0).getTicketDiscount().getConfigCode();
						if(!codeAux.equalsIgnoreCase(user.getDiscountPreferenceId())) {
							saveDiscountLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			finishBt.setText(R.string.sale_final_step_finish_button);

			// A confirmed sale may carry server messages; the first non-empty one is shown in a
			// dialog.
			showMessageSilence();
		} else {
			emailRow.setVisibility(View.GONE);
			ticketsRow.setVisibility(View.GONE);
			iconImg.setImageDrawable(getResources().getDrawable(R.drawable.error_icon));
			// Nullified or cancelled sales get the failure text; anything else that is unconfirmed
			// is reported as pending.
			if(isNullOrCancel)
				titleText.setText(getString(R.string.sale_final_step_process_failure));
			else
				titleText.setText(R.string.sale_state_is_pending);
			eventContainer.setVisibility(View.GONE);
			seatChangeLayout.setVisibility(View.GONE);
			saveDiscountLayout.setVisibility(View.GONE);
			favoriteContainer.setVisibility(View.GONE);
			// Both labels lead to finishSale, which for an unconfirmed sale goes straight to
			// openHome and then home without emailing tickets.
			if(isNullOrCancel)
				finishBt.setText(R.string.try_again);
			else
				finishBt.setText(R.string.sale_final_step_exit);
		}

		closeLoadingDialog();
	}

	/**
	 * Loops over the sale's messages and shows only the first one with non-empty text; the return
	 * stops after one dialog. Each message's text must be non-null.
	 */
	private void showMessageSilence(){
		if(sale!=null){
			SaleMessages[] messages=sale.getMessages();
			if(messages!=null){
				for (SaleMessages message :messages){
					if(message.getText().length()>0) {
						showAlertDialog("" + message.getText(), "OK", null);
						return;
					}
				}
			}
		}
	}

	// EVENT
	@OnClick(R.id.event_container)
	public void onClickEvent() {
		// On API 23 and newer, calendar permission is requested first; the permission check below
		// runs straight after the request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Utils.requestCalendarReadWritePermission(this);
		}
		// Needs calendar read/write permission and at least one calendar with owner access, as
		// found by getCalendarID.
		if(Utils.haveCalendarReadWritePermissions(this) && getCalendarID() != -1) {
			// The stored flag works as a toggle. False creates the outward event, plus a return
			// event for round trips. True deletes the stored events.
			if(!CPPreferences.getEventCalendar()) {
				createOutwardCalendar();
				// if it's a round trip, create return calendar event
				if(App.getInstance().getSaleContainer().getReturnTrip() != null) {
					createReturnEventCalendar();
				}
				updateEventCalendarUI(true);
			} else {
				// A stored return id of "0" means no return event was created, so only a real id
				// is deleted.
				removeOutwardCalendar();
				// remove return calendar event
				if(!CPPreferences.getIdReturnCalendar().equals("0"))
					removeReturnCalendar();

				updateEventCalendarUI(false);
			}
		} else {
			// Without permission or an owner calendar, an authorization error is raised with this
			// message and the toggle state is left as it was.
			CPError.authorizationError("Não foi criado evento no calendario.");
		}
	}
	/**
	 * Sets the label and icon for the given state and persists that state as the event flag that
	 * onClickEvent toggles on.
	 */
	private void updateEventCalendarUI(boolean hasEvent) {
		eventLbl.setText(hasEvent ? R.string.sale_final_step_delete_event : R.string.sale_final_step_add_event);
		eventIcon.setImageDrawable(hasEvent ? getResources().getDrawable(R.drawable.remove_event) : getResources().getDrawable(R.drawable.add_event));
		CPPreferences.setEventCalendar(hasEvent);
	}
	/**
	 * Deletes the stored event and resets its id to 0, the value that means no event exists.
	 */
	private void removeReturnCalendar() {
		removeEventCalendar(CPPreferences.getIdReturnCalendar());
		CPPreferences.setIdReturnCalendar(0);
	}
	private void removeOutwardCalendar() {
		removeEventCalendar(CPPreferences.getIdOutwardCalendar());
		CPPreferences.setIdOutwardCalendar(0);
	}
	/**
	 * The stored id must parse as an int, or parseInt throws; the event row with that id is then
	 * deleted from the calendar provider.
	 */
	private void removeEventCalendar(String calId) {
		Uri eventUri;

		int id = Integer.parseInt(calId);

		eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
		getContentResolver().delete(eventUri, null, null);

	}

	/**
	 * The event starts at the outward travel date. The duration is split on "h" and both parts are
	 * parsed as ints, so "2h35" ends the event 2 hours 35 minutes later; a value with nothing
	 * after "h" would throw.
	 */
	private void createOutwardCalendar() {
		DateTime outwardDate = StringUtils.dateTimeFromISODateTime(travelDate);
		App.getInstance().getSaleContainer().getOutwardTrip().getArrivalTime();
		String outwardDuration = App.getInstance().getSaleContainer().getOutwardTrip().getDuration();

		long startDate = outwardDate.getMillis();
		long endDate = startDate;
		// With no duration, the end equals the start and the event has zero length.
		if (outwardDuration != null) {
			endDate = outwardDate.plusHours(Integer.parseInt(outwardDuration.split("h")[0]))
					.plusMinutes(Integer.parseInt(outwardDuration.split("h")[1]))
					.getMillis();
		}

		// The new event's id is stored so that a later click, or finish, can find or forget it.
		CPPreferences.setIdOutwardCalendar(createEventCalendar(startDate, endDate,
				getResources().getString(R.string.from) + " \t" + origin + "\n" + getResources().getString(R.string.to) + " \t" + destination,
				getResources().getString(R.string.title_event) + "\n" + destination));

	}

	/**
	 * Mirrors createOutwardCalendar for the return leg: it starts at returnDate, swaps origin and
	 * destination in the description, and titles the event with the origin.
	 */
	private void createReturnEventCalendar() {
		DateTime returnDate2 = StringUtils.dateTimeFromISODateTime(returnDate);
		long startDate = returnDate2.getMillis();
		long endDate = startDate;

		String returnDuration = App.getInstance().getSaleContainer().getReturnTrip().getDuration();
		if (returnDuration != null) {
			endDate = returnDate2.plusHours(Integer.parseInt(returnDuration.split("h")[0]))
					.plusMinutes(Integer.parseInt(returnDuration.split("h")[1]))
					.getMillis();
		}

		CPPreferences.setIdReturnCalendar(createEventCalendar(startDate, endDate,
				getResources().getString(R.string.from) + " \t" + destination + "\n" + getResources().getString(R.string.to) + " \t" + origin,
				getResources().getString(R.string.title_event) + "\n" + origin));
	}

	private String getCalendarUriBase(Activity act) {
		Uri calendarURI = null;
		Cursor managedCursor = null;
		try {
			calendarURI = Uri.parse("content://calendar/calendars");
			managedCursor = act.managedQuery(calendarURI, null, null, null, null);
		} catch (Exception e) {
		}
		if (managedCursor != null) {
			return "content://calendar/";
		} else {
			calendarURI = Uri.parse("content://com.android.calendar/calendars");
			try {
				managedCursor = act.managedQuery(calendarURI, null, null, null, null);
			} catch (Exception e) {
			}
			if (managedCursor != null) {
				return "content://com.android.calendar/";
			}
		}
		return null;

	}

	/**
	 * Inserts a local calendar named "CP". The account name comes from the first Google account
	 * and stays empty when there is none.
	 */
	@SuppressWarnings("unused")
	private void createCalendarCP() {

		String accountName = "";
		String accountType = "";

		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		if (accounts.length > 0) {
			Account account = accounts[0];
			accountName = account.name;
			accountType = account.type;
		}

		ContentResolver cr = getContentResolver();
		ContentValues values = new ContentValues();
		values.put(Calendars.ACCOUNT_NAME, accountName);
		values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		values.put(Calendars.NAME, "CP");
		values.put(Calendars.CALENDAR_DISPLAY_NAME, "CP");
		values.put(Calendars.SYNC_EVENTS, 1);
		values.put(Calendars.VISIBLE, 1);
		values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
		values.put(Calendars.OWNER_ACCOUNT, accountName);
		values.put(Calendars.DIRTY, 1);
		values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
		Uri.Builder ub = CalendarContract.Calendars.CONTENT_URI.buildUpon();
		ub.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
		ub.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);

		cr.insert(ub.build(), values);
	}

	/**
	 * Returns the _ID of the first calendar, in provider order, whose access level is owner, or -1
	 * when there is none or the query returns null. The cursor is closed on both paths.
	 */
	private int getCalendarID() {
		Cursor cur = null;
		ContentResolver cr = getContentResolver();

		String[] projection = new String[] { Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.CALENDAR_ACCESS_LEVEL };
		Uri calUri = Calendars.CONTENT_URI;

		cur = cr.query(calUri, projection, null, null, null);

		if (cur != null) {
			if (cur.moveToFirst()) {

				String[] names = new String[cur.getCount()];
				int[] ids = new int[cur.getCount()];
				for (int i = 0; i < names.length; i++) {
					System.out.println(cur.getInt(0) + " -- " + cur.getString(1) + " -- " + cur.getInt(2));

					// first calendar with owner access
					if (cur.getInt(2) == Calendars.CAL_ACCESS_OWNER) {
						int calId = cur.getInt(0);
						cur.close();
						return calId;
					}

					cur.moveToNext();
				}
			}
			cur.close();
		}
		return -1;
	}

	/**
	 * Inserts a confirmed event with an alarm into the owner calendar from getCalendarID, using
	 * the "Portugal" time zone id. The new event's id is the numeric last path segment of the URI
	 * returned by the insert.
	 */
	private int createEventCalendar(long startDate, long endDate, String description, String title) {

		ContentValues event = new ContentValues();
		event.put(Events.DTSTART, startDate);
		event.put(Events.DTEND, endDate);
		event.put(Events.TITLE, title);
		event.put(Events.DESCRIPTION, description);
		event.put(Events.CALENDAR_ID, getCalendarID());
		event.put(Events.EVENT_TIMEZONE, "Portugal");
		event.put(Events.STATUS, Events.STATUS_CONFIRMED);
		event.put(Events.HAS_ALARM, 1);
		Uri ur = getApplicationContext().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
		String id = ur.getLastPathSegment();
		return Integer.parseInt(id);
	}

	/**
	 * Marks the screen active and shows any WARNING sale messages through the base activity's
	 * toast helper.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		L.log("[onResume] SaleFinalStepActivity");

		active = true;
		displayToastMessageDuringSale(SaleMessages.TypeMessage.WARNING.name());
	}

	@Override
	protected void onPause() {
		super.onPause();

		L.log("[onPause] SaleFinalStepActivity");

		active = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		L.log("[onStop] SaleFinalStepActivity");
		active = false;
	}

    /**
     * Hides the duration views and lets the date texts wrap their content. It then fills the
     * header from the sale's travel data, storing origin, destination and both dates for the
     * calendar methods.
     */
    private void populateHeader(){
	    durationIcon.setVisibility(View.GONE);
	    headerGoingDuration.setVisibility(View.GONE);
	    headerReturnDuration.setVisibility(View.GONE);

	    // Duration View goingTime (date time) - need to adjust to fill parent width
	    LinearLayout.LayoutParams paramGoingTime = (LinearLayout.LayoutParams)headerGoingTime.getLayoutParams();
	    paramGoingTime.width = LinearLayout.LayoutParams.WRAP_CONTENT;
	    paramGoingTime.weight = 0;
	    headerGoingTime.setLayoutParams(paramGoingTime);
		// Duration View returnTime (date time) - need to adjust to fill parent width
	    LinearLayout.LayoutParams paramReturnTime = (LinearLayout.LayoutParams)headerReturnTime.getLayoutParams();
	    paramReturnTime.width = LinearLayout.LayoutParams.WRAP_CONTENT;
	    paramReturnTime.weight = 0;
	    headerReturnTime.setLayoutParams(paramReturnTime);

	    // With no sale, only the duration and layout changes above apply; header texts keep their
	    // previous values.
	    if(sale != null)
	    {
		    ArrayList<SaleTrip> outwardTrains = sale.getTravelData().getOutwardTrip();
		    ArrayList<SaleTrip> returnTrains = sale.getTravelData().getReturnTrip();

		    // Origin is the first outward leg's departure and destination is the last outward
		    // leg's arrival, so the outward list must not be empty.
		    origin = (outwardTrains.get(0)).getDeparture().getDesignation();
		    destination = (outwardTrains.get(outwardTrains.size() - 1)).getArrival().getDesignation();

		    travelDate = sale.getTravelData().getTravelDate();
		    returnDate = sale.getTravelData().getReturnDate();

		    headerOrigin.setText(origin);
		    headerDestination.setText(destination);

		    // GOING
		    DateTime outwardDate = StringUtils.dateTimeFromISODateTime(travelDate);
		    // Builds "weekday day month time", e.g. day 5 becomes "05", the month short name is
		    // lowercased, and the first leg's departure time is appended.
		    String day = String.format("%1$02d", outwardDate.dayOfMonth().get());
		    String month = outwardDate.monthOfYear().getAsShortText(Locale.getDefault());
		    String d = StringUtils.capitalize(outwardDate.dayOfWeek().getAsShortText()) + " " + day + " " + month.toLowerCase() + " " + (outwardTrains.get(0)).getDepartureTime();

		    // Transfers are legs minus one: three outward legs show "2".
		    headerGoingTransb.setText(""+(sale.getTravelData().getOutwardTrip().size() - 1));
		    headerGoingTime.setText(d);

		    // RETURN, if exists
			if(returnTrains != null && returnTrains.size() != 0) {
				departureLbl.setVisibility(View.VISIBLE);
				headerReturnContainer.setVisibility(View.VISIBLE);

				headerReturnTransb.setText("" + (returnTrains.size() -1));

					DateTime returnDate = StringUtils.dateTimeFromISODateTime(this.returnDate);
					String rday = String.format("%1$02d", returnDate.dayOfMonth().get());
					String rmonth = returnDate.monthOfYear().getAsShortText(Locale.getDefault());
					String rd = StringUtils.capitalize(returnDate.dayOfWeek().getAsShortText()) + " " + rday + " " + rmonth.toLowerCase() + " " + returnTrains.get(0).getDepartureTime();
					headerReturnTime.setText(rd);
			} else {
			    departureLbl.setVisibility(View.INVISIBLE);
			    headerReturnContainer.setVisibility(View.GONE);
		    }
	    }
    }

	/**
	 * Does not call super, so the back button does nothing here; the screen is left through the
	 * finish button or the logout alerts.
	 */
	@Override
	public void onBackPressed() {

	    L.log("[onBackPressed] SaleFinalStepActivity");
	}


	// SEAT CHANGE
	@OnClick(R.id.seat_choice_container)
	public void changeSeats() {

		// Counts the legs of both directions. With none, a toast says there is nothing to change.
		// With exactly one, that train's seat map is loaded and SeatActivity opens. With more,
		// ChooseTrainActivity lets the user pick a train.
		int trainCount = 0;
		if(sale.getTravelData().getOutwardTrip() != null)
			trainCount = sale.getTravelData().getOutwardTrip().size();
		if(sale.getTravelData().getReturnTrip() != null)
			trainCount += sale.getTravelData().getReturnTrip().size();

		if (trainCount == 0) {
			makeToast(getString(R.string.CTA_no_change));
		} else if (trainCount == 1) {
			this.loadingDialog = Dialogs.showProcessingDialog(this);
			this.loadingDialog.setCancelable(false);

			// The single train number is read from the outward list, so this path assumes the one
			// leg is an outward leg.
			final String tNr = sale.getTravelData().getOutwardTrip().get(0).getTrainNumber();
			Services.getTrainSeats(tNr, new Services.GetTrainSeatsCallback() {

				@Override
				public void onSuccess(S_SaleTrains seats) {
					closeLoadingDialog();
					TrainSeats tSeats = new TrainSeats(seats);
					App.getInstance().setSeats(tSeats);

					Intent i = new Intent(SaleFinalStepActivity.this, SeatActivity.class);
					i.putExtra("trainnr", tNr);
					// Tells SeatActivity that the purchase is already finished.
					i.putExtra("sale_finished", true);
					startActivity(i);
				}

				@Override
				public void onError(CPError error) {
					closeLoadingDialog();
					if(error.type() == CPError.ErrorType.NeedLogout) { // User has logged out
						alertLogoutAndFinish();
					} else {
						makeToast(error.hasMsg() ? error.message() : getString(R.string.CTA_no_change_seats));
					}
				}
			});
		} else {
			// Opened without the sale bar, since the purchase itself is already done.
			Intent i = new Intent(this, ChooseTrainActivity.class);
			i.putExtra("allowSaleBar", false);
			startActivity(i);
		}
	}

	/**
	 * Only forwards the result to the base class.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	// MAKE FAVORITE
	@OnClick(R.id.favorite_container)
	public void favorite() {
		// Toggles the route between the sale's departure and arrival as a favorite, then flips the
		// label and icon from the value read before the change.
		SaleCode departureTrip = sale.getTravelData().getDeparture();
	    SaleCode arrivalTrip = sale.getTravelData().getArrival();

		boolean isFavorite = FavoriteTrip.isFavoriteTrip(departureTrip.getCode(), arrivalTrip.getCode());
		// The favorite is saved as a round trip when the sale has at least one return leg.
		boolean isReturn = sale.getTravelData().getReturnTrip() != null && sale.getTravelData().getReturnTrip().size() > 0;

		if(!isFavorite) {
			String getService = null;
			// Defaults used when no search filters are loaded: no services string, transfers
			// allowed and last-three-trains off.
			boolean isAllowTransfer=true, isLastTrains=false;
			if(App.getInstance().getSearchConfigs() != null && App.getInstance().getSearchConfigs().getFilters() != null) {
				getService = App.getInstance().getSearchConfigs().getFilters().getServicesAsString();
				isAllowTransfer = App.getInstance().getSearchConfigs().getFilters().isAllowTransfer();
				isLastTrains = App.getInstance().getSearchConfigs().getFilters().isLastThreeTrains();
			}
			FavoriteTrip ft = new FavoriteTrip(departureTrip.getCode(), departureTrip.getDesignation(), arrivalTrip.getCode(), arrivalTrip.getDesignation(), isReturn, getService, isAllowTransfer, isLastTrains, null, null);
			ft.save();
		} else
			new FavoriteTrip(departureTrip.getCode(), arrivalTrip.getCode()).delete();

		favoritesLbl.setText(getString(!isFavorite ? R.string.sale_final_step_favorite_remove_text : R.string.sale_final_step_favorite_text));
		favoriteIcon.setImageDrawable(getResources().getDrawable(!isFavorite ? R.drawable.star2 : R.drawable.star));
	}


	// FINISHING THE SALE
	@OnClick(R.id.finish_bt)
	public void finishSale() {
		// An unconfirmed sale, or no sale at all, goes home without saving anything or emailing
		// tickets.
		if(sale == null || (!sale.saleConfirmed() && !confirmed)) { // Sale was not confirmed
			openHome();
		} else {
			S_UserData user = CPSession.get().getUserData();
			// With a corporate discount on the sale, a corporate user whose own discount matches
			// the sale only needs the checkbox check. Anyone else first has the corporate discount
			// saved to their profile.
			if(sale.getTravelData().corporateDiscount() != null) {
				if(user.isCorporate() && sale.getTravelData().corporateDiscount(user) != null) {
					if(checkBox.isChecked()) updateUserData();
					else openHome();
				} else {
					// save corporate discount to User
					this.loadingDialog = Dialogs.showProcessingDialog(this);
					this.loadingDialog.setCancelable(false);
					user.setCorporate(true);

					// The corporate number comes from the container's input when present, and from
					// the saved preference otherwise; with none, the user goes home without
					// saving.
					String num;
					if(App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getCorporateInput() != null)
						num = App.getInstance().getSaleContainer().getCorporateInput();
					else
						num = CPPreferences.getSaleCorporateID();
					if(num != null) {
						user.setCorportateDiscount(num);
						MyCPServices.editUserData(user, new MyCPServices.UserDataCallback() {
							@Override
							public void onSuccess() {
								if (checkBox.isChecked()) {
									closeLoadingDialog();
									updateUserData();
								} else {
									closeLoadingDialog();
									openHome();
								}
							}

							@Override
							public void onError(CPError error) {
								// With the checkbox ticked, a failed corporate save still moves on
								// to saving the discount preference; the logout check is made only
								// when it is not ticked.
								if (checkBox.isChecked()) {
									closeLoadingDialog();
									updateUserData();
								} else {
									if(error.type() == CPError.ErrorType.NeedLogout) { // User has logged out
										alertLogoutAndFinish();
									} else {
										closeLoadingDialog();
										openHome();
									}
								}
							}
						});
					} else {
						closeLoadingDialog();
						openHome();
					}
				}
			} else {
				if(checkBox.isChecked()) updateUserData();
				else openHome();
			}

		}

	}
	/**
	 * If the first ticket, after ordering, has no discount, the container's default discount code
	 * is saved as the preference; otherwise the ticket's config code is. Success and any error
	 * except logout both continue to openHome.
	 */
	private void updateUserData() { // save (only) discount to User
		S_UserData user = CPSession.get().getUserData();
		// check which was picked by user
		//check se cumulative ou não
		sale.getTravelData().orderSaleTicketData();
		if(sale.getTravelData().getTicketData().get(0).getTicketDiscount() == null) { // IS CUMULATIVE
			String defaultDiscount = App.getInstance().getSaleContainer().getDefaultDiscountItem().getCode();
			if(defaultDiscount != null)
				user.setDiscountPreferenceId(defaultDiscount);

		} else {
			user.setDiscountPreferenceId(sale.getTravelData().getTicketData().get(0).getTicketDiscount().getConfigCode());
		}

		this.loadingDialog = Dialogs.showProcessingDialog(this);
		this.loadingDialog.setCancelable(false);
		MyCPServices.editUserData(user, new MyCPServices.UserDataCallback() {
			@Override
			public void onSuccess() {
				closeLoadingDialog();
				openHome();
			}
			@Override
			public void onError(CPError error) {
				if(error.type() == CPError.ErrorType.NeedLogout) {  // USER HAS LOGGED OUT
					alertLogoutAndFinish();
				} else {
					closeLoadingDialog();
					openHome();
				}
			}
		});
	}
	/**
	 * For a confirmed sale the tickets are emailed before leaving. On a non-logout error a dialog
	 * offers Ok, which goes home, or retry, which runs openHome again. An unconfirmed sale goes
	 * home directly.
	 */
	private void openHome() {
		this.loadingDialog = Dialogs.showProcessingDialog(this);
		this.loadingDialog.setCancelable(false);
		if(this.confirmed) {
			Services.emailTickets(new Services.EmailTicketsCallback() {
				@Override
				public void onSuccess() {
					closeLoadingDialog();
					goHome();
				}

				@Override
				public void onError(CPError error) {
					if(error.type() != CPError.ErrorType.NeedLogout) {
						closeLoadingDialog();
						String msg = error.message();
						if(msg == null || msg.length() == 0) msg = getResources().getString(R.string.error_sending_ticket_contact_callcenter);
						// Falls back to a call-center text when the error has no message.
						showAlertWithMessageAndRetry(msg, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(!isFinishing()) {
									dialog.dismiss();
								}
								// Retrying shows a new processing dialog and sends the tickets
								// again.
								openHome();
							}
						});
					} else { // User has logged out
						alertLogoutAndFinish();
					}
				}
			});
		} else {
			goHome();
		}
	}
	private void goHome() {

		// The sale is cleared by replacing the container
		App.getInstance().setSaleContainer(new SaleContainer());

		// Opens the home screen on the origin/destination search item and asks it to load search
		// data.
		int gotoId = HomeScreen.CPMenuItem.SearchOD.ordinal();
		Intent intent = new Intent(this, HomeScreen.class);
		intent.putExtra("itemid", gotoId);
		intent.putExtra("loadSearchData", true);
		// CLEAR_TOP closes any activities above an existing home screen in the task, so the
		// purchase screens are not left on the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();
	}
	/**
	 * Every exit path passes through here, so the stored event ids and the event flag are reset
	 * and the next sale starts with "add event"; events already in the calendar stay there.
	 */
	@Override
	public void finish() {
		super.finish();
		L.log("[finish] SaleFinalStepActivity");
		CPPreferences.setIdReturnCalendar(0);
		CPPreferences.setIdOutwardCalendar(0);
		CPPreferences.setEventCalendar(false);
		overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
	}


	/**
	 * The dialog cannot be dismissed without a choice; the retry listener is supplied by the
	 * caller.
	 */
	private void showAlertWithMessageAndRetry(String message, DialogInterface.OnClickListener onRetryClickListener) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.warning)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					// Choosing Ok leaves for home without the tickets being emailed.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						goHome();
					}
				})
				.setNegativeButton(getString(R.string.retry_send_tickets), onRetryClickListener)
				.show();
	}
}
