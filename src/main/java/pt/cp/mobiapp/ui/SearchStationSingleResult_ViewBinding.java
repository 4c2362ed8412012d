/*
 * Binds the view fields of SearchStationSingleResult by id and releases them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * fills each annotated field from the given root with a type-checked lookup that requires the view
 * to exist. unbind sets the same seven fields to null and clears the target, so a second call
 * throws IllegalStateException.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SearchStationSingleResult_ViewBinding implements Unbinder {
  private SearchStationSingleResult target;

  public SearchStationSingleResult_ViewBinding(SearchStationSingleResult target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchStationSingleResult_ViewBinding(SearchStationSingleResult target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.services = Utils.findRequiredViewAsType(source, R.id.services, "field 'services'", TextViewWFont.class);
    target.trainName = Utils.findRequiredViewAsType(source, R.id.train_name, "field 'trainName'", TextViewWFont.class);
    target.title_date_tv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'title_date_tv'", TextViewWFont.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title_tv'", TextViewWFont.class);
    target.platform = Utils.findRequiredViewAsType(source, R.id.platform, "field 'platform'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    SearchStationSingleResult target = this.target;
    // A null target means the bindings have already been released, so it serves as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
    target.services = null;
    target.trainName = null;
    target.title_date_tv = null;
    target.title_tv = null;
    target.platform = null;
  }
}
