/*
 * Binds the barcode and QR image views into the viewer's fields and wires the close button to
 * close(). unbind() clears the fields and the close listener.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class BarcodeViewer_ViewBinding implements Unbinder {
  private BarcodeViewer target;

  /**
   * The close button is kept so unbind can detach its listener.
   */
  private View closeBtView;

  @UiThread
  public BarcodeViewer_ViewBinding(BarcodeViewer target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarcodeViewer_ViewBinding(final BarcodeViewer target, View source) {
    this.target = target;

    target.barcodeimage = Utils.findRequiredViewAsType(source, R.id.barcodeImage, "field 'barcodeimage'", ImageView.class);
    target.qrCodeimage = Utils.findRequiredViewAsType(source, R.id.qrcodeImage, "field 'qrCodeimage'", ImageView.class);
    View view;
    // The layout must contain close_bt, or binding fails with an error naming the method 'close'.
    view = Utils.findRequiredView(source, R.id.close_bt, "method 'close'");
    closeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeViewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeimage = null;
    target.qrCodeimage = null;

    // Detaching the listener drops the button's reference to the activity.
    closeBtView.setOnClickListener(null);
    closeBtView = null;
  }
}
