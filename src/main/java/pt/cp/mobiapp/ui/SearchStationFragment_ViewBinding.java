/*
 * Wires the fragment's annotated view fields to views found by id in the inflated layout. Each
 * lookup is required and type-checked, so a missing or mistyped view fails at bind time. unbind
 * clears the same fields and may run only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.ScrollViewWithCallback;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SearchStationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. It is set to null on unbind, which marks the bindings as cleared.
   */
  private SearchStationFragment target;

  public SearchStationFragment_ViewBinding(SearchStationFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description, which is used in the error if the view is missing or
    // has the wrong type.
    target.searchStationFieldContainer = Utils.findRequiredViewAsType(source, R.id.search_station_field_container, "field 'searchStationFieldContainer'", RelativeLayout.class);
    target.searchStationButton = Utils.findRequiredViewAsType(source, R.id.search_station_button, "field 'searchStationButton'", ButtonWFont.class);
    target.searchStationField = Utils.findRequiredViewAsType(source, R.id.search_station_field, "field 'searchStationField'", TextViewWFont.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", ScrollViewWithCallback.class);
    target.searchMap = Utils.findRequiredViewAsType(source, R.id.search_station_pin_iv, "field 'searchMap'", ImageView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.topimage, "field 'topImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchStationFragment target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchStationFieldContainer = null;
    target.searchStationButton = null;
    target.searchStationField = null;
    target.progressBar = null;
    target.bottomPanel = null;
    target.searchMap = null;
    target.topImage = null;
  }
}
