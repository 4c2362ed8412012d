/*
 * Lets the user edit the schedule search filters held in the app-wide search configuration: which
 * service groups to include, whether transfers are allowed, and time windows for the outbound trip
 * and, when there is one, the return trip. onCreate checks that the configuration exists, then
 * init copies the current filter values into local state (the services map, the transfer flag and
 * two-element date arrays) and draws them. Each time row opens DateTimePicker with its own request
 * code, and onActivityResult writes the picked time into the local arrays and redraws the labels.
 * Nothing reaches the global filters until save, except the reset menu action, which replaces them
 * at once and reloads the screen.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.CustomTypefaceSpan;
import pt.cp.mobiapp.misc.SearchFilters;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Service;

public class SchedulesFilterScreen extends BaseActivity {
	/**
	 * Request codes for the four time pickers; they must stay consecutive, because
	 * onActivityResult accepts only the range from DESTINATION_START to RETURN_END.
	 */
	private static final int TIME_REQUEST_CODE_DESTINATION_START = 9845;
	private static final int TIME_REQUEST_CODE_DESTINATION_END = 9846;
	private static final int TIME_REQUEST_CODE_RETURN_START = 9847;
	private static final int TIME_REQUEST_CODE_RETURN_END = 9848;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.services_layout)
	LinearLayout servicesLayout;

	@BindView(R.id.transb_cb)
	CheckBox allowTransferCb;

	@BindView(R.id.departure_start_hour)
	TextViewWFont departureStartLbl;

	@BindView(R.id.departure_end_hour)
	TextViewWFont departureEndLbl;

	@BindView(R.id.return_start_hour)
	TextViewWFont returnStartLbl;

	@BindView(R.id.return_end_hour)
	TextViewWFont returnEndLbl;
	
	@BindView(R.id.return_title)
	TextViewWFont returnTitle;

	@BindView(R.id.return_layout)
	LinearLayout returnLayout;
	
	@BindView(R.id.hint_tooltip)
	ImageView hintTooltipBt;
	
	@BindView(R.id.departure_title_lbl)
	TextViewWFont departureTitleLbl;
	
	@BindView(R.id.filter_confirm)
	ButtonWFont saveBt;
	
	/**
	 * Local copy of the transfer setting; the checkbox shows its inverse, so a ticked box means
	 * transfers are not allowed.
	 */
	private boolean allowTransfers;
	/**
	 * services holds the editable checked state per service in display order; baseServices holds
	 * the state read from the global filters and seeds services on each rebuild.
	 */
	private LinkedHashMap<Service, Boolean> services, baseServices;
	private SearchFilters baseSearchFilters;
	/**
	 * Each array holds [0] = window start and [1] = window end; either slot may be null, as the
	 * null checks in setupDates allow.
	 */
	private DateTime[] departureDates;
	private DateTime[] returnDates;
	private String hint;
	/**
	 * Set by any service checkbox change or by a reset; save rewrites the global services map only
	 * when this is true, and reports it as changed_services.
	 */
	boolean changedServices = false;
	/**
	 * Start times as loaded from the filters, [0] for outbound and [1] for return; the pickers use
	 * these, not the edited values, as their lower bound.
	 */
	private DateTime[] originalFirstDates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.translate_from_top, R.anim.hold);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedules_filter_screen);
		// Without a configuration and filters there is nothing to edit, so the screen closes after
		// a toast; the return stops the rest of onCreate, which dereferences them, from running.
		if (App.getInstance().getSearchConfigs() == null
				|| App.getInstance().getSearchConfigs().getFilters() == null) {

			makeToast(getString(R.string.schedule_filter_unexpected_error));

			finish();
			return;
		}

		this.services = new LinkedHashMap<>();
		this.baseServices = new LinkedHashMap<>();

		// Snapshot of the filters as they stood on entry; setupDates(true), reached through init,
		// replaces it with a fresh clone.
		this.baseSearchFilters = App.getInstance().getSearchConfigs()
				.getFilters().clone();

		// Must run after setContentView, since it fills the layout's views.
		init();

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		((TextViewWFont) toolbar.findViewById(R.id.toolbar_title))
				.setText(getString(R.string.schedule_filter_default_title));

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// With no return trip in the current schedules, the return time section and the outbound
		// title are hidden, leaving one unlabelled set of times.
		if (App.getInstance().getSearchConfigs().getSchedules().getReturnTrip() == null
				|| App.getInstance().getSearchConfigs().getSchedules()
						.getReturnTrip().length == 0) {
			returnTitle.setVisibility(View.GONE);
			returnLayout.setVisibility(View.GONE);
			departureTitleLbl.setVisibility(View.GONE);
		} else {
			departureTitleLbl.setVisibility(View.VISIBLE);
		}

		
	}

	private void init() {
		// baseServices must be filled before addServices runs, because setupServices looks up each
		// service's checked state in it.
		this.baseServices = new LinkedHashMap<>();
		this.baseServices.putAll(App.getInstance().getSearchConfigs()
				.getFilters().getServices());
		this.allowTransfers = App.getInstance().getSearchConfigs().getFilters()
				.isAllowTransfer();
		addServices();
		setupDates(true);
		setupTransfers();
	}

	/**
	 * loadFromFilters true re-reads all four times from the global filters and retakes both
	 * snapshots; false only redraws the labels from the current arrays, as onActivityResult does
	 * after a pick.
	 */
	private void setupDates(boolean loadFromFilters) {
		if (loadFromFilters) {
			SearchFilters filters = App.getInstance().getSearchConfigs().getFilters();
			this.baseSearchFilters = filters.clone();
			this.departureDates = new DateTime[2];
			this.originalFirstDates = new DateTime[2];
			departureDates[0] = filters.getFilterDepartureDates()[0];
			departureDates[1] = filters.getFilterDepartureDates()[1];
			originalFirstDates[0] = filters.getFilterDepartureDates()[0];
			// Only the start of each window is kept as a picker lower bound; index 1 here is the
			// return start, not the outbound end.
			originalFirstDates[1] = filters.getFilterReturnDates()[0];
			this.returnDates = new DateTime[2];
			returnDates[0] = filters.getFilterReturnDates()[0];
			returnDates[1] = filters.getFilterReturnDates()[1];
		}
		String s = StringUtils.stringFromDateTimeWithPattern(departureDates[0], "HH:mm", "-");
		departureStartLbl.setText(s);

		s = StringUtils.stringFromDateTimeWithPattern(departureDates[1], "HH:mm", "-");
		// An end earlier in the day than its start (the next day) is flagged: start 22:00 with end
		// 01:30 shows "01:30 *".
		if (departureDates[1] != null && departureDates[1].toLocalTime().isBefore(departureDates[0].toLocalTime())) {
			s += " *";
		}
		departureEndLbl.setText(s);

		s = StringUtils.stringFromDateTimeWithPattern(returnDates[0], "HH:mm", "-");
		returnStartLbl.setText(s);

		s = StringUtils.stringFromDateTimeWithPattern(returnDates[1], "HH:mm", "-");
		// Same next-day mark for the return window.
		if (returnDates[1] != null && returnDates[1].toLocalTime().isBefore(returnDates[0].toLocalTime())) {
			s += " *";
		}
		returnEndLbl.setText(s);
	}

	private void setupTransfers() {
		// Inverted: the box is ticked when transfers are disallowed. The listener is attached
		// after setChecked, so the first call does not write back; on a reset the earlier listener
		// is still attached and writes back the same value just loaded.
		allowTransferCb.setChecked(!this.allowTransfers);
		allowTransferCb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SchedulesFilterScreen.this.allowTransfers = !isChecked;
					}
				});
	}

	@OnClick(R.id.departure_start_layout)
	public void chooseDepartureStartDate() {
		// Both outbound pickers use originalFirstDates[0] as their lower bound; both return
		// pickers use originalFirstDates[1].
		Intent intent = createDateIntent(departureDates[0], originalFirstDates[0], false);
		intent.putExtra("title", getString(R.string.schedule_filter_departure_date));
		startActivityForResult(intent, TIME_REQUEST_CODE_DESTINATION_START);
	}

	@OnClick(R.id.departure_end_layout)
	public void chooseDepartureEndDate() {
		Intent intent = createDateIntent(departureDates[1], originalFirstDates[0], true);
		intent.putExtra("title", getString(R.string.schedule_filter_arrival_date));
		startActivityForResult(intent, TIME_REQUEST_CODE_DESTINATION_END);
	}

	@OnClick(R.id.return_start_layout)
	public void chooseReturnStartDate() {
		Intent intent = createDateIntent(returnDates[0], originalFirstDates[1], false);
		intent.putExtra("title", getString(R.string.schedule_filter_departure_date));
		startActivityForResult(intent, TIME_REQUEST_CODE_RETURN_START);
	}

	@OnClick(R.id.return_end_layout)
	public void chooseReturnEndDate() {
		Intent intent = createDateIntent(returnDates[1], originalFirstDates[1], true);
		intent.putExtra("title", getString(R.string.schedule_filter_arrival_date));
		startActivityForResult(intent, TIME_REQUEST_CODE_RETURN_END);
	}

	
	/**
	 * Builds a time-only DateTimePicker request. The lower bound comes from originalFirst, else
	 * original, else now; when forReturn is true (the two end pickers pass true) that bound is
	 * moved back to midnight of its day. The picker opens at original if set, otherwise at the
	 * bound, and allows up to 60 days past the bound. Example: originalFirst is 14:30 on a day,
	 * end picker → minimum 00:00 that day, maximum 00:00 sixty days later.
	 */
	private Intent createDateIntent(DateTime original, DateTime originalFirst, boolean forReturn) {
		
		DateTime temp;
		
		if (originalFirst != null) {
			temp = forReturn ? originalFirst.withTimeAtStartOfDay() : originalFirst;
		} else if (original != null) {
			temp = forReturn ? original.withTimeAtStartOfDay() : original;
		} else {
			temp = DateTime.now();
			if (forReturn) {
				temp = temp.withTimeAtStartOfDay();
			}
		}

		DateTime mMinPickerDate, currentDate;
		
		currentDate = original == null ? temp : original;
		mMinPickerDate = temp;
	
		Intent intent = new Intent(this, DateTimePicker.class);
		intent.putExtra("date", currentDate.getMillis());
		intent.putExtra("timeOnly", true);
		intent.putExtra("showShortcuts", true);
		intent.putExtra("minimumDate", mMinPickerDate.getMillis());
		intent.putExtra("maximumDate", mMinPickerDate.plusDays(60).getMillis());
			
		return intent;
	}

	/**
	 * Rebuilds the service list from scratch: one row per service holding an inflated checkbox
	 * view that fills the width, with 20dp between rows. It also rebuilds hint as one "code - long
	 * description" line per service.
	 */
	private void addServices() {
		setupServices();
		this.hint = "";
		servicesLayout.removeAllViews();
		// The iterator is advanced once per pass, so n must be the size of the same map it
		// iterates.
		int n = this.services.size();
		LayoutInflater inflater = this.getLayoutInflater();
		LinearLayout cur = null;
		int marginPx = dpToPx(20);
		Iterator<Map.Entry<Service, Boolean>> it = this.services.entrySet()
				.iterator();

		for (int i = 0; i < n; i++) {
			cur = new LinearLayout(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			if (i > 0) {
				lp.topMargin = marginPx;
			}
			cur.setLayoutParams(lp);

			View v = null;
			if (i < n) {
				Map.Entry<Service, Boolean> current = it.next();
				final Service service = current.getKey();
				this.hint += (i > 0 ? "\n" : "") + service.getCode()
						+ " - " + service.getLongDescription();
				boolean checked = current.getValue();

				v = inflater.inflate(R.layout.service_check2, null);
				TextViewWFont name = (TextViewWFont) v.findViewById(R.id.name);
				CheckBox cb = (CheckBox) v.findViewById(R.id.check);
				cb.setTag(service);
				cb.setChecked(checked);
				// Each checkbox carries its Service as a tag so the listener writes the right map
				// key; any toggle marks the services as changed, even one that is toggled back.
				cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SchedulesFilterScreen.this.services.put(
								(Service) buttonView.getTag(), isChecked);
						changedServices = true;
					}
				});

				name.setText(service.getLongDescription());
				// Zero width with weight 1 makes the checkbox view take all horizontal space in
				// its row.
				lp = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				((LinearLayout) v).setGravity(Gravity.LEFT);

				lp.weight = 1;
				v.setLayoutParams(lp);
			} else {
				v = new View(this);
				lp = new LinearLayout.LayoutParams(0, 10);
				lp.weight = 1;
				v.setLayoutParams(lp);
			}

			cur.addView(v);
			servicesLayout.addView(cur);
		}
	}

	/**
	 * Order and membership come from the app's SERVICE_GROUP services; the checked value for each
	 * one is looked up in baseServices.
	 */
	private void setupServices() {
		this.services = new LinkedHashMap<>();
		for (Service service : App.getInstance().getAllServices("SERVICE_GROUP")) {
			this.services.put(service, this.baseServices.get(service));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_filter_screen, menu);
		// Only the entries of the first menu item's submenu get the custom font; top-level items
		// keep the default.
		Menu s = menu.getItem(0).getSubMenu();
		if (s != null && s.size() > 0) {
			int n = s.size();

			for (int i = 0; i < n; i++) {
				MenuItem mi = s.getItem(i);
				applyFontToMenuItem(mi);
			}
		}

		return true;
	}

	/**
	 * Wraps the whole title in a span that draws it with the asset font; the font is loaded from
	 * assets on each call.
	 */
	private void applyFontToMenuItem(MenuItem mi) {
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/SourceSansPro-Regular.otf");
		SpannableString mNewTitle = new SpannableString(mi.getTitle());
		mNewTitle.setSpan(
				new CustomTypefaceSpan("", font),
				0,
				mNewTitle.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		mi.setTitle(mNewTitle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// Reset writes the cleared snapshot into the global filters immediately, before any save,
		// then init reloads every control from it. changedServices is forced true so a later save
		// copies the rebuilt services map back.
		if (id == R.id.action_reset) {
			App.getInstance().getSearchConfigs()
					.setFilters(this.baseSearchFilters.clear());
			this.changedServices = true;

			init();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Ignores other request codes, cancelled pickers and results without a date; a zero or
		// negative millis value is also treated as no choice.
		if (requestCode < TIME_REQUEST_CODE_DESTINATION_START 
				|| requestCode > TIME_REQUEST_CODE_RETURN_END 
				|| data == null
				|| resultCode != RESULT_OK 
				|| !data.hasExtra("date")) {
			return;
		}
		long millis = data.getLongExtra("date", 0);
		if (millis <= 0) {
			return;
		}
		
		
		// Rebuilds the instant in the default time zone, as DateTime.now() uses.
		DateTime date = DateTime.now().withMillis(millis);

		
		switch (requestCode) {
		case TIME_REQUEST_CODE_DESTINATION_START:
			
			departureDates[0] = date;
			break;
		// An end before its start is moved to the day after the start's day, keeping its time.
		// Example: start 22:00 on day 100, picked end 01:30 on day 100 → before start → day 101 at
		// 01:30, which setupDates then labels "01:30 *".
		case TIME_REQUEST_CODE_DESTINATION_END:
			
			if (date.isBefore(departureDates[0])) {
				date = date.withDayOfYear(departureDates[0].getDayOfYear()).plusDays(1);
			}
			departureDates[1] = date;
			break;
		case TIME_REQUEST_CODE_RETURN_START:
			returnDates[0] = date;
			break;
		case TIME_REQUEST_CODE_RETURN_END:
			if (date.isBefore(returnDates[0])) {
				date = date.withDayOfYear(returnDates[0].getDayOfYear()).plusDays(1);
			}
			returnDates[1] = date;
			break;
		}
		// false redraws the labels from the edited arrays without reloading the global filters,
		// which would discard the pick.
		setupDates(false);
	}

	@OnClick(R.id.filter_confirm)
	public void save() {
		Intent result = new Intent();
		result.putExtra("changed_services", this.changedServices);

		if (this.changedServices
				&& App.getInstance().getSearchConfigs() != null) {
			App.getInstance().getSearchConfigs().getFilters().getServices()
					.clear();
			App.getInstance().getSearchConfigs().getFilters().getServices()
					.putAll(this.services);
		}
		App.getInstance().getSearchConfigs().getFilters()
				.setAllowTransfer(this.allowTransfers);

		App.getInstance().getSearchConfigs().getFilters()
				.setFilterDepartureDates(this.departureDates);
		App.getInstance().getSearchConfigs().getFilters()
				.setFilterReturnDates(this.returnDates);

		setResult(RESULT_OK, result);
		finish();
	}
}
