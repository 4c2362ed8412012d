/*
 * Binds the activity's annotated fields to views found under a root view, which is the window's
 * decor view by default, and wires the hint icon and the buy button to showHint and buyButton
 * through debounced click listeners. unbind undoes all of this: it clears the fields, detaches
 * both listeners and drops the target, and a second call throws.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class ScheduleSingleResultActivity_ViewBinding implements Unbinder {
  private ScheduleSingleResultActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296395;

  private View view2131296681;

  public ScheduleSingleResultActivity_ViewBinding(ScheduleSingleResultActivity target) {
    // With the decor view as root, every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleSingleResultActivity_ViewBinding(final ScheduleSingleResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, raises an exception that names the field being
    // bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.promoArea = Utils.findRequiredViewAsType(source, R.id.promo_area, "field 'promoArea'", LinearLayout.class);
    target.pricesNormalArea = Utils.findRequiredViewAsType(source, R.id.price_normal_layout, "field 'pricesNormalArea'", LinearLayout.class);
    target.price_normal = Utils.findRequiredViewAsType(source, R.id.price_normal, "field 'price_normal'", TextViewWFont.class);
    target.price_promo = Utils.findRequiredViewAsType(source, R.id.price_promo, "field 'price_promo'", TextViewWFont.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextViewWFont.class);
    target.overflow = Utils.findRequiredViewAsType(source, R.id.overflow, "field 'overflow'", TextViewWFont.class);
    target.services = Utils.findRequiredViewAsType(source, R.id.services, "field 'services'", TextViewWFont.class);
    // The hint icon is looked up once and used both for the field and for its click handler.
    view = Utils.findRequiredView(source, R.id.hint_tooltip, "field 'hintTooltipBt' and method 'showHint'");
    target.hintTooltipBt = Utils.castView(view, R.id.hint_tooltip, "field 'hintTooltipBt'", ImageView.class);
    view2131296681 = view;
    // Debouncing ignores rapid repeated taps, so a double tap does not run showHint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHint();
      }
    });
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_bt, "field 'buyBt' and method 'buyButton'");
    target.buyBt = Utils.castView(view, R.id.buy_bt, "field 'buyBt'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyButton();
      }
    });
    target.platform = Utils.findRequiredViewAsType(source, R.id.platform, "field 'platform'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    ScheduleSingleResultActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
    target.promoArea = null;
    target.pricesNormalArea = null;
    target.price_normal = null;
    target.price_promo = null;
    target.duration = null;
    target.overflow = null;
    target.services = null;
    target.hintTooltipBt = null;
    target.divider = null;
    target.buyBt = null;
    target.platform = null;

    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
