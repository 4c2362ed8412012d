/*
 * Lists the card types for the current language, taken from Codes with the card_id type. A check
 * mark is shown on the type whose code arrived in the "selected" extra. Tapping a row returns that
 * row's code under "selected" with RESULT_OK and closes. The close button finishes without setting
 * a result.
 */
package pt.cp.mobiapp.ui;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Codes;

public class ChooseMyCPCardTypeActivity extends BaseActivity {

	@BindView(R.id.list)
	ListView listView;
	@BindView(R.id.close_bt)
	ImageView closeBt;
	private CardTypeAdapter adapter;
	ArrayList<Codes> arrayList;
	Codes selectedItem;
	String selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_card_type);
		arrayList = new ArrayList<>();
		// The empty list made above is replaced here by the query result, which both the adapter
		// and the click handler use.
		arrayList = Codes.getAllWithLangAndType(CPPreferences.getInstanciatedLanguage(), getString(R.string.card_id));
		adapter = new CardTypeAdapter<>(this, arrayList);
		// The "selected" extra must be present, because getView calls equalsIgnoreCase on this
		// value for every row.
		selected = getIntent().getStringExtra("selected");
		listView.setAdapter(adapter);
		startListeners();
	}

	private void startListeners() {
		closeBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The position indexes arrayList, the same list the adapter shows, so the row and
				// the code match.
				selectedItem = arrayList.get(i);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("selected",selectedItem.getCode());
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
			}
		});
	}

	/**
	 * Shows each code's designation, with a pick mark on the row matching the current selection.
	 */
	public class CardTypeAdapter<F> extends ArrayAdapter<Codes> {

		private final ArrayList<Codes> motives;
		private int elementPosition = 0;

		public CardTypeAdapter(Context context, List<Codes> motives) {
			// The resource id is -1 because getView inflates its own row layout and never uses the
			// default one.
			super(context, -1, motives);
			// The cast requires callers to pass an ArrayList.
			this.motives = (ArrayList<Codes>) motives;
		}

		@Override
		public int getCount() {
			return motives.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A holder is created only when a row is first inflated. Recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(parent.getContext().LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.contact_motive_list_item,
						parent, false);
				ViewHolder holder = new ViewHolder();
				holder.name = (TextViewWFont) convertView.findViewById(R.id.label);
				holder.image = (ImageView) convertView.findViewById(R.id.pick);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			Codes motive = getItem(position);
			holder.name.setText(motive.getDesignation());
			// The match ignores case, so a selected value of "abc" marks a row whose code is
			// "ABC".
			if(selected.equalsIgnoreCase(motive.getCode())){
				holder.image.setVisibility(View.VISIBLE);
			}else {
                // INVISIBLE rather than GONE keeps the mark's space, so labels line up across
                // rows.
                holder.image.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		private class ViewHolder {
			private TextViewWFont name;
			private ImageView image;
		}
	}
}
