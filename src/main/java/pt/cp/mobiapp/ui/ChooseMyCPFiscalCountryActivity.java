/*
 * Shows the fiscal country codes for the current language and the fiscal country type id. It
 * returns the code of the tapped one under "selected" with RESULT_OK, then finishes. Unlike the
 * discount list, it takes no current choice from the caller, and every row's tick image stays
 * hidden. The close button finishes without setting a result. The list and the click handler share
 * arrayList, so a row's position picks the matching entry.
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

import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Codes;

public class ChooseMyCPFiscalCountryActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.close_bt) ImageView closeBt;

    /**
     * Backs the adapter and is indexed by click position in startListeners.
     */
    ArrayList<Codes> arrayList;
    Codes selectedItem;
    private FiscalCountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_fiscal_country);
        arrayList= new ArrayList<Codes>();
        // The list from getAllWithLangAndType must be an ArrayList, because the adapter's
        // constructor casts it to one.
        arrayList= Codes.getAllWithLangAndType(CPPreferences.getInstanciatedLanguage(),getString(R.string.fiscal_country_id));

        adapter = new ChooseMyCPFiscalCountryActivity.FiscalCountryAdapter(this,arrayList);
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
                // The position comes from the ListView, whose rows are built from this same list,
                // so it is always a valid index here.
                selectedItem= arrayList.get(position);
                Intent i=new Intent();
                i.putExtra("selected",selectedItem.getCode());
                // The result is set before finish so that it is delivered to the activity that
                // started this one for a result.
                setResult(RESULT_OK,i);
                finish();
            }
        });

    }

    public class FiscalCountryAdapter<F> extends ArrayAdapter<Codes> {
        private final ArrayList<Codes> motives;
        private int elementPosition = 0;

        public FiscalCountryAdapter(Context context, List<Codes> motives) {
            super(context, -1, motives);
            // The cast throws ClassCastException if a List that is not an ArrayList is passed in.
            this.motives = (ArrayList<Codes>) motives;
        }

        @Override
        public int getCount() {
            // Reads the size from the held list, which is the same list given to ArrayAdapter.
            return  motives.size();
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Assign the view we are converting to a local variable
            View v = view;
            // First check to see if the view is null. if so, we have to Inflate it.
            if (view == null) {
                // Takes the inflater from the parent's context, so it does not depend on the outer
                // activity instance.
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.contact_motive_list_item, parent, false);

                ChooseMyCPFiscalCountryActivity.FiscalCountryAdapter.ViewHolder holder = new ChooseMyCPFiscalCountryActivity.FiscalCountryAdapter.ViewHolder();
                holder.name = (TextViewWFont) v.findViewById(R.id.label);
                holder.image = (ImageView) v.findViewById(R.id.pick);
                v.setTag(holder);
            }
            // Every row this method returns carries a holder in its tag, so recycled views need no
            // new lookups.
            ChooseMyCPFiscalCountryActivity.FiscalCountryAdapter.ViewHolder holder = (ChooseMyCPFiscalCountryActivity.FiscalCountryAdapter.ViewHolder) v.getTag();

            Codes motive = getItem(position);

            holder.name.setText(motive.getDesignation());
            // The row layout also holds the tick image used by the discount list. Here it is
            // hidden on each call, so no row ever shows a tick.
            holder.image.setVisibility(View.INVISIBLE);


            return v;
        }


        private class ViewHolder {
            private TextViewWFont name;
            private ImageView image;
        }
    }
}
