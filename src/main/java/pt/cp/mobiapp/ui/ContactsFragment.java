/*
 * Contacts screen that lists call lines as tappable text rows and links to the contact form.
 * onCreateView shows a progress dialog and asks MyCPServices for contact info; success and error
 * both end in populateList. populateList reads the labels from ContactLabel.getAll(), uses four
 * built-in labels when that is empty, rebuilds the rows in the chosen language, and wires each row
 * to open the phone dialer. It also installs the form link, which opens ContactFormActivity
 * through the host activity, and processArguments shows a confirmation toast when a message was
 * sent.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.server.ContactLabel;
import pt.cp.mobiapp.online.MyCPServices;

public class ContactsFragment extends BaseFragment {

    @BindView(R.id.calls_linear_container)
    LinearLayout callsContainer;

    @BindView(R.id.contact_form_container)
    RelativeLayout contactFormContainer;

    @BindView(R.id.highlighted_text_field)
    TextViewWFont highlightedText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Rows find their label by index in this list, so it is read again at click time and always
     * matches the last populateList call.
     */
    ArrayList<ContactLabel> contactLabels;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view=  initView(inflater, container, R.layout.fragment_contacts);
        googleAnalyticsScreenName("Contactos");


        highlightedText.setText(R.string.contacts_title);
        // Clears the container before loading so only rows built by populateList are ever shown.
        callsContainer.removeAllViews();

        loadingDialog = Dialogs.showProcessingDialog(getHome());

        MyCPServices.getContactInfo(new MyCPServices.ContactContentCallback() {
            @Override
            public void onSuccess(ContactLabel[] payload) {
                closeLoadingDialog();
                // The payload is not read here; populateList loads labels through
                // ContactLabel.getAll().
                populateList();

            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                getActivity();
                // The list is still built on error, so the built-in defaults appear when no labels
                // are stored.
                populateList();
            }
        });

        return view;
    }


    private void populateList(){


        contactLabels = ContactLabel.getAll();


        // A null or empty result falls back to the built-in labels, so the list is never shown
        // empty.
        if(contactLabels == null || contactLabels.size() == 0){
            contactLabels = getDefaultContacts();
		}

        // Clearing again keeps repeated calls from adding a second set of rows.
        callsContainer.removeAllViews();

        // Without a host activity no rows are built, but the titles and listeners below are still
        // set.
        if(getHome()!= null) {
            for (int i = 0; i < contactLabels.size(); i++) {


                ContactLabel contactLabel = contactLabels.get(i);
                TextViewWFont contactText = new TextViewWFont(getHome());


                contactText.setMaxLines(10);
                contactText.setPadding(0, 10, 0, 10);
                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                contactText.setLayoutParams(textParams);

                    // Only an exact "PT" shows the main text; any other language gets the
                    // translation.
                    if (CPPreferences.getInstanciatedLanguage().equals("PT")) {
                        contactText.setText(contactLabel.getText());
                    } else {
                        contactText.setText(contactLabel.getTextTranslation());
                    }

                // The tag stores the index, which the click handler turns back into a label and
                // its number.
                contactText.setTag(i);
                contactText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (Integer) view.getTag();
                        startPhone(contactLabels.get(pos).getNumber());
                    }
                });

                callsContainer.addView(contactText);
            }
        }


        highlightedText.setText(R.string.contacts_title);
        TextViewWFont title = (TextViewWFont)toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.contacts);

        startListeners();

    }


    /**
     * Builds the four fallback labels, each with highlight off, a number to dial, the main text
     * and its translation; every label is a new object, so the reassigned local never changes an
     * entry already added.
     */
    private ArrayList<ContactLabel> getDefaultContacts(){

        ArrayList<ContactLabel> defaultContactLabels = new ArrayList<>();


        ContactLabel contactLabel = new ContactLabel();

        contactLabel.setHighlight(false);

        String number = "210 000 001";
        contactLabel.setNumber(number);

        String text ="Chamadas nacionais:" +
                "\n" +
                "\t\t•   210 000 001 (Preço de uma chamada para a rede fixa de acordo com o seu tarifário)";
        contactLabel.setText(text);

        String textTranslation = "Domestic calls:" +
                "\n" +
                "\t\t•   210 000 001 (Price of a call to the fixed network according to your tariff)";
        contactLabel.setTextTranslation(textTranslation);

        defaultContactLabels.add(contactLabel);



         contactLabel = new ContactLabel();

        contactLabel.setHighlight(false);

         number =  "(+351) 210 000 001";
        contactLabel.setNumber(number);

         text = "Chamadas internacionais:" +
                "\n" +
                "\t\t•   +351 210 000 001  (Preço de uma chamada para Portugal de acordo com o seu tarifário)";
        contactLabel.setText(text);

         textTranslation = "International calls:"+
                "\n" +
                "\t\t•   +351 210 000 001  (Price of a call to Portugal according to your tariff)";
        contactLabel.setTextTranslation(textTranslation);

        defaultContactLabels.add(contactLabel);

         contactLabel = new ContactLabel();

        contactLabel.setHighlight(false);

         number =  "808 000 002";
        contactLabel.setNumber(number);

         text = "Linha 808:" +
                "\n" +
                "\t\t•   808 000 002 (Preço máximo de 0,07€ + IVA no primeiro minuto e 0,0277€ + IVA por cada minuto seguinte nos dias úteis das 9h às 21h ou 0,0084€ + IVA das 21h às 9h, fins de semana e feriados, conforme definido pela Anacom)";
        contactLabel.setText(text);

        textTranslation = "Line 808:" +
                "\n" +
                "\t\t•   808 000 002 (Price of a local call according to your tariff, with a maximum of €0.07 + VAT for the first minute and €0.0277 + VAT for each subsequent minute on weekdays from 9 a.m. to 9 p.m. or €0.0084 + VAT from 9 p.m. to 9 a.m. and weekends and public holidays, as defined by Anacom)";
        contactLabel.setTextTranslation(textTranslation);

        defaultContactLabels.add(contactLabel);



        contactLabel = new ContactLabel();

        contactLabel.setHighlight(false);

        number=  "808 000 003";
        contactLabel.setNumber(number);

        text = "SIM - Serviço Integrado de Mobilidade:" +
                "\n" +
                "\t\t•    808 000 003 (Preço máximo de 0,07€ + IVA no primeiro minuto e 0,0277€ + IVA por cada minuto seguinte nos dias úteis das 9h às 21h ou 0,0084€ + IVA das 21h às 9h, fins de semana e feriados, conforme definido pela Anacom)";
        contactLabel.setText(text);

        textTranslation = "SIM - Integrated mobility service:" +
                "\n" +
                "\t\t•    808 000 003 (Price of a local call according to your tariff, with a maximum of €0.07 + VAT for the first minute and €0.0277 + VAT for each subsequent minute on weekdays from 9 a.m. to 9 p.m. or €0.0084 + VAT from 9 p.m. to 9 a.m. and weekends and public holidays, as defined by Anacom)";
        contactLabel.setTextTranslation(textTranslation);

        defaultContactLabels.add(contactLabel);

        return defaultContactLabels;

    }

    public void startListeners(){

        // setOnClickListener replaces any earlier listener, so calling this from each populateList
        // run does not stack handlers.
        contactFormContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ContactFormActivity.class);
                // Started through the host activity, so the form's result goes to the activity's
                // onActivityResult under CONTACT_FORM_REQUEST_CODE, not to this fragment.
                getActivity().startActivityForResult(intent, ContactFormActivity.CONTACT_FORM_REQUEST_CODE);
                getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });
    }

    @OnClick(R.id.highlighted_phone_content)
    public void startHighlightedPhone(){

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reapplies the host's navigation state and burger colour each time the fragment
        // is shown.
        this.resumeAction();
    }

    @Override
    public void resumeAction(){
        // The host activity must be a HomeScreen, because the two lines below cast it.
        super.resumeAction();
        ((HomeScreen)getActivity()).toggleNavigationContactsElement();
        ((HomeScreen)getActivity()).changeBurgerColor(getResources().getColor(R.color.colorPrimary));
    }

    private void startPhone(String number){
        // ACTION_DIAL opens the dialer with the number filled in and places no call; the number
        // goes into the tel: URI exactly as stored, spaces and brackets included.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    public void processArguments(boolean messageSent){
        // Only a true value shows the "message sent" toast; false does nothing.
        if(messageSent == true){
            makeToast(getActivity().getString(R.string.contacts_fragment_message_sent));
        }
    }

    private HomeScreen getHome() {
        // Returns null while the fragment is detached, which populateList checks before building
        // rows.
        return (HomeScreen)getActivity();
    }
}
