/*
 * Connects the activity's public view fields to the views in its layout by id and releases them
 * again. The one-argument constructor uses the window's decor view as the root to search, and
 * unbind clears every bound field.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SaleScheduleResultActivity_ViewBinding implements Unbinder
{
	private SaleScheduleResultActivity target;

	public SaleScheduleResultActivity_ViewBinding(SaleScheduleResultActivity target)
	{
		// Searches the whole window, so it has to run after setContentView has installed the
		// layout.
		this(target, target.getWindow().getDecorView());
	}

	public SaleScheduleResultActivity_ViewBinding(SaleScheduleResultActivity target, View source)
	{
		this.target = target;

		// Each lookup fails with an exception naming the field if the id is missing or the view
		// has another type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
		target.headerOrigin = Utils.findRequiredViewAsType(source, R.id.header_origin, "field 'headerOrigin'", TextViewWFont.class);
		target.headerDestination = Utils.findRequiredViewAsType(source, R.id.header_destination, "field 'headerDestination'", TextViewWFont.class);
		target.timeOfTravel = Utils.findRequiredViewAsType(source, R.id.time_of_travel, "field 'timeOfTravel'", TextViewWFont.class);
	}

	@Override
	public void unbind()
	{
		SaleScheduleResultActivity target = this.target;
		// A second unbind call throws instead of silently running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tabLayout = null;
		target.viewPager = null;
		target.headerOrigin = null;
		target.headerDestination = null;
		target.timeOfTravel = null;
	}
}
