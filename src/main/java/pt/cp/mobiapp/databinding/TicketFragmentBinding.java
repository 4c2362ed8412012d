/*
 * Gives typed access to the views of the ticket_fragment layout, whose root is a DrawerLayout.
 * Both inflate overloads inflate the layout and pass its root to bind, the one place where views
 * are found by id. bind can also be used on a root inflated elsewhere. bind either returns a
 * binding with every field set or throws, so no caller holds a partly filled one.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.LockableViewPager;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class TicketFragmentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bottomLbls;

  @NonNull
  public final RelativeLayout coordinatorLayout;

  /**
   * Not found by id: bind stores the root itself here, so this is the same object getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextViewWFont pageLbl;

  @NonNull
  public final TextViewWFont pageLbl2;

  @NonNull
  public final LockableViewPager pager;

  @NonNull
  public final TextViewWFont revalidationLbl;

  @NonNull
  public final LinearLayout topLbls;

  @NonNull
  public final TextViewWFont updateDateLbl;

  private TicketFragmentBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout bottomLbls,
      @NonNull RelativeLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView, @NonNull TextViewWFont pageLbl,
      @NonNull TextViewWFont pageLbl2, @NonNull LockableViewPager pager,
      @NonNull TextViewWFont revalidationLbl, @NonNull LinearLayout topLbls,
      @NonNull TextViewWFont updateDateLbl) {
    this.rootView = rootView;
    this.bottomLbls = bottomLbls;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.pageLbl = pageLbl;
    this.pageLbl2 = pageLbl2;
    this.pager = pager;
    this.revalidationLbl = revalidationLbl;
    this.topLbls = topLbls;
    this.updateDateLbl = updateDateLbl;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed because attaching through the inflater would return the parent
    // instead of the layout root, and bind needs the root. Parent is still passed so that the
    // root's layout parameters come from it.
    View root = inflater.inflate(R.layout.ticket_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any break skips the constructor and falls to the error below, so only the first missing view
    // in this order is reported. For example, if bottom_lbls exists but coordinatorLayout does
    // not, id holds the coordinatorLayout id and the later lookups never run.
    missingId: {
      id = R.id.bottom_lbls;
      LinearLayout bottomLbls = ViewBindings.findChildViewById(rootView, id);
      if (bottomLbls == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      RelativeLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout throws ClassCastException here, before nav_view and the
      // later ids are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.page_lbl;
      TextViewWFont pageLbl = ViewBindings.findChildViewById(rootView, id);
      if (pageLbl == null) {
        break missingId;
      }

      id = R.id.page_lbl2;
      TextViewWFont pageLbl2 = ViewBindings.findChildViewById(rootView, id);
      if (pageLbl2 == null) {
        break missingId;
      }

      id = R.id.pager;
      LockableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.revalidation_lbl;
      TextViewWFont revalidationLbl = ViewBindings.findChildViewById(rootView, id);
      if (revalidationLbl == null) {
        break missingId;
      }

      id = R.id.topLbls;
      LinearLayout topLbls = ViewBindings.findChildViewById(rootView, id);
      if (topLbls == null) {
        break missingId;
      }

      id = R.id.update_date_lbl;
      TextViewWFont updateDateLbl = ViewBindings.findChildViewById(rootView, id);
      if (updateDateLbl == null) {
        break missingId;
      }

      return new TicketFragmentBinding((DrawerLayout) rootView, bottomLbls, coordinatorLayout,
          drawerLayout, navView, pageLbl, pageLbl2, pager, revalidationLbl, topLbls, updateDateLbl);
    }
    // Converts the numeric id to its resource name, of the form package:id/entry, so the message
    // names the view, for example one ending in id/coordinatorLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
