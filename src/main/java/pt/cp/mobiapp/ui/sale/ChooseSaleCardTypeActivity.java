/*
 * Shows the card types from the shared sale configuration and returns the tapped type's code to
 * the caller as an activity result. onCreate reads the list only if App, its sale container and
 * the sale configuration all exist; otherwise it shows an error toast and keeps an empty list, so
 * the screen opens with no rows. Tapping a row puts that row's code under the "selected" extra
 * with RESULT_OK and finishes. The close button finishes without setting a result, so the caller
 * gets Android's default RESULT_CANCELED.
 */
package pt.cp.mobiapp.ui.sale;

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

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.sale.S_ConfigCodes;

public class ChooseSaleCardTypeActivity extends BaseActivity {

    @BindView(R.id.list) ListView listView;
    @BindView(R.id.close_bt) ImageView closeBt;

    S_ConfigCodes selectedItem;

    ArrayList<S_ConfigCodes> arrayList;
    private CardTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card_type);
        // Remains the adapter's list when the null check below fails, giving an empty screen
        // rather than a null list.
        arrayList = new ArrayList<>();

        if (App.getInstance() != null && App.getInstance().getSaleContainer() != null && App.getInstance().getSaleContainer().getSaleConfiguration() != null) {
            arrayList = App.getInstance().getSaleContainer().getSaleConfiguration().getCardTypes();
        } else {
            makeToast(getString(R.string.error_loading_webview_title));
        }

        adapter = new CardTypeAdapter<>(this, arrayList);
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
                // Position i indexes the same list the adapter draws, so the returned code matches
                // the visible row.
                selectedItem = arrayList.get(i);

                Intent result = new Intent();
                // The caller reads the chosen code from the "selected" extra of the returned
                // Intent.
                result.putExtra("selected", selectedItem.getCode());
                setResult(Activity.RESULT_OK, result);

                finish();
            }
        });

    }

    // Adapter related code
    public class CardTypeAdapter<F> extends ArrayAdapter<S_ConfigCodes> {
        private int elementPosition = 0;
        private class ViewHolder {
            private TextViewWFont name;
            private ImageView image;
        }

        private final ArrayList<S_ConfigCodes> motives;

        public CardTypeAdapter(Context context, List<S_ConfigCodes> values) {
            // The resource id -1 is never inflated, since getView builds each row from
            // contact_motive_list_item.
            super(context, -1, values);
            this.motives = (ArrayList<S_ConfigCodes>) values;
        }

        public int getCount() {
            return motives.size();
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            ChooseSaleCardTypeActivity.CardTypeAdapter.ViewHolder viewHolder;
            // A new row is inflated and its label and icon views are cached in a ViewHolder stored
            // as the tag; recycled rows reuse that holder.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.contact_motive_list_item, parent, false);

                viewHolder = new ChooseSaleCardTypeActivity.CardTypeAdapter.ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.label);
                viewHolder.image = convertView.findViewById(R.id.pick);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ChooseSaleCardTypeActivity.CardTypeAdapter.ViewHolder) convertView.getTag();
            }

            S_ConfigCodes data = getItem(i);
            viewHolder.name.setText(data.getDesignation());
            // The icon is hidden on every row, but INVISIBLE keeps its space in the row layout.
            viewHolder.image.setVisibility(View.INVISIBLE);

            return convertView;
        }
    }
}
