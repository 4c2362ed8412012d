/*
 * Binds the fragment's view fields to the views in its layout by id and wires the hint button's
 * click to showHint. The button view is kept in its own field so that unbind can remove the
 * listener as well as clear the bound fields.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SaleSingleResultLayoutFragment_ViewBinding implements Unbinder
{
	private SaleSingleResultLayoutFragment target;

	/**
	 * Holds the hint button so unbind can detach its click listener after the target field has
	 * been cleared.
	 */
	private View view7f0901a9;

	public SaleSingleResultLayoutFragment_ViewBinding(final SaleSingleResultLayoutFragment target, View source)
	{
		this.target = target;

		View view;
		// The same view serves as both the hintTooltipBt field and the click target, so it is
		// looked up once and then cast to ImageView.
		view = Utils.findRequiredView(source, R.id.hint_tooltip, "field 'hintTooltipBt' and method 'showHint'");
		target.hintTooltipBt = Utils.castView(view, R.id.hint_tooltip, "field 'hintTooltipBt'", ImageView.class);
		view7f0901a9 = view;
		// The debouncing listener drops further clicks that arrive right after one has been
		// handled, so a quick double tap opens only one tooltip.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.showHint();
			}
		});
		target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tooltip_container, "field 'tipContainer'", ToolTipLayout.class);
		target.promoArea = Utils.findRequiredViewAsType(source, R.id.promo_area, "field 'promoArea'", LinearLayout.class);
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
		target.price_normal = Utils.findRequiredViewAsType(source, R.id.price_normal, "field 'price_normal'", TextViewWFont.class);
		target.price_promo = Utils.findRequiredViewAsType(source, R.id.price_promo, "field 'price_promo'", TextViewWFont.class);
		target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextViewWFont.class);
		target.overflow = Utils.findRequiredViewAsType(source, R.id.overflow, "field 'overflow'", TextViewWFont.class);
		target.services = Utils.findRequiredViewAsType(source, R.id.services, "field 'services'", TextViewWFont.class);
		target.platform = Utils.findRequiredViewAsType(source, R.id.platform, "field 'platform'", TextViewWFont.class);
	}

	@Override
	public void unbind()
	{
		SaleSingleResultLayoutFragment target = this.target;
		// A second unbind call throws, which also stops the listener field below from being read
		// after it has been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.hintTooltipBt = null;
		target.tipContainer = null;
		target.promoArea = null;
		target.content = null;
		target.price_normal = null;
		target.price_promo = null;
		target.duration = null;
		target.overflow = null;
		target.services = null;
		target.platform = null;

		// Removing the listener drops its reference to the fragment, which the anonymous listener
		// captured as target.
		view7f0901a9.setOnClickListener(null);
		view7f0901a9 = null;
	}
}
