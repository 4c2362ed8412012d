/*
 * Wraps the inflated search_action_bar layout, whose root must be a LinearLayout, and exposes its
 * date, origin and destination text views as final fields. Either inflate overload builds the view
 * tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere. It
 * looks up each required child by id and only then builds the binding through the private
 * constructor. The binding only holds references, so the views stay part of the tree they came
 * from.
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

public final class SearchActionBarBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont dateLbl;

  @NonNull
  public final TextViewWFont destinationTv;

  @NonNull
  public final TextViewWFont originTv;

  private SearchActionBarBinding(@NonNull LinearLayout rootView, @NonNull TextViewWFont dateLbl,
      @NonNull TextViewWFont destinationTv, @NonNull TextViewWFont originTv) {
    this.rootView = rootView;
    this.dateLbl = dateLbl;
    this.destinationTv = destinationTv;
    this.originTv = originTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is the layout root
    // itself rather than the parent, and the parent only supplies layout params. Because addView
    // follows, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActionBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.date_lbl;
      TextViewWFont dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new SearchActionBarBinding((LinearLayout) rootView, dateLbl, destinationTv, originTv);
    }
    // Example: if date_lbl is found but destination_tv is not, id is left at R.id.destination_tv
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
