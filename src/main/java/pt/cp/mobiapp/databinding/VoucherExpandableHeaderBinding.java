/*
 * Binds the voucher_expandable_header layout, a LinearLayout root holding an arrow image and two
 * TextViewWFont labels, title and text. inflate builds the tree and delegates to bind. bind looks
 * up arrow, text and title in that order. On the first miss it stops and throws a
 * NullPointerException naming that id. Once all three are found, it casts the root and returns a
 * binding holding every view.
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

public final class VoucherExpandableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextViewWFont text;

  @NonNull
  public final TextViewWFont title;

  /**
   * Private, so bindings are made only by bind, with every view already checked as non-null.
   */
  private VoucherExpandableHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextViewWFont text, @NonNull TextViewWFont title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this header itself; the addView branch below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.voucher_expandable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherExpandableHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // arrow is checked first, so a header missing both arrow and title is reported as missing
      // arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewWFont text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Example: with arrow and text found but no title, the break leaves id as R.id.title, which
      // the exception then names.
      id = R.id.title;
      TextViewWFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three children exist; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new VoucherExpandableHeaderBinding((LinearLayout) rootView, arrow, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
