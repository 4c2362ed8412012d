/*
 * Binds the activity's toolbar field to the view with the toolbar id and clears it again on
 * unbind, which throws if called a second time.
 */
package pt.cp.mobiapp.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class NearPlacesMapActivity_ViewBinding implements Unbinder {
    private NearPlacesMapActivity target;

    public NearPlacesMapActivity_ViewBinding(NearPlacesMapActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or the
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public NearPlacesMapActivity_ViewBinding(NearPlacesMapActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NearPlacesMapActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
