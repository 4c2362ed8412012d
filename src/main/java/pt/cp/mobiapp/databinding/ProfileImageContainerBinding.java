/*
 * Binds the profile_image_container layout: an image, a container for images, an initials label
 * and a name label, all inside a LinearLayout. inflate builds the tree and always passes it to
 * bind, and bind can also wrap a tree built elsewhere. Each of the four children is looked up and
 * null-checked in a fixed order. A built binding therefore has every field set, and a missing
 * child throws a NullPointerException naming its resource.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ProfileImageContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout imagesContainer;

    @NonNull
    public final TextViewWFont initialsText;

    @NonNull
    public final TextViewWFont nameText;

    /**
     * All four children and the root arrive already resolved from bind, so the constructor only
     * stores them.
     */
    private ProfileImageContainerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull RelativeLayout imagesContainer,
            @NonNull TextViewWFont initialsText, @NonNull TextViewWFont nameText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imagesContainer = imagesContainer;
        this.initialsText = initialsText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileImageContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when it is given, but attaching is always left to the
        // check below. Requesting attach with a null parent throws from addView.
        View view = inflater.inflate(R.layout.profile_image_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks imageView, images_container, initials_text, then name_text. Each step writes id
     * first, so the break carries the failing id out of the block. If only name_text is missing,
     * three views are found before the exception names name_text.
     */
    @NonNull
    public static ProfileImageContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.images_container;
            RelativeLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (imagesContainer == null) {
                break missingId;
            }

            id = R.id.initials_text;
            TextViewWFont initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextViewWFont nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Needs a LinearLayout root; other root types throw ClassCastException here.
            return new ProfileImageContainerBinding((LinearLayout) rootView, imageView,
                    imagesContainer, initialsText, nameText);
        }
        // If the id has no resource entry, getResourceName throws its own exception instead of
        // this NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
