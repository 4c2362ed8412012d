/*
 * Binds the toolbar_pocket_schedules layout, a Toolbar root holding origin and destination labels
 * instead of a single title. inflate builds the tree and delegates to bind. bind looks up
 * destination_lbl and then origin_lbl, throwing a NullPointerException that names the first one
 * missing. Only after both are found does it cast the root, so toolbar and rootView end up as the
 * same Toolbar instance.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ToolbarPocketSchedulesBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextViewWFont destinationLbl;

  @NonNull
  public final TextViewWFont originLbl;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarPocketSchedulesBinding(@NonNull Toolbar rootView,
      @NonNull TextViewWFont destinationLbl, @NonNull TextViewWFont originLbl,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.destinationLbl = destinationLbl;
    this.originLbl = originLbl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPocketSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPocketSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout parameters; the addView call below is
    // the sole attaching step.
    View root = inflater.inflate(R.layout.toolbar_pocket_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPocketSchedulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // destination_lbl is looked up first, so if both labels are absent the message names
      // destination_lbl.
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

      // The cast is placed after the label lookups, so a missing label is reported before the root
      // type is checked; a non-Toolbar root then fails here with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarPocketSchedulesBinding((Toolbar) rootView, destinationLbl, originLbl,
          toolbar);
    }
    // id still holds the lookup that failed, for example R.id.origin_lbl when only the destination
    // label exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
