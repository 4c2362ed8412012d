/*
 * Assigns the activity's three view fields from views found by id under the window's decor view or
 * under a given root, failing if a required view is missing or has the wrong type. unbind sets
 * those fields back to null and works only once.
 */
package pt.cp.mobiapp.ui.v2;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;

public class SchedulesAnimationActivity_ViewBinding implements Unbinder {
  private SchedulesAnimationActivity target;

  public SchedulesAnimationActivity_ViewBinding(SchedulesAnimationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchedulesAnimationActivity_ViewBinding(SchedulesAnimationActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", LinearLayout.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", LinearLayout.class);
    target.filterBt = Utils.findRequiredViewAsType(source, R.id.filter_bt, "field 'filterBt'", ButtonWFont.class);
  }

  @Override
  public void unbind() {
    SchedulesAnimationActivity target = this.target;
    // target is cleared on the first call, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.listContainer = null;
    target.filterBt = null;
  }
}
