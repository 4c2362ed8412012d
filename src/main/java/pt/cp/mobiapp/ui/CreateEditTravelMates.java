/*
 * Screen for one travel mate that works on a separate S_TravelMates object, fills the form from
 * it, and updates the card-type and discount labels whenever a chooser returns a code. The action
 * button validates the form and rejects a card number already used by the user or by another mate.
 * It then calls the edit service or the add service, depending on whether the incoming position
 * matched an existing mate. The screen closes on server success; on failure it shows an alert or
 * the logout prompt.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.AlertsManager;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.server.S_TravelMates;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;

/**
 * Adds a travel mate, or edits the one at the extra "position" of the user's travel mates: name,
 * identity card and discount. The action button sends it to the server.
 */
public class CreateEditTravelMates extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell which chooser answered.
     */
    private static final int CARD_TYPE_REQUEST_CODE = 17001;
    private static final int DISCOUNT_REQUEST_CODE = 17002;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.images_container)
    RelativeLayout imageContainer;
    @BindView(R.id.parent_panel)
    LinearLayout parentPanel;
    @BindView(R.id.input_first_name)
    EditText inputFirstName;
    @BindView(R.id.input_last_name)
    EditText inputLastName;
    @BindView(R.id.input_card_number)
    EditText inputCardNumber;
    @BindView(R.id.first_name_layout_password)
    TextInputLayout firstNameLayout;
    @BindView(R.id.last_name_layout_password)
    TextInputLayout lastNameLayout;
    @BindView(R.id.card_number_layout)
    TextInputLayout cardNumberLayout;
    @BindView(R.id.discount_label)
    TextViewWFont discountLabel;
    @BindView(R.id.card_label)
    TextViewWFont cardLabel;
    @BindView(R.id.initials_text)
    TextViewWFont initialsText;
    @BindView(R.id.arrow_icon)
    ImageView arrowIcon;
    @BindView(R.id.remove_icon)
    ImageView removeIcon;

    /**
     * The object the form edits and sends to the server. It is always a newly built object, never
     * the entry held in the session's list.
     */
    private S_TravelMates mate;
    /**
     * True only when the position extra points inside the session's mate list. It selects the edit
     * service over the add service.
     */
    private boolean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_travel_mates);
        googleAnalyticsScreenName("Dados de Viagem: Companheiro de Viagem");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int position = getIntent().getIntExtra("position", -1);
        ArrayList<S_TravelMates> mates = CPSession.get().getUserData().getTravelMates();
        // A missing extra gives -1, and a null list or an index past its end also count as adding,
        // so no bad index reaches get().
        editing = position >= 0 && mates != null && position < mates.size();
        mate = editing ? new S_TravelMates(mates.get(position)) : new S_TravelMates();
        ((TextViewWFont) toolbar.findViewById(R.id.toolbar_title)).setText(editing ? R.string.edit_travel_mates_title : R.string.create_travel_mates_title);
        removeIcon.setVisibility(View.GONE);

        if (editing && mate.getName() != null) {
            String name = mate.getName().trim();
            // The last space splits the name. "Ana Maria Silva" gives first name "Ana Maria", last
            // name "Silva" and initials "AS". A single word "Ana" has no space (-1), so it all
            // goes to the first name and the initials are "A". After trim the space is never last,
            // so space + 1 is in range.
            int space = name.lastIndexOf(' ');
            inputFirstName.setText(space > 0 ? name.substring(0, space) : name);
            inputLastName.setText(space > 0 ? name.substring(space + 1) : "");
            initialsText.setText(name.isEmpty() ? "" : ("" + name.charAt(0) + (space > 0 ? name.charAt(space + 1) : "")).toUpperCase());
        }
        // For a new mate, or one without a card, this may be null, which leaves the field empty.
        inputCardNumber.setText(mate.getIdCardNumber());
        updateLabels();
    }

    private void updateLabels() {
        cardLabel.setText(designation(mate.getIdCardType(), R.string.select_id_type));
        discountLabel.setText(designation(mate.getDiscountPreferenceId(), R.string.create_travel_mates_discount));
    }

    /**
     * A null or empty code shows the placeholder string passed as none. Otherwise the code is
     * looked up in the current language, and a code with no entry is shown as the raw code.
     */
    private String designation(String code, int none) {
        if (code == null || code.isEmpty()) {
            return getString(none);
        }
        Codes codes = Codes.withCodeAndLang(code, CPPreferences.getInstanciatedLanguage());
        return codes != null ? codes.getDesignation() : code;
    }

    @OnClick(R.id.card_choice_container)
    public void chooseCardType() {
        choose(ChooseMyCPCardTypeActivity.class, mate.getIdCardType(), CARD_TYPE_REQUEST_CODE);
    }

    @OnClick(R.id.discount_choice_container)
    public void chooseDiscount() {
        choose(ChooseMyCPDiscountActivity.class, mate.getDiscountPreferenceId(), DISCOUNT_REQUEST_CODE);
    }

    private void choose(Class<?> chooser, String selected, int requestCode) {
        Intent intent = new Intent(this, chooser);
        // A null choice is sent as an empty string, so the chooser always finds the extra.
        intent.putExtra("selected", selected == null ? "" : selected);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returned no intent, leaves the mate unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CARD_TYPE_REQUEST_CODE) {
            // If the chooser set no "selected" extra, this stores null and the label falls back to
            // its placeholder.
            mate.setIdCardType(data.getStringExtra("selected"));
        } else if (requestCode == DISCOUNT_REQUEST_CODE) {
            mate.setDiscountPreferenceId(data.getStringExtra("selected"));
        }
        updateLabels();
    }

    /**
     * Checks the mate, then adds or edits it on the server. A mate may not carry the same identity
     * card as the user or as another mate.
     */
    @OnClick(R.id.actionView)
    public void actionClicked() {
        // Errors from a previous attempt are cleared first. Every check below runs, so all bad
        // fields are flagged at once.
        firstNameLayout.setError(null);
        lastNameLayout.setError(null);
        cardNumberLayout.setError(null);
        String first = inputFirstName.getText().toString().trim();
        String last = inputLastName.getText().toString().trim();
        String card = inputCardNumber.getText().toString().trim();
        boolean valid = true;
        if (first.isEmpty()) {
            firstNameLayout.setError(getString(R.string.validate_input_text_fields));
            valid = false;
        }
        if (last.isEmpty()) {
            lastNameLayout.setError(getString(R.string.validate_input_text_fields));
            valid = false;
        }
        // The card number is optional, but when given it must reach the length in
        // R.integer.card_min_length_id.
        if (!card.isEmpty() && card.length() < getResources().getInteger(R.integer.card_min_length_id)) {
            cardNumberLayout.setError(getString(R.string.passeger_invalid_card_length));
            valid = false;
        }
        if (!valid) {
            return;
        }
        mate.setName(first + " " + last);
        // An empty card is stored as null, which also skips both duplicate-card checks below.
        mate.setIdCardNumber(card.isEmpty() ? null : card);

        S_UserData userData = CPSession.get().getUserData();
        if (mate.getIdCardNumber() != null && compareSameMyCP(userData, mate)) {
            makeToast(getString(R.string.choose_mates_same_identification));
            return;
        }
        if (userData.getTravelMates() != null) {
            for (S_TravelMates other : userData.getTravelMates()) {
                // Entries whose id equals this mate's are skipped. An edited mate is then not
                // compared with the list entry it was built from, as long as that copy kept the
                // id.
                if (mate.getIdCardNumber() != null && !other.getId().equals(mate.getId()) && mate.compareSameS_TravelMates(other)) {
                    makeToast(getString(R.string.choose_mates_same_identification));
                    return;
                }
            }
        }

        // The dialog stays up until one of the callbacks closes it.
        loadingDialog = Dialogs.showProcessingDialog(this);
        if (editing) {
            MyCPServices.editTravelMate(mate, new MyCPServices.DeleteTravelMateCallback() {
                @Override
                public void onSuccess() {
                    closeLoadingDialog();
                    finish();
                }

                @Override
                public void onError(CPError err) {
                    showError(err);
                }
            });
        } else {
            MyCPServices.postTravelMate(mate, new MyCPServices.TravelMateCallback() {
                @Override
                public void onSuccess(S_UserData userData) {
                    closeLoadingDialog();
                    finish();
                }

                @Override
                public void onError(CPError err) {
                    showError(err);
                }
            });
        }
    }

    /**
     * Closes the dialog before any alert. A NeedLogout error leads to the logout prompt, and any
     * other error to the standard error alert.
     */
    private void showError(CPError err) {
        closeLoadingDialog();
        if (err.type() == CPError.ErrorType.NeedLogout) {
            alertLogoutAndFinish();
        } else {
            AlertsManager.loginError(this, err);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Slides the screen down on every exit, whether from the back arrow or after a successful
        // send.
        overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
    }
}
