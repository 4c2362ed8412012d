/*
 * Binds the passenger_choosing_item layout, whose root is a LinearLayout, to four typed child
 * references. inflate creates the views and passes the root to bind. bind checks each id in order
 * and either returns the binding or throws, naming the first id that was missing.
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

public final class PassengerChoosingItemBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; the child fields are looked up beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextViewWFont idLabel;

  @NonNull
  public final TextViewWFont passengerIdLbl;

  @NonNull
  public final TextViewWFont passengerNameLbl;

  /**
   * Reached only from bind once all four lookups have succeeded, so no field is ever null.
   */
  private PassengerChoosingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextViewWFont idLabel, @NonNull TextViewWFont passengerIdLbl,
      @NonNull TextViewWFont passengerNameLbl) {
    this.rootView = rootView;
    this.check = check;
    this.idLabel = idLabel;
    this.passengerIdLbl = passengerIdLbl;
    this.passengerNameLbl = passengerNameLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerChoosingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengerChoosingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent here, so inflate returns the item root itself. A
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.passenger_choosing_item, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerChoosingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextViewWFont idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.passenger_id_lbl;
      TextViewWFont passengerIdLbl = ViewBindings.findChildViewById(rootView, id);
      if (passengerIdLbl == null) {
        break missingId;
      }

      id = R.id.passenger_name_lbl;
      TextViewWFont passengerNameLbl = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameLbl == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new PassengerChoosingItemBinding((LinearLayout) rootView, check, idLabel,
          passengerIdLbl, passengerNameLbl);
    }
    // Converts the failed integer id into its resource name, such as one ending in
    // id/passenger_name_lbl, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
