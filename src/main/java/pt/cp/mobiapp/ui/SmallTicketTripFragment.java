/*
 * Shows a trip as a vertical list in which each segment gets an origin row and an arrival row, and
 * the origin row is later filled with intermediate stops fetched from the server. The data can
 * arrive before or after the view exists. setTrip stores the segments and date and builds the list
 * only if onCreateView has already set the context, and onCreateView builds it if segments are
 * already stored, so either call order renders once the view is ready. Each origin row starts its
 * own asynchronous tripSegment request, and a reply with more than two stops appends the inner
 * stops to that row's table.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import org.joda.time.DateTime;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.server.S_Segment;
import pt.cp.mobiapp.model.server.S_TrainData;
import pt.cp.mobiapp.model.server.S_TripSegmentResponse;
import pt.cp.mobiapp.online.MyCPServices;

public class SmallTicketTripFragment extends BaseFragment {

	@BindView(R.id.list)
	public LinearLayout list;
	/**
	 * Non-null only after onCreateView, so setTrip uses it to tell whether the views exist yet.
	 */
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Departure date as year-month-day text, sent with every segment request.
	 */
	private String dateStr;
	private S_TrainData[] segments;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View convertView = initView(inflater, container, R.layout.small_ticket_trip_fragment);
		mContext = getActivity();
		this.inflater = inflater;
		if(segments != null){
			setupLayout();
		}
		return convertView;
	}

	public void setTrip(S_TrainData[] segments, long selectedDate){
		this.segments = segments;
		// withMillis sets the instant to selectedDate; taking it from now only supplies the
		// default zone and chronology.
		DateTime date = DateTime.now().withMillis(selectedDate);
		dateStr = StringUtils.stringFromDateTimeWithPattern(date, "yyyy-MM-dd", "");
		if(mContext != null){
			setupLayout();
		}
	}

	private void setupLayout(){
		// Clearing first means a second setTrip replaces the rows instead of appending a duplicate
		// set.
		list.removeAllViews();
		for(S_TrainData segment : segments){
			// Inflated with a null parent; each row is attached by addView below, in
			// origin-then-arrival order per segment.
			View view = inflater.inflate(R.layout.small_ticket_trip_segment, null);
			View footerView = inflater.inflate(R.layout.small_ticket_trip_segment_header, null);

			setupOriginRow(view, segment, dateStr);
			setupDestinationRow(footerView, segment);

			list.addView(view);
			list.addView(footerView);
		}
	}

	private void setupOriginRow(View view, S_TrainData segment, String dateStr){
		TextViewWFont hourTV = (TextViewWFont) view.findViewById(R.id.hour_lbl);
		TextViewWFont stationTV = (TextViewWFont) view.findViewById(R.id.station_lbl);
		TextViewWFont trainTV = (TextViewWFont) view.findViewById(R.id.train_nr_lbl);
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
		final LinearLayout table = (LinearLayout) view.findViewById(R.id.schedule_detail_expandablecontent);
		View topLine = view.findViewById(R.id.stick_top);
		view.findViewById(R.id.stick_bottom);

		// Origin rows hide the arrow and the top connector stick; the bottom stick keeps its
		// layout visibility.
		arrow.setVisibility(View.INVISIBLE);
		topLine.setVisibility(View.INVISIBLE);

		hourTV.setText(segment.getDepartureTime());
		stationTV.setText(segment.getDeparture().designation);
		trainTV.setText(segment.getService().code + " " + segment.getTrainNumber());

		// The table is captured for the callback, which fills it whenever the reply arrives,
		// possibly well after the rows were added.
		MyCPServices.tripSegment(segment.getTrainNumber(), dateStr, segment.getDeparture().code, segment.getArrival().code, new MyCPServices.TripSegmentCallback() {
			@Override
			public void onSuccess(S_TripSegmentResponse response) {
				if(response != null && response.getTrainStops() != null){
					// The stop list includes both segment endpoints, which the rows already show,
					// so two or fewer stops leaves nothing in between to add.
					if(response.getTrainStops().length > 2){
						setupInnerTrip(table, response);
					}
				}
			}

			// Errors are ignored; the origin row then just stays without inner stops.
			@Override
			public void onError(CPError error) {
			}
		});
	}

	private void setupDestinationRow(View view, S_TrainData segment){
		TextViewWFont hourTV = (TextViewWFont) view.findViewById(R.id.hour_lbl);
		TextViewWFont stationTV = (TextViewWFont) view.findViewById(R.id.station_lbl);
		LinearLayout trainInfo = (LinearLayout) view.findViewById(R.id.train_info);
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
		View bottomLine = view.findViewById(R.id.stick_bottom);

		// Arrival rows hide the arrow and train info entirely and keep the bottom stick's space
		// without drawing it.
		arrow.setVisibility(View.GONE);
		trainInfo.setVisibility(View.GONE);
		bottomLine.setVisibility(View.INVISIBLE);

		hourTV.setText(segment.getArrivalTime());
		stationTV.setText(segment.getArrival().designation);
	}

	private void setupInnerTrip(LinearLayout layout, S_TripSegmentResponse schedule){
		// Skips the first and last stops: with 5 stops, indices 1, 2 and 3 are added in order.
		for(int i = 1; i<schedule.getTrainStops().length - 1; i++){
			S_Segment train = schedule.getTrainStops()[i];
			//set up the row view
			View innerRow = inflater.inflate(R.layout.small_ticket_trip_expanded_row, null);
			TextViewWFont hourtv = (TextViewWFont) innerRow.findViewById(R.id.hour_lbl);
			TextViewWFont stationtv = (TextViewWFont) innerRow.findViewById(R.id.station_lbl);

			hourtv.setText(train.getDeparture());
			stationtv.setText(train.getStation().designation);

			layout.addView(innerRow);
		}
	}

}
