/*
 * Holds two lists: the candidates, rebuilt from the session's user data on every resume, and the
 * chosen passengers, matched against the candidates by identity, not by object. Taps toggle a
 * candidate in or out. updateChosen then refreshes the count, the row of names and the list's
 * check marks. finish writes a copy of the chosen list back to the sale container.
 */
package pt.cp.mobiapp.ui.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import butterknife.BindView;
import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.sale.SalePassenger;
import pt.cp.mobiapp.model.server.S_TravelMates;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.ui.CreateEditTravelMates;

/**
 * Chooses who travels in the sale: the user and the user's travel mates, each tapped in or out.
 * The chosen ones become the sale's passengers when the screen closes; at least one stays.
 */
public class ChooseSalePassengerActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.add_button)
    ImageButton addButton;

    @BindView(R.id.selected_passengers_lbl)
    TextViewWFont selectedPassengersLbl;

    @BindView(R.id.inner_layout)
    LinearLayout innerLayout;

    /**
     * The user first, then travel mates in their ordered sequence; each entry is built fresh on
     * resume.
     */
    private final ArrayList<SalePassenger> candidates = new ArrayList<>();
    /**
     * The passengers in the order chosen; after onResume it is never empty.
     */
    private final ArrayList<SalePassenger> chosen = new ArrayList<>();
    private PassengersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-in is set before super.onCreate so it applies to this screen's entry.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sale_passenger);
        googleAnalyticsScreenName("Compra: Escolha de Passageiros");

        // Earlier choices come back in at the start; onResume then drops any that no longer exist.
        if (App.getInstance().getSaleContainer().getSalePassengers() != null) {
            chosen.addAll(App.getInstance().getSaleContainer().getSalePassengers());
        }
        adapter = new PassengersAdapter();
        listView.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseSalePassengerActivity.this, CreateEditTravelMates.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The travel mates may have changed in the editor.
        candidates.clear();
        S_UserData userData = CPSession.get().getUserData();
        // The user is always candidate 0, so the fallback below selects the user.
        candidates.add(new SalePassenger(userData));
        if (userData.getOrderedTravelMates() != null) {
            for (S_TravelMates mate : userData.getOrderedTravelMates()) {
                candidates.add(new SalePassenger(mate));
            }
        }
        // Chosen entries are replaced by the matching fresh candidates, so edited names show, and
        // removed mates drop out.
        ArrayList<SalePassenger> stillThere = new ArrayList<>();
        for (SalePassenger candidate : candidates) {
            if (indexIn(chosen, candidate) >= 0) {
                stillThere.add(candidate);
            }
        }
        chosen.clear();
        chosen.addAll(stillThere);
        if (chosen.isEmpty()) {
            chosen.add(candidates.get(0));
        }
        updateChosen();
    }

    /**
     * The user matches only the user; a mate matches a mate with an equal travel mate id. A mate
     * whose id is null matches nothing, so tapping it adds it again each time.
     */
    private static int indexIn(ArrayList<SalePassenger> list, SalePassenger passenger) {
        for (int i = 0; i < list.size(); i++) {
            SalePassenger p = list.get(i);
            boolean sameMate = p.getTravelMateId() != null && p.getTravelMateId().equals(passenger.getTravelMateId());
            if (p.isUser() == passenger.isUser() && (p.isUser() || sameMate)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tapping the last chosen passenger does nothing, so the sale keeps at least one.
     */
    private void toggle(SalePassenger passenger) {
        int index = indexIn(chosen, passenger);
        if (index >= 0) {
            if (chosen.size() > 1) {
                chosen.remove(index);
            }
        } else {
            chosen.add(passenger);
        }
        updateChosen();
    }

    private void updateChosen() {
        selectedPassengersLbl.setText(String.valueOf(chosen.size()));
        // The names row is rebuilt from scratch on each change.
        innerLayout.removeAllViews();
        for (SalePassenger passenger : chosen) {
            TextViewWFont name = new TextViewWFont(this);
            name.setText(passenger.getPassengerName());
            // These padding values are raw pixels.
            name.setPadding(16, 8, 16, 8);
            innerLayout.addView(name);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // A copy is stored, so later changes to this screen's list do not reach the sale.
        App.getInstance().getSaleContainer().setSalePassengers(new ArrayList<>(chosen));
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private class PassengersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return candidates.size();
        }

        @Override
        public Object getItem(int position) {
            return candidates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView
                    : LayoutInflater.from(ChooseSalePassengerActivity.this).inflate(R.layout.swipe_choose_passenger, parent, false);
            final SalePassenger passenger = candidates.get(position);
            // A missing name shows as empty text and no initial; otherwise the initial is the
            // trimmed name's first letter in upper case.
            String name = passenger.getPassengerName() == null ? "" : passenger.getPassengerName().trim();
            ((TextViewWFont) v.findViewById(R.id.name_text)).setText(name);
            ((TextViewWFont) v.findViewById(R.id.id_text)).setText(passenger.getPassengerID());
            ((TextViewWFont) v.findViewById(R.id.initials_text)).setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
            // The check mark uses INVISIBLE, so rows keep their width whether chosen or not.
            v.findViewById(R.id.imageView).setVisibility(indexIn(chosen, passenger) >= 0 ? View.VISIBLE : View.INVISIBLE);
            v.findViewById(R.id.clickableView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle(passenger);
                }
            });
            View edit = v.findViewById(R.id.edit_bt);
            // Only travel mates can be edited; the user's row hides the button.
            edit.setVisibility(passenger.isMate() ? View.VISIBLE : View.GONE);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChooseSalePassengerActivity.this, CreateEditTravelMates.class);
                    // The position is an index into getTravelMates, not into the ordered list used
                    // for the rows; a mate not found gives -1.
                    intent.putExtra("position", CPSession.get().getUserData().getTravelMates().indexOf(findMate(passenger)));
                    startActivity(intent);
                }
            });
            return v;
        }
    }

    /**
     * Returns null when no travel mate's id equals the passenger's.
     */
    private S_TravelMates findMate(SalePassenger passenger) {
        for (S_TravelMates mate : CPSession.get().getUserData().getTravelMates()) {
            if (mate.getId().equals(passenger.getTravelMateId())) {
                return mate;
            }
        }
        return null;
    }
}
