/*
 * Binds the single title text view of the sale_change_seat_train_header layout, whose root must be
 * a LinearLayout. inflate builds the tree and passes it to bind, and bind either returns the
 * binding or throws naming the missing id.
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

public final class SaleChangeSeatTrainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont title;

  private SaleChangeSeatTrainHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWFont title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleChangeSeatTrainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleChangeSeatTrainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sale_change_seat_train_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleChangeSeatTrainHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is the only required child, so this is the only id the error message can ever
      // report.
      id = R.id.title;
      TextViewWFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after title is found; a root of any other type then fails with
      // ClassCastException.
      return new SaleChangeSeatTrainHeaderBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
