/*
 * Backs a swipeable list that mixes section headers, favorite trips and recent trips, chosen per
 * row by the item's type (0, 1 or 2). generateView inflates the layout for a type once and
 * attaches the click handlers. fillValues fills in the text and re-stamps each row's position tags
 * every time a row is bound. The handlers find their item by reading the position from the clicked
 * view's tag, so both methods must tag the same views. Delete and add-to-favorite change the
 * shared items list and the stored trips, then ask the owning fragment to rebuild the list.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.FavoriteTrip;
import pt.cp.mobiapp.model.RecentTrip;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.ui.CreatePocketScheduleActivity;
import pt.cp.mobiapp.ui.FavoritesFragment;
import pt.cp.mobiapp.ui.HomeScreen;

public class SwipeListViewAdapter extends BaseSwipeAdapter {

	/**
	 * Fired by removeListItem, but only after a stored favorite or recent trip has been deleted.
	 */
	private IMyEventListener mEventListener;
	private Context mContext;
	/**
	 * Every position and view tag is an index into this list; setItems swaps it out wholesale.
	 */
	private ArrayList<FavItem> items;
	private FavoritesFragment fragment;

	public SwipeListViewAdapter(Context mContext, ArrayList<FavItem> items,
			FavoritesFragment fragment) {
		super();
		this.mContext = mContext;
		this.items = items;

		this.fragment = fragment;
	}

	@Override
	public int getItemViewType(int position) {
		// The type decides the layout: 0 is a header, 1 uses swipe_list_item (favorites) and 2
		// uses swipe_list_item_recent (recents).
		return items.get(position).getType();
	}

	public void setEventListener(IMyEventListener eventListener) {
		this.mEventListener = eventListener;
	}

	private void removeListItem() {
		if (mEventListener != null) {
			mEventListener.onEventAccured();
		}
	}

	public void setItems(ArrayList<FavItem> items) {
		this.items = items;
		// Invalidating rather than just notifying makes the list drop its current views, so rows
		// are generated and bound again against the new list.
		notifyDataSetInvalidated();
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View v = null;
		if (getItemViewType(position) == 0) {
			v = LayoutInflater.from(mContext).inflate(R.layout.list_header_swipe, null);

			// Header rows get no swipe wiring; the -1 tag marks the root as a non-item view.
			v.setTag(-1);
		} else {
			if (getItemViewType(position) == 1) {
				v = LayoutInflater.from(mContext)
						.inflate(R.layout.swipe_list_item, null);
			} else {
				v = LayoutInflater.from(mContext).inflate(
						R.layout.swipe_list_item_recent, null);
			}

			final SwipeLayout swipeLayout = (SwipeLayout) v
					.findViewById(getSwipeLayoutResourceId(position));

			View clickableView = v.findViewById(R.id.clickableView);
			clickableView.setTag(position);

			View left = v.findViewById(R.id.left_view);
			View right = v.findViewById(R.id.right_view);

			// Only recent rows (type 2) have separate favorite and pocket buttons inside the left
			// panel. For favorite rows the whole left panel acts as the pocket-schedule button.
			View fav = null;
			View pocket = null;
			if (getItemViewType(position) == 2) {
				fav = left.findViewById(R.id.fav_bt);
			}
			if (getItemViewType(position) == 2) {
				pocket = left.findViewById(R.id.pocket_bt);
			}

			if (fav != null) {
				fav.setTag(position);
			}
			if (pocket != null) {
				pocket.setTag(position);
			}
			right.setTag(position);
			left.setTag(position);

			TextViewWFont dateLbl = (TextViewWFont) v
					.findViewById(R.id.date_lbl);

			if (getItemViewType(position) == 1) {
				left.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeAllItems();

						addPocketSchedule(items.get((Integer) v.getTag()));
					}
				});
			} else {
				// This branch is reached only for type 2, the one case where pocket and fav were
				// looked up.
				pocket.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeAllItems();

						addPocketSchedule(items.get((Integer) v.getTag()));
					}
				});

				fav.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeAllItems();
						addToFavorite(items.get((Integer) v.getTag()));
						recalculateItems();
					}
				});
			}
			right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeAllItems();
					deleteItem(items.get((Integer) v.getTag()));
				}
			});
			// Favorite rows for a logged-out user get no left drag, so they can only be swiped
			// right, to delete. Recent rows keep the left panel even then, with just the pocket
			// button hidden.
			if (getItemViewType(position) == 2 || CPSession.userLogged()) {
				swipeLayout.addDrag(SwipeLayout.DragEdge.Left, left);
			}
			swipeLayout.addDrag(SwipeLayout.DragEdge.Right, right);
			if (getItemViewType(position) == 2) {
				if (!CPSession.userLogged())
				pocket.setVisibility(View.GONE);
				v.findViewById(R.id.star).setVisibility(View.GONE);
				dateLbl.setVisibility(View.VISIBLE);
			} else {
				v.findViewById(R.id.star).setVisibility(View.VISIBLE);
				dateLbl.setVisibility(View.GONE);
			}

			clickableView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeAllItems();

					// A negative tag means no item, so the search screen opens only for real
					// positions.
					if ((Integer) v.getTag() >= 0) {
						((HomeScreen) mContext)
								.showSearchScreenWithFavorite(items
										.get((Integer) v.getTag()));

					}

				}
			});

		}
		return v;
	}

	/**
	 * The item leaves the in-memory list first; a stored favorite is deleted in preference to a
	 * recent trip. The listener fires only when one of them existed, while the list is rebuilt in
	 * every case.
	 */
	private void deleteItem(FavItem item) {
		items.remove(item);
		if (item.getFavoriteTrip() != null) {
			item.getFavoriteTrip().delete();
			removeListItem();
		} else {
			if (item.getRecentTrip() != null) {
				item.getRecentTrip().delete();
				removeListItem();
			}
		}
		recalculateItems();
	}

	@Override
	public void fillValues(final int position, View convertView) {
		if (getItemViewType(position) == 0) {

			TextViewWFont title = (TextViewWFont) convertView
					.findViewById(R.id.title);
			title.setText(items.get(position).getHeaderString());

		} else {

			// Rows are reused for other positions without calling generateView again, so the tags
			// the click handlers read are refreshed here on each bind. Missing ids, such as fav_bt
			// on favorite rows, are skipped.
			for (int id : new int[]{R.id.clickableView, R.id.left_view, R.id.right_view, R.id.fav_bt, R.id.pocket_bt}) {
				View tagged = convertView.findViewById(id);
				if (tagged != null) {
					tagged.setTag(position);
				}
			}

			TextViewWFont place_name = (TextViewWFont) convertView
					.findViewById(R.id.place_name);
			TextViewWFont place_name2 = (TextViewWFont) convertView
					.findViewById(R.id.place_name2);

			ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
			ImageView return_arrow = (ImageView) convertView
					.findViewById(R.id.return_arrow);

			FavoriteTrip favTrip = null;
			FavoriteTrip favTripD = null;
			FavoriteTrip favTripR = null;
			RecentTrip recTrip = null;

			if (items.get(position) != null) {
				favTrip = items.get(position).getFavoriteTrip();
				if (favTrip != null) {
					// Both names point to the same trip, which supplies both the place names and
					// the return flag.
					favTripD = favTrip;
					favTripR = favTrip;
				}
			}

			// A type 1 item with no favorite trip falls through to the recent-trip branch below.
			if (getItemViewType(position) == 1 && favTripD != null) {
				place_name.setText(favTripD.getDepartureName());
				place_name2.setText(favTripD.getReturnName());

				if (favTripR.isWithReturn()) {
					return_arrow.setVisibility(View.VISIBLE);
					arrow.setVisibility(View.GONE);
				} else {
					return_arrow.setVisibility(View.GONE);
					arrow.setVisibility(View.VISIBLE);
				}

			} else {

				if (items.get(position) != null) {
					recTrip = items.get(position).getRecentTrip();

				}
				if (recTrip != null) {

					Station originStation = recTrip.getOriginStation();
					if (originStation != null) {
						place_name.setText(originStation.getDesignation());
					} else {
						place_name.setText("");
					}
					Station destinationStation = recTrip.getDestinationStation();
					if (destinationStation != null) {
						place_name2.setText(destinationStation.getDesignation());
					} else {
						place_name2.setText("");
					}
					// A positive return time marks a round trip, which shows the return arrow in
					// place of the one-way arrow.
					if (recTrip.getReturnDateMillis() > 0) {
						return_arrow.setVisibility(View.VISIBLE);
						arrow.setVisibility(View.GONE);
					} else {
						return_arrow.setVisibility(View.GONE);
						arrow.setVisibility(View.VISIBLE);
					}

					DateTime _departDate = recTrip.getDepartureDate();
					DateTime _returnDate = recTrip.getReturnDate();

					String departureDateMin = "";
					String returnDateMin = "";

					if (_departDate != null) {
						// For a departure on Tuesday 5 March with an English default locale, the
						// parts are "05", "Mar" and "Tue", joined as "Tue 05 mar". The time is
						// added as ", 09:30" only when the HH:mm formatter returns a non-empty
						// string.
						String day = String.format("%1$02d",
								_departDate.dayOfMonth().get());
						String month = _departDate.monthOfYear().getAsShortText(
								Locale.getDefault());
						String weekday = _departDate.dayOfWeek()
								.getAsShortText();

						String calcTime = StringUtils
								.stringFromDateTimeWithPattern(_departDate,
										"HH:mm", "");

						departureDateMin = StringUtils.capitalize(weekday)
								+ " "
								+ day
								+ " "
								+ month.toLowerCase()
								+ ((calcTime != null && !calcTime.equals("")) ? (", " + calcTime)
										: "");
					}

					if (_returnDate != null) {
						String day = String.format("%1$02d",
								_returnDate.dayOfMonth().get());
						String month = _returnDate.monthOfYear()
								.getAsShortText(Locale.getDefault());
						String weekday = _returnDate.dayOfWeek()
								.getAsShortText();

						String calcTime = StringUtils
								.stringFromDateTimeWithPattern(_returnDate,
										"HH:mm", "");

						// The leading " - " lets the label read "departure - return" once the two
						// strings are joined below.
						returnDateMin = " - " + StringUtils.capitalize(weekday)
								+ " " + day + " " + month.toLowerCase()
								+ ((calcTime != null && !calcTime.equals("")) ? (", " + calcTime)
										: "");
					}

					TextViewWFont dateLbl = (TextViewWFont) convertView
							.findViewById(R.id.date_lbl);
					dateLbl.setText(departureDateMin + returnDateMin);
				}

			}
		}

	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType can return (0, 1 and 2).
		return 3;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Nothing calls this here; rows read items straight from the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is rebuilt.
		return position;
	}

	private void addPocketSchedule(FavItem item) {
		// The item goes through the application singleton rather than the intent, and the extra
		// only flags that such an item is present.
		App.getInstance().setSharedFavItem(item);

		Intent i = new Intent(mContext, CreatePocketScheduleActivity.class);
		i.putExtra("hasFavItem", true);
		mContext.startActivity(i);

	}

	private void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	private void addToFavorite(FavItem item) {
		boolean hasTime = false;
		// hasTime ends up equal to withReturn: a zero return time leaves departureDateMin null,
		// and a positive one gives "00:00", which sets hasTime.
		boolean withReturn = item.getRecentTrip().returnDateMillis > 0;

		String departureDateMin = (item.getRecentTrip().returnDateMillis > 0) ? "00:00"
				: null;
		if (departureDateMin != null && !departureDateMin.equals("")) {
			hasTime = true;
		}

		// The recent trip must have both origin and destination stations, since their designations
		// are read without null checks.
		FavoriteTrip myFavorite = new FavoriteTrip(
				item.getRecentTrip().codeOrigin, item.getRecentTrip()
						.getOriginStation().getDesignation(),
				item.getRecentTrip().codeDestination, item.getRecentTrip()
						.getDestinationStation().getDesignation(), hasTime,
				null, withReturn, false, null, null);
		myFavorite.save();

		recalculateItems();

	}

	/**
	 * Lets a listener react after a row's stored trip has been deleted.
	 */
	public interface IMyEventListener {
		void onEventAccured();
	}

	/**
	 * The fragment owns how the item list is built; the adapter only asks it to rebuild after a
	 * change.
	 */
	private void recalculateItems() {
		fragment.recalculateItems();
	}
}
