/*
 * Wires the activity's annotated view fields to views found by id in its window, and clears them
 * again on unbind.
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

public class PlaceChooserActivity_ViewBinding implements Unbinder {
  private PlaceChooserActivity target;

  public PlaceChooserActivity_ViewBinding(PlaceChooserActivity target) {
    // Searches the whole decor view, so it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceChooserActivity_ViewBinding(PlaceChooserActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.noMatchesFound = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'noMatchesFound'", LinearLayout.class);
    target.emptyStateTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'emptyStateTitle'", TextViewWFont.class);
    target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text, "field 'emptyStateText'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    PlaceChooserActivity target = this.target;
    // A second unbind throws; the target reference is cleared first so this binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.noMatchesFound = null;
    target.emptyStateTitle = null;
    target.emptyStateText = null;
  }
}
