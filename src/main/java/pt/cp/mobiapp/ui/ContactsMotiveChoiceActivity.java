/*
 * Screen that reads every saved motive from the local database and marks the one whose id matches
 * the incoming extra. When a motive is tapped, it returns that motive's id as its result and
 * closes. Closing with the X button sets no result.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import butterknife.BindView;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.model.server.ContactType;

/**
 * Lists the contact form's motives. The one whose id came in the extra "ID" is ticked, and the one
 * tapped goes back in the extra "motive".
 */
public class ContactsMotiveChoiceActivity extends BaseActivity {

    /**
     * Request code for opening this screen; nothing in this file reads it.
     */
    public static int CONTACT_MOTIVE_REQUEST_CODE = 15002;

    @BindView(R.id.contact_motive_options_list_view)
    ListView motivesList;

    @BindView(R.id.close_bt)
    ImageView closeBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_motive_choice);
        googleAnalyticsScreenName("Contactos: Escolha de Motivo");

        final ArrayList<ContactType> motives = ContactType.getAll();
        ContactMotiveAdapter adapter = new ContactMotiveAdapter(this, motives);
        // Stays -1 when no motive has the given id. The loop does not stop at a match, so with
        // duplicate ids the last one wins. For example, ids 3, 7, 9 with extra 7 give selected =
        // 1.
        int selected = -1;
        int id = getIntent().getIntExtra("ID", -1);
        for (int i = 0; i < motives.size(); i++) {
            if (motives.get(i).getId() == id) {
                selected = i;
            }
        }
        adapter.selectedItem(selected);
        motivesList.setAdapter(adapter);

        motivesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Returns the motive's server id rather than its row position.
                setResult(RESULT_OK, new Intent().putExtra("motive", motives.get(position).getId()));
                finish();
            }
        });
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller's result as RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
