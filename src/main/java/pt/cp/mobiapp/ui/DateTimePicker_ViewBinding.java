/*
 * Connects the picker's layout views to its fields and click handlers. The constructor looks up
 * each required view by id under the given root, casts it to the field's type and assigns it into
 * the activity. It gives the confirm and close buttons debouncing click listeners that call
 * confirmAction and closeAction. unbind clears those fields and listeners, and it works only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomCalendarRoboto;
import pt.cp.mobiapp.misc.TextViewWFont;

public class DateTimePicker_ViewBinding implements Unbinder {
    private DateTimePicker target;

    /**
     * Kept so unbind can remove the click listeners from the two buttons.
     */
    private View view7f0900be;
    private View view7f0900b9;

    public DateTimePicker_ViewBinding(DateTimePicker target) {
        // Defaults the root to the window's decor view, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public DateTimePicker_ViewBinding(final DateTimePicker target, View source) {
        this.target = target;

        View view;
        target.robotoCalendarView = Utils.findRequiredViewAsType(source, R.id.robotoCalendarPicker, "field 'robotoCalendarView'", CustomCalendarRoboto.class);
        target.day_lbl = Utils.findRequiredViewAsType(source, R.id.day_lbl, "field 'day_lbl'", TextViewWFont.class);
        target.week_lbl = Utils.findRequiredViewAsType(source, R.id.week_lbl, "field 'week_lbl'", TextViewWFont.class);
        target.month_lbl = Utils.findRequiredViewAsType(source, R.id.month_lbl, "field 'month_lbl'", TextViewWFont.class);
        target.hourBar = Utils.findRequiredViewAsType(source, R.id.seek, "field 'hourBar'", SeekBar.class);
        target.downHour_lbl = Utils.findRequiredViewAsType(source, R.id.down_hour_lbl, "field 'downHour_lbl'", TextViewWFont.class);
        // Finds the view first and casts it separately, so the same reference can both fill the
        // field and keep its listener for unbinding.
        view = Utils.findRequiredView(source, R.id.confirm_bt, "field 'confirmBt' and method 'confirmAction'");
        target.confirmBt = Utils.castView(view, R.id.confirm_bt, "field 'confirmBt'", ImageView.class);
        view7f0900be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirmAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_bt, "field 'closeBt' and method 'closeAction'");
        target.closeBt = Utils.castView(view, R.id.close_bt, "field 'closeBt'", ImageView.class);
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeAction();
            }
        });
    }

    @Override
    public void unbind() {
        DateTimePicker target = this.target;
        // A second unbind call throws instead of running again silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.robotoCalendarView = null;
        target.day_lbl = null;
        target.week_lbl = null;
        target.month_lbl = null;
        target.hourBar = null;
        target.downHour_lbl = null;
        target.confirmBt = null;
        target.closeBt = null;

        // Removing the listeners stops the buttons from keeping a reference to the activity after
        // unbinding.
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
    }
}
