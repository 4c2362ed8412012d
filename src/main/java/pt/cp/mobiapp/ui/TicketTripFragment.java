/*
 * Shows the trains of one ticket trip as a list of origin and destination rows, and loads a
 * segment's intermediate stops when its origin row is tapped. setupLayout builds the list only
 * once both the segments (from setTrip) and the context and inflater (from onCreateView) are
 * present, so either call may come first. One barrier flag is shared by all rows, so only one
 * stops request can run at a time.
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

import java.util.Arrays;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CustomExpandableLayout;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.server.S_Segment;
import pt.cp.mobiapp.model.server.S_TrainData;
import pt.cp.mobiapp.model.server.S_TripSegmentResponse;
import pt.cp.mobiapp.online.MyCPServices;

public class TicketTripFragment extends BaseFragment {
	
	@BindView(R.id.list)
	public LinearLayout list;
	
	private String dateStr;
	private S_TrainData[] segments;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * A one-element array so the anonymous callbacks can change it. It is true while a stops
	 * request is in flight for any row of this fragment.
	 */
	private final boolean[] barrier = {false};

	private String LOG_TAG = this.getClass().getName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = initView(inflater, container, R.layout.ticket_trip_fragment);
		this.mContext = getActivity();
		// When there is no activity the application context is used instead, so mContext is
		// non-null from here on and setTrip can build the list directly.
		if (this.mContext == null) {
			this.mContext = App.getInstance().getApplicationContext();
		}
		this.inflater = inflater;
		
		// Handles the case where setTrip was called before the view existed.
		if (segments != null) {
			setupLayout();
		}
		
		Utils.writeLogs(LOG_TAG, "onCreateView", "mContext==null " + (mContext==null) + " ;" + Arrays.toString(segments));
		return v;
	}
	
	
	/**
	 * dateMillis is formatted as yyyy-MM-dd in the default time zone, and that string is sent with
	 * each stops request.
	 */
	public void setTrip(S_TrainData[] segs, long dateMillis) {
		this.segments = segs;
		
		dateStr = StringUtils.stringFromDateTimeWithPattern(DateTime.now().withMillis(dateMillis), "yyyy-MM-dd", "");
		
		// mContext is only set in onCreateView, so the list is built here only if the view already
		// exists; otherwise onCreateView builds it.
		if (mContext!=null) {
			setupLayout();
		}
		
		Utils.writeLogs(LOG_TAG, "setTrip", "mContext==null " + (mContext==null) + " ;" + Arrays.toString(segments));
	}
	
	
	private void setupLayout() {
		
		// Existing rows are removed first, so calling setTrip again replaces the rows instead of
		// adding a second copy.
		list.removeAllViews();
		
		// Each segment adds two rows, origin then destination, so two segments produce four rows.
		for (S_TrainData segment : this.segments) {
			View originRow = inflater.inflate(R.layout.ticket_trip_segment, null);
			View destRow = inflater.inflate(R.layout.ticket_trip_segment_header, null);
			
			setupOriginRow(originRow, segment, dateStr);			
			setupDestinationRow(destRow, segment);
			
			list.addView(originRow);
			list.addView(destRow);
		}
		Utils.writeLogs(LOG_TAG, "setupLayout", "mContext==null " + (mContext==null) + " ;" + Arrays.toString(segments));
	}
	
	private void setupOriginRow(View originRow, final S_TrainData segment, final String date) {
		
		final CustomExpandableLayout expand = (CustomExpandableLayout) originRow.findViewById(R.id.expandableLayout);
		final TextViewWFont hourLbl = (TextViewWFont) expand.findViewById(R.id.hour_lbl);
		final TextViewWFont stationLbl = (TextViewWFont) expand.findViewById(R.id.station_lbl);
		final TextViewWFont trainNrLbl = (TextViewWFont) expand.findViewById(R.id.train_nr_lbl);
		final LinearLayout table = (LinearLayout) expand.findViewById(R.id.table);
		final ImageView arrow = (ImageView) originRow.findViewById(R.id.arrow);
		View stickTop = expand.findViewById(R.id.stick_top);
		stickTop.setVisibility(View.INVISIBLE);
		
		hourLbl.setText(segment.getDepartureTime());
		stationLbl.setText(segment.getDeparture().designation);
		trainNrLbl.setText(segment.getService().code + " " + segment.getTrainNumber());
		
		// The row starts disabled with performActionFirst set. Only a successful stops load below
		// turns both off and opens the row.
		expand.setEnabled(false);
		expand.setPerformActionFirst(true);
		expand.setListener(new CustomExpandableLayout.OnExpandListener() {
			@Override
			public void onExpand() {
				arrow.setImageResource(R.drawable.final_arrow_up);				
			}

			@Override
			public void onClose() {
				arrow.setImageResource(R.drawable.final_arrow_down);				
			}
		});
		expand.setTask(new Runnable() {
			@Override
			public void run() {
				
				// The flag is checked and set before the request, so a second tap on this or any
				// other row during the request does nothing.
				if (!barrier[0]) {
					barrier[0] = true;
					MyCPServices.tripSegment(segment.getTrainNumber(), date, segment.getDeparture().code, segment.getArrival().code,
							new MyCPServices.TripSegmentCallback() {
						@Override
						public void onSuccess(S_TripSegmentResponse response) {
							// The row opens only when there are more than two stops, because
							// setupInnerTrip skips the first and last stop. With two or fewer
							// stops, or a null response, the row stays closed and a later tap
							// sends the request again.
							if (response != null && response.getTrainStops() != null && response.getTrainStops().length > 2) {
								setupInnerTrip(table, response);
								expand.setPerformActionFirst(false);
								expand.setEnabled(true);
								expand.show(true);
								arrow.setImageResource(R.drawable.final_arrow_up);
							}
							barrier[0] = false;
						}
	
						@Override
						public void onError(CPError error) {
							// The flag is also released on error; otherwise no row could ever
							// request stops again.
							barrier[0] = false;
						}
					});
				}
			}
		});
	}
	
	private void setupDestinationRow(View destRow, S_TrainData segment) {
		TextViewWFont hourLbl = (TextViewWFont) destRow.findViewById(R.id.hour_lbl);
		TextViewWFont stationLbl = (TextViewWFont) destRow.findViewById(R.id.station_lbl);
		LinearLayout trainInfo = (LinearLayout) destRow.findViewById(R.id.train_info);
		ImageView arrow = (ImageView) destRow.findViewById(R.id.arrow);
		View stickBottom = (View) destRow.findViewById(R.id.stick_bottom);
		stickBottom.setVisibility(View.INVISIBLE);
		
		hourLbl.setText(segment.getArrivalTime());
		stationLbl.setText(segment.getArrival().designation);
		
		trainInfo.setVisibility(View.GONE);
		arrow.setVisibility(View.GONE);
	}
	
	/**
	 * Adds one row per stop except the first and last, showing each stop's departure time and
	 * station name. For stops A, B, C, D this adds rows for B and C. Rows are appended to table
	 * without clearing it first.
	 */
	private void setupInnerTrip(LinearLayout table, S_TripSegmentResponse response) {
		for (int i = 1; i < response.getTrainStops().length - 1; i++) {
			S_Segment seg = response.getTrainStops()[i];
			View row = inflater.inflate(R.layout.ticket_trip_expanded_row, null);
			TextViewWFont hourLbl = (TextViewWFont) row.findViewById(R.id.hour_lbl);
			TextViewWFont stationLbl = (TextViewWFont) row.findViewById(R.id.station_lbl);
			
			hourLbl.setText(seg.getDeparture());
			stationLbl.setText(seg.getStation().designation);
			
			table.addView(row);
		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
}
