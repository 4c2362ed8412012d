/*
 * Shows the session user's travel mates as a row of tappable avatars, with a detail panel for the
 * selected mate and edit and delete actions. updateScreen drives both halves. It first settles
 * selectedPosition from any pending tap held in tempSelectedPosition, then rebuilds the avatar row
 * with updateList, then fills the detail panel with updateUI. Tapping an avatar either selects an
 * existing mate or, for an empty slot, opens CreateEditTravelMates and records the slot so the
 * updateScreen run from onResume can select it once that index exists. Mate data is read from
 * CPSession on every pass rather than kept in the fragment.
 */
package pt.cp.mobiapp.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.S_TravelMates;
import pt.cp.mobiapp.online.MyCPServices;

public class TravelMatesFragment extends BaseFragment {

    @BindView(R.id.inner_layout) LinearLayout innerLayout;
    @BindView(R.id.no_matches_found) LinearLayout emptyState;
    @BindView(R.id.initials_text) TextViewWFont initialsText;
    @BindView(R.id.name_text) TextViewWFont nameText;
    @BindView(R.id.id_text) TextViewWFont IdText;
    @BindView(R.id.preferences_text) TextViewWFont preferencesText;
    @BindView(R.id.no_matches_found_text_title) TextViewWFont noMatchesFoundTextTitle;
    @BindView(R.id.preferences_view) View preferencesView;

    @BindView(R.id.preferences_container) RelativeLayout preferencesContainer;
    @BindView(R.id.images_container) RelativeLayout imageContainer;
    @BindView(R.id.buttons_container) RelativeLayout buttonsContainer;
    @BindView(R.id.user_info_layout) RelativeLayout userInfoContainer;

    @BindView(R.id.edit_button)
    ImageButton editButton;

    @BindView(R.id.trash_button)
    ImageButton trashButton;

    /**
     * Toggled by triggerOptions to show or hide the trash and edit buttons together.
     */
    boolean optionsSelected = false;

    /**
     * Index into getTravelMates of the mate shown in the detail panel; edit and delete act on this
     * index.
     */
    int selectedPosition = 0;
    /**
     * Slot tapped last, including empty slots; updateScreen adopts it only once a mate exists at
     * that index.
     */
    int tempSelectedPosition = 0;
    /**
     * Kept from onCreateView because updateList inflates a fresh avatar view for every slot on
     * each rebuild.
     */
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater = inflater;
        View v = initView(inflater, container, R.layout.fragment_travel_mates);
        // Runs once the layout is inflated so the bound views exist before the list and panel are
        // filled.
        updateScreen();
        return v;
    }

    public void updateList() {
        // Without a session or user data the existing avatar row is left as it is.
        if (CPSession.get() == null || CPSession.get().getUserData() == null)
            return;

        ArrayList<S_TravelMates> orderedTravelMates = CPSession.get().getUserData().getOrderedTravelMates();
        innerLayout.removeAllViews();

        // The slot count comes from a rule value parsed as an int, so a non-numeric value throws
        // NumberFormatException; with a value of 5 and 2 mates the row gets 2 avatars and 3 plus
        // slots.
        int loopSize = Integer.parseInt(S_Rules.withKey(getActivity().getString(R.string.max_companions_key)).getValue());

        for (int i = 0; i < loopSize; i++) {
            View v = inflater.inflate(R.layout.profile_image_container, null);
            // The slot index is tagged on the image as well, because the click listener reads the
            // position from the tapped image's tag.
            v.setTag(i);
            ImageView img = v.findViewById(R.id.imageView);
            img.setTag(i);

            // Slots past the end of the ordered list show the plus icon and no text.
            if (i >= orderedTravelMates.size()) {
                img.setImageResource(R.drawable.white_plus);
            } else {
                S_TravelMates selTravelMate = orderedTravelMates.get(i);

                // These are the text views inside this avatar view; they shadow the detail panel
                // fields of the same name.
                TextViewWFont initialsText = v.findViewById(R.id.initials_text);
                TextViewWFont nameText = v.findViewById(R.id.name_text);

                String name = selTravelMate.getName();

                String first = getActivity().getString(R.string.settings_default_name);
                String last = "";
                String initials = "";

                // Initials come from the first and last space-separated words: "Ana Maria Silva"
                // gives "AS" and the label "Ana", "Ana" gives "A", and a null name keeps the
                // default name with no initials. A leading space gives an empty first word, so "
                // Ana" yields "A" and an empty label.
                if (name != null) {
                    String[] nameParts = name.split(" ");

                    if (nameParts.length > 0) {
                        first = nameParts[0];

                        if (first != null && !first.isEmpty()) {
                            initials += first.charAt(0);
                        }

                        if (nameParts.length > 1) {
                            last = nameParts[nameParts.length - 1];

                            if (last != null && !last.isEmpty()) {
                                initials += last.charAt(0);
                            }
                        }
                    }
                }

                initialsText.setText(initials.toUpperCase());
                nameText.setText(first);
            }

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();

                    // Empty slots open the create screen; occupied ones only change the selection.
                    if (openNewScreen(position)) {
                        Intent i = new Intent(getActivity(), CreateEditTravelMates.class);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(R.anim.translate_from_bottom, R.anim.translate_to_top);
                        // Stored so the updateScreen run on return can select the new mate if that
                        // index now exists.
                        tempSelectedPosition = position;
                    } else {
                        updateUI(position);
                    }
                }
            });

            innerLayout.addView(v);
        }
    }

    /**
     * Returns true when position is at or past the number of mates: with 2 mates, position 2 opens
     * the create screen and position 1 does not.
     */
    private boolean openNewScreen(int position)
    {
        boolean open = true;
        ArrayList<S_TravelMates> paxList = CPSession.get().getUserData().getTravelMates();

        if (paxList.size() == 0 || paxList.size() <= position) {
            open = true;
        } else {
            open = false;
        }

        return open;
    }

    /**
     * Tints only the currentSelected avatar, and only when there are ordered mates, so an empty
     * list shows no highlighted plus slot.
     */
    private void clearImages(int currentSelected) {
        // Without a session or its user data there are no mates, and only the tints are cleared.
        ArrayList<S_TravelMates> orderedTravelMates = CPSession.get() == null || CPSession.get().getUserData() == null
                ? null : CPSession.get().getUserData().getOrderedTravelMates();

        for (int i = 0; i < innerLayout.getChildCount(); i++) {
            View childLayout = innerLayout.getChildAt(i);
            ImageView img = childLayout.findViewById(R.id.imageView);

            if (i != currentSelected) {
                img.clearColorFilter();
            } else {
                if (orderedTravelMates != null && orderedTravelMates.size() > 0) {
                    img.setColorFilter(getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    }

    /**
     * The avatar tint is updated before the session check, and both positions are set equal so a
     * later updateScreen keeps this selection.
     */
    public void updateUI(int position) {
        clearImages(position);
        selectedPosition = position;
        tempSelectedPosition = position;

        if (CPSession.get() == null || CPSession.get().getUserData() == null) {
            return;
        }

        ArrayList<S_TravelMates> paxList = CPSession.get().getUserData().getTravelMates();

        boolean hasTravelMates = paxList.size() != 0;

        if (hasTravelMates) {
            emptyState.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.VISIBLE);
            userInfoContainer.setVisibility(View.VISIBLE);

            // position must be below the mate count here; openNewScreen routes empty slots
            // elsewhere, and delete resets the selection to 0.
            S_TravelMates travelMate = paxList.get(position);

            // On small devices the image block and preferences view are hidden to save space.
            if (Configs.smallDevice()) {
                imageContainer.setVisibility(View.GONE);
                preferencesView.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
            }

            populateImage(travelMate.getName());

            String lang = CPPreferences.getInstanciatedLanguage();
            Codes preferences = null;

            // A null preference id leaves preferences null, which hides the preferences container
            // below.
            if (travelMate.getDiscountPreferenceId() != null) {
                preferences = Codes.withCodeAndLang(travelMate.getDiscountPreferenceId(), lang);
            }

            // Builds the ID line as type, then a space, then number: "CC" and "123" give "CC 123",
            // a null number gives "CC", and a null type gives " 123".
            String doc = travelMate.getIdCardType() == null ? "" : travelMate.getIdCardType();
            doc = "" + doc;
            String idNumber = travelMate.getIdCardNumber() == null ? "" : " " + travelMate.getIdCardNumber();
            IdText.setText(doc + idNumber);

            if (preferences != null) {
                preferencesText.setText(preferences.getDesignation());
                preferencesContainer.setVisibility(View.VISIBLE);
            } else {
                preferencesContainer.setVisibility(View.GONE);
            }
        } else {
            // The empty-state title is hidden when its string resource is empty for the current
            // locale.
            if (getString(R.string.travel_mates_empty_state_title).isEmpty()) {
                noMatchesFoundTextTitle.setVisibility(View.GONE);
            } else {
                noMatchesFoundTextTitle.setVisibility(View.VISIBLE);
            }

            emptyState.setVisibility(View.VISIBLE);
            preferencesContainer.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.GONE);
            userInfoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateScreen();
    }

    /**
     * The pending tap is adopted only if it now indexes an existing mate of the session, otherwise
     * the previous selection stays.
     */
    public void updateScreen() {
        if (tempSelectedPosition != selectedPosition && CPSession.get() != null && CPSession.get().getUserData() != null &&
                tempSelectedPosition < CPSession.get().getUserData().getTravelMates().size()) {
            selectedPosition = tempSelectedPosition;
        }

        // The list is rebuilt first so that clearImages inside updateUI tints the fresh avatar
        // views.
        updateList();
        updateUI(selectedPosition);
    }

    /**
     * Uses the same word split as updateList but shows the first and last words together: "Ana
     * Maria Silva" gives "Ana Silva" and "AS", and a single word "Ana" gives "Ana " with a
     * trailing space.
     */
    private void populateImage(String name) {
        String first = getActivity().getString(R.string.settings_default_name);
        String last = "";
        String initials = "";

        if (name != null) {
            String[] nameParts = name.split(" ");

            if (nameParts.length > 0) {
                first = nameParts[0];

                if (first != null && !first.isEmpty()) {
                    initials += first.charAt(0);
                }

                if (nameParts.length > 1) {
                    last = nameParts[nameParts.length - 1];

                    if (last != null && !last.isEmpty()) {
                        initials += last.charAt(0);
                    }
                }
            }
        }

        nameText.setText(first + " " + last);
        initialsText.setText(initials.toUpperCase());
    }

    @OnClick(R.id.trash_button)
    public void delete() {
        // The mate at selectedPosition is captured before the dialog so the callbacks act on that
        // mate even if the selection changes meanwhile.
        final S_TravelMates selectedTravelMate = CPSession.get().getUserData().getTravelMates().get(selectedPosition);

        // The mate's name replaces the {COMPANION} placeholder in the confirmation text.
        String alertMessage = getString(R.string.delete_travel_mate).replace("{COMPANION}", selectedTravelMate.getName());

        new AlertDialog.Builder(getActivity())
                .setMessage(alertMessage)
                .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The processing dialog stays up while the request runs and is closed in
                        // both callbacks.
                        loadingDialog = Dialogs.showProcessingDialog(getActivity());

                        MyCPServices.deleteTravelMate(selectedTravelMate.getId(), new MyCPServices.DeleteTravelMateCallback() {
                            @Override
                            public void onSuccess() {
                                // The selection goes back to the first mate because the old index
                                // may now be past the end of the list; updateScreen then rereads
                                // the mates from the session.
                                selectedPosition = 0;
                                updateScreen();
                                closeLoadingDialog();
                            }

                            @Override
                            public void onError(CPError error) {
                                closeLoadingDialog();
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.settings_no, null)
                .show();
    }

    @OnClick(R.id.edit_button)
    public void edit() {
        Intent i = new Intent(getActivity(), CreateEditTravelMates.class);
        // The current index is passed as the "position" extra, unlike the empty-slot tap, which
        // opens the same screen with no extra.
        i.putExtra("position", selectedPosition);
        getActivity().startActivity(i);
    }

    @OnClick(R.id.options_button)
    public void triggerOptions() {
        optionsSelected = !optionsSelected;

        if (optionsSelected == true) {
            trashButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the buttons' space in the layout, so the rest of
            // the panel does not shift.
            trashButton.setVisibility(View.INVISIBLE);
            editButton.setVisibility(View.INVISIBLE);
        }
    }
}
