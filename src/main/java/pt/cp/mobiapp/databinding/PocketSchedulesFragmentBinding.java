/*
 * Binds the pocket_schedules_fragment layout: an add button, a list, three panels and a
 * login/register button inside a CoordinatorLayout. The panel names suggest separate empty,
 * logged-in and parent states, but switching between them happens in the callers, not here.
 * inflate always ends in bind, and bind checks six children in a fixed order, so a built binding
 * has all six non-null. The first one missing stops the lookup and raises a NullPointerException
 * naming it.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;

public final class PocketSchedulesFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton addButton;

    @NonNull
    public final LinearLayout emptyParentPanel;

    @NonNull
    public final ListView list;

    @NonNull
    public final RelativeLayout loggedParentPanel;

    @NonNull
    public final ButtonWFont loginRegisterButton;

    @NonNull
    public final RelativeLayout parentPanel;

    /**
     * Takes the root and all six children already checked, so nothing here can be null.
     */
    private PocketSchedulesFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageButton addButton, @NonNull LinearLayout emptyParentPanel,
            @NonNull ListView list, @NonNull RelativeLayout loggedParentPanel,
            @NonNull ButtonWFont loginRegisterButton, @NonNull RelativeLayout parentPanel) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.emptyParentPanel = emptyParentPanel;
        this.list = list;
        this.loggedParentPanel = loggedParentPanel;
        this.loginRegisterButton = loginRegisterButton;
        this.parentPanel = parentPanel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PocketSchedulesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PocketSchedulesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the layout read its params, while attachToParent stays false for the
        // inflater. The manual addView below is the only attach step, and it needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.pocket_schedules_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The order is add_button, empty_parent_panel, list, logged_parent_panel,
     * login_register_button, parent_panel. Only the first absent view is reported. With list and
     * parent_panel both missing, the message names list, and parent_panel is never searched.
     */
    @NonNull
    public static PocketSchedulesFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.add_button;
            ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.empty_parent_panel;
            LinearLayout emptyParentPanel = ViewBindings.findChildViewById(rootView, id);
            if (emptyParentPanel == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.logged_parent_panel;
            RelativeLayout loggedParentPanel = ViewBindings.findChildViewById(rootView, id);
            if (loggedParentPanel == null) {
                break missingId;
            }

            id = R.id.login_register_button;
            ButtonWFont loginRegisterButton = ViewBindings.findChildViewById(rootView, id);
            if (loginRegisterButton == null) {
                break missingId;
            }

            id = R.id.parent_panel;
            RelativeLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
            if (parentPanel == null) {
                break missingId;
            }

            // The cast needs a CoordinatorLayout root. If the root is another type, this throws
            // ClassCastException after all six lookups succeed.
            return new PocketSchedulesFragmentBinding((CoordinatorLayout) rootView, addButton,
                    emptyParentPanel, list, loggedParentPanel, loginRegisterButton, parentPanel);
        }
        // The numeric id becomes its resource name, so the error points to the exact view in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
