/*
 * Binds the pocket_action_bar layout, whose LinearLayout root holds an origin label and a
 * destination label. Callers either inflate a new tree or pass an existing root to bind. Both
 * labels are found and checked in bind before the object is built, so its public fields are never
 * null. Any missing label ends in a NullPointerException that names the view's resource id.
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

public final class PocketActionBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewWFont destinationTv;

    @NonNull
    public final TextViewWFont originTv;

    private PocketActionBarBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewWFont destinationTv, @NonNull TextViewWFont originTv) {
        this.rootView = rootView;
        this.destinationTv = destinationTv;
        this.originTv = originTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocketActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocketActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. When attachToParent is true the code adds
        // the view to parent, which must not be null then.
        View view = inflater.inflate(R.layout.pocket_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up destination_tv first and origin_tv second. If both are missing, only destination_tv
     * is reported, because the first null lookup leaves the block.
     */
    @NonNull
    public static PocketActionBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.destination_tv;
            TextViewWFont destinationTv = ViewBindings.findChildViewById(rootView, id);
            if (destinationTv == null) {
                break missingId;
            }

            id = R.id.origin_tv;
            TextViewWFont originTv = ViewBindings.findChildViewById(rootView, id);
            if (originTv == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root. Any other root type throws ClassCastException
            // even though both labels were found.
            return new PocketActionBarBinding((LinearLayout) rootView, destinationTv, originTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
