/*
 * Wraps the small_voucher_expandable_item layout so callers reach its arrow, header, content
 * container, table and two text views through typed final fields instead of repeated lookups. Both
 * inflate overloads end in bind. The private constructor is reached only from bind, so an instance
 * exists only once all six children have been found. The one-argument inflate passes a null parent
 * and no attach, which gives a detached root. A layout missing any of the six IDs makes bind throw
 * rather than return a partly filled binding.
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

public final class SmallVoucherExpandableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout table;

  @NonNull
  public final TextViewWFont text;

  @NonNull
  public final TextViewWFont title;

  @NonNull
  public final LinearLayout voucherExpandableContent;

  @NonNull
  public final LinearLayout voucherExpandableHeader;

  private SmallVoucherExpandableItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout table, @NonNull TextViewWFont text, @NonNull TextViewWFont title,
      @NonNull LinearLayout voucherExpandableContent,
      @NonNull LinearLayout voucherExpandableHeader) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.table = table;
    this.text = text;
    this.title = title;
    this.voucherExpandableContent = voucherExpandableContent;
    this.voucherExpandableHeader = voucherExpandableHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallVoucherExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallVoucherExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, while attaching
    // is left to the next step; bind then runs on the same root whether or not it was added.
    View root = inflater.inflate(R.layout.small_voucher_expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallVoucherExpandableItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the ID just tried; the block only ends normally by returning a full binding.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewWFont text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewWFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voucher_expandable_content;
      LinearLayout voucherExpandableContent = ViewBindings.findChildViewById(rootView, id);
      if (voucherExpandableContent == null) {
        break missingId;
      }

      id = R.id.voucher_expandable_header;
      LinearLayout voucherExpandableHeader = ViewBindings.findChildViewById(rootView, id);
      if (voucherExpandableHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException even when all six children exist.
      return new SmallVoucherExpandableItemBinding((LinearLayout) rootView, arrow, table, text,
          title, voucherExpandableContent, voucherExpandableHeader);
    }
    // Turns the failing ID into its package-qualified resource name of the form package:id/entry;
    // e.g. a layout without a table view produces a message whose name ends in id/table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
