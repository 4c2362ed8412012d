/*
 * Gives typed access to the children of the seats_header layout: a LinearLayout container, two
 * font-aware text views and two image views. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each child by id in a fixed order and constructs the binding only
 * when all five exist. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class SeatsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found by id among the root's descendants, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextViewWFont label;

  @NonNull
  public final TextViewWFont labelSilence;

  @NonNull
  public final ImageView nextCarriage;

  @NonNull
  public final ImageView previousCarriage;

  private SeatsHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextViewWFont label, @NonNull TextViewWFont labelSilence,
      @NonNull ImageView nextCarriage, @NonNull ImageView previousCarriage) {
    this.rootView = rootView;
    this.item = item;
    this.label = label;
    this.labelSilence = labelSilence;
    this.nextCarriage = nextCarriage;
    this.previousCarriage = previousCarriage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Attaching is a separate addView step, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.seats_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each search, so the code after the block knows which view was
    // missing.
    missingId: {
      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewWFont label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelSilence;
      TextViewWFont labelSilence = ViewBindings.findChildViewById(rootView, id);
      if (labelSilence == null) {
        break missingId;
      }

      id = R.id.next_carriage;
      ImageView nextCarriage = ViewBindings.findChildViewById(rootView, id);
      if (nextCarriage == null) {
        break missingId;
      }

      // If both carriage images are missing, the error names next_carriage, because it is checked
      // first.
      id = R.id.previous_carriage;
      ImageView previousCarriage = ViewBindings.findChildViewById(rootView, id);
      if (previousCarriage == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another type throws ClassCastException at this
      // point, after all lookups have passed.
      return new SeatsHeaderBinding((LinearLayout) rootView, item, label, labelSilence,
          nextCarriage, previousCarriage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
