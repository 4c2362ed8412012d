/*
 * Renders station timetable rows, each showing a time, a service name, the other end of the trip,
 * platform or delay status, and an occupancy icon. isDeparture chooses between departure time with
 * destination and arrival time with origin. Only the first length items are shown, starting with
 * up to 50, and addElements reveals 50 more each call. Because rows are recycled through a
 * ViewHolder, every field a row might have changed is set again on each bind.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.joda.time.DateTime;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.S_StationTimetableItem;

public class SearchStationResultAdapter<F> extends ArrayAdapter<S_StationTimetableItem>{

	/**
	 * Page size used both for the initial count and for each addElements step.
	 */
	private int numberToShow = 50;
	private final ArrayList<S_StationTimetableItem> s_stationTimetableItems;
	/**
	 * Number of rows reported by getCount. It never exceeds the list size.
	 */
	private int length = 0;
	private boolean isEnableOccupation = false;
	private boolean isDeparture;
	/**
	 * Midnight at the start of the next day, fixed when the adapter is built. Items at or after
	 * this instant are labelled as tomorrow.
	 */
	private long tomorrow = DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis();

	/**
	 * Constructor of Adapter
	 */
	public SearchStationResultAdapter(Context context, ArrayList<S_StationTimetableItem> s_stationTimetableItems) {
		// The resource id -1 is unused because getView inflates its own row layout.
		super(context, -1, s_stationTimetableItems);

		length = s_stationTimetableItems.size() < numberToShow ? s_stationTimetableItems.size() : numberToShow;

		isEnableOccupation = S_Rules.getEnableOccupation();
		this.s_stationTimetableItems = s_stationTimetableItems;
	}

	/**
	 * Setter of departure
	 */
	public void setDeparture(boolean isDeparture) { this.isDeparture = isDeparture; }

	/**
	 * Gets views of adapter
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Safe because getCount caps positions at length, which is never above the list size.
		S_StationTimetableItem item = s_stationTimetableItems.get(position);

		//Get view
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.search_station_result_item, parent, false);

			ViewHolder holder = new ViewHolder();

			holder.mainView = (RelativeLayout) convertView.findViewById(R.id.mainView);
			holder.service = (TextViewWFont) convertView.findViewById(R.id.service);
			holder.hour = (TextViewWFont) convertView.findViewById(R.id.hour);
			holder.origin = (TextViewWFont) convertView.findViewById(R.id.origin);
			holder.day = (TextViewWFont) convertView.findViewById(R.id.day);
			holder.platform = (TextViewWFont) convertView.findViewById(R.id.platform);
			holder.delay = (TextViewWFont) convertView.findViewById(R.id.delay);
			holder.occupancy = (ImageView) convertView.findViewById(R.id.occupancy);
			
			convertView.setTag(holder);
		}
		
		ViewHolder holder = (ViewHolder) convertView.getTag();
		
		// Reset (because of view recycle)
		holder.platform.setVisibility(View.VISIBLE);
		holder.platform.setText("");


		// Show day text if tomorrow
		boolean isTomorrow = (item.dayInMillis >= tomorrow);
		if (isTomorrow) {
			holder.day.setText(R.string.search_station_results_tomorrow_lbl);
			holder.day.setVisibility(View.VISIBLE);
		} else
			holder.day.setText("");


		// Show train state
		String delayed = getContext().getString(R.string.delayed);
		// Time trip is delayed and has known platform
		if (item.delay > 0 && (item.platform != null)) {
			holder.platform.setText(String.format("%s - %s %s", delayed, getContext().getString(R.string.platform), item.platform));

			// Time trip is delayed and has not known platform
		} else if (item.delay > 0) {
			holder.platform.setText(String.format("%s", delayed));

			// Time trip is not delayed and has known platform
		} else if (item.platform != null) {
			holder.platform.setText(String.format("%s %s", getContext().getString(R.string.platform), item.platform));

			// Time trip is not delayed and has not known platform
		} else
			holder.platform.setText("");

		// Hour
		String time = isDeparture ? item.departureTime.toString() : item.arrivalTime.toString();

		// Service
		String language = CPPreferences.getInstanciatedLanguage();
		// The service lookup may throw or return null. Either case falls back to the service
		// designation, or to empty text when that is absent.
		try {
			holder.service.setText(Service.withCodeAndLang(item.trainService.code, language)
					.getLongDescription());
		} catch (Exception e) {
			if (item != null && item.trainService != null)
				holder.service.setText(item.trainService.designation);
			else
				holder.service.setText("");
		}

		// Show hour
		holder.hour.setText(time);
		// Clears any strike-through left on this recycled row by a suppressed item.
		holder.hour.setPaintFlags(holder.hour.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

		// Show delay when exist
		if (item.delay > 0) {
			holder.delay.setVisibility(View.VISIBLE);

			// +3m
			if(item.delay < 60) {
				holder.delay.setText(String.format("+%d", item.delay) + "m");
			// +1h03m
			} else {
				long hours = item.delay / 60;
				long minutes = item.delay % 60;

				holder.delay.setText(String.format("+%dh%02d", hours, minutes) + "m");
			}

			// When a delay is shown, the tomorrow label is hidden.
			if(isTomorrow)
				holder.day.setVisibility(View.GONE);

			// No delay
		} else if(item.delay == 0) {
			holder.delay.setVisibility(View.GONE);

			// Supressed
		} else {
			// For suppressed trains the time is struck through, and the platform text is replaced
			// by the uppercase suppressed label.
			holder.delay.setVisibility(View.GONE);
			holder.hour.setPaintFlags(holder.hour.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.platform.setText(getContext().getString(R.string.supressed).toUpperCase());
		}
		
		// Show origin or destination
		if (isDeparture)
			holder.origin.setText(item.trainDestination.designation);
		else
			holder.origin.setText(item.trainOrigin.designation);
				
		// Layout
		holder.mainView.setBackgroundResource(R.drawable.selectable_white_line_bg);

		// Occupation
		int occupation = item.occupancy != null ? item.occupancy.intValue() : -1;
		if (item.delay >= 0 && isEnableOccupation && occupation > 0) {
			switch (occupation) {
				case 1:
					holder.occupancy.setImageResource(R.drawable.occupancy_1);
					break;
				case 2:
					holder.occupancy.setImageResource(R.drawable.occupancy_2);
					break;
				default:
					holder.occupancy.setImageResource(R.drawable.occupancy_3);
			}
			if (isEnableOccupation)
				holder.occupancy.setVisibility(View.VISIBLE);
		} else {
			holder.occupancy.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	
	private static class ViewHolder {
		
		private RelativeLayout mainView;
		private TextViewWFont service;
		private TextViewWFont hour;
		private TextViewWFont origin;
		private TextViewWFont day;
		private TextViewWFont platform;
		private TextViewWFont delay;
		private ImageView occupancy;
	}

	public void addElements() {
		// Example: with 120 items, the count goes from 50 to 100 and then is capped at 120.
		length = s_stationTimetableItems.size() < length + numberToShow ? s_stationTimetableItems.size() : length + numberToShow;
	}

	@Override
	public int getCount() {
		// The list may hold more items than this count, and only the first length are ever bound.
		return length;
	}
}
