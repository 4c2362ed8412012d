/*
 * Binds the empty_state_tickets_fragment layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind, which looks up two text views and one image inside it. The
 * root LinearLayout is stored both as rootView and as ticketNoMatchesFoundContainer, so both
 * fields refer to the same view. bind returns a binding only when all three children are found.
 * Otherwise it throws a NullPointerException naming the first one that is missing.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class EmptyStateTicketsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ticketNoMatchesFoundContainer;

  @NonNull
  public final TextViewWFont ticketNoMatchesFoundText;

  @NonNull
  public final TextViewWFont ticketNoMatchesFoundTextTitle;

  @NonNull
  public final ImageView ticketNoMatchesImage;

  /**
   * Private, so every instance comes from bind with all five views already checked as non-null.
   */
  private EmptyStateTicketsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ticketNoMatchesFoundContainer,
      @NonNull TextViewWFont ticketNoMatchesFoundText,
      @NonNull TextViewWFont ticketNoMatchesFoundTextTitle,
      @NonNull ImageView ticketNoMatchesImage) {
    this.rootView = rootView;
    this.ticketNoMatchesFoundContainer = ticketNoMatchesFoundContainer;
    this.ticketNoMatchesFoundText = ticketNoMatchesFoundText;
    this.ticketNoMatchesFoundTextTitle = ticketNoMatchesFoundTextTitle;
    this.ticketNoMatchesImage = ticketNoMatchesImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since the inflater is told not to attach. When
    // attachToParent is true, addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_state_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateTicketsFragmentBinding bind(@NonNull View rootView) {
    // The root is itself the container field. A root that is not a LinearLayout fails here with a
    // ClassCastException before any child lookup.
    LinearLayout ticketNoMatchesFoundContainer = (LinearLayout) rootView;

    // Lookups run in a fixed order of text, title and image. For example, if the title is missing,
    // id holds the title's id when the block is left, and the image is never searched for.
    int id;
    missingId: {
      id = R.id.ticket_no_matches_found_text;
      TextViewWFont ticketNoMatchesFoundText = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoMatchesFoundText == null) {
        break missingId;
      }

      id = R.id.ticket_no_matches_found_text_title;
      TextViewWFont ticketNoMatchesFoundTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoMatchesFoundTextTitle == null) {
        break missingId;
      }

      id = R.id.ticket_no_matches_image;
      ImageView ticketNoMatchesImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoMatchesImage == null) {
        break missingId;
      }

      return new EmptyStateTicketsFragmentBinding((LinearLayout) rootView,
          ticketNoMatchesFoundContainer, ticketNoMatchesFoundText, ticketNoMatchesFoundTextTitle,
          ticketNoMatchesImage);
    }
    // getResourceName turns the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
