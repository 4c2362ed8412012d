/*
 * Binds the view fields of a PocketSchedulesActivity to views looked up by id, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor finds six views under that root and casts each one to its field's type.
 * unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomWeekCalendar;
import pt.cp.mobiapp.misc.TextViewWFont;

public class PocketSchedulesActivity_ViewBinding implements Unbinder {
  private PocketSchedulesActivity target;

  public PocketSchedulesActivity_ViewBinding(PocketSchedulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PocketSchedulesActivity_ViewBinding(PocketSchedulesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.content_date_lbl, "field 'dateLbl'", TextViewWFont.class);
    target.monthLbl = Utils.findRequiredViewAsType(source, R.id.month_lbl, "field 'monthLbl'", TextViewWFont.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", CustomWeekCalendar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.syncBt = Utils.findRequiredViewAsType(source, R.id.sync_bt, "field 'syncBt'", ImageView.class);
  }

  @Override
  public void unbind() {
    PocketSchedulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check above
    // it.
    this.target = null;

    target.toolbar = null;
    target.dateLbl = null;
    target.monthLbl = null;
    target.weekCalendar = null;
    target.list = null;
    target.syncBt = null;
  }
}
