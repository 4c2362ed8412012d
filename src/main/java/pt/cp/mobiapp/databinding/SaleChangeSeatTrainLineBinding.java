/*
 * Binds the origin, destination and train name text views of the sale_change_seat_train_line
 * layout. inflate produces the root and delegates to bind. bind checks the three ids in a fixed
 * order and builds the object only when all three are present.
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

public final class SaleChangeSeatTrainLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont destinationLbl;

  @NonNull
  public final TextViewWFont originLbl;

  @NonNull
  public final TextViewWFont trainName;

  private SaleChangeSeatTrainLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWFont destinationLbl, @NonNull TextViewWFont originLbl,
      @NonNull TextViewWFont trainName) {
    this.rootView = rootView;
    this.destinationLbl = destinationLbl;
    this.originLbl = originLbl;
    this.trainName = trainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleChangeSeatTrainLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleChangeSeatTrainLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps one code path for both callers; addView
    // then places the root at the end of parent's children.
    View root = inflater.inflate(R.layout.sale_change_seat_train_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleChangeSeatTrainLineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order destination, origin, train name. If both origin_lbl and
    // train_name are missing, only origin_lbl is reported, because the break skips the rest.
    missingId: {
      id = R.id.destination_lbl;
      TextViewWFont destinationLbl = ViewBindings.findChildViewById(rootView, id);
      if (destinationLbl == null) {
        break missingId;
      }

      id = R.id.origin_lbl;
      TextViewWFont originLbl = ViewBindings.findChildViewById(rootView, id);
      if (originLbl == null) {
        break missingId;
      }

      id = R.id.train_name;
      TextViewWFont trainName = ViewBindings.findChildViewById(rootView, id);
      if (trainName == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the fields, so an argument reorder
      // here would silently swap the labels.
      return new SaleChangeSeatTrainLineBinding((LinearLayout) rootView, destinationLbl, originLbl,
          trainName);
    }
    // getResources is taken from the root view, so the name comes from the same resources that
    // were inflated.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
