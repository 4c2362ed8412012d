/*
 * Binds the popup_edit_text layout, a LinearLayout with an edit field, the container around it and
 * a cross icon. Callers get an instance from inflate, which creates the tree, or bind, which wraps
 * an existing one. bind checks all three children before building, so no public field is null.
 * When one is absent, the lookup stops and throws with that view's resource name.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class PopupEditTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edit1;

    @NonNull
    public final RelativeLayout editTextContainer;

    @NonNull
    public final ImageView emailCross;

    /**
     * Private, so bind is the only place fields get values, and it passes only views already
     * found.
     */
    private PopupEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText edit1,
            @NonNull RelativeLayout editTextContainer, @NonNull ImageView emailCross) {
        this.rootView = rootView;
        this.edit1 = edit1;
        this.editTextContainer = editTextContainer;
        this.emailCross = emailCross;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means a detached root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, even when attachToParent is true. Attaching is a
        // separate addView call, which requires parent to be non-null.
        View view = inflater.inflate(R.layout.popup_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Order is edit1, edit_text_container, email_cross. The first null ends the block, so the
     * thrown message names only that one view. If edit1 exists but edit_text_container does not,
     * email_cross is never searched.
     */
    @NonNull
    public static PopupEditTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.edit1;
            EditText edit1 = ViewBindings.findChildViewById(rootView, id);
            if (edit1 == null) {
                break missingId;
            }

            id = R.id.edit_text_container;
            RelativeLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextContainer == null) {
                break missingId;
            }

            id = R.id.email_cross;
            ImageView emailCross = ViewBindings.findChildViewById(rootView, id);
            if (emailCross == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new PopupEditTextBinding((LinearLayout) rootView, edit1, editTextContainer,
                    emailCross);
        }
        // Converts the id left by the break into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
