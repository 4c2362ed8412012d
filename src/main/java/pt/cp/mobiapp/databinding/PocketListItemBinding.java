/*
 * Binds one row of the pocket_list_item layout: a LinearLayout holding departure, duration, return
 * and transb labels. A list adapter or any other caller can build a row with inflate, or reuse an
 * existing row view through bind. bind fills all four labels in a fixed order and throws as soon
 * as one is absent, so a binding is either complete or never built. Every field is final and is
 * set once in the private constructor.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class PocketListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewWFont departureLbl;

    @NonNull
    public final TextViewWFont durationLbl;

    @NonNull
    public final TextViewWFont returnLbl;

    @NonNull
    public final TextViewWFont transbLbl;

    private PocketListItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewWFont departureLbl,
            @NonNull TextViewWFont durationLbl, @NonNull TextViewWFont returnLbl,
            @NonNull TextViewWFont transbLbl) {
        this.rootView = rootView;
        this.departureLbl = departureLbl;
        this.durationLbl = durationLbl;
        this.returnLbl = returnLbl;
        this.transbLbl = transbLbl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocketListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocketListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the view comes back on its own. Adding it to
        // parent is done only on request, after inflation.
        View view = inflater.inflate(R.layout.pocket_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups run in the order departure_lbl, duration_lbl, return_lbl, transb_lbl. Because id
     * is reassigned before each one, the id left after a break is the first missing label; with
     * only return_lbl absent, the message names return_lbl.
     */
    @NonNull
    public static PocketListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.departure_lbl;
            TextViewWFont departureLbl = ViewBindings.findChildViewById(rootView, id);
            if (departureLbl == null) {
                break missingId;
            }

            id = R.id.duration_lbl;
            TextViewWFont durationLbl = ViewBindings.findChildViewById(rootView, id);
            if (durationLbl == null) {
                break missingId;
            }

            id = R.id.return_lbl;
            TextViewWFont returnLbl = ViewBindings.findChildViewById(rootView, id);
            if (returnLbl == null) {
                break missingId;
            }

            id = R.id.transb_lbl;
            TextViewWFont transbLbl = ViewBindings.findChildViewById(rootView, id);
            if (transbLbl == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views. The root must also be a
            // LinearLayout, or the cast throws.
            return new PocketListItemBinding((LinearLayout) rootView, departureLbl, durationLbl,
                    returnLbl, transbLbl);
        }
        // getResourceName can itself throw if the id has no resource entry in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
