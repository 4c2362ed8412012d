/*
 * Binds the pocket_schedule_footer_layout, a LinearLayout holding a single text view. Callers
 * obtain it through inflate, which creates the view tree, or through bind, which wraps a tree they
 * already have. bind checks for the one child before building the object, so
 * pocketScheduleFooterText is never null on a built binding.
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

public final class PocketScheduleFooterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewWFont pocketScheduleFooterText;

    private PocketScheduleFooterLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewWFont pocketScheduleFooterText) {
        this.rootView = rootView;
        this.pocketScheduleFooterText = pocketScheduleFooterText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocketScheduleFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is created detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocketScheduleFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true, the view is added by
        // hand, so parent must then be non-null.
        View view = inflater.inflate(R.layout.pocket_schedule_footer_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Even with a single lookup, the labeled block keeps the same exit path as the larger
     * bindings. A null result jumps straight to the error that names pocket_schedule_footer_text.
     */
    @NonNull
    public static PocketScheduleFooterLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.pocket_schedule_footer_text;
            TextViewWFont pocketScheduleFooterText = ViewBindings.findChildViewById(rootView, id);
            if (pocketScheduleFooterText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type fails this cast with
            // ClassCastException.
            return new PocketScheduleFooterLayoutBinding((LinearLayout) rootView,
                    pocketScheduleFooterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
