/*
 * Lists the seat options from the shared sale configuration and writes the one the user taps into
 * the shared sale request, then closes. onCreate takes the list held by App's sale container,
 * gives it to a private ArrayAdapter subclass, then wires the listeners. The click handler indexes
 * the same list the adapter draws, so row positions and list positions match. No activity result
 * is set: the choice reaches the rest of the sale flow only through the shared sale request, and
 * the close button leaves that request untouched.
 */
package pt.cp.mobiapp.ui.sale;

import android.content.Context;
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

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.sale.S_ConfigCodes;

public class ChooseAditionalOptionsActivity extends BaseActivity {

    @BindView(R.id.list) ListView listView;
    @BindView(R.id.close_bt) ImageView closeBt;
    @BindView(R.id.label) TextViewWFont label;

    /**
     * Last tapped option; it is set only just before the activity finishes.
     */
    S_ConfigCodes selectedItem;

    ArrayList<S_ConfigCodes> arrayList;
    private AditionalOptionsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the fiscal-country chooser's layout, so the label text set below is what gives
        // this screen its heading.
        setContentView(R.layout.activity_choose_fiscal_country);

        arrayList = new ArrayList<>();
        // The adapter and the click handler both read this list taken from the sale configuration.
        arrayList = App.getInstance().getSaleContainer().getSaleConfiguration().getSeatOption();

        label.setText(R.string.sale_choose_aditional_label);

        adapter = new AditionalOptionsAdapter<>(this, arrayList);
        listView.setAdapter(adapter);

        startListeners();

    }

    private void startListeners() {

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the list the adapter renders, so the code copied into the
                // sale request belongs to the visible row.
                selectedItem = arrayList.get(i);
                App.getInstance().getSaleContainer().getSaleRequest().setSeatOptions(selectedItem.getCode());
                finish();
            }
        });

    }

    // Adapter related code
    private class AditionalOptionsAdapter<F> extends ArrayAdapter<S_ConfigCodes> {
        private int elementPosition = 0;
        private class ViewHolder {
            private TextViewWFont name;
            private ImageView image;
        }

        private final ArrayList<S_ConfigCodes> options;

        public AditionalOptionsAdapter(Context context, List<S_ConfigCodes> values) {
            // The resource id -1 is never inflated, because getView builds every row itself from
            // contact_motive_list_item.
            super(context, -1, values);
            this.options = (ArrayList<S_ConfigCodes>) values;
        }

        public int getCount() {
            return options.size();
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A new row is inflated and its two child views are cached in a ViewHolder kept as the
            // row's tag; recycled rows reuse that holder, so findViewById runs once per row view.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.contact_motive_list_item, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.label);
                viewHolder.image = convertView.findViewById(R.id.pick);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            S_ConfigCodes data = getItem(pos);
            viewHolder.name.setText(data.getDesignation());
            // Applied to every row, recycled ones included; INVISIBLE hides the icon but keeps its
            // space in the row layout.
            viewHolder.image.setVisibility(View.INVISIBLE);

            return convertView;
        }

    }
}
