/*
 * Assigns the toolbar, tab layout and pager from a TravelDataActivity layout, and clears them on
 * unbind. A missing id or wrong view type throws at bind time. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package pt.cp.mobiapp.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pt.cp.mobiapp.R;

public class TravelDataActivity_ViewBinding implements Unbinder {
  private TravelDataActivity target;

  public TravelDataActivity_ViewBinding(TravelDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelDataActivity_ViewBinding(TravelDataActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TravelDataActivity target = this.target;
    // A second unbind throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
