/*
 * Fills ChooseTrainActivity's bound view fields by looking up each id in a root view, and nulls
 * them again on unbind. Each lookup fails with an exception naming the field if the view is
 * missing or has the wrong type.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class ChooseTrainActivity_ViewBinding implements Unbinder {
    private ChooseTrainActivity target;

    public ChooseTrainActivity_ViewBinding(ChooseTrainActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseTrainActivity_ViewBinding(ChooseTrainActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.listView, "field 'list'", ListView.class);
        target.backBt = Utils.findRequiredViewAsType(source, R.id.bottom_layout_back_button, "field 'backBt'", ImageView.class);
        target.nextBt = Utils.findRequiredViewAsType(source, R.id.sale_bottom_layout_button, "field 'nextBt'", ImageView.class);
        target.cancelBt = Utils.findRequiredViewAsType(source, R.id.bottom_layout_cancel_button, "field 'cancelBt'", ImageView.class);
        target.saleBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'saleBar'", LinearLayout.class);
        target.remainingTimeText = Utils.findRequiredViewAsType(source, R.id.remaining_time_text, "field 'remainingTimeText'", TextViewWFont.class);
        target.footerPriceText = Utils.findRequiredViewAsType(source, R.id.footer_price_text, "field 'footerPriceText'", TextViewWFont.class);
    }

    /**
     * Clears the target before the fields, so a second unbind call throws instead of silently
     * doing nothing.
     */
    public void unbind() {
        ChooseTrainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.list = null;
        target.backBt = null;
        target.nextBt = null;
        target.cancelBt = null;
        target.saleBar = null;
        target.remainingTimeText = null;
        target.footerPriceText = null;
    }
}
