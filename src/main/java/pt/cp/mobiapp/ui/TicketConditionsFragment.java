/*
 * Builds the ticket conditions tab as text rows added in code to a vertical list. Data and view
 * can arrive in either order: the setter stores the arrays and strings and builds at once if the
 * list is bound, and onCreateView builds if conditions were already set. Each build clears the
 * list and adds a conditions section (promotion designations, their constraints, then the plain
 * conditions), then one block per discount, then the price with its tax. A button opens
 * WebViewActivity on the ticket conditions URL.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Arrays;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.FontSingleton;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.server.S_Constraint;
import pt.cp.mobiapp.model.server.S_Item;
import pt.cp.mobiapp.model.server.StaticContent;

public class TicketConditionsFragment extends BaseFragment {

	/**
	 * The fully qualified class name, used as the tag for writeLogs.
	 */
	private String LOG_TAG = TicketConditionsFragment.class.getName();
	/**
	 * The host activity, set in onCreateView; every row is created with it, so no build should run
	 * before onCreateView.
	 */
	private Context mContext;

	private S_Constraint[] conditions;
	private S_Item[] discounts;
	private S_Item[] promotions;
	private String price;

	private LayoutInflater inflater;
	/**
	 * Pixel sizes resolved once in onCreateView; rows pass them with COMPLEX_UNIT_PX so they are
	 * not scaled a second time.
	 */
	private int textSize;
	private int titleSize;
	private int topMargin;

	@BindView(R.id.list)
	public LinearLayout list;
	private String tax;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater, container, R.layout.conditions_tab_fragment);

		mContext = getActivity();

		// getDimensionPixelSize rounds to whole pixels, while getDimensionPixelOffset truncates.
		titleSize = getResources().getDimensionPixelSize(R.dimen.tab_item_title_size);
		textSize = getResources().getDimensionPixelSize(R.dimen.tab_item_text_size);
		topMargin = getResources().getDimensionPixelOffset(R.dimen.vouchers_list_content_topmargin);

		this.inflater = inflater;

		// Covers data set before the view existed. Only a non-null conditions array triggers this,
		// so discounts or a price set alone show only after the setter runs again with the list
		// bound.
		if (this.conditions != null) setupList();

		Utils.writeLogs(LOG_TAG, "onCreateView",
				"mContext==null " + (mContext == null) + " ;" + Arrays.toString(this.conditions));
		return  view;
	}

	/**
	 * Each call replaces all five values and, when the list is bound, rebuilds the whole list from
	 * them; otherwise the build waits for onCreateView.
	 */
	public void setConditionsDiscountsPromotionsAndPrice(S_Constraint[] conditions,
			S_Item[] discounts, S_Item[] promotions, String price, String tax) {
		this.conditions = conditions;
		this.discounts = discounts;
		this.promotions = promotions;
		this.price = price;
		this.tax = tax;

		if (this.list != null) setupList();

		Utils.writeLogs(LOG_TAG, "setConditionsDiscountsPromotionsAndPrice",
				"mContext==null " + (mContext == null) + " ;" + "list==null" + (this.list == null)
						+ " ;" + Arrays.toString(conditions) + ";" + Arrays.toString(discounts)
						+ "; " + Arrays.toString(promotions));
	}

	/*===========================================================================*
	 * ON methods
	 *===========================================================================*/

	private void setupList() {
		// Clearing first makes repeated builds replace the rows instead of appending a second
		// copy.
		this.list.removeAllViews();

		populateConstraints();
		populateDiscounts();
		populatePrice();
	}

	/*===========================================================================*
	 * UTIL methods
	 *===========================================================================*/

	private void populatePrice() {
		// A null or empty price adds neither the header nor the value row.
		if (this.price != null && this.price.compareTo("") != 0) {
			TextViewWFont title = new TextViewWFont(mContext);
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			title.setLayoutParams(titleParams);
			title.setText(R.string.ticket_conditions_price);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
			Typeface semibold = FontSingleton.getInstance().get("SourceSansPro-Semibold.otf");
			title.setTypeface(semibold);

			list.addView(title);

			LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleParams.topMargin = this.topMargin;
			TextViewWFont view = new TextViewWFont(mContext);
			view.setLayoutParams(viewParams);
			// Example: price "2.50" and tax "6%" show as "2.50 (6%)"; a null tax appears as the
			// text "null".
			view.setText(price + " (" + tax + ")");
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
			// Keeps the current typeface and only forces the normal style.
			Typeface regular = view.getTypeface();
			view.setTypeface(regular, Typeface.NORMAL);

			list.addView(view);
		}
	}

	private void populateConstraints() {
		// The section appears when either conditions or promotions has at least one entry; with
		// both null or empty, no header and no spacer are added.
		if (((this.conditions == null) || (this.conditions.length <= 0)) && ((promotions == null) || (promotions.length <= 0)))
				return;

		TextViewWFont title = new TextViewWFont(mContext);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		title.setLayoutParams(titleParams);
		title.setText(R.string.ticket_conditions_conditions_text);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		Typeface semibold = FontSingleton.getInstance().get("SourceSansPro-Semibold.otf");
		title.setTypeface(semibold);
		list.addView(title);

		// Per promotion: one row for its code designation, then one row per constraint of that
		// promotion.
		if (this.promotions != null && this.promotions.length > 0) {
			for (S_Item item : promotions) {
				String text = null;
				{
					// text stays null when the code or its designation is null; then only that row
					// is skipped, and the promotion's constraints are still listed.
					if (item.getCode() != null) text = item.getCode().getDesignation();
				}
				if (text != null) {

					LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					titleParams.topMargin = this.topMargin;
					TextViewWFont itemTitle = new TextViewWFont(mContext);
					itemTitle.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));
					itemTitle.setLayoutParams(itemParams);
					String cap = StringUtils.capitalize(text);
					itemTitle.setText(cap);
					itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
					Typeface regular = itemTitle.getTypeface();
					itemTitle.setTypeface(regular, Typeface.NORMAL);

					list.addView(itemTitle);
				}

				// A null constraints array adds no rows, the same as an empty one.
				S_Constraint[] constraints = item.getConstraints();
				if (constraints != null) {
					for (S_Constraint constraint : constraints) {
						LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						titleParams.topMargin = this.topMargin;
						TextViewWFont itemTitle = new TextViewWFont(mContext);
						itemTitle.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));
						itemTitle.setLayoutParams(itemParams);
						String cap = StringUtils.capitalize(constraint.getDesignation());
						itemTitle.setText(cap);
						itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
						Typeface regular = itemTitle.getTypeface();
						itemTitle.setTypeface(regular, Typeface.NORMAL);

						list.addView(itemTitle);
					}
				}
			}
		}

		// Plain conditions follow all promotion rows, in array order.
		if (this.conditions != null) {
			for (S_Constraint condition : this.conditions) {
				LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				titleParams.topMargin = this.topMargin;
				TextViewWFont itemTitle = new TextViewWFont(mContext);
				itemTitle.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));
				itemTitle.setLayoutParams(itemParams);
				String cap = StringUtils.capitalize(condition.getDesignation());
				itemTitle.setText(cap);
				itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
				Typeface regular = itemTitle.getTypeface();
				itemTitle.setTypeface(regular, Typeface.NORMAL);

				this.list.addView(itemTitle);
			}
		}

		// Empty view used as spacing below the list
		TextViewWFont lastTitle = new TextViewWFont(mContext);

		list.addView(lastTitle);
	}

	private void populateDiscounts() {
		// A null or empty array adds nothing, not even the trailing spacer. Null entries and
		// entries with a null item type or a null code are skipped.
		if (discounts == null || discounts.length == 0) return;
		// Each passing discount gets its own header and designation row, so two valid discounts
		// give two discount headers.
		for (S_Item discount : discounts) {
			if (discount != null && discount.getItemType() != null && discount.getCode() != null) populateDiscount(discount);
		}
		// The spacer is added once the array is non-empty, even when every entry was skipped; for
		// example, [null] adds only this blank view.
		TextViewWFont blankView = new TextViewWFont(mContext);
		list.addView(blankView);
	}

	/**
	 * Adds a discount header plus the capitalized code designation. The caller checks the item
	 * type and the code, so getCode() is non-null here.
	 */
	private void populateDiscount(S_Item discount) {
		TextViewWFont title = new TextViewWFont(mContext);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top margin separates each discount header from the rows above it.
		titleParams.topMargin = this.topMargin;
		title.setLayoutParams(titleParams);
		title.setText(R.string.ticket_conditions_discount);
		Typeface semibold = FontSingleton.getInstance().get("SourceSansPro-Semibold.otf");
		title.setTypeface(semibold);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		list.addView(title);

		LinearLayout.LayoutParams cpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = this.topMargin;
		TextViewWFont cpTag = new TextViewWFont(mContext);
		cpTag.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));
		cpTag.setLayoutParams(cpParams);
		String cpDesignation = StringUtils.capitalize(discount.getCode().getDesignation());
		cpTag.setText(cpDesignation);
		cpTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		Typeface regular = cpTag.getTypeface();
		cpTag.setTypeface(regular, Typeface.NORMAL);
		list.addView(cpTag);
	}

	/**
	 * Adds a promotion header and the code designation as given, without capitalizing it;
	 * promotion.getCode() must be non-null.
	 */
	private void populatePromotion(S_Item promotion) {
		TextViewWFont title = new TextViewWFont(mContext);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = this.topMargin;
		title.setLayoutParams(titleParams);
		title.setText(R.string.ticket_conditions_promotion);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		Typeface semibold = FontSingleton.getInstance().get("SourceSansPro-Semibold.otf");
		title.setTypeface(semibold);

		list.addView(title);

		LinearLayout.LayoutParams cpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = this.topMargin;
		TextViewWFont cpTag = new TextViewWFont(mContext);
		cpTag.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));
		cpTag.setLayoutParams(cpParams);
		cpTag.setText(promotion.getCode().getDesignation());
		cpTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		Typeface regular = cpTag.getTypeface();
		cpTag.setTypeface(regular, Typeface.NORMAL);

		list.addView(cpTag);
	}

	/*===========================================================================*
	 * ANNOTATED methods
	 *===========================================================================*/

	@OnClick(R.id.conditions_bt)
	public void conditionsClicked() {
		// The web screen receives the page title and the URL through the "title" and "url" extras.
		Intent webIntent = new Intent(getActivity(), WebViewActivity.class);

		webIntent.putExtra("title", getString(R.string.terms_title));
		webIntent.putExtra("url", StaticContent.getTicketConditionsURL());

		startActivity(webIntent);
	}
}
