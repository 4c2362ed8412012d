/*
 * Fills the favourites fragment's toolbar, list and empty-state fields from a root view the caller
 * supplies, using Butter Knife. No listeners are attached, so unbind only has fields to clear, and
 * it may be called once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view has a different class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.emptyStateLayout = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'emptyStateLayout'", LinearLayout.class);
    target.emptyStateTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'emptyStateTitle'", TextViewWFont.class);
    target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text, "field 'emptyStateText'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.emptyStateLayout = null;
    target.emptyStateTitle = null;
    target.emptyStateText = null;
  }
}
