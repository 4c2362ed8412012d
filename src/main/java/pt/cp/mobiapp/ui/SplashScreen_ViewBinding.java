/*
 * Binds SplashScreen's log, title and logo views with optional lookups, so an id absent from the
 * chosen layout leaves that field null instead of throwing; no click listeners are set. The
 * one-argument constructor searches the window's decor view, and unbind nulls the fields and
 * throws on a second call.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    // Optional lookups matter here because the activity inflates one of two layouts.
    target.logTv = Utils.findOptionalViewAsType(source, R.id.debug_log, "field 'logTv'", TextView.class);
    target.debugTitle = Utils.findOptionalViewAsType(source, R.id.debug_title, "field 'debugTitle'", TextView.class);
    target.logo = Utils.findOptionalViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logTv = null;
    target.debugTitle = null;
    target.logo = null;
  }
}
