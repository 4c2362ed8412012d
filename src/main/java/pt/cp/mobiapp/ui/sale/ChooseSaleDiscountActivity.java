/*
 * Lets the user pick a discount for one passenger of the ongoing sale, and watches the sale timer
 * while the screen is visible. The caller passes the passenger's index as the "position" extra. A
 * tap writes the chosen discount code, plus the container's default promotion if there is one,
 * into both the sale's ticket data and the container's passenger list at that index. From onStart
 * to onStop the activity listens on EventBus for TimerEvent. When a TimerEvent reports finish, a
 * dialog makes the user cancel the sale, which replaces the sale container and reopens HomeScreen.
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
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.SaleAvailableItems;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;

public class ChooseSaleDiscountActivity extends BaseActivity {

    @BindView(R.id.list) ListView listView;
    @BindView(R.id.close_bt) ImageView closeBt;
    @BindView(R.id.label) TextViewWFont label;

    int number;
    SaleAvailableItems selectedItem;

    ArrayList<SaleAvailableItems> arrayList;
    private DiscountsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_fiscal_country);

        // Without a sale container there is nothing to list or update, so the screen closes before
        // any label, adapter or listener setup.
        if(App.getInstance().getSaleContainer() == null) {
            finish();
            return;
        }

        arrayList = new ArrayList<>();
        // -1 means no passenger index was passed; a tap then closes the screen without changing
        // any passenger.
        number = getIntent().getIntExtra("position", -1);

        label.setText(R.string.sale_choose_discount_label);

        // This list from the container backs both the adapter and the click handler, so row
        // positions map directly to list indexes.
        arrayList = App.getInstance().getSaleContainer().getDiscounts();

        adapter = new DiscountsAdapter<>(this, arrayList);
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
                selectedItem = arrayList.get(i);
                // The same discount id goes into both copies of the passenger, the one in the
                // sale's ticket data and the container's passenger list, so the two stay in step.
                if(number != -1) {
                    App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(number).getPassenger().setDiscountId(ChooseSaleDiscountActivity.this.selectedItem.getCode());
                    App.getInstance().getSaleContainer().getSalePassengers().get(number).setDiscountId(ChooseSaleDiscountActivity.this.selectedItem.getCode());

                    // When the container has no default promotion, the passenger's existing
                    // promotion id is left unchanged.
                    SaleAvailableItems promoItem = App.getInstance().getSaleContainer().getDefaultPromotionItem();
                    if(promoItem != null) {
                        App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(number).getPassenger().setPromotionID(promoItem.getCode());
                        App.getInstance().getSaleContainer().getSalePassengers().get(number).setPromotionID(promoItem.getCode());
                    }
                }
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits timer events to the time the
        // activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TimerEvent event) {
        if(event.isFinish) {
            // The dialog is not cancelable, so OK is the only way to close it, and OK cancels the
            // sale.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.warning)
                    .setMessage(R.string.expiration_time_message)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // On acknowledgement return to main menu
                            cancelSaleRequest();
                        }
                    }).show();
        }
    }


    private void cancelSaleRequest() {
        // Passengers are reset before the cancel call; the sale id is still read from the current
        // container.
        App.getInstance().getSaleContainer().resetPassengers();
        Services.cancelSale( App.getInstance().getSaleContainer().getSale().getSaleID(),
                new Services.SetPassengersCallback() {
                    @Override
                    public void onSuccess(S_Sale sale) {
                        closeLoadingDialog();
                        // On success, and on every error except NeedLogout, the container is
                        // replaced with a new SaleContainer and HomeScreen is opened, so a failed
                        // cancel still drops the old sale locally.
                        App.getInstance().setSaleContainer(new SaleContainer());
                        returnResult();
                    }

                    @Override
                    public void onError(CPError e) {
                        // NeedLogout goes to alertLogoutAndFinish instead; that branch keeps the
                        // current container and does not open HomeScreen.
                        if (e.type() == CPError.ErrorType.NeedLogout) {
                            alertLogoutAndFinish();
                        } else {
                            closeLoadingDialog();
                            App.getInstance().setSaleContainer(new SaleContainer());
                            returnResult();
                        }
                    }
                });
    }

    private void returnResult() {
        // HomeScreen receives the ordinal of its SearchOD menu item under "itemid", with
        // "loadSearchData" set to true.
        final int itemId = HomeScreen.CPMenuItem.SearchOD.ordinal();
        Intent i = new Intent(ChooseSaleDiscountActivity.this, HomeScreen.class);
        i.putExtra("itemid", itemId);
        i.putExtra("loadSearchData", true);
        // With CLEAR_TOP, if HomeScreen is already in the task, the activities above it are
        // finished.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    // Adapter related code
    private class DiscountsAdapter<F> extends ArrayAdapter<SaleAvailableItems> {
        private int elementPosition = 0;
        private class ViewHolder {
            private TextViewWFont name;
            private ImageView image;
        }

        private final ArrayList<SaleAvailableItems> options;

        public DiscountsAdapter(Context context, List<SaleAvailableItems> values) {
            // The resource id -1 is never inflated; getView builds each row from
            // contact_motive_list_item.
            super(context, -1, values);
            this.options = (ArrayList<SaleAvailableItems>) values;
        }

        public int getCount() {
            return options.size();
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            ChooseSaleDiscountActivity.DiscountsAdapter.ViewHolder viewHolder;
            // Row views are inflated once, and their label and icon are cached in a ViewHolder tag
            // for reuse when recycled.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.contact_motive_list_item, parent, false);

                viewHolder = new ChooseSaleDiscountActivity.DiscountsAdapter.ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.label);
                viewHolder.image = convertView.findViewById(R.id.pick);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ChooseSaleDiscountActivity.DiscountsAdapter.ViewHolder) convertView.getTag();
            }

            SaleAvailableItems data = getItem(i);
            viewHolder.name.setText(data.getDesignation());
            // INVISIBLE hides the icon on every row while keeping its space.
            viewHolder.image.setVisibility(View.INVISIBLE);

            return convertView;
        }

    }
}
