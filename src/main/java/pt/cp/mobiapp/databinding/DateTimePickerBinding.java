/*
 * Binds the date_time_picker layout under a CoordinatorLayout root: close and confirm images, an
 * hour label, a calendar widget and a seek bar. inflate creates the tree, and bind resolves each
 * child by id in a fixed order. It stops at the first absent child with an exception that names
 * it. The coordinatorLayout field is not looked up but is the root itself cast, so it and getRoot
 * return the same object. Once built, the binding's fields are final and non-null.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomCalendarRoboto;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final ImageView confirmBt;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextViewWFont downHourLbl;

  @NonNull
  public final CustomCalendarRoboto robotoCalendarPicker;

  @NonNull
  public final SeekBar seek;

  private DateTimePickerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView closeBt,
      @NonNull ImageView confirmBt, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextViewWFont downHourLbl, @NonNull CustomCalendarRoboto robotoCalendarPicker,
      @NonNull SeekBar seek) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.confirmBt = confirmBt;
    this.coordinatorLayout = coordinatorLayout;
    this.downHourLbl = downHourLbl;
    this.robotoCalendarPicker = robotoCalendarPicker;
    this.seek = seek;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root joins the parent below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Order is close_bt, confirm_bt, down_hour_lbl, robotoCalendarPicker, seek. If down_hour_lbl
    // and seek are both missing, the break fires at down_hour_lbl, and only that id is reported.
    missingId: {
      id = R.id.close_bt;
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      ImageView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      // The root is reused here without an id check, so a root of another type throws
      // ClassCastException here, after the two image lookups have passed and before down_hour_lbl
      // is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.down_hour_lbl;
      TextViewWFont downHourLbl = ViewBindings.findChildViewById(rootView, id);
      if (downHourLbl == null) {
        break missingId;
      }

      id = R.id.robotoCalendarPicker;
      CustomCalendarRoboto robotoCalendarPicker = ViewBindings.findChildViewById(rootView, id);
      if (robotoCalendarPicker == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so rootView and coordinatorLayout both
      // point to the root.
      return new DateTimePickerBinding((CoordinatorLayout) rootView, closeBt, confirmBt,
          coordinatorLayout, downHourLbl, robotoCalendarPicker, seek);
    }
    // id holds the lookup that broke out, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
