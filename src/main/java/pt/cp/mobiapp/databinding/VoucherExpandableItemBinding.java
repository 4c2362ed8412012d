/*
 * Inflates or wraps the voucher_expandable_item layout and exposes its CustomExpandableLayout
 * child as a typed field, with the LinearLayout root available from getRoot. Both inflate
 * overloads end in bind, which looks the child up by ID once and throws at once if it is absent.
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
import pt.cp.mobiapp.misc.CustomExpandableLayout;

/**
 * A view binding class for the voucher_expandable_item layout file.
 */
public final class VoucherExpandableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomExpandableLayout expandableLayout;

  private VoucherExpandableItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomExpandableLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added by hand afterwards, so bind always
    // receives the layout's own root view; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.voucher_expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherExpandableItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to one shared error path
    // that names the missing ID.
    missingId: {
      CustomExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, R.id.expandableLayout);
      if (expandableLayout == null) {
        id = R.id.expandableLayout;
        break missingId;
      }
      return new VoucherExpandableItemBinding((LinearLayout) rootView, expandableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
