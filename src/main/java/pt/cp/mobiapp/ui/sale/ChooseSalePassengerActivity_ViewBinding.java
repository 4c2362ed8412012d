/*
 * Binds the activity's list, add button, count label and names layout from the given root;
 * unbind() sets the fields back to null.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

/**
 * Fills listView, add_button, selected_passengers_lbl and inner_layout, all required.
 */
public class ChooseSalePassengerActivity_ViewBinding implements Unbinder {
  private ChooseSalePassengerActivity target;

  public ChooseSalePassengerActivity_ViewBinding(ChooseSalePassengerActivity target) {
    // With only the activity given, its window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSalePassengerActivity_ViewBinding(ChooseSalePassengerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so a
    // layout without any of these views fails here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", ImageButton.class);
    target.selectedPassengersLbl = Utils.findRequiredViewAsType(source, R.id.selected_passengers_lbl, "field 'selectedPassengersLbl'", TextViewWFont.class);
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.inner_layout, "field 'innerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseSalePassengerActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addButton = null;
    target.selectedPassengersLbl = null;
    target.innerLayout = null;
  }
}
