/*
 * Lists a passenger's ticket entries in a ListView, showing hour, station, seat, carriage, train,
 * service and class, with icons for mobility or bike needs. Data can arrive before or after the
 * view exists. setPassengerData stores the list and builds the adapter only once mContext is set,
 * while onCreateView sets mContext and builds the adapter if data was stored earlier, so either
 * call order ends with an adapter on listView. SeatAdapter binds each PassengerTicketData row and
 * logs its contents through Utils.writeLogs.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import java.util.ArrayList;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.PassengerTicketData;

public class TrocoFragment extends BaseFragment {

    @BindView(R.id.list)
    public ListView listView;

    /**
     * Held so that onCreateView can attach it when setPassengerData ran before the view was
     * created.
     */
    private ArrayList<PassengerTicketData> data;

    private String LOG_TAG = TrocoFragment.class.getName();
    /**
     * Doubles as the flag that the view has been created; setPassengerData checks it before
     * touching listView.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.troco_fragment);

        mContext = getActivity();
        // When the fragment is not attached to an activity, the application context is used so the
        // adapter can still inflate rows.
        if (mContext == null) {
            mContext = App.getInstance().getApplicationContext();
        }

        Utils.writeLogs(LOG_TAG, "onCreateView", "mContext == null "+ (mContext == null) + "; NULL");

        if (data != null) {
            Utils.writeLogs(LOG_TAG, "onCreateView", "mContext == null "+ (mContext == null) + ";" + TextUtils.join(", ", data));
            setupAdapter();
        }

        return view;
    }

    public void setPassengerData(ArrayList<PassengerTicketData> data) {
        this.data = data;

        Utils.writeLogs(LOG_TAG, "setPassengerData", "mContext==null "+ (mContext == null) + ";" + TextUtils.join(", ", data));

        if (mContext != null) {
            setupAdapter();
        }
    }

    private void setupAdapter() {
        // A new adapter is built on each call and replaces any previous one on the list.
        SeatAdapter adapter = new SeatAdapter(mContext, R.layout.troco_item, data);
        this.listView.setAdapter(adapter);
    }

    private class SeatAdapter extends ArrayAdapter<PassengerTicketData> {

        private Context context;
        private int resourceID;
        private ArrayList<PassengerTicketData> values;

        public SeatAdapter(Context context, int resourceID, ArrayList<PassengerTicketData> objects) {
            super(context, resourceID, objects);
            this.context = context;
            this.resourceID = resourceID;
            this.values = objects;

            Utils.writeLogs(LOG_TAG, "SeatAdapter BUILDER", "mContext == null "+ (mContext == null) + ";" + TextUtils.join(", ", values));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused when one is given; otherwise the row layout is
            // inflated without attaching it to the parent.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;

            if (convertView == null) {
                view = inflater.inflate(resourceID, parent, false);
            } else {
                view = convertView;
            }

            PassengerTicketData data = values.get(position);

            TextViewWFont timeLabel = (TextViewWFont) view.findViewById(R.id.hour_lbl);
            TextViewWFont stationLabel = (TextViewWFont) view.findViewById(R.id.station_lbl);
            TextViewWFont seatNrLabel = (TextViewWFont) view.findViewById(R.id.seat_nr_lbl);
            TextViewWFont carriageNrLabel = (TextViewWFont) view.findViewById(R.id.carriage_nr_lbl);
            TextViewWFont trainNrLabel = (TextViewWFont) view.findViewById(R.id.train_nr_lbl);
            TextViewWFont serviceLabel = (TextViewWFont) view.findViewById(R.id.service_lbl);
            TextViewWFont classLabel = (TextViewWFont) view.findViewById(R.id.class_lbl);
            ImageView handicapImg = (ImageView) view.findViewById(R.id.handicap);
            ImageView bikeImg = (ImageView) view.findViewById(R.id.bike);

            View endLine = view.findViewById(R.id.end_line);

            Utils.writeLogs(LOG_TAG, "SeatAdapter getView", data.toString());

            // Only the last row hides its separator: with 3 entries, just position 2 has none.
            if (position == values.size()-1) {
                endLine.setVisibility(View.GONE);
            } else {
                // recycled rows may have the separator hidden
                endLine.setVisibility(View.VISIBLE);
            }

            // A special-needs code of "MOB" shows the mobility icon and "BIKE" shows the bike
            // icon; null or any other code hides both. Visibility is set in both branches so
            // recycled rows keep no stale icon.
            if (data.getSpecialNeeds() != null && data.getSpecialNeeds().getCode().equals("MOB")) {
                handicapImg.setVisibility(View.VISIBLE);
            } else {
                handicapImg.setVisibility(View.GONE);
            }

            if (data.getSpecialNeeds() != null && data.getSpecialNeeds().getCode().equals("BIKE")) {
                bikeImg.setVisibility(View.VISIBLE);
            } else {
                bikeImg.setVisibility(View.GONE);
            }

            // Without seat data, seat, carriage and train each show "-"; concatenating with an
            // empty string turns the numbers into text.
            String seatNumber = data.getSeatData() != null ? data.getSeatData().getSeatNumber()+"" : "-";
            String carriageNumber = data.getSeatData() != null ? data.getSeatData().getCarriageNumber()+"" : "-";
            String trainNumber = data.getSeatData() != null ? data.getSeatData().getTrainNumber()+"" : "-";

            timeLabel.setText(data.getHour());
            stationLabel.setText(data.getStationName());
            seatNrLabel.setText(seatNumber);
            carriageNrLabel.setText(carriageNumber);
            trainNrLabel.setText(trainNumber);
            serviceLabel.setText(data.getServiceType() + "");
            classLabel.setText(data.getClassType());

            Utils.writeLogs(LOG_TAG, "SeatAdapter getView", "Position=" + position + ";" + data.toString());

            return view;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows instead of failing on size().
            return values == null ? 0 : values.size();
        }
    }
}
