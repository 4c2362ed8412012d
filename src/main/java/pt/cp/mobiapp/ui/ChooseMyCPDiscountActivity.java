/*
 * Shows the discount codes for the current language and the discount type id, and returns the code
 * of the tapped one to the caller. The caller's current code arrives as the "selected" extra. The
 * adapter reads it through the activity's field to tick the matching row. Tapping a row puts that
 * row's code in a result Intent under "selected", sets RESULT_OK and finishes. The close button
 * finishes without setting a result.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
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

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Codes;

public class ChooseMyCPDiscountActivity extends BaseActivity {


	/**
	 * Assigned by ChooseMyCPDiscountActivity_ViewBinding, which looks both views up by id and
	 * throws if either is missing.
	 */
	@BindView(R.id.list) ListView listView;
	@BindView(R.id.close_bt) ImageView closeBt;

	/**
	 * getView compares every row's code with this value, so it has to be set before any row is
	 * drawn.
	 */
	String selected;

	/**
	 * The adapter shows this same list in the same order, so a click position indexes it directly.
	 */
	ArrayList<Codes> arrayList;

	Codes selectedItem;

	private FileOutputStream fos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_discount);
		arrayList= new ArrayList<Codes>();
		arrayList= Codes.getAllWithLangAndType(CPPreferences.getInstanciatedLanguage(),getString(R.string.discounts_id));

		DiscountAdapter adapter= new DiscountAdapter(this,arrayList);
		// Set before the adapter is attached, because getView dereferences this field for each
		// row.
		selected = getIntent().getStringExtra("selected");
		listView.setAdapter(adapter);

		startListeners();
	}

	private void startListeners() {
		closeBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				selectedItem= arrayList.get(position);
				Intent i=new Intent();
				// The code goes back under the same "selected" key that onCreate reads, so the
				// same value can be passed in again on the next start.
				i.putExtra("selected",selectedItem.getCode());
				setResult(RESULT_OK,i);
				finish();
			}
		});

	}


	/**
	 * getView inflates its own row layout, so the -1 resource given to super is never used for
	 * rows.
	 */
	public class DiscountAdapter<F> extends ArrayAdapter<Codes> {
		private final ArrayList motives;

		DiscountAdapter(Context context, List<Codes> motives) {
			super(context, -1, motives);
			this.motives = (ArrayList) motives;
		}

		@Override
		public int getCount() {
			return motives.size();
		}



		@Override
		public View getView(int position, View view, ViewGroup parent) {

			View rowView = view;

			// A row is inflated and given a holder only when there is no recycled view; a recycled
			// view already carries its holder in its tag.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) ChooseMyCPDiscountActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.contact_motive_list_item, parent, false);

				ViewHolder holder = new ViewHolder();
				holder.name = (TextViewWFont) rowView.findViewById(R.id.label);
				holder.image = (ImageView) rowView.findViewById(R.id.pick);
				rowView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) rowView.getTag();


			Codes motive = getItem(position);

			holder.name.setText(motive.getDesignation());

			// The match ignores case, so with selected "ab" a row whose code is "AB" shows the
			// tick. Each other row is set to INVISIBLE, which also clears a tick left on a
			// recycled view and keeps the row width unchanged.
			if(selected.equalsIgnoreCase(motive.getCode())){
				holder.image.setVisibility(View.VISIBLE);
			}
			else{
				holder.image.setVisibility(View.INVISIBLE);
			}
			return rowView;
		}


		private class ViewHolder {
			private TextViewWFont name;
			private ImageView image;
		}
	}
}
