/*
 * Connects the fragment's view fields to views found under a given root and routes taps on the
 * edit button to the fragment's edit method. The constructor does every lookup at once, so the
 * root must already hold all the listed ids. unbind reverses the work: it nulls every bound field
 * and detaches the click listener, and a second call throws.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class MyCpFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as cleared.
     */
    private MyCpFragment target;

    /**
     * Keeps the edit button so unbind can still remove its listener after the fragment's
     * editButton field has been nulled.
     */
    private View view7f080046;

    public MyCpFragment_ViewBinding(final MyCpFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.initialsText = Utils.findRequiredViewAsType(source, R.id.initials_text, "field 'initialsText'", TextViewWFont.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextViewWFont.class);
        target.IdText = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'IdText'", TextViewWFont.class);
        target.preferencesText = Utils.findRequiredViewAsType(source, R.id.preferences_text, "field 'preferencesText'", TextViewWFont.class);
        target.billingText = Utils.findRequiredViewAsType(source, R.id.billing_text, "field 'billingText'", TextViewWFont.class);
        target.billingId = Utils.findRequiredViewAsType(source, R.id.billing_id, "field 'billingId'", TextViewWFont.class);
        target.enterpriseText = Utils.findRequiredViewAsType(source, R.id.enterprise_text, "field 'enterpriseText'", TextViewWFont.class);
        target.enterprisesContainer = Utils.findRequiredViewAsType(source, R.id.enterprises_container, "field 'enterprisesContainer'", RelativeLayout.class);
        target.preferencesContainer = Utils.findRequiredViewAsType(source, R.id.preferences_container, "field 'preferencesContainer'", RelativeLayout.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imageContainer'", RelativeLayout.class);
        target.billingContainer = Utils.findRequiredViewAsType(source, R.id.billing_container, "field 'billingContainer'", RelativeLayout.class);
        target.enterprisesView = Utils.findRequiredView(source, R.id.enterprises_view, "field 'enterprisesView'");
        target.billingView = Utils.findRequiredView(source, R.id.billing_view, "field 'billingView'");
        target.preferencesView = Utils.findRequiredView(source, R.id.preferences_view, "field 'preferencesView'");
        // The button is fetched as a plain View first and then cast, because the same view serves
        // both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'edit'");
        target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageButton.class);
        view7f080046 = view;
        // The debouncing listener filters rapid repeat taps, so a quick double tap does not call
        // edit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be cleared before the fields are reset, so a
        // repeated unbind hits the null check.
        MyCpFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.initialsText = null;
        target.nameText = null;
        target.IdText = null;
        target.preferencesText = null;
        target.billingText = null;
        target.billingId = null;
        target.enterpriseText = null;
        target.enterprisesContainer = null;
        target.preferencesContainer = null;
        target.imageContainer = null;
        target.billingContainer = null;
        target.enterprisesView = null;
        target.billingView = null;
        target.preferencesView = null;
        target.editButton = null;

        // Removing the listener drops the anonymous handler, which holds the fragment through the
        // captured target parameter.
        view7f080046.setOnClickListener(null);
        view7f080046 = null;
    }
}
