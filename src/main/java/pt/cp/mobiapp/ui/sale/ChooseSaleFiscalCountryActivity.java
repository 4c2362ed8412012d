/*
 * Shows the fiscal-country codes from the app's shared sale configuration in a list and returns
 * the tapped entry's code to the caller as the "selected" extra with RESULT_OK. The close button
 * finishes without setting a result. While started, the screen listens on the default EventBus for
 * timer events. A finished timer opens a dialog whose Ok button cancels the current sale through
 * the service. Whether that call succeeds or fails, it then installs a fresh sale container and
 * reopens the home screen at its search item.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_ConfigCodes;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;

public class ChooseSaleFiscalCountryActivity extends BaseActivity
{

	@BindView(R.id.list)
	ListView listView;
	@BindView(R.id.close_bt)
	ImageView closeBt;
	private FiscalCountryAdapter adapter;
	ArrayList<S_ConfigCodes> arrayList;
	S_ConfigCodes selectedItem;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_fiscal_country);
		arrayList = new ArrayList<>();
		// The adapter and the click handler both use this list, so a clicked position maps
		// straight to the entry drawn at that row.
		arrayList = App.getInstance().getSaleContainer().getSaleConfiguration().getFiscalCountry();
		adapter = new FiscalCountryAdapter(ChooseSaleFiscalCountryActivity.this, arrayList);
		listView.setAdapter(adapter);
		startListeners();
	}


	private void startListeners()
	{
		closeBt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				selectedItem = arrayList.get(position);
				Intent intent = new Intent();
				// Only the code goes back to the caller; the designation shown in the row stays
				// here.
				intent.putExtra("selected", selectedItem.getCode());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with the unregister in onStop, so the expiry dialog can only appear while this
		// screen is started.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(TimerEvent event)
	{
		// Timer events that are not finished are ignored.
		if(event.isFinish)
		{
			// The dialog cannot be dismissed by back or an outside tap, so leaving it always goes
			// through the sale cancellation.
			new AlertDialog.Builder(this)
					.setTitle(R.string.warning)
					.setMessage(R.string.expiration_time_message)
					.setCancelable(false)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							cancelSaleRequest();
						}
					}).show();
		}
	}

	private void cancelSaleRequest()
	{
		// Passengers are cleared locally before the service call, whatever its outcome.
		App.getInstance().getSaleContainer().resetPassengers();
		Services.cancelSale(App.getInstance().getSaleContainer().getSale().getSaleID(), new Services.SetPassengersCallback()
		{
			@Override
			public void onSuccess(S_Sale cotacao)
			{
				// Both callbacks do the same work, so the sale is dropped locally even when the
				// remote cancel fails.
				closeLoadingDialog();
				App.getInstance().setSaleContainer(new SaleContainer());
				returnResult();
			}

			@Override
			public void onError(CPError error)
			{
				closeLoadingDialog();
				App.getInstance().setSaleContainer(new SaleContainer());
				returnResult();
			}
		});
	}

	private void returnResult()
	{
		HomeScreen.CPMenuItem itemID = HomeScreen.CPMenuItem.SearchOD;
		// The menu item travels as its enum ordinal, so the value depends on the declaration order
		// of the CPMenuItem constants.
		int ID = itemID.ordinal();
		Intent intent = new Intent(ChooseSaleFiscalCountryActivity.this, HomeScreen.class);
		intent.putExtra("itemid", ID);
		intent.putExtra("loadSearchData", true);
		// CLEAR_TOP removes any activities stacked above an existing HomeScreen in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public class FiscalCountryAdapter<F> extends ArrayAdapter<S_ConfigCodes>
	{

		/**
		 * The same list passed to the superclass; getCount reads its size.
		 */
		private final ArrayList<S_ConfigCodes> motives;

		private int elementPosition = 0;

		public FiscalCountryAdapter(Context context, List<S_ConfigCodes> countries)
		{
			// The resource id is -1 because getView inflates its own row layout, so the
			// superclass's default view creation is never used.
			super(context, -1, countries);
			this.motives = (ArrayList<S_ConfigCodes>) countries;
		}

		@Override
		public int getCount() {
			return motives.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder in its tag, which avoids repeating the
			// findViewById lookups.
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.contact_motive_list_item, parent, false);
				holder = new ViewHolder();
				holder.name = (TextViewWFont) convertView.findViewById(R.id.label);
				holder.image = (ImageView) convertView.findViewById(R.id.pick);
				convertView.setTag(holder);
			}
			else{ holder = (ViewHolder) convertView.getTag(); }

			S_ConfigCodes item = getItem(position);

			holder.name.setText(item.getDesignation());
			// The pick image is always hidden, so no row is drawn as already chosen.
			holder.image.setVisibility(View.INVISIBLE);
			return convertView;
		}


		private class ViewHolder
		{
			private TextViewWFont name;
			private ImageView image;
		}
	}

}
