/*
 * Connects SeatActivity's annotated view fields and click methods to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as the root. Each required lookup throws when the id is missing or the view has the wrong
 * type. The three button views are kept in fields so unbind can detach their listeners.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class SeatActivity_ViewBinding implements Unbinder {
  private SeatActivity target;

  private View view7f0900be;

  private View view7f090095;

  private View view7f0901c8;

  public SeatActivity_ViewBinding(SeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeatActivity_ViewBinding(final SeatActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.marchaLeft = Utils.findRequiredViewAsType(source, R.id.marcha_left, "field 'marchaLeft'", ImageView.class);
    target.marchaRight = Utils.findRequiredViewAsType(source, R.id.marcha_right, "field 'marchaRight'", ImageView.class);
    target.imgSilent = Utils.findRequiredViewAsType(source, R.id.imgSilent, "field 'imgSilent'", ImageView.class);
    target.legendaView = Utils.findRequiredViewAsType(source, R.id.legenda_view, "field 'legendaView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'confirmAction'");
    view7f0900be = view;
    // The debouncing listener ignores a click that comes before the previous one has settled, so a
    // double tap cannot run confirmAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'cancelAction'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_bt, "method 'triggerLegenda'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.triggerLegenda();
      }
    });
  }

  @Override
  public void unbind() {
    SeatActivity target = this.target;
    // A second unbind throws; target is cleared first, so the cleanup below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.marchaLeft = null;
    target.marchaRight = null;
    target.imgSilent = null;
    target.legendaView = null;

    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
  }
}
