/*
 * Shows the signed-in user's profile summary from CPSession: a name built from the first and last
 * words of the full name with their initials, the ID document, discount preference, billing
 * details and company. The page redraws in onResume, so it reflects the session each time it
 * returns to view. Optional sections are shown or hidden according to the user data. On a small
 * device the image area and three other views are hidden as well.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.server.S_UserData;

public class MyCpFragment extends BaseFragment {

    @BindView(R.id.initials_text) public TextViewWFont initialsText;
    @BindView(R.id.name_text) public TextViewWFont nameText;
    @BindView(R.id.edit_button) public ImageButton editButton;
    @BindView(R.id.preferences_container) public RelativeLayout preferencesContainer;
    @BindView(R.id.preferences_text) public TextViewWFont preferencesText;
    @BindView(R.id.preferences_view) public View preferencesView;
    @BindView(R.id.enterprises_container) public RelativeLayout enterprisesContainer;
    @BindView(R.id.enterprises_view) public View enterprisesView;
    @BindView(R.id.enterprise_text) public TextViewWFont enterpriseText;
    @BindView(R.id.billing_container) public RelativeLayout billingContainer;
    @BindView(R.id.billing_view) public View billingView;
    @BindView(R.id.billing_id) public TextViewWFont billingId;
    @BindView(R.id.billing_text) public TextViewWFont billingText;
    @BindView(R.id.images_container) public RelativeLayout imageContainer;
    @BindView(R.id.id_text) public TextViewWFont IdText;

    /**
     * Refilled from the session on each updateUI.
     */
    private S_UserData userData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        return initView(inflater, container, R.layout.fragment_my_cp);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Takes the first and last space-separated words. "Ana Maria Silva" shows "Ana Silva" with
     * initials "AS"; the one-word name "Ana" shows "Ana " with "A". With no name, the default
     * string stands alone and the initials stay empty.
     */
    private void populateImage() {

        // Read again from the session; updateUI has already confirmed it holds user data before
        // calling this.
        userData = CPSession.get().getUserData();

        String name = userData.getName();
        String firstName = getActivity().getString(R.string.settings_default_name);
        String lastName = "";
        String initials = "";

        if (name != null) {
            String[] names = name.split(" ");
            if (names.length > 0) {
                firstName = names[0];
                // An empty first word, from a leading space, adds no initial.
                if (firstName != null && !firstName.isEmpty()) {
                    initials += firstName.charAt(0);
                }

                if (names.length > 1) {
                    lastName = names[names.length-1];
                    if (lastName != null && !lastName.isEmpty()) {
                        initials += lastName.charAt(0);
                    }
                }
            }
        }

        nameText.setText(firstName + " " + lastName);
        initialsText.setText(initials.toUpperCase());
    }

    /**
     * Runs on every resume. Each optional section is set to VISIBLE or GONE in both directions, so
     * it follows changes to the user data.
     */
    private void updateUI() {

        // As in the mates tab, a session ended elsewhere leaves the page as it was.
        if (CPSession.get() == null || CPSession.get().getUserData() == null) {
            return;
        }

        userData = CPSession.get().getUserData();

        // This hiding is one-way: nothing here makes these views visible again.
        if (Configs.smallDevice()) {
            imageContainer.setVisibility(View.GONE);
            enterprisesView.setVisibility(View.GONE);
            billingView.setVisibility(View.GONE);
            preferencesView.setVisibility(View.GONE);
        }

        populateImage();

        // The ID line is written only when both type and number exist; otherwise it keeps its
        // earlier text.
        if (userData.getIdCardType() != null && userData.getIdCardNumber() != null) {
            IdText.setText(userData.getIdCardType() + " " + userData.getIdCardNumber());
        }

        Codes preferences = null;
        String language = CPPreferences.getInstanciatedLanguage();

        // The preference code is resolved to a text in the current app language. A missing code,
        // or one with no match, hides the row.
        if (userData.getDiscountPreferenceId() != null) {
            preferences = Codes.withCodeAndLang(userData.getDiscountPreferenceId(), language);
        }

        if (preferences != null) {

            preferencesText.setText(preferences.getDesignation());
            preferencesContainer.setVisibility(View.VISIBLE);

        } else {
            preferencesContainer.setVisibility(View.GONE);
        }

        // Billing shows only when the tax number is non-empty; the tax name is set as it is.
        if (userData.getInvoiceTaxNumber() != null && !userData.getInvoiceTaxNumber().isEmpty()) {

            billingContainer.setVisibility(View.VISIBLE);
            billingId.setText(userData.getInvoiceTaxNumber());
            billingText.setText(userData.getInvoiceTaxName());
        } else {
            billingContainer.setVisibility(View.GONE);
        }

        String enterprise = userData.getCorporateName();

        // The company text is set even when the section is hidden; only isCorporate decides
        // visibility.
        enterpriseText.setText(enterprise);
        if (userData.isCorporate()) {
            enterprisesContainer.setVisibility(View.VISIBLE);
        } else {
            enterprisesContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.edit_button)
    public void edit() {

        // Started without a request code; when this page comes back into view, onResume redraws it
        // from CPSession.
        Intent intent = new Intent(getActivity(), EditMyCpDataActivity.class);
        getActivity().startActivity(intent);
    }

}
