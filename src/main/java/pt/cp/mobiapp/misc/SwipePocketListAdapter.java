/*
 * Binds a list of saved pocket schedules to swipeable rows and runs the actions each row offers.
 * generateView builds a row once and stores its position as a tag on every clickable part, and
 * fillValues rewrites those tags and the visible text whenever the row is shown for a position.
 * Swiping reveals edit and sync on the left edge and delete on the right; tapping opens the
 * schedule, syncing first when it is flagged as needing an update. Server work goes through
 * MyCPServices callbacks, and the shared loadingDialog field holds the processing dialog that
 * closeLoadingDialog later dismisses.
 */
package pt.cp.mobiapp.misc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.PocketScheduleItem;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.server.PocketSchedulesParameters;
import pt.cp.mobiapp.model.server.S_PocketSchedules;
import pt.cp.mobiapp.model.server.TimeLimit;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.ui.CreatePocketScheduleActivity;
import pt.cp.mobiapp.ui.PocketSchedulesActivity;
import pt.cp.mobiapp.ui.PocketSchedulesFragment;

public class SwipePocketListAdapter extends BaseSwipeAdapter {
	private Context mContext;
	private ArrayList<PocketScheduleItem> items;
	/**
	 * Only one dialog reference is kept, so each new action overwrites it and closeLoadingDialog
	 * acts on the most recently shown dialog.
	 */
	private AlertDialog loadingDialog;
	/**
	 * Optional; refreshListItem does nothing while this is null.
	 */
	private IMyEventListener mEventListener;
	/**
	 * Used by sync's default callback to show toasts, so it must be non-null whenever sync runs
	 * without a caller-supplied callback.
	 */
	private PocketSchedulesFragment fragment;

	public SwipePocketListAdapter(Context mContext, ArrayList<PocketScheduleItem> items, PocketSchedulesFragment fragment) {
		this.mContext = mContext;
		// The caller's list reference is kept as is, so deleteItem's removals also change the list
		// the caller holds.
		this.items = items;
		this.fragment = fragment;
	}

	public void setEventListener(IMyEventListener eventListener) {
		mEventListener = eventListener;
	}

	/**
	 * Runs after a sync or delete so the listener's owner can reload its data.
	 */
	private void refreshListItem() {
		if (mEventListener != null) {
			mEventListener.onEventAccured();
		}
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.swipe_pocket_item, null);
		SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
		View clickableView = v.findViewById(R.id.clickableView);
		// The listeners are created once per inflated row and read the position from the tag at
		// click time, so a rebound row acts on its current item.
		clickableView.setTag(position);
		View left_view = v.findViewById(R.id.left_view);
		View right_view = v.findViewById(R.id.right_view);
		right_view.setTag(position);
		left_view.setTag(position);
		// The default sync callback writes the new update time into this label of the row it was
		// created for.
		final TextViewWFont textView = (TextViewWFont) v.findViewById(R.id.bottom_hour);

		View editButton = left_view.findViewById(R.id.edit_bt);
		View syncButton = left_view.findViewById(R.id.sync_bt);
		editButton.setTag(position);
		syncButton.setTag(position);
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each action first snaps any open row shut so its hidden buttons are covered
				// again.
				closeAllItems();
				editPocketSchedule(items.get((Integer)view.getTag()));
			}
		});
		syncButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeAllItems();
				sync((Integer)view.getTag(), textView, null);
			}
		});
		right_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeAllItems();
				deleteItem(items.get((Integer)view.getTag()));
			}
		});
		// left_view is revealed by dragging from the left edge and right_view by dragging from the
		// right edge.
		swipeLayout.addDrag(SwipeLayout.DragEdge.Left, left_view);
		swipeLayout.addDrag(SwipeLayout.DragEdge.Right, right_view);


		clickableView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeAllItems();
				// The dialog shown here is closed on every outcome of the tap: the missing-item
				// branch, the sync error callback, or openPocketItem's continuation.
				loadingDialog = Dialogs.showProcessingDialog(mContext);
				final int pos = (Integer) view.getTag();
				final long code = items.get(pos).getId();
				// The item is reloaded from storage by id, so the update check uses the saved
				// state rather than the row's in-memory copy. A null result closes the dialog
				// just shown and shows a toast.
				PocketScheduleItem schedule = PocketScheduleItem.withCode(code);
				if (schedule == null) {
					closeLoadingDialog();
					((BaseActivity)mContext).makeToast(mContext.getResources().getString(R.string.swipe_pocket_item_error));
				}
				else if (schedule.isNeedsUpdate()) {
					// Passing a callback makes sync skip its own dialog and toast, so this tap's
					// dialog stays up until the schedule opens or the sync fails.
					sync(pos, null, new MyCPServices.PocketSchedulesCallback() {
						@Override
						public void onSuccess() {
							openPocketItem(code);
						}
						@Override
						public void onError(CPError aError) {
							closeLoadingDialog();
							((BaseActivity)mContext).makeToast(aError.hasMsg()? aError.message():mContext.getResources().getString(R.string.swipe_pocket_item_error));
						}
					});
				}
				else {
					openPocketItem(code);
				}
			}
		});

		return v;
	}

	/**
	 * Reloads the item and its stored schedules on a background thread, then closes the dialog and
	 * either starts PocketSchedulesActivity or shows an error toast on the UI thread.
	 */
	private void openPocketItem(final long code) {
		Task.callInBackground(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				PocketScheduleItem schedule = PocketScheduleItem.withCode(code);
				S_PocketSchedules pocketSchedules = schedule.getSchedules();
				if (pocketSchedules == null){
					return null;
				}

				// Both shared values are set before the activity is started, because the
				// continuation runs only after this background call returns.
				App.getInstance().setSharedPocketItem(schedule);
				App.getInstance().setSharedPocketSchedules(pocketSchedules);
				return new Object();
			}
		}).continueWith(new Continuation<Object, Object>() {
			@Override
			public Object then(Task<Object> task) throws Exception {
				closeLoadingDialog();
				// A null result is the no-schedules case from the background step, which leads to
				// the error toast.
				if(task.getResult()!=null) {
					Intent intent = new Intent(mContext, PocketSchedulesActivity.class);
					mContext.startActivity(intent);
				} else {
					((BaseActivity)mContext).makeToast(mContext.getResources().getString(R.string.swipe_pocket_item_error));
				}
				return null;
			}
		}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * The item is marked for deletion and saved before the request. It leaves the list, the local
	 * store and the session only after the server confirms. On error the flag stays set and the
	 * row remains.
	 */
	private void deleteItem(final PocketScheduleItem item) {
		loadingDialog = Dialogs.showProcessingDialog(mContext);
		item.setNeedDelete(true);
		item.save();
		MyCPServices.deletePocketSchedule(item.getId(), new MyCPServices.PocketScheduleCallback() {
			@Override
			public void onSuccess() {
				closeLoadingDialog();
				// Removal is by object, so it does not depend on the row position.
				items.remove(item);
				item.delete();
				CPSession aSession = CPSession.get();
				aSession.getUserData().removePocketSchedule(item);
				aSession.save();
				refreshListItem();
				notifyDataSetChanged();
			}
			@Override
			public void onError(CPError aError) {
				closeLoadingDialog();
			}
		});
	}

	@Override
	public void fillValues(final int position, View convertView) {
		PocketScheduleItem item = items.get(position);
		TextViewWFont textView = (TextViewWFont) convertView.findViewById(R.id.name);
		TextViewWFont textView3 = (TextViewWFont) convertView.findViewById(R.id.bottom_lbl);
		TextViewWFont textView2 = (TextViewWFont) convertView.findViewById(R.id.bottom_hour);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.download);
		View left_view = convertView.findViewById(R.id.left_view);
		View right_view = convertView.findViewById(R.id.right_view);

		View editButton = left_view.findViewById(R.id.edit_bt);
		View syncButton = left_view.findViewById(R.id.sync_bt);
		View clickableView = convertView.findViewById(R.id.clickableView);
		left_view.setTag(position);
		right_view.setTag(position);
		editButton.setTag(position);
		syncButton.setTag(position);
		clickableView.setTag(position);


		TextViewWFont placeName = (TextViewWFont) convertView.findViewById(R.id.place_name);
		TextViewWFont placeName2 = (TextViewWFont) convertView.findViewById(R.id.place_name2);
		String textUpdate = mContext.getString(R.string.swipe_pocket_item_updated_on);
		DateTime dateTime = new DateTime().withMillis(item.getLastUpdated());
		// Day and month are zero-padded to two digits, so day 5 of month 3 shows as "05-03-"
		// followed by the four-digit year and the HH:mm time.
		String day = String.format("%1$02d", dateTime.dayOfMonth().get());
		String month = String.format("%1$02d", dateTime.monthOfYear().get());
		int year = dateTime.getYear();
		String strYear = ""+year;
		// The download icon and the update label are exclusive: an item needing an update shows
		// only the icon.
		imageView.setVisibility(item.isNeedsUpdate()? View.VISIBLE:View.GONE);
		textView2.setVisibility(item.isNeedsUpdate()? View.GONE:View.VISIBLE);
		textView2.setText(textUpdate+day+"-"+month+"-"+strYear+ " "+StringUtils.stringFromDateTimeWithPattern(dateTime, "HH:mm", ""));
		textView.setText(items.get(position).getName());
		textView3.setText("");
		placeName.setText(item.getOrigin());
		placeName2.setText(item.getDestination());

		String serviceFiltered = "";
		// Fallback text for items without a stored service filter, joining the codes of every
		// service in the group; codes A, B and C give "A | B | C".
		final ArrayList<Service> allServices = App.getInstance().getAllServices("SERVICE_GROUP");
		if(allServices!=null && allServices.size() > 0){
			serviceFiltered = allServices.get(0).getCode();
			for ( int i=1;i < allServices.size(); i++) {
				serviceFiltered += " | " + allServices.get(i).getCode();
			}
		}
		// A stored filter is comma-separated, so "A,B" is shown as "A | B".
		textView3.setText(item.getServicesFiltered() != null ? item.getServicesFiltered().replaceAll(",", " | ") : serviceFiltered);
	}

	@Override
	public int getCount() {
		// Reads the current list, so a list passed to setItems takes effect on the next layout.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void editPocketSchedule(PocketScheduleItem pocketScheduleItem) {
		Intent intent = new Intent(mContext, CreatePocketScheduleActivity.class);
		// Only the item id is passed, under the key "pocketCode".
		intent.putExtra("pocketCode", pocketScheduleItem.getId());
		mContext.startActivity(intent);
	}

	/**
	 * Renames the item at position: blank or whitespace-only input is rejected with a toast,
	 * otherwise the typed text is saved as entered and the list redraws.
	 */
	private void showEditDialog(final int position, PocketScheduleItem pocketScheduleItem){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		View v = (((BaseActivity)mContext).getLayoutInflater()).inflate(R.layout.popup_edit_text, null);
		alertDialogBuilder.setView(v);
		final ImageView clearView = (ImageView) v.findViewById(R.id.email_cross);
		final EditText editText = (EditText) v.findViewById(R.id.edit1);
		editText.setText(pocketScheduleItem.getName());
		editText.selectAll();
		editText.requestFocus();
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				// The clear cross is visible only while the field holds text.
				if(editText.getText().toString().isEmpty()){
					clearView.setVisibility(View.GONE);
				}else{
					clearView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				editText.setText("");
			}
		});
		((InputMethodManager)((BaseActivity)mContext).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		alertDialogBuilder.setMessage(mContext.getString(R.string.swipe_pocket_item_schedule_name));
		alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			// The keyboard is hidden before validation so it also closes when a blank name is
			// rejected.
			hideSoftKeyboard(editText);
			if(editText.getText().toString().trim().equals("")){
				((BaseActivity)mContext).makeToast(mContext.getString(R.string.swipe_pocket_item_valid_name_error));
				return;
			}
			items.get(position).setName(editText.getText().toString());
			items.get(position).save();
			notifyDataSetChanged();
		}
	});

		alertDialogBuilder.setNegativeButton(mContext.getString(R.string.swipe_pocket_item_cancel),new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			hideSoftKeyboard(editText);
		}
	});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * Does nothing for a null field.
	 */
	private void hideSoftKeyboard(EditText editText) {
		if (editText!= null){
			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	/**
	 * Builds the server request from the item's stored fields. With a null callback it shows its
	 * own dialog and uses a default callback that closes it, toasts through the fragment and
	 * writes the update time into textViewWFont. Otherwise the caller owns the dialog and the
	 * feedback.
	 */
	private void sync(final int position, final TextViewWFont textViewWFont, final MyCPServices.PocketSchedulesCallback aCallback) {
		PocketScheduleItem item = items.get(position);
		if(aCallback==null) {
			loadingDialog = Dialogs.showProcessingDialog(mContext);
		}
		final PocketSchedulesParameters params = new PocketSchedulesParameters();
		params.setCode(item.getId());
		params.setName(item.getName());
		params.setDepartureStationCode(item.getOriginCode());
		params.setArrivalStationCode(item.getDestinationCode());
		// The stored comma-separated service codes become an array; with no stored filter, null is
		// passed on.
		params.setServices(item.getServicesFiltered() != null ? item.getServicesFiltered().split(",") : null);
		params.setOriginName(item.getOrigin());
		params.setDestinationName(item.getDestination());
		params.setAllowTransfers(true);
		params.setLastThree(false);
		// The request always starts from today's date, formatted as yyyy-MM-dd.
		params.setStartDate(StringUtils.stringFromDateTimeWithPattern(DateTime.now(), "yyyy-MM-dd", null));
		// A non-empty filter is split on spaces and must have at least three tokens, the third an
		// integer, or this throws before any request is sent. The first two tokens become the
		// TimeLimit bounds.
		if (item.getFilter() != null && !item.getFilter().isEmpty()) {
			String[] filtersValues = item.getFilter().split(" ");
			Integer.parseInt(filtersValues[2]);
			TimeLimit timeLimit = new TimeLimit(filtersValues[0],filtersValues[1],2);
			params.setTimeLimit(timeLimit);
		}
		MyCPServices.pocketSchedules(params, aCallback==null? new MyCPServices.PocketSchedulesCallback() {
			@Override
			public void onSuccess() {
				closeLoadingDialog();
				fragment.makeFragmentToast(mContext.getString(R.string.swipe_pocket_item_schedule_updated));
				String textUpdate = mContext.getString(R.string.swipe_pocket_item_updated_on);
				DateTime dateTime = new DateTime();
				String day = String.format("%1$02d", dateTime.dayOfMonth().get());
				String month = String.format("%1$02d", dateTime.monthOfYear().get());
				int year = dateTime.getYear();
				String strYear = ""+year;
				// Unlike fillValues, this label is year-month-day with no time of day.
				String strTime = textUpdate+strYear+"-"+month+"-"+day;
				if (textViewWFont != null)
					textViewWFont.setText(strTime);
				refreshListItem();
			}
			@Override
			public void onError(CPError aError) {
				closeLoadingDialog();
				fragment.makeFragmentToast(aError.hasMsg()? aError.message():mContext.getResources().getString(R.string.swipe_pocket_item_error));
			}
		} : aCallback);
		refreshListItem();

	}

	/**
	 * Swaps in a new list reference and invalidates the adapter so every row is rebuilt from it.
	 */
	public void setItems(ArrayList<PocketScheduleItem> scheduleItemList) {
		items = scheduleItemList;
		notifyDataSetInvalidated();
	}

	protected void closeLoadingDialog() {
		// Dismissal runs 500 ms later on this thread's looper. It checks the field at that moment,
		// so it closes whichever dialog is stored then. An exception from dismissing is printed
		// and swallowed.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (loadingDialog != null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 500);
	}

	/**
	 * Lets the owner of the adapter react after a sync or delete.
	 */
	public interface IMyEventListener {
		void onEventAccured();
	}
}
