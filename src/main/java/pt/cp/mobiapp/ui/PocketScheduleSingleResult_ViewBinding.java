/*
 * Binds the views of a PocketScheduleSingleResult screen to its fields and wires a debounced click
 * on the hint icon to showHint; unbind undoes both. The one-argument constructor searches from the
 * window's decor view, so it can only find the views after the activity's content view has been
 * set. Each lookup throws if the id is missing from the layout or the view has the wrong type.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class PocketScheduleSingleResult_ViewBinding implements Unbinder {
  private PocketScheduleSingleResult target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View hintTooltipBtView;

  public PocketScheduleSingleResult_ViewBinding(PocketScheduleSingleResult target) {
    this(target, target.getWindow().getDecorView());
  }

  public PocketScheduleSingleResult_ViewBinding(final PocketScheduleSingleResult target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextViewWFont.class);
    target.overflow = Utils.findRequiredViewAsType(source, R.id.overflow, "field 'overflow'", TextViewWFont.class);
    target.services = Utils.findRequiredViewAsType(source, R.id.services, "field 'services'", TextViewWFont.class);
    // hint_tooltip backs both a field and a click method, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.hint_tooltip, "field 'hintTooltipBt' and method 'showHint'");
    target.hintTooltipBt = Utils.castView(view, R.id.hint_tooltip, "field 'hintTooltipBt'", ImageView.class);
    hintTooltipBtView = view;
    // The debouncing listener drops repeated clicks that arrive while one is being handled, so
    // showHint does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showHint();
      }
    });
  }

  @Override
  public void unbind() {
    PocketScheduleSingleResult target = this.target;
    // Unbind can only run once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
    target.duration = null;
    target.overflow = null;
    target.services = null;
    target.hintTooltipBt = null;

    // Removing the listener drops the anonymous class's hold on target, which would otherwise
    // outlive the unbind.
    hintTooltipBtView.setOnClickListener(null);
    hintTooltipBtView = null;
  }
}
