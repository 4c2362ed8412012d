/*
 * Renders one schedule result, either the outward or the return trip, as a page: a summary block
 * with prices, platform, transfer count, duration and services, then a vertical timeline with one
 * origin row and one destination row per travel section. The result must be passed through
 * setScheduleResult before the view is built, because onCreateView reads it straight away. Service
 * codes are looked up in App's catalogue, and the long descriptions found are saved in the hint
 * text that the tooltip button shows. If building the page throws, the host activity is closed.
 */
package pt.cp.mobiapp.ui.sale;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomExpandableLayout;
import pt.cp.mobiapp.misc.PricesPrinter;
import pt.cp.mobiapp.misc.PricesPrinterResult;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.S_TravelSection;

public class SaleSingleResultLayoutFragment extends BaseFragment
{
	@BindView(R.id.hint_tooltip)
	ImageView hintTooltipBt;

	@BindView(R.id.tooltip_container)
	ToolTipLayout tipContainer;

	@BindView(R.id.promo_area)
	LinearLayout promoArea;
	@BindView(R.id.content)
	LinearLayout content;
	@BindView(R.id.price_normal)
	TextViewWFont price_normal;
	@BindView(R.id.price_promo)
	TextViewWFont price_promo;
	@BindView(R.id.duration)
	TextViewWFont duration;
	@BindView(R.id.overflow)
	TextViewWFont overflow;
	@BindView(R.id.services)
	TextViewWFont services;
	@BindView(R.id.platform)
	TextViewWFont platform;

	/**
	 * Must be set before onCreateView, which dereferences it with no null check.
	 */
	private S_ScheduleResult scheduleResult;
	/**
	 * Kept from onCreateView so that later row building and showHint can inflate layouts.
	 */
	LayoutInflater inflater;
	/**
	 * Filled by computeGeneralInfo and read by showHint, so the tooltip shows the services of the
	 * last page built.
	 */
	private String hint = "";

	public static SaleSingleResultLayoutFragment newInstance()
	{
		return new SaleSingleResultLayoutFragment();
	}

	/** {@inheritDoc} */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View v = super.initView(inflater, container, R.layout.fragment_sale_single_result_layout);
		try
		{
			this.inflater = inflater;
			// Summary first, then the timeline rows appended to content.
			computeGeneralInfo();
			addTrip();
		}
		catch (Exception e)
		{
			// the schedule result could not be shown, close the screen
			getActivity().finish();
		}

		return v;
	}

	/**
	 * Set the current {@link pt.cp.mobiapp.model.server.S_ScheduleResult} to this fragment
	 *
	 * @param scheduleResult
	 */
	public void setScheduleResult(S_ScheduleResult scheduleResult)
	{
		this.scheduleResult = scheduleResult;
	}

	// ================================= UI Methods  ====================================
	// ==================================================================================

	/**
	 * Called to compute the general information for a {@link S_ScheduleResult}
	 */
	private void computeGeneralInfo()
	{
		PricesPrinterResult result = PricesPrinter.prices(this.scheduleResult.getBasePrices());
		// INVISIBLE, not GONE, so the promo area keeps its space when there is no promo price.
		promoArea.setVisibility(result.hasPromoPrices ? View.VISIBLE : View.INVISIBLE);
		price_normal.setText(result.normalPrice);
		price_promo.setText(result.promoPrice);
		// Only the first section's platforms are used; when both are set the departure platform is
		// written last and wins.
		if (scheduleResult.getTravelSections()[0].getArrivalPlatform() == null && scheduleResult.getTravelSections()[0].getDeparturePlatform() == null)
		{
			platform.setVisibility(View.GONE);
		}
		else
		{
			if (scheduleResult.getTravelSections()[0].getArrivalPlatform() != null)
			{
				platform.setText(getString(R.string.platform) + " " + scheduleResult.getTravelSections()[0].getArrivalPlatform());
			}
			if (scheduleResult.getTravelSections()[0].getDeparturePlatform() != null)
			{
				platform.setText(getString(R.string.platform) + " " + scheduleResult.getTravelSections()[0].getDeparturePlatform());
			}
		}

		overflow.setText("" + scheduleResult.getTransferCount());
		duration.setText(scheduleResult.getDuration());

		hint = "";
		final String joinService = this.scheduleResult.getServices();
		if (joinService != null)
		{
			// The services string is split on "|"; for "A|B", with only A known, the label is
			// "<short A> | B" and the hint has just the line "<short A> - <long A>".
			String[] servicesSplit = joinService.split("\\|");
			String servicesText = "";
			for (int i = 0; i < servicesSplit.length; i++)
			{
				String code = servicesSplit[i];
				final Service service = App.getInstance().getService(code, "SERVICE");
				servicesText += (i > 0 ? " | " : "") + (service != null ? service.getShortDescription() : code);
				if (service != null)
				{
					hint += (hint.length() > 0 ? "\n" : "") + service.getShortDescription() + " - " + service.getLongDescription();
				}
			}
			services.setText(servicesText);
		}
		else
		{
			// A dash is shown when the result has no services string.
			services.setText("-");
		}
	}

	private void addTrip()
	{
		int trips = scheduleResult.getTravelSections().length;
		// Each section adds an origin row and then a destination row; the transfer view for
		// sections after the first is added inside populateOriginRow, so the order becomes
		// transfer, origin, destination.
		for (int i = 0; i < trips; i++)
		{
			View viewOrigin = inflater.inflate(R.layout.schedule_detail_exp_view, null);
			View viewDestination = inflater.inflate(R.layout.schedule_detail_header, null);
			// The stop list is expanded from the start only when the whole trip has no transfers.
			populateOriginRow(viewOrigin, scheduleResult.getTravelSections()[i], i, scheduleResult.getTransferCount() == 0);
			popuplateDestinationRow(viewDestination, scheduleResult.getTravelSections()[i]);
			content.addView(viewOrigin);
			content.addView(viewDestination);
		}
	}

	/**
	 * Called to compute the price in a string
	 *
	 * @param priceInCents
	 * @return The formatted price if for instance the price in cents is 1234, the returned value will be € 12.34
	 */
	private String priceEuros(long priceInCents)
	{
		// Divides by 100 and formats with two decimals: 1234 cents gives "€ 12.34"; the decimal
		// separator follows the default locale.
		String base = "€ ";
		float fullPrice = ((float) priceInCents) / 100.0f;
		base += String.format("%.2f", fullPrice);
		return base;
	}

	/**
	 * Called in order to show a Hint {@link com.ryanharter.android.tooltips.ToolTip}
	 */
	@OnClick(R.id.hint_tooltip)
	public void showHint()
	{
		View view = inflater.inflate(R.layout.tooltip, null);
		TextViewWFont textViewWFont = (TextViewWFont) view.findViewById(R.id.hint_text);
		textViewWFont.setText(hint);
		// The tooltip is anchored under the hint button and added to the container layout bound in
		// this fragment.
		ToolTip toolTip = new ToolTip.Builder(getActivity()).anchor(hintTooltipBt).gravity(Gravity.BOTTOM).color(getResources().getColor(R.color.hint_text_grey_alpha)).contentView(view).build();
		tipContainer.addTooltip(toolTip);
	}

	/**
	 * Called to populate the origin row of a {@link pt.cp.mobiapp.model.server.S_TravelSection}
	 *
	 * @param view The view to populate
	 * @param s_trip
	 * @param i
	 */
	private void populateOriginRow(View view, final S_TravelSection s_trip, int i, boolean noTranfer)
	{
		// The transfer separator is appended to content here, before the caller appends this
		// origin row, so it sits between the previous section's destination and this origin.
		if (i > 0)
		{
			View transfer = inflater.inflate(R.layout.schedule_detail_transb, null);
			content.addView(transfer);
		}
		final CustomExpandableLayout expandableLayout = (CustomExpandableLayout) view.findViewById(R.id.expandableLayout);
		final TextViewWFont hour = (TextViewWFont) expandableLayout.findViewById(R.id.hour_lbl);
		final TextViewWFont station = (TextViewWFont) expandableLayout.findViewById(R.id.station_lbl);
		final View top = expandableLayout.findViewById(R.id.stick_top);
		final View bottom = expandableLayout.findViewById(R.id.stick_bottom);
		final View circle = expandableLayout.findViewById(R.id.circle_point);
		final View trainInfo = expandableLayout.findViewById(R.id.train_info);
		final ImageView trainIcon = (ImageView) expandableLayout.findViewById(R.id.train_icon);
		final LinearLayout table = (LinearLayout) expandableLayout.findViewById(R.id.table);
		final TextViewWFont trainNumber = (TextViewWFont) expandableLayout.findViewById(R.id.train_nr_lbl);
		final ImageView arrow = (ImageView) expandableLayout.findViewById(R.id.arrow);

		if (noTranfer)
		{
			expandableLayout.expand(false);
		}
		// The arrow is set after the optional expand so that it starts in step with the layout's
		// open state.
		arrow.setImageResource(expandableLayout.isOpened() ? R.drawable.final_arrow_up : R.drawable.final_arrow_down);

		// The top stick is hidden because the origin is where this section's timeline line starts.
		top.setVisibility(View.INVISIBLE);

		hour.setText(s_trip.getDepartureTime());
		station.setText(s_trip.getDepartureStation().designation);
		String serviceCode = "";
		if (s_trip.getServiceCode() != null && (App.getInstance().getService(s_trip.getServiceCode().code, "SERVICE")) != null)
		{
			serviceCode = App.getInstance().getService(s_trip.getServiceCode().code, "SERVICE").getShortDescription();
		}
		// The label is the service's short description followed by the train number only when it
		// is above 0, so a section with no number and no known service gets an empty label.
		trainNumber.setText(serviceCode + (s_trip.getTrainNumber() > 0 ? " " + s_trip.getTrainNumber() : ""));
		// The train icon is hidden when the label text equals "TC".
		if (trainNumber.getText().equals("TC"))
		{
			trainIcon.setVisibility(View.GONE);
		}
		expandableLayout.setListener(new CustomExpandableLayout.OnExpandListener()
		{
			@Override
			public void onExpand()
			{
				arrow.setImageResource(R.drawable.final_arrow_up);
			}

			@Override
			public void onClose()
			{
				arrow.setImageResource(R.drawable.final_arrow_down);
			}
		});
		int stops = s_trip.getTrainStops().length;
		// The first and last stops are left out because the origin and destination rows already
		// show them; with 5 stops, indices 1 to 3 are listed, and with 2 or fewer the arrow is
		// hidden.
		if (stops - 2 > 0)
		{
			for (int j = 1; j < stops - 1; j++)
			{
				View toAdd = inflater.inflate(R.layout.schedule_detail_expanded_row, null);
				TextViewWFont time = (TextViewWFont) toAdd.findViewById(R.id.hour_lbl);
				TextViewWFont stationName = (TextViewWFont) toAdd.findViewById(R.id.station_lbl);
				time.setText(s_trip.getTrainStops()[j].getDeparture());
				stationName.setText(s_trip.getTrainStops()[j].getStation().designation);
				table.addView(toAdd);
			}
		}
		else
		{
			arrow.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Called to populate the destination row of a {@link pt.cp.mobiapp.model.server.S_TravelSection}
	 *
	 * @param view    The view to populate
	 * @param s_trip
	 */
	private void popuplateDestinationRow(View view, S_TravelSection s_trip)
	{
		TextViewWFont hour = (TextViewWFont) view.findViewById(R.id.hour_lbl);
		TextViewWFont station = (TextViewWFont) view.findViewById(R.id.station_lbl);
		View top = view.findViewById(R.id.stick_top);
		View bottom = view.findViewById(R.id.stick_bottom);
		View circle = view.findViewById(R.id.circle_point);
		View trainInfo = view.findViewById(R.id.train_info);
		TextViewWFont trainNumber = (TextViewWFont) view.findViewById(R.id.train_nr_lbl);
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);

		// The bottom stick is hidden because the destination closes this section's timeline line;
		// the train info and arrow belong only to origin rows.
		bottom.setVisibility(View.INVISIBLE);

		hour.setText(s_trip.getArrivalTime());
		station.setText(s_trip.getArrivalStation().designation);
		trainInfo.setVisibility(View.INVISIBLE);
		arrow.setVisibility(View.INVISIBLE);
	}
}
