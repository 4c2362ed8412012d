/*
 * Assigns twelve views from a TicketsActivity layout to the activity's fields and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must already be set. The two-argument constructor searches whatever view it is
 * given. Each lookup throws when its id is absent or the view has another type, so a layout
 * missing one of these ids fails at bind time.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.LockableViewPager;
import pt.cp.mobiapp.misc.TextViewWFont;

public class TicketsActivity_ViewBinding implements Unbinder {
  private TicketsActivity target;

  public TicketsActivity_ViewBinding(TicketsActivity target) {
    // The decor view is the window's root, so the search covers whatever the activity set as its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public TicketsActivity_ViewBinding(TicketsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LockableViewPager.class);
    target.revalidationLbl = Utils.findRequiredViewAsType(source, R.id.revalidation_lbl, "field 'revalidationLbl'", TextViewWFont.class);
    target.updateDateLbl = Utils.findRequiredViewAsType(source, R.id.update_date_lbl, "field 'updateDateLbl'", TextViewWFont.class);
    target.pageLbl = Utils.findRequiredViewAsType(source, R.id.page_lbl, "field 'pageLbl'", TextViewWFont.class);
    // totalLbl is bound to the page_lbl2 id and emptyStateView to the ticket no-matches container,
    // so these field names do not match their ids.
    target.totalLbl = Utils.findRequiredViewAsType(source, R.id.page_lbl2, "field 'totalLbl'", TextViewWFont.class);
    target.bottomLbls = Utils.findRequiredViewAsType(source, R.id.bottom_lbls, "field 'bottomLbls'", LinearLayout.class);
    target.topLbls = Utils.findRequiredViewAsType(source, R.id.topLbls, "field 'topLbls'", LinearLayout.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.ticket_no_matches_found_container, "field 'emptyStateView'", LinearLayout.class);
    target.emptyTitleTextWFont = Utils.findRequiredViewAsType(source, R.id.ticket_no_matches_found_text_title, "field 'emptyTitleTextWFont'", TextViewWFont.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    TicketsActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.revalidationLbl = null;
    target.updateDateLbl = null;
    target.pageLbl = null;
    target.totalLbl = null;
    target.bottomLbls = null;
    target.topLbls = null;
    target.emptyStateView = null;
    target.emptyTitleTextWFont = null;
    target.navigationView = null;
    target.drawer = null;
  }
}
