/*
 * Shows a saved set of pocket timetables for one origin and destination one day at a time: a week
 * calendar picks the day, the timetable for that day fills the list, and tapping a row opens
 * PocketScheduleSingleResult with the row position and the timetable index. The route item and its
 * schedules come from App's shared state, and without an item the activity finishes at once.
 * Scrolling the list collapses the month margins, the calendar and the date label in stages once
 * onLayout has recorded their sizes, and the month label switches between month-and-year text and
 * full-date text. sync asks the server for fresh schedules and, on success, republishes them to
 * App and redraws the list and footer.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CustomPagerAdapter;
import pt.cp.mobiapp.misc.CustomWeekCalendar;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.PocketScheduleItem;
import pt.cp.mobiapp.model.server.PocketSchedulesParameters;
import pt.cp.mobiapp.model.server.S_PocketSchedules;
import pt.cp.mobiapp.model.server.S_Timetable;
import pt.cp.mobiapp.model.server.S_TravelSolution;
import pt.cp.mobiapp.model.server.TimeLimit;
import pt.cp.mobiapp.online.MyCPServices;

public class PocketSchedulesActivity extends BaseActivity {
	
	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.weekCalendar) public CustomWeekCalendar weekCalendar;
	@BindView(R.id.month_lbl) public TextViewWFont monthLbl;
	@BindView(R.id.content_date_lbl) public TextViewWFont dateLbl;
	@BindView(R.id.list) public ListView list;
	@BindView(R.id.sync_bt) public ImageView syncBt;
	
	/**
	 * The saved route being shown; it supplies the header texts, the footer's update time and
	 * every request parameter used by sync.
	 */
	private PocketScheduleItem item;
	private S_PocketSchedules schedules;
	/**
	 * Timetable for selectedDate, or null when no entry matches that day; set only by
	 * updateTimetable.
	 */
	private S_Timetable timetable = null;
	private DateTime selectedDate;
	private TextViewWFont footerTextView;

	/**
	 * Stays false until onLayout has measured the views, so scroll events before then change
	 * nothing.
	 */
	private boolean allowFilterAnimation;

	/**
	 * maxMargins is 10dp in pixels and doubleMargins twice that; margins2PlusCalendar, set in
	 * onLayout, adds the calendar height and marks the scroll offset at which the calendar is
	 * fully collapsed.
	 */
	private int maxMargins = dpToPx(10), doubleMargins = maxMargins*2, margins2PlusCalendar;
	/**
	 * Read from the laid-out views in onLayout and used as the targets the show methods and
	 * animateFilter restore to.
	 */
	private float monthHeight, dateLblHeight, calendarBottom, calendarHeight, monthTop, dateLblTop;

	/**
	 * Weekday, day, short month and year of selectedDate, shown in the month label once the
	 * calendar and date label are collapsed.
	 */
	private String complexMonthString;
	/**
	 * Month and year of the week the calendar is showing, used while the calendar is visible.
	 */
	private String simpleMonthString;

    /**
     * Index into schedules' timetables of the current timetable; passed to the detail screen.
     */
    private int selectedTimeTable;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pocket_schedules_screen);
		
		googleAnalyticsScreenName("Horários de Bolso: Vista Semanal");
		
		allowFilterAnimation = false;

        item = App.getInstance().getSharedPocketItem();
        // The header, footer and sync all read item, so the rest of setup cannot run without it.
        if(item == null) {
        	finish();
        	return;
        }

		schedules = App.getInstance().getSharedPocketSchedules();
		
		DateTime to;
		int len = 0;
		if(schedules != null && schedules.getTimetables() != null) {
			len = schedules.getTimetables().length;									
		}

		// The last timetable's travelDate is taken as the end of the selectable range; with no
		// timetables the range ends at the start of tomorrow.
		if(len > 0)
			to = StringUtils.dateTimeFromString(schedules.getTimetables()[len - 1].travelDate, "yyyy-MM-dd").withTimeAtStartOfDay();
		else
			to = DateTime.now().plusDays(1).withTimeAtStartOfDay();
		
		// Sets the toolbar as action bar and fills origin and destination from item, which is
		// non-null by now.
		updateHeader();
        
        selectedDate = DateTime.now();
        weekCalendar.setSelectedDate(selectedDate);
        weekCalendar.setSelected(true);
        weekCalendar.setLimitDates(DateTime.now(), to);
        
        // The footer is added before updateList sets the first adapter, since older Android
        // versions reject a footer added after the adapter.
        addFooterView();

        // complexMonthString must be ready before any scroll can put it in the month label.
        computeComplexDate();
        updateDate();
        
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
			
			@Override
			public void onDateClick(DateTime date) {
				
				// updateList re-reads the timetable for the new date, so selectedDate has to
				// change first.
				selectedDate = date;

				updateDate();
				updateList();

				computeComplexDate();
				
			}
		});
        
		weekCalendar.setWeekChangeListener(new CustomWeekCalendar.OnWeekChangeListener() {
			
			@Override
			public void onWeekSelected(DateTime date) {
				
				// The month label follows the week being browsed, not the selected day.
				simpleMonthString = StringUtils.capitalize(date.monthOfYear().getAsText())+" "+date.getYear();
				monthLbl.setText(simpleMonthString);
			}
		});
		
		// The first month label comes from the pager adapter's current date; after that
		// onWeekSelected keeps it current.
		CustomPagerAdapter adapter = (CustomPagerAdapter) weekCalendar.weekPager.getAdapter();
		DateTime date = adapter.date;
		
		simpleMonthString = StringUtils.capitalize(date.monthOfYear().getAsText())+" "+date.getYear();
		monthLbl.setText(simpleMonthString);
		
		updateList();
		// The scroll listener is installed now but stays inert until onLayout sets
		// allowFilterAnimation.
		setFilterAnimation();
		
		syncBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
				sync();
			}
		});
	}
	
	private void addFooterView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
		View footerView = inflater.inflate(R.layout.pocket_schedule_footer_layout, null, false);
		footerTextView = (TextViewWFont) footerView.findViewById(R.id.pocket_schedule_footer_text);
		String text = getStringFromDate(item.getLastUpdated());
		footerTextView.setText(text);
		list.addFooterView(footerView, null, false);
	}
	
	/**
	 * Builds the updated-on text followed by dd-MM-yyyy HH:mm from epoch millis in the default
	 * time zone; day 5 and month 3 become "05" and "03".
	 */
	private String getStringFromDate(long timestamp) {
		String updatedOnField = getString(R.string.pocket_schedule_updated_on);

        DateTime lastUpdatedOn = new DateTime().withMillis(timestamp);
        String days = String.format("%1$02d", lastUpdatedOn.dayOfMonth().get());
        String months = String.format("%1$02d", lastUpdatedOn.monthOfYear().get());
        String years = ""+lastUpdatedOn.getYear();
        String hours = StringUtils.stringFromDateTimeWithPattern(lastUpdatedOn, "HH:mm", "");

        String lastUpdateText = updatedOnField + days + "-" + months + "-" + years + " " + hours;

		return lastUpdateText;
	}

	/**
	 * Capitalized short weekday, two-digit day, lowercase short month and the year, joined by
	 * spaces, in the default locale.
	 */
	private void computeComplexDate() {
		String day = String.format("%1$02d", selectedDate.dayOfMonth().get());
		String month = selectedDate.monthOfYear().getAsShortText(Locale.getDefault()).toLowerCase();
		complexMonthString = StringUtils.capitalize(selectedDate.dayOfWeek().getAsShortText())+" "+day+" "+month+" "+
		selectedDate.getYear();
	}
	
	private void updateList() {

		// Sets timetable and selectedTimeTable for selectedDate before the adapter is built from
		// them.
		updateTimetable();
		
		// INVISIBLE rather than GONE keeps the list's space in the layout when the day has no
		// timetable.
		if(timetable == null ||timetable.travelSolutions == null)
			list.setVisibility(View.INVISIBLE);
		else {
			// A new adapter is built on every call, so the rows always match the current
			// timetable.
			SchedulesAdapter adapter = new SchedulesAdapter(this, R.layout.pocket_list_item, timetable.travelSolutions);
			list.setAdapter(adapter);
			list.setVisibility(View.VISIBLE);
		}
		
		// The listener reads selectedTimeTable when a row is tapped, so it reports the timetable
		// current at that moment; the footer was added as non-selectable.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(PocketSchedulesActivity.this, PocketScheduleSingleResult.class);
                i.putExtra("position", position);
                i.putExtra("selectedTimeTable", selectedTimeTable);
                startActivity(i);
            }
        });
		
	}
	
	/**
	 * Without schedules or timetables, timetable becomes null. The first entry whose travelDate equals the
	 * selected day as yyyy-MM-dd wins; with no match timetable becomes null and selectedTimeTable
	 * keeps its old value.
	 */
	private void updateTimetable() {
		String date = StringUtils.stringFromDateTimeWithPattern(selectedDate, "yyyy-MM-dd", "");
        
        if(schedules == null || schedules.getTimetables() == null) {
        	timetable = null;
        	return;
        }
        
        S_Timetable[] timetables = schedules.getTimetables();
        
        for(int i = 0; i < timetables.length; i++) {
        	S_Timetable st = timetables[i];
        	if(st.travelDate != null && st.travelDate.equals(date)) {
        		timetable = st;
                selectedTimeTable = i;
        		return;
        	}
        }
        
        timetable = null;
	}

	private void updateHeader() {
        setSupportActionBar(toolbar);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        
        LayoutInflater inflater = LayoutInflater.from(this);  
        View customActionBarView = inflater.inflate(R.layout.pocket_action_bar, null);  
        getSupportActionBar().setCustomView(customActionBarView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	    
	    ((Toolbar) customActionBarView.getParent()).setContentInsetsAbsolute(0,0);
	    
	    ViewGroup.LayoutParams p = getSupportActionBar().getCustomView().getLayoutParams();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getSupportActionBar().getCustomView().setLayoutParams(p);
        
        View customView = getSupportActionBar().getCustomView();
        
        TextViewWFont originTV = (TextViewWFont) customView.findViewById(R.id.origin_tv);
        TextViewWFont destinationTV = (TextViewWFont) customView.findViewById(R.id.destination_tv);
        
        originTV.setText(item.getOrigin());
        destinationTV.setText(item.getDestination());

		
        // Up navigation calls finish, so the reverse slide animation set in finish also runs here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	finish();
            }
        });
    }

	
	/**
	 * Same text as complexMonthString but without the year, shown in the date label under the
	 * calendar.
	 */
	private void updateDate() {    	
		String day = String.format("%1$02d", selectedDate.dayOfMonth().get());
		String month = selectedDate.monthOfYear().getAsShortText(Locale.getDefault()).toLowerCase();
		String text = StringUtils.capitalize(selectedDate.dayOfWeek().getAsShortText())+" "+day+" "+month;
		dateLbl.setText(text);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Set after super.finish so the closing slide is the reverse of the one chosen in
		// onCreate.
		overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
	}
	
	private void setFilterAnimation() {
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {}
			
			@Override
			public void onScroll(AbsListView view, int first, int visItems, int totItems) {
				// Before onLayout the sizes used by animateFilter are still zero.
				if(!allowFilterAnimation)
					return;
				
				if(first == 0) {
					View v = list.getChildAt(0);
					if(v != null) {
						// top is how far the first row has moved above the list's top padding, in
						// pixels.
						int top = Math.abs(v.getTop() - list.getPaddingTop());
						
						float alpha = (float) top / (float) v.getHeight();
						animateFilter(top, alpha);
					}
				}
				else {
					// Once row 0 has scrolled out, everything is collapsed at once with no staged
					// animation.
					hideMonthMargins();
					hideWeekView();
					hideDateLblMargin();
					hideDateLbl();
					
					monthLbl.setText(complexMonthString);
				}
				
			}
		});

	}
	
	private void hideMonthMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) monthLbl.getLayoutParams();
        // The collapsed month label keeps a 1px margin top and bottom rather than none.
        layoutParams.setMargins(0, 1, 0, 1);
        monthLbl.setLayoutParams(layoutParams);
	}

	private void showMonthMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) monthLbl.getLayoutParams();
        layoutParams.setMargins(0, maxMargins, 0, maxMargins);
        monthLbl.setLayoutParams(layoutParams);
	}

	private void hideWeekView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weekCalendar.getLayoutParams();
        // Height 0 and alpha 0 hide the calendar while it stays in the layout, so showWeekView can
        // restore it.
        layoutParams.height = 0;
        weekCalendar.setLayoutParams(layoutParams);
        
        weekCalendar.setAlpha(0f);
	}

	private void showWeekView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weekCalendar.getLayoutParams();
        // Restores the height measured in onLayout.
        layoutParams.height = (int) calendarHeight;
        weekCalendar.setLayoutParams(layoutParams);
        
        weekCalendar.setAlpha(1);
	}

	private void hideDateLblMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateLbl.getLayoutParams();
        layoutParams.topMargin = 0;
        dateLbl.setLayoutParams(layoutParams);
	}
	
	private void hideDateLbl() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateLbl.getLayoutParams();
        layoutParams.height = 0;
        dateLbl.setLayoutParams(layoutParams);
	}
	
	private void showDateLbl() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateLbl.getLayoutParams();
        layoutParams.height = (int) dateLblHeight;
        dateLbl.setLayoutParams(layoutParams);
	}
	
	private void showDateLblMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateLbl.getLayoutParams();
        layoutParams.topMargin = maxMargins;
        dateLbl.setLayoutParams(layoutParams);
	}
	
	// Collapses month margins, week calendar and date label in turn as the list scrolls by "top" pixels
	private void animateFilter(int top, float alpha) {
		// Example with doubleMargins 20, calendar height 100 (margins2PlusCalendar 120),
		// maxMargins 10 and date label height 30: top 10 shrinks the month margins to monthTop
		// minus 5; top 60 gives the calendar height 60 and alpha 0.5; top 125 sets the date label
		// margin to dateLblTop minus 5; top 140 gives the label height 20; top 160 or more hides
		// everything.
		if(top < doubleMargins) {
	        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) monthLbl.getLayoutParams();
	        // The cast applies only to monthTop, and top / 2 is integer division, so the margin
	        // shrinks by one pixel for every two scrolled.
	        int margin = (int) monthTop-(top / 2);
	        layoutParams.setMargins(0, margin, 0, margin);
	        monthLbl.setLayoutParams(layoutParams);
			
			showWeekView();
			showDateLblMargin();
			showDateLbl();
			
			monthLbl.setText(simpleMonthString);
		}
		else if(top < margins2PlusCalendar) {
			hideMonthMargins();
			showDateLblMargin();
			showDateLbl();
			
			// The fade is measured over the whole range up to margins2PlusCalendar, so the
			// calendar becomes transparent at the same point where its height reaches zero.
			alpha = (float)top / (float) margins2PlusCalendar;
	        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weekCalendar.getLayoutParams();
	        layoutParams.height = (int) (calendarHeight - (top-doubleMargins));
	        weekCalendar.setLayoutParams(layoutParams);
	        
	        weekCalendar.setAlpha(1-alpha);
			
	        monthLbl.setText(simpleMonthString);
		}
		else if(top < margins2PlusCalendar + maxMargins) {
			hideMonthMargins();
	        hideWeekView();
	        showDateLbl();
			
			// The date label's top margin shrinks by one pixel per pixel scrolled beyond the
			// collapsed calendar.
			int newMargin = (int) (dateLblTop - (top - doubleMargins - calendarHeight));        
	        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateLbl.getLayoutParams();
	        layoutParams.topMargin = newMargin;
	        layoutParams.height = (int) dateLblHeight;
	        dateLbl.setLayoutParams(layoutParams);
	        
			monthLbl.setText(simpleMonthString);
		}
		else if(top < margins2PlusCalendar + maxMargins + dateLblHeight) {
	        hideMonthMargins();
	        hideWeekView();
	        hideDateLblMargin();
	        
	        int newHeight = (int) (dateLblHeight - (top - margins2PlusCalendar - maxMargins));        
	        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dateLbl.getLayoutParams();
	        layoutParams.height = newHeight;
	        dateLbl.setLayoutParams(layoutParams);
	        	
	        // With the values above, the label switches to the full date once the date label is
	        // below 12 pixels high, so the date is never shown in both places at full size.
	        if(newHeight < (dateLblHeight*0.4))
	        	monthLbl.setText(complexMonthString);
	        else
	        	monthLbl.setText(simpleMonthString);
		}
		else {
			hideMonthMargins();
			hideWeekView();
			hideDateLblMargin();
			hideDateLbl();
			
			monthLbl.setText(complexMonthString);
		}
	}
	
	@Override
	public void onLayout() {
		// Values are read from the current layout params, so they reflect whatever state the views
		// are in when this runs.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) monthLbl.getLayoutParams();
		monthTop = layoutParams.topMargin;
		
		layoutParams = (RelativeLayout.LayoutParams) weekCalendar.getLayoutParams();
		calendarBottom = layoutParams.bottomMargin;

		monthHeight = monthLbl.getHeight();
		calendarHeight = weekCalendar.getHeight();

		allowFilterAnimation = true;
		
		// Only computed here because the calendar's height is known only after layout.
		margins2PlusCalendar = (int) (doubleMargins + calendarHeight);

		layoutParams = (RelativeLayout.LayoutParams) dateLbl.getLayoutParams();
		dateLblTop = layoutParams.topMargin;
		
		dateLblHeight = dateLbl.getHeight();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Keeps its own list of the solutions and fills four labels per row, reusing a recycled row
	 * view when one is given.
	 */
	private class SchedulesAdapter extends ArrayAdapter<S_TravelSolution>{

		private Context context;
		private int resourceID;
		private ArrayList<S_TravelSolution> values;
	
		SchedulesAdapter(Context c,int resourceId,S_TravelSolution[] s) {
	        super(c,resourceId, s);
	        this.context = c;
	        resourceID = resourceId;
	        values = new ArrayList<S_TravelSolution>();
	        // Copies the array's items into a new ArrayList, which getView and getCount then read
	        // from.
	        values.addAll(Arrays.asList(s));
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = convertView;

			if (rowView == null) {
				rowView = inflater.inflate(resourceID, parent, false);
			}
			S_TravelSolution s = values.get(position);
	    	
	    	TextViewWFont departureLbl = (TextViewWFont) rowView.findViewById(R.id.departure_lbl);
	    	TextViewWFont returnLbl = (TextViewWFont) rowView.findViewById(R.id.return_lbl);
	    	TextViewWFont durationLbl = (TextViewWFont) rowView.findViewById(R.id.duration_lbl);
	    	TextViewWFont transLbl = (TextViewWFont) rowView.findViewById(R.id.transb_lbl);
	    	
	    	departureLbl.setText(s.departureTime);
	    	returnLbl.setText(s.arrivalTime);
	    	durationLbl.setText(s.duration);
	    	// The count is turned into a string so setText does not treat the int as a resource
	    	// id.
	    	transLbl.setText(s.transferCount+"");
			
			return rowView;
		}
		
		@Override
		public int getCount() {
			return values==null?0:values.size();
		}
	}

    public void sync() {
        // The dialog is closed in both callbacks.
        loadingDialog = Dialogs.showProcessingDialog(this);

        final PocketSchedulesParameters params = new PocketSchedulesParameters();
        params.setCode(item.getId());
        params.setName(item.getName());
        params.setDepartureStationCode(item.getOriginCode());
        params.setArrivalStationCode(item.getDestinationCode());
        // servicesFiltered is a comma-separated list that is sent as separate service codes.
        params.setServices(item.getServicesFiltered() != null ? item.getServicesFiltered().split(",") : null);
        params.setOriginName(item.getOrigin());
        params.setDestinationName(item.getDestination());
        params.setAllowTransfers(true);
        params.setLastThree(false);
        // Requests always start from today, whatever day is selected.
        params.setStartDate(StringUtils.stringFromDateTimeWithPattern(DateTime.now(), "yyyy-MM-dd", null));

        // The filter is space-separated; the first two tokens become the time limit. Fewer than
        // three tokens throws ArrayIndexOutOfBoundsException, and a non-numeric third token throws
        // NumberFormatException.
        if(item.getFilter() != null && !item.getFilter().isEmpty()) {
            String[] components = item.getFilter().split(" ");
            String from = components[0];
            String to   = components[1];
            Integer.parseInt(components[2]);

            TimeLimit tl = new TimeLimit(from,to,2);
            params.setTimeLimit(tl);
        }

        MyCPServices.pocketSchedules(params, new MyCPServices.PocketSchedulesCallback() {
            @Override
            public void onSuccess() {

                // The refreshed item is looked up again by id; if it or its schedules are missing,
                // only the dialog closes and no toast is shown.
                PocketScheduleItem newItem = PocketScheduleItem.withCode(item.getId());
                closeLoadingDialog();
                if(newItem != null) {
                    if(newItem.getSchedules() != null) {
                        schedules = newItem.getSchedules();
                        // Republished to App so that later reads of the shared item and schedules
                        // see the new data.
                        App.getInstance().setSharedPocketItem(newItem);
                        App.getInstance().setSharedPocketSchedules(schedules);

                        makeToast(getString(R.string.pocket_schedule_updated_succefully));
                        item = newItem;
                        // The footer shows the new item's update time, not the time of the
                        // request.
                        footerTextView.setText(getStringFromDate(newItem.getLastUpdated()));

                        updateList();
                        // Rebuilds the list for the still-selected day and resets the header to
                        // its fully expanded state.
                        animateFilter(0, 0);
                    }

                }
            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                // Uses the server's message when there is one, and a generic update-failed text
                // otherwise.
                makeToast(error.hasMsg() ? error.message() : getString(R.string.pocket_schedule_error_updating_schedule));
            }
        });
    }
}
