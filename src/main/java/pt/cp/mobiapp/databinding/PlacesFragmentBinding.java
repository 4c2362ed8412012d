/*
 * Gives typed access to the views of the places_fragment layout: a search field, its clear icon, a
 * list and a toolbar. Instances come only from the two inflate overloads or from bind, and both
 * inflate paths finish in bind. bind resolves every required view at once and throws if any is
 * absent, so a built binding never holds a null field. The root and the coordinatorLayout field
 * point to the same CoordinatorLayout object.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.EditTextWFont;

public final class PlacesFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView clearText;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final EditTextWFont editText;

    @NonNull
    public final ListView list;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private so the fields can only be filled by bind, after each lookup has been checked for
     * null.
     */
    private PlacesFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView clearText,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull EditTextWFont editText,
            @NonNull ListView list, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.clearText = clearText;
        this.coordinatorLayout = coordinatorLayout;
        this.editText = editText;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the layout's params resolve, but the inflater is always told not
        // to attach. Attaching happens by hand below, so passing true with a null parent fails on
        // addView.
        View view = inflater.inflate(R.layout.places_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks the views up in a fixed order: clear_text, editText, list, toolbar. If clear_text is
     * found but editText is not, the break leaves id at editText, and the exception names that
     * resource.
     */
    @NonNull
    public static PlacesFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.clear_text;
            ImageView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so coordinatorLayout is the root itself. A root of
            // any other type throws ClassCastException here, before editText is searched.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.editText;
            EditTextWFont editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new PlacesFragmentBinding((CoordinatorLayout) rootView, clearText,
                    coordinatorLayout, editText, list, toolbar);
        }
        // Turns the numeric id into its resource name, so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
