/*
 * Shows the train connections found for the current sale, read from the shared SaleContainer held
 * by App: one pager page for the outward trip and, when a return trip exists, a second page plus a
 * visible tab strip. Each page is a SaleSingleResultLayoutFragment given its trip by
 * CustomPagerAdapter, and selecting a tab rewrites the shared header for that trip. While the sale
 * timer runs, the activity listens for TimerEvent between onStart and onStop; on expiry, or if the
 * timer is already stopped on resume, it cancels the sale, replaces the container with an empty
 * one and sends the user to the home search screen.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;

/**
 * Activity that contains the connections (or schedule result) found.
 * If the {@link S_ScheduleResult} has a return then an extra tab is shown in order to allow
 * you to see the returning connection as well.
 */
public class SaleScheduleResultActivity extends BaseActivity
{

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	@BindView(R.id.tab_layout)
	public TabLayout tabLayout;

	@BindView(R.id.pager)
	public ViewPager viewPager;

	@BindView(R.id.header_origin)
	public TextViewWFont headerOrigin;

	@BindView(R.id.header_destination)
	public TextViewWFont headerDestination;

	@BindView(R.id.time_of_travel)
	public TextViewWFont timeOfTravel;

	/**
	 * Trips are copied from the SaleContainer once in onCreate; the adapter and the tab listener
	 * read these fields, so returnTrip also decides whether there are one or two pages.
	 */
	private S_ScheduleResult outwardTrip;
	private S_ScheduleResult returnTrip;
	private boolean isGoing = true;
	/**
	 * Set from the "frominit" extra; when true, the EventBus registration and the timer check in
	 * onResume are both skipped.
	 */
	private boolean fromInit = false;


	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Called before super.onCreate so the slide-in animation applies to this activity's entry.
		this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left); // ENTER from right

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_schedule_result);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
		fromInit = getIntent().getBooleanExtra("frominit", false);
		try
		{
			if (App.getInstance().getSaleContainer() == null || App.getInstance().getSaleContainer().getOutwardTrip() == null)
			{
				finish();
			}
			// Any exception from here on, such as a trip with no travel sections, is caught below
			// and leads home instead of showing a broken screen.
			outwardTrip = App.getInstance().getSaleContainer().getOutwardTrip();
			returnTrip = App.getInstance().getSaleContainer().getReturnTrip();

			// The outward trip is shown first because the pager starts on page 0.
			populateHeader(outwardTrip, true);
			setUpPage();
		}
		catch (Exception e)
		{
			finishAndGoHome();
		}
	}

	/**
	 * Called in order to setup the header text
	 *
	 * @param scheduleResult
	 * @param isOutward
	 */
	private void populateHeader(S_ScheduleResult scheduleResult, boolean isOutward)
	{
		// Origin is the departure station of the first section and destination the arrival station
		// of the last, so a trip with transfers shows its end points.
		headerOrigin.setText(scheduleResult.getTravelSections()[0].getDepartureStation().designation);
		headerDestination.setText(scheduleResult.getTravelSections()[scheduleResult.getTravelSections().length - 1].getArrivalStation().designation);

		String travelDate = "";
		if (isOutward)
		{
			// The date comes from the sale request, not from the schedule result: travel date for
			// the outward leg, return date for the return leg.
			travelDate = App.getInstance().getSaleContainer().getSaleRequest().getTravelDate();
		}
		else
		{
			travelDate = App.getInstance().getSaleContainer().getSaleRequest().getReturnDate();
		}
		DateTime date = StringUtils.dateTimeFromString(travelDate, "yyyy-MM-dd");
		try
		{
			// Formats to "weekday day month time", with the day zero-padded, so day 5 becomes
			// "05"; if any step throws, for example on an unparseable date, the raw date string is
			// shown instead.
			String day = String.format("%1$02d", date.dayOfMonth().get());
			String month = date.monthOfYear().getAsShortText(Locale.getDefault()).toLowerCase();
			String weekDay = StringUtils.capitalize(date.dayOfWeek().getAsShortText());
			String time = scheduleResult.getDepartureTime();

			timeOfTravel.setText(weekDay + " " + day + " " + month + " " + time);
		}
		catch (Exception e)
		{
			timeOfTravel.setText(travelDate);
		}

	}

	/**
	 * Checks whether this {@link S_ScheduleResult} has a return trip and sets the tab layout accordingly
	 */
	private void setUpPage()
	{
		viewPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager()));
		if (returnTrip != null)
		{
			// Tabs are only wired when a return exists; setupWithViewPager builds them from the
			// adapter's page titles, and the listener keeps the header in step with the selected
			// page.
			tabLayout.setupWithViewPager(viewPager);
			tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
			{
				@Override
				public void onTabSelected(TabLayout.Tab tab)
				{
					if (tab.getPosition() != 1)
					{
						populateHeader(outwardTrip, true);
						viewPager.setCurrentItem(0);
					}
					else
					{
						populateHeader(returnTrip, false);
						viewPager.setCurrentItem(1);
					}
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab)
				{

				}

				@Override
				public void onTabReselected(TabLayout.Tab tab)
				{

				}
			});
		}
		else
		{
			// With a single page the tab strip is hidden, so the header stays on the outward trip.
			tabLayout.setVisibility(View.GONE);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void finish()
	{
		super.finish();
		// The exit animation must be set right after super.finish to replace the default
		// transition.
		this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right); // EXIT to right
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart()
	{
		super.onStart();
		if (!fromInit)
		{
			// Registration and unregistration are paired in onStart and onStop under the same
			// fromInit test, so each registration has a matching unregistration.
			EventBus.getDefault().register(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onStop()
	{
		super.onStop();
		if (!fromInit)
		{
			EventBus.getDefault().unregister(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (!fromInit)
		{
			// If the sale timer stopped while the activity was in the background, the sale is
			// cancelled at once on return.
			if (!App.getInstance().isTimerRunning())
			{
				cancelSaleRequest();
			}
		}
	}

	@Subscribe
	public void onEvent(TimerEvent timerEvent)
	{
		// Only the finishing event acts; the dialog cannot be dismissed, so the user must press
		// Ok, which cancels the sale.
		if (timerEvent.isFinish)
		{
			// alert and go to initial screen
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.warning).setMessage(R.string.expiration_time_message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					cancelSaleRequest();
				}
			}).show();
		}
	}

	/**
	 * Cancel request
	 * Cancels the current sale and returns to the search screen
	 */
	private void cancelSaleRequest()
	{
		// Both outcomes except NeedLogout end the same way: a fresh empty SaleContainer and a jump
		// to the search screen, so a failed cancel does not keep the user on this screen.
		App.getInstance().getSaleContainer().resetPassengers();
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
				if (error.type() == CPError.ErrorType.NeedLogout)
				{
					alertLogoutAndFinish();
				}
				else
				{
					closeLoadingDialog();
					App.getInstance().setSaleContainer(new SaleContainer());
					returnResult();
				}
			}
		});
	}

	private void returnResult()
	{
		HomeScreen.CPMenuItem item = HomeScreen.CPMenuItem.SearchOD;
		// HomeScreen gets the ordinal of SearchOD as its "itemid" extra; CLEAR_TOP with NEW_TASK
		// removes the activities stacked above an existing HomeScreen.
		int itemToDisplay = item.ordinal();
		Intent i = new Intent(this, HomeScreen.class);
		i.putExtra("itemid", itemToDisplay);
		i.putExtra("loadSearchData", true);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	// ============================= Private Classes ====================================
	// ==================================================================================

	private class CustomPagerAdapter extends FragmentPagerAdapter
	{

		public CustomPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// Position 1 is the return trip and any other position is the outward trip, matching
			// the tab handler and getPageTitle.
			Fragment toReturn = null;
			if (position != 1)
			{
				SaleSingleResultLayoutFragment fragment = new SaleSingleResultLayoutFragment();
				fragment.setScheduleResult(outwardTrip);
				toReturn = fragment;
			}
			else
			{
				SaleSingleResultLayoutFragment fragment = new SaleSingleResultLayoutFragment();
				fragment.setScheduleResult(returnTrip);
				toReturn = fragment;
			}
			return toReturn;
		}

		@Override
		public int getCount()
		{
			if (returnTrip == null)
			{
				return 1;
			}
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			if (position != 0)
			{
				return getString(R.string.schedule_filter_return);
			}
			return getString(R.string.schedule_filter_going);
		}
	}
}
