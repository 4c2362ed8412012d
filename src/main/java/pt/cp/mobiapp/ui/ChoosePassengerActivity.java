/*
 * Lets the user pick one passenger from the ticket that the App instance shares, and returns that
 * passenger's item index under "index". The activity finishes with no result if the ticket, its
 * inner ticket or its ticket data is missing. The first tap on a row records its position,
 * refreshes the list so getView draws the tick there, sets RESULT_OK and finishes. The close
 * button returns RESULT_CANCELED. The confirm button only warns when no row has been chosen.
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
import butterknife.OnClick;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Tickets;
import pt.cp.mobiapp.model.server.S_TicketData;

public class ChoosePassengerActivity extends BaseActivity {

    @BindView(R.id.list) ListView list;
    private PassengerAdapter adapter;
    private S_TicketData[] data;
    /**
     * -1 means no row chosen; the click handler and getView both compare positions against it.
     */
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_passenger_activity);

        Tickets ticket = App.getInstance().getSharedTicket();
        // Each level is checked in order, so getTicketData is never called on a null.
        if (ticket == null || ticket.getTicket() == null
                || ticket.getTicket().getTicketData() == null){
            finish();
            return;
        }

        data = ticket.getTicket().getTicketData();

        if(data == null){
            finish();
            return;
        }

        adapter = new PassengerAdapter(this,R.layout.passenger_choosing_item,data);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap on the row that is already selected does nothing. For example, with
                // selected at -1, tapping position 2 sets it to 2 and returns data[2]'s item
                // index.
                if(position!=selected) {
                    selected = position;
                    adapter.notifyDataSetChanged();

                    Intent returnIntent = new Intent();
                    // The value sent back is the entry's own item index, not its position in the
                    // list.
                    returnIntent.putExtra("index", data[selected].getItemIndex());
                    setResult(RESULT_OK,returnIntent);

                    finish();
                }

            }
        });


    }


    @OnClick(R.id.close_bt) public void cancel(){
        setResult(RESULT_CANCELED);
        finish();
    }
    /**
     * The result is sent from the click handler. Here the only effect is a toast when selected is
     * still negative.
     */
    @OnClick(R.id.confirm_bt) public void confirm(){

        if(selected < 0){
            makeToast(getString(R.string.choose_passenger_choose));
        }
    }

    private class PassengerAdapter extends ArrayAdapter<S_TicketData>{
        private Context context;
        private int resourceID;
        private S_TicketData[] values;
        public PassengerAdapter(Context context, int resource, S_TicketData[] objects) {
            super(context, resource,objects);
            this.context = context;
            this.resourceID = resource;
            this.values = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on every call, but a row is inflated only when no recycled
            // view is given.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View row;
            if(convertView == null) {
                row = inflater.inflate(resourceID, parent, false);
            }
            else{
                row = convertView;
            }
            S_TicketData data = values[position];
            // The labels are looked up again on every call because rows carry no holder.
            TextViewWFont nameLbl = (TextViewWFont) row.findViewById(R.id.passenger_name_lbl);
            TextViewWFont idLbl = (TextViewWFont) row.findViewById(R.id.passenger_id_lbl);
            TextViewWFont idTypeLbl = (TextViewWFont) row.findViewById(R.id.id_label);

            // Each entry must have a passenger with an id type, since both are dereferenced
            // without a check.
            idTypeLbl.setText(data.getPassenger().getIdtype().getCode());
            nameLbl.setText(data.getPassenger().getPassengerName());
            // A null passenger id is shown as an empty string, so a recycled row does not keep the
            // previous text.
            idLbl.setText(data.getPassenger().getPassengerID() != null ? data.getPassenger().getPassengerID():"");
            ((ImageView) row.findViewById(R.id.check)).setVisibility((selected == position ? View.VISIBLE:View.INVISIBLE));

            return  row;
        }

        @Override
        public int getCount() {
            // A null array counts as zero rows.
            if(values!=null)
                return values.length;
            else
                return 0;
        }
    }

}
