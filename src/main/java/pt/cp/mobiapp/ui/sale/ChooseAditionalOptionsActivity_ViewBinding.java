/*
 * Looks up the three views the activity declares with @BindView, stores them in its fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * unbind may run only once, because a second call finds target already null and throws.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class ChooseAditionalOptionsActivity_ViewBinding implements Unbinder {
  private ChooseAditionalOptionsActivity target;

  public ChooseAditionalOptionsActivity_ViewBinding(ChooseAditionalOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAditionalOptionsActivity_ViewBinding(ChooseAditionalOptionsActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source view or the view found has
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    ChooseAditionalOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.closeBt = null;
    target.label = null;
  }
}
