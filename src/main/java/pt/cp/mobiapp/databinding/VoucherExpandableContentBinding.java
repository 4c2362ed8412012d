/*
 * Binds the voucher_expandable_content layout, a LinearLayout root wrapping a nested LinearLayout
 * with id table. inflate builds the tree and passes its root to bind. bind searches below the root
 * for table and throws a NullPointerException naming that id when it is missing. Otherwise it
 * casts the root and returns both views.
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

public final class VoucherExpandableContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout table;

  private VoucherExpandableContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherExpandableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherExpandableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only when requested, so the
    // returned binding always wraps this layout's own root.
    View root = inflater.inflate(R.layout.voucher_expandable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherExpandableContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // table is the only required child. The root itself is not searched, so even a root with id
      // table does not satisfy this lookup.
      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after table was found and throws ClassCastException for
      // any other root type.
      return new VoucherExpandableContentBinding((LinearLayout) rootView, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
