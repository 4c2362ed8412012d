/*
 * Binds the day, month and week-day labels of datetime_lbl_view to typed fields on a LinearLayout
 * root. Either inflate overload produces the view tree and passes it to bind. bind resolves the
 * three labels by id and builds an immutable binding. If any label is absent, bind throws with
 * that view's resource name rather than returning.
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

public final class DatetimeLblViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont dayLbl;

  @NonNull
  public final TextViewWFont monthLbl;

  @NonNull
  public final TextViewWFont weekLbl;

  private DatetimeLblViewBinding(@NonNull LinearLayout rootView, @NonNull TextViewWFont dayLbl,
      @NonNull TextViewWFont monthLbl, @NonNull TextViewWFont weekLbl) {
    this.rootView = rootView;
    this.dayLbl = dayLbl;
    this.monthLbl = monthLbl;
    this.weekLbl = weekLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimeLblViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimeLblViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the explicit add below happens only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.datetime_lbl_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimeLblViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Labels are searched day, month, week. If month_lbl is missing, id becomes R.id.month_lbl
    // before the break, week_lbl is never searched, and the error names month_lbl.
    missingId: {
      id = R.id.day_lbl;
      TextViewWFont dayLbl = ViewBindings.findChildViewById(rootView, id);
      if (dayLbl == null) {
        break missingId;
      }

      id = R.id.month_lbl;
      TextViewWFont monthLbl = ViewBindings.findChildViewById(rootView, id);
      if (monthLbl == null) {
        break missingId;
      }

      id = R.id.week_lbl;
      TextViewWFont weekLbl = ViewBindings.findChildViewById(rootView, id);
      if (weekLbl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DatetimeLblViewBinding((LinearLayout) rootView, dayLbl, monthLbl, weekLbl);
    }
    // Only a break leads here, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
