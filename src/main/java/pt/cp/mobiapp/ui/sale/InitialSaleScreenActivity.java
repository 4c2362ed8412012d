/*
 * Runs the first step of a ticket purchase, working on the sale container held by the App
 * singleton, which carries the request, configuration, trips and passengers. The screen shows a
 * trip summary and lets the user pick one of two travel classes, a seat option and the passengers,
 * the last two on separate screens. The configuration must be available before the header, the
 * class buttons and the passenger label are filled in, so onCreate either loads it or reads it
 * from the container first. startSale then chains four service calls in strict order and starts
 * the sale countdown before moving on to SaleStepOneActivity.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.sale.S_ConfigCodes;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.S_SaleClientData;
import pt.cp.mobiapp.model.sale.S_SaleConfiguration;
import pt.cp.mobiapp.model.sale.S_SaleRequest;
import pt.cp.mobiapp.model.sale.SaleAvailableItems;
import pt.cp.mobiapp.model.sale.SaleCode;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleMessages;
import pt.cp.mobiapp.model.sale.SalePassenger;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.StaticContent;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.LoginActivity;
import pt.cp.mobiapp.ui.WebViewActivity;

public class InitialSaleScreenActivity extends BaseActivity {

	@BindView(R.id.header_origin)
	public TextViewWFont headerOrigin;
	@BindView(R.id.header_destination)
	public TextViewWFont headerDestination;

	@BindView(R.id.header_time_going)
	public TextViewWFont headerGoingTime;
	@BindView(R.id.header_going_duration)
	public TextViewWFont headerGoingDuration;
	@BindView(R.id.header_going_trans)
	public TextViewWFont headerGoingTransb;

	@BindView(R.id.header_time_return)
	public TextViewWFont headerReturnTime;
	@BindView(R.id.header_return_duration)
	public TextViewWFont headerReturnDuration;
	@BindView(R.id.header_return_trans)
	public TextViewWFont headerReturnTransb;
	@BindView(R.id.header_return_container)
	public LinearLayout headerReturnContainer;

	@BindView(R.id.passenger_number)
	public TextViewWFont passengerNumber;

	@BindView(R.id.first_element)
	public RadioButton firstElement;
	@BindView(R.id.second_element)
	public RadioButton secondElement;
	@BindView(R.id.radioGroup)
	public RadioGroup radioGroup;

	@BindView(R.id.choose_passenger_content)
	public LinearLayout choosePassengersContainer;

	@BindView(R.id.seat_name)
	public TextViewWFont seatName;
	@BindView(R.id.cross)
	public ImageView cross;
	@BindView(R.id.arrow_options)
	public ImageView arrow;
	@BindView(R.id.seat_option_container)
	public LinearLayout seatOptionContainer;

	/**
	 * Holds the class list, seat options and sale deadline; it stays null while onCreate is still
	 * loading it.
	 */
	private S_SaleConfiguration saleConfiguration;

	@BindView(R.id.terms_conditions_text)
	public TextViewWFont termsConditionsText;

	@BindView(R.id.bottom_layout_cancel_button)
	public ImageView cancelBt;

	@BindView(R.id.dep_lbl)
	public TextViewWFont departureLbl;

	/**
	 * Same object as the container's request; startSale writes the travel class and quantity into
	 * it before the sale calls.
	 */
	public S_SaleRequest saleRequest;
	/**
	 * Blocks repeated taps on the sale button while the request chain is running; it is set back
	 * to true on validation failure, on non-logout errors, in onResume and in onActivityResult.
	 */
	private boolean saleClickable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		setContentView(R.layout.activity_initial_sale_screen);
		googleAnalyticsScreenName(
				"Compra: Passageiros, classe e opções adicionais");

		// Without a container or a request the screen has nothing to show, so the flow is left at
		// once.
		if (App.getInstance().getSaleContainer() == null
				|| App.getInstance().getSaleContainer().getSaleRequest() == null) {
			finishAndGoHome();
			return;
		}

		saleRequest = App.getInstance().getSaleContainer().getSaleRequest();
		if (cancelBt != null) {
			cancelBt.setVisibility(View.INVISIBLE);
		}

		// When the configuration has to be fetched, checkPassengers runs in the success callback,
		// because onResume skips it while saleConfiguration is still null.
		if (App.getInstance().getSaleContainer().getSaleConfiguration() == null) {
			loadingDialog = Dialogs.showProcessingDialog(this);
			loadingDialog.setCancelable(false);
			Services.getSaleConfigurations(new Services.GetSaleConfigurationCallback() {
				@Override
				public void onSuccess(S_SaleConfiguration configuration) {
					closeLoadingDialog();
					InitialSaleScreenActivity.this.saleConfiguration = configuration;
					populateHeader();
					setRadioValues();
					checkPassengers();
				}

				@Override
				public void onError(CPError error) {
					closeLoadingDialog();
					// A NeedLogout error ends the session; any other error just closes the screen,
					// since the class buttons cannot be built without a configuration.
					if (error.type() == CPError.ErrorType.NeedLogout) {
						alertLogoutAndFinish();
					} else {
						finish();
					}
				}
			});
		} else {
			// checkPassengers is not called here, because onResume follows onCreate and calls it
			// once the configuration is set.
			saleConfiguration = App.getInstance().getSaleContainer().getSaleConfiguration();
			populateHeader();
			setRadioValues();
		}

	}

	/**
	 * Origin is taken from the first travel section's departure station and destination from the
	 * last section's arrival station. The destination is only set when an origin was found.
	 */
	private void populateHeader() {

		S_ScheduleResult outwardTrip = App.getInstance().getSaleContainer().getOutwardTrip();
		S_ScheduleResult returnTrip = App.getInstance().getSaleContainer().getReturnTrip();

		if (outwardTrip.getTravelSections() != null && outwardTrip.getTravelSections().length > 0
				&& outwardTrip.getTravelSections()[0].getDepartureStation() != null) {
			headerOrigin.setText(outwardTrip.getTravelSections()[0].getDepartureStation().designation);

			if (outwardTrip.getTravelSections()[outwardTrip.getTravelSections().length - 1]
					.getArrivalStation() != null) {
				headerDestination.setText(outwardTrip.getTravelSections()[outwardTrip
						.getTravelSections().length - 1].getArrivalStation().designation);
			}
		}

		S_SaleRequest saleRequest = App.getInstance().getSaleContainer().getSaleRequest();

		String goingDateString = "";
		// Expects the request dates in yyyy-MM-dd form.
		DateTime goingDate = StringUtils.dateTimeFromString(saleRequest.getTravelDate(),
				"yyyy-MM-dd");
		String d = String.format("%1$02d", goingDate.dayOfMonth().get());
		String m = goingDate.monthOfYear().getAsShortText(Locale.getDefault());
		// Text is the capitalized short weekday, the day padded to two digits (day 5 becomes
		// "05"), the lowercased short month in the device locale, then the departure time.
		goingDateString = StringUtils.capitalize(goingDate.dayOfWeek().getAsShortText()) + " " + d
				+ " " + m.toLowerCase() + " " + outwardTrip.getDepartureTime();

		headerGoingDuration.setText(outwardTrip.getDuration());
		headerGoingTransb.setText(String.valueOf(outwardTrip.getTransferCount()));
		headerGoingTime.setText(goingDateString);

		// The return row appears only when the return trip, its duration, its departure time and
		// the request's return date are all present.
		if (returnTrip == null || returnTrip.getDuration() == null
				|| returnTrip.getDepartureTime() == null || saleRequest.getReturnDate() == null) {
			// INVISIBLE, so the label keeps its space, unlike the container below, which uses GONE.
			departureLbl.setVisibility(View.INVISIBLE);
			headerReturnContainer.setVisibility(View.GONE);
		} else {
			departureLbl.setVisibility(View.VISIBLE);
			headerReturnContainer.setVisibility(View.VISIBLE);
			headerReturnDuration.setText(returnTrip.getDuration());
			headerReturnTransb.setText(String.valueOf(returnTrip.getTransferCount()));

			String returnDateString = "";
			DateTime returnDate = StringUtils.dateTimeFromString(saleRequest.getReturnDate(),
					"yyyy-MM-dd");
			String dr = String.format("%1$02d", returnDate.dayOfMonth().get());
			String mr = returnDate.monthOfYear().getAsShortText(Locale.getDefault());
			returnDateString = StringUtils.capitalize(returnDate.dayOfWeek().getAsShortText()) + " "
					+ dr + " " + mr.toLowerCase() + " " + returnTrip.getDepartureTime();
			headerReturnTime.setText(returnDateString);
		}
	}

	/**
	 * Runs every time the user comes back from the passenger or options screens, so the passenger
	 * label and seat option shown here are refreshed from the container. Any exception ends the
	 * flow and returns home.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			saleClickable = true;

			// The user's passenger needs the configuration, which onCreate may still be loading.
			if (saleConfiguration != null) {
				checkPassengers();
			}
			// Stops the countdown that startSale starts, while the user is back on this screen.
			App.getInstance().stopTimer();
			// The request stores only the seat option key, and the label comes from the
			// configuration. An unknown key leaves the label and icons as they were.
			if (App.getInstance().getSaleContainer().getSaleRequest()
					.getSeatOptions() != null && !App.getInstance()
							.getSaleContainer().getSaleRequest().getSeatOptions().isEmpty()) {
				String key = App.getInstance().getSaleContainer().getSaleRequest()
						.getSeatOptions();
				S_ConfigCodes seatConfig = saleConfiguration.getSeatOption(key);
				if (seatConfig != null) {
					seatName.setText(seatConfig.getDesignation());
					cross.setVisibility(View.VISIBLE);
					arrow.setVisibility(View.GONE);
				}
			}
			displayToastMessageDuringSale(SaleMessages.TypeMessage.WARNING.name());
		} catch (Exception exception) {
			finishAndGoHome();

		}

	}

	/**
	 * Returns the passenger count and updates the label, showing the "me" text when the only
	 * passenger is the user. When no passenger list exists yet, it stores a new list holding one
	 * passenger built from the session's user data and returns 1, so startSale always sends a
	 * quantity of at least 1.
	 */
	public int checkPassengers() {
		if (App.getInstance().getSaleContainer() != null
				&& App.getInstance().getSaleContainer().getSalePassengers() != null) {
			int total = App.getInstance().getSaleContainer().getSalePassengers().size();

			if (total == 1 && App.getInstance().getSaleContainer().getSalePassengers().get(0)
					.isUser()) {
				passengerNumber.setText(R.string.sale_me);
			} else {
				passengerNumber.setText(String.valueOf(total));
			}

			return total;
		}

		ArrayList<SalePassenger> passengers = new ArrayList<SalePassenger>();
		passengers.add(new SalePassenger(CPSession.get().getUserData()));
		App.getInstance().getSaleContainer().setSalePassengers(passengers);

		// Whether the new passenger counts as the user depends on SalePassenger, so the label is
		// chosen the same way as above.
		if (App.getInstance().getSaleContainer().getSalePassengers().size() == 1
				&& App.getInstance().getSaleContainer().getSalePassengers().get(0).isUser()) {
			passengerNumber.setText(R.string.sale_me);
		} else {
			passengerNumber.setText("1");
		}

		return 1;
	}

	/**
	 * Expects at least two classes, shown in configuration order, so index 0 maps to firstElement
	 * and index 1 to secondElement; startSale relies on the same mapping. If the first class is
	 * not the default, the second is checked whatever its own flag says.
	 */
	private void setRadioValues() {
		ArrayList<S_ConfigCodes> classes = saleConfiguration.getClasses();
		firstElement.setText(classes.get(0).getDesignation());
		secondElement.setText(classes.get(1).getDesignation());
		if (classes.get(0).isDefault()) {
			firstElement.setChecked(true);
		} else {
			secondElement.setChecked(true);
		}

		// With no seat options in the configuration, the row that opens the options screen is
		// hidden.
		if (saleConfiguration.getSeatOption().size() == 0) {
			seatOptionContainer.setVisibility(View.GONE);
		} else {
			seatOptionContainer.setVisibility(View.VISIBLE);
		}

	}

	@OnClick(R.id.cross)
	public void clearSeatOption() {
		// Clears only when a seat option is set, and swaps the clear icon back for the arrow.
		if (App.getInstance().getSaleContainer().getSaleRequest()
				.getSeatOptions() != null && !App.getInstance()
						.getSaleContainer().getSaleRequest().getSeatOptions().isEmpty()) {
			App.getInstance().getSaleContainer().getSaleRequest().setSeatOptions(null);
			seatName.setText("");
			cross.setVisibility(View.GONE);
			arrow.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.choose_passenger_content)
	public void ChoosePassenger() {
		Intent choosePassengerIntent = new Intent(InitialSaleScreenActivity.this,
				ChooseSalePassengerActivity.class);
		startActivity(choosePassengerIntent);
	}

	@OnClick(R.id.seat_option_container)
	public void ChooseOptions() {
		Intent chooseOptionsIntent = new Intent(InitialSaleScreenActivity.this,
				ChooseAditionalOptionsActivity.class);
		startActivity(chooseOptionsIntent);
	}

	/**
	 * Replaces the whole sale container, so the request, passengers and configuration are dropped
	 * for the next attempt.
	 */
	@OnClick(R.id.bottom_layout_back_button)
	public void back() {
		App.getInstance().setSaleContainer(new SaleContainer());
		finish();
	}

	@OnClick(R.id.terms_conditions_text)
	public void termsConditions() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", getString(R.string.terms_title));
		intent.putExtra("url", StaticContent.getTicketConditionsURL());
		startActivity(intent);

	}

	private boolean passengersValid() {
		// every passenger needs an ID type code and a passenger ID
		ArrayList<SalePassenger> passengers = App.getInstance().getSaleContainer()
				.getSalePassengers();
		// An empty list passes.
		for (int i = 0; i < passengers.size(); i++) {
			SalePassenger pass = passengers.get(i);
			if (pass.getIdtype() == null || pass.getIdtype().getCode() == null
					|| pass.getIdtype().getCode().isEmpty() || pass.getPassengerID() == null
					|| pass.getPassengerID().isEmpty()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Each call starts only after the previous one succeeds: startNewSale, then setClientData with
	 * empty client data, then setPassengers, then getAvailableItems. Every error closes the
	 * dialog; NeedLogout logs the user out, and other errors show a toast and re-enable the
	 * button.
	 */
	@OnClick(R.id.sale_bottom_layout_button)
	public void startSale() {
		if (!saleClickable) {
			return;
		}

		// Cleared before validation so that a second tap during validation or the request chain is
		// ignored.
		saleClickable = false;

		if (!passengersValid()) {
			makeToast(getString(R.string.sale_initial_step_passengers_id_missing_text));
			saleClickable = true;
			return;
		}

		// Maps the checked radio button back to the class at the same index used in
		// setRadioValues.
		if (firstElement.isChecked()) {
			saleRequest
					.setTravelClass(new SaleCode(saleConfiguration.getClasses().get(0).getCode(),
							""));
		} else {
			saleRequest
					.setTravelClass(new SaleCode(saleConfiguration.getClasses().get(1).getCode(),
							""));
		}

		// checkPassengers also creates the default passenger when none exists, so the quantity
		// always matches the stored list.
		saleRequest.setQuantity(checkPassengers());
		App.getInstance().getSaleContainer().setSaleRequest(saleRequest);
		loadingDialog = Dialogs.showProcessingDialog(this);
		loadingDialog.setCancelable(false);

		Services.startNewSale(new Services.GetStartSaleCallback() {
			@Override
			public void onSuccess(final S_Sale value) {
				// Sale start time, from which the countdown below is measured.
				App.getInstance().getSaleContainer()
				.setTimestamp(DateTime.now().getMillis());
				Services.setClientData(new S_SaleClientData(), true,
						new Services.SetPassengersCallback() {
					@Override
					public void onSuccess(S_Sale sale) {
						Services.setPassengers(new Services.SetPassengersCallback() {
							@Override
							public void onSuccess(S_Sale updatedSale) {
								Services.getAvailableItems(
										new Services.GetSaleAvailableItemsCallback() {
											@Override
											public void onSuccess(
													SaleAvailableItems[] items) {
												closeLoadingDialog();
												// Expiration is the start timestamp plus the
												// configured sale deadline in minutes, or 5 minutes
												// when the value is missing or not a number. For
												// example, with a deadline of "15" and 2 minutes
												// spent in these calls, diff is 13 × 60000 = 780000
												// ms, which is handed to startTimer.
												DateTime expiration = new DateTime()
														.withMillis(
																App.getInstance()
																.getSaleContainer()
																.getTimestamp());
												if (expiration != null) {
													try {
														expiration = expiration
																.plusMinutes(Integer
																		.parseInt(App
																				.getInstance()
																				.getSaleContainer()
																				.getSaleConfiguration()
																				.getSaleDeadline()
																				.getValue()));
													} catch (Exception e) {
														expiration = expiration
																.plusMinutes(5);
													}

													DateTime now = DateTime
															.now();
													long diff = expiration
															.minus(now
																	.getMillis())
															.getMillis();
													App.getInstance()
													.startTimer(diff);
												}

												// The snapshot of the passengers is taken only once,
												// on the first sale that reaches this point.
												if (App.getInstance()
														.getSaleContainer()
														.getOriginalSalePassengers() == null) {
													App.getInstance()
													.getSaleContainer()
													.setupOriginalPassengers();
												}

												if (value != null && value
														.getMessages() != null
														&& value.getMessages().length > 0) {
													SaleMessages[] messages = value
															.getMessages();
													// Messages are handled from the last to the first,
													// and entries without text are skipped. Only the
													// dialog for the last entry carries the action that
													// opens SaleStepOneActivity when OK is pressed. With
													// three messages, indices 2, 1 and 0 each get a
													// dialog, and only index 2 moves on.
													for (int i = messages.length - 1; i >= 0; i--) {
														SaleMessages m = messages[i];
														if (m == null
																|| m.getText() == null) {
															continue;
														}

														if (i == messages.length - 1) {
															showAlertDialog(
																	"" + m.getText(),
																	"OK", new Runnable() {
																		@Override
																		public void run() {
																			Intent saleStepOneIntent = new Intent(
																					getApplicationContext(),
																					SaleStepOneActivity.class);
																			startActivity(
																					saleStepOneIntent);
																		}
																	});
														} else {
															showAlertDialog(
																	"" + m.getText(),
																	"OK", null);
														}
													}
												} else {
													// With no messages the flow goes straight to the
													// next step.
													Intent saleStepOneIntent = new Intent(
															InitialSaleScreenActivity.this,
															SaleStepOneActivity.class);
													startActivity(saleStepOneIntent);
												}
											}

											@Override
											public void onError(CPError error) {
												closeLoadingDialog();
												if (error.type() == CPError.ErrorType.NeedLogout) {
													alertLogoutAndFinish();
												} else {
													makeToast(error
															.hasMsg() ? error.message()
																	: getString(
																			R.string.ISSA_error_starting_sale));
													saleClickable = true;
												}
											}
										});
							}

							@Override
							public void onError(CPError error) {
								closeLoadingDialog();
								if (error.type() == CPError.ErrorType.NeedLogout) {
									alertLogoutAndFinish();
								} else {
									// Unlike the other steps, this error always uses the fixed
									// passenger text and never the server's message.
									makeToast(getString(
											R.string.ISSA_error_add_passengers));
									saleClickable = true;
								}
							}
						});
					}

					@Override
					public void onError(CPError error) {
						closeLoadingDialog();
						if (error.type() == CPError.ErrorType.NeedLogout) {
							alertLogoutAndFinish();
						} else {
							makeToast(error.hasMsg()
									? error.message()
									: getString(R.string.ISSA_error_starting_sale));
							saleClickable = true;
						}
					}
				});
			}

			@Override
			public void onError(CPError error) {
				closeLoadingDialog();
				if (error.type() == CPError.ErrorType.NeedLogout) {
					alertLogoutAndFinish();
				} else {
					makeToast(error.hasMsg() ? error.message()
							: getString(R.string.ISSA_error_create_reservation));
					saleClickable = true;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A successful login retries the sale; the button is re-enabled whatever the result.
		if (requestCode == LoginActivity.LOGIN_RESULT
				&& resultCode == Activity.RESULT_OK) {
			startSale();
		}

		saleClickable = true;
	}

	/**
	 * Requests garbage collection and plays the slide animation that reverses the one set in
	 * onCreate.
	 */
	@Override
	public void finish() {
		super.finish();
		System.gc();
		Runtime.getRuntime().gc();
		overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
	}

	@Override
	public void onBackPressed() {
		// After the default handling, back() also discards the sale container.
		super.onBackPressed();
		back();
	}

	/**
	 * Reopens the schedule results screen, flagged as opened from this screen.
	 */
	@OnClick(R.id.header_container)
	public void header() {
		Intent intent = new Intent(this, SaleScheduleResultActivity.class);
		intent.putExtra("frominit", true);
		startActivity(intent);
	}

}
