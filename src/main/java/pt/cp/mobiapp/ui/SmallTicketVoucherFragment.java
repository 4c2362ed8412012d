/*
 * Lists voucher items as cards and shows an empty-state panel when there are none. Vouchers may be
 * set before or after the view is created: onCreateView builds the list if vouchers are already
 * stored, and setVouchers rebuilds at once only when the bound list exists. Only items of type
 * "PRODUCT" become cards. Each card has a product title followed by optional sections for document
 * number, observations, conditions and price. Each section is a semibold heading view plus value
 * views, added in that fixed order. The pixel sizes and margin read in onCreateView are shared by
 * every section.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.FontSingleton;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.server.S_Constraint;
import pt.cp.mobiapp.model.server.S_Item;

public class SmallTicketVoucherFragment extends BaseFragment{

	@BindView(R.id.list)
	public LinearLayout list;
	@BindView(R.id.empty_state_container)
	public LinearLayout emptyStateView;
	@BindView(R.id.empty_state_icon)
	public ImageView emptyStateIcon;
	@BindView(R.id.empty_state_message)
	public TextViewWFont emptyStateMessage;
	private Context mContext;
	/**
	 * Pixel sizes read in onCreateView; they stay zero until then, which is why list building
	 * waits for the view.
	 */
	private int textSize;
	private int  titleSize;
	private int topMargin;
	private LayoutInflater inflater;
	private S_Item[] vouchers;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View convertView = initView(inflater, container, R.layout.small_vouchers_tab);
		mContext = getActivity();
		// getDimensionPixelSize rounds to whole pixels, while getDimensionPixelOffset for the
		// margin truncates.
		titleSize = getResources().getDimensionPixelSize(R.dimen.tab_item_title_size);
		textSize = getResources().getDimensionPixelSize(R.dimen.tab_item_text_size);
		topMargin = getResources().getDimensionPixelOffset(R.dimen.vouchers_list_content_topmargin);
		this.inflater = inflater;
		if(vouchers != null){
			setupList();
		}
		emptyStateIcon.setImageResource(R.drawable.tab_vouchers);
		// SRC_ATOP tints only the icon's drawn pixels with the hint color, keeping its shape.
		emptyStateIcon.setColorFilter(getResources().getColor(R.color.edit_text_color_hint), PorterDuff.Mode.SRC_ATOP);

		emptyStateMessage.setText(R.string.ticket_voucher_no_vouchers);
		// Based on the raw array, not on how many product cards were built, so an array holding
		// only non-product items hides the empty state.
		emptyStateView.setVisibility(vouchers == null || vouchers.length == 0 ? View.VISIBLE : View.INVISIBLE);

		return convertView;
	}

	private void showEmptyState(){
		emptyStateView.setVisibility(View.VISIBLE);
	}

	private void hideEmptyState(){
		emptyStateView.setVisibility(View.INVISIBLE);
	}

	public void setVouchers(S_Item[] vouchers){
		this.vouchers = vouchers;
		// list is set by view binding, so null means the view does not exist yet; the vouchers are
		// then only stored and onCreateView renders them later.
		if(list != null){
			setupList();
			if(vouchers == null || vouchers.length == 0) showEmptyState(); else hideEmptyState();
		}
	}

	private void setupList(){
		list.removeAllViews();
		if(vouchers != null && vouchers.length > 0){
			for(S_Item item : vouchers){
				// Null types and every type other than "PRODUCT" are skipped.
				if(item.getItemType() == null || !item.getItemType().equals("PRODUCT")){
					continue;
				}
				populateVoucher(item);
			}
		}
	}

	private void populateVoucher(S_Item item){
		// Inflated with a null parent and attached below, before its sections are filled.
		View view = inflater.inflate(R.layout.small_voucher_expandable_item, null);
		TextViewWFont title = (TextViewWFont) view.findViewById(R.id.title);
		TextViewWFont text = (TextViewWFont) view.findViewById(R.id.text);
		ImageView arrow = (ImageView) view.findViewById(R.id.arrow);

		arrow.setVisibility(View.GONE);

		title.setText(R.string.product);
		text.setText(StringUtils.capitalize(item.getCode().getDesignation()));
		title.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
		list.addView(view);

		LinearLayout content = (LinearLayout) view.findViewById(R.id.table);

		// The call order fixes the on-screen order of sections inside the card's table.
		populateNumber(item, content);

		populateObs(item, content);

		populateConstraints(item, content);

		populatePrice(item, content);
	}

	private void populateNumber(S_Item item, LinearLayout content){
		// The whole chain is null-checked, so a missing number simply omits the section.
		if(item != null && item.getItemData() != null && item.getItemData().getDocumentNumber() !=  null){
			TextViewWFont tv = new TextViewWFont(mContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = topMargin;
			tv.setLayoutParams(layoutParams);
			tv.setText(R.string.voucher_number);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tv.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));

			TextViewWFont nrTV = new TextViewWFont(mContext);
			// Concatenating with an empty string turns the number into text whatever its type.
			nrTV.setText("" + item.getItemData().getDocumentNumber());
			nrTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// Keeps the view's current font family but forces normal style.
			nrTV.setTypeface(nrTV.getTypeface(), Typeface.NORMAL);

			content.addView(tv);
			content.addView(nrTV);
		}
	}

	private void populateConstraints(S_Item item, LinearLayout content){
		// No constraints means no "conditions" heading at all.
		if(item == null || item.getConstraints() == null || item.getConstraints().length == 0){
			return;
		}
		TextViewWFont tv = new TextViewWFont(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = topMargin;
		tv.setLayoutParams(layoutParams);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
		tv.setText(R.string.conditions);
		content.addView(tv);

		// One line per constraint, each designation capitalised.
		for(S_Constraint constraint : item.getConstraints()){
			TextViewWFont t = new TextViewWFont(mContext);
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			t.setText(StringUtils.capitalize(constraint.getDesignation()));
			t.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));

			content.addView(t);
		}
	}

	private void populateObs(S_Item item, LinearLayout content){
		if(item == null || item.getItemData() == null || item.getItemData().getItemInfo() == null || item.getItemData().getItemInfo().length == 0){
			return;
		}else{
			String[] info = item.getItemData().getItemInfo();
			// A single blank or null entry counts as no observations; arrays with more entries
			// still get the heading even if every entry is blank.
			if(info.length == 1 && (info[0] == null || info[0].equals(""))){
				return;
			}
		}
		TextViewWFont tv = new TextViewWFont(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = topMargin;
		tv.setLayoutParams(layoutParams);
		tv.setText(R.string.observations);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));

		TextViewWFont valueTV = new TextViewWFont(mContext);
		String obs = "";
		int i = 0;
		// i counts only kept values, so newlines go between them: [" a ", null, "b"] gives "a\nb".
		for(String val : item.getItemData().getItemInfo()){
			if(val == null || val.equals("")){
				continue;
			}
			obs += (i > 0 ? "\n" : "") + val.trim();
			i++;
		}
		valueTV.setText(obs);
		valueTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		valueTV.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));

		content.addView(tv);
		content.addView(valueTV);
	}

	private void populatePrice(S_Item item, LinearLayout content){
		// The price section appears whenever item data exists; there is no separate check on the
		// invoice.
		if(item == null || item.getItemData() == null){
			return;
		}
		TextViewWFont tv = new TextViewWFont(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = topMargin;
		tv.setLayoutParams(layoutParams);
		tv.setText(R.string.price);
		tv.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		TextViewWFont valueTV = new TextViewWFont(mContext);
		String taxDescription = item.getItemData().getInvoice().getTax();
		// Amount A and tax text T are shown as "A (T)".
		String price = item.getItemData().getInvoice().getAmount() + " (" + taxDescription + ")";
		valueTV.setText(price);
		valueTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		valueTV.setTypeface(valueTV.getTypeface(), Typeface.NORMAL);

		content.addView(tv);
		content.addView(valueTV);
	}

}
