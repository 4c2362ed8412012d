/*
 * Gives typed access to the image views, the container and the RecyclerView inside the
 * seat_activity layout. Instances come only from bind, reached directly or through the inflate
 * overloads. bind checks eight ids in declaration order and throws a NullPointerException naming
 * the first one that is absent. The root must be a LinearLayout, because bind casts it when
 * building the result, and getRoot returns that same root.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class SeatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBt;

  @NonNull
  public final ImageView confirmBt;

  @NonNull
  public final ImageView imgSilent;

  @NonNull
  public final ImageView infoBt;

  @NonNull
  public final LinearLayout legendaView;

  @NonNull
  public final ImageView marchaLeft;

  @NonNull
  public final ImageView marchaRight;

  /**
   * Found by id like the other views. bind does not configure it, so the adapter and layout
   * manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SeatActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBt,
      @NonNull ImageView confirmBt, @NonNull ImageView imgSilent, @NonNull ImageView infoBt,
      @NonNull LinearLayout legendaView, @NonNull ImageView marchaLeft,
      @NonNull ImageView marchaRight, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelBt = cancelBt;
    this.confirmBt = confirmBt;
    this.imgSilent = imgSilent;
    this.infoBt = infoBt;
    this.legendaView = legendaView;
    this.marchaLeft = marchaLeft;
    this.marchaRight = marchaRight;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the result is detached and its root
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. If attachToParent is true, the root is added with addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.seat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.cancel_bt;
      // Lookups run in this order. If cancel_bt and recyclerView are both absent, only cancel_bt
      // is reported.
      ImageView cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      ImageView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.imgSilent;
      ImageView imgSilent = ViewBindings.findChildViewById(rootView, id);
      if (imgSilent == null) {
        break missingId;
      }

      id = R.id.info_bt;
      ImageView infoBt = ViewBindings.findChildViewById(rootView, id);
      if (infoBt == null) {
        break missingId;
      }

      id = R.id.legenda_view;
      LinearLayout legendaView = ViewBindings.findChildViewById(rootView, id);
      if (legendaView == null) {
        break missingId;
      }

      id = R.id.marcha_left;
      ImageView marchaLeft = ViewBindings.findChildViewById(rootView, id);
      if (marchaLeft == null) {
        break missingId;
      }

      id = R.id.marcha_right;
      ImageView marchaRight = ViewBindings.findChildViewById(rootView, id);
      if (marchaRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-id message.
      return new SeatActivityBinding((LinearLayout) rootView, cancelBt, confirmBt, imgSilent,
          infoBt, legendaView, marchaLeft, marchaRight, recyclerView);
    }
    // The message carries the resource name rather than the integer id, for example one ending in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
