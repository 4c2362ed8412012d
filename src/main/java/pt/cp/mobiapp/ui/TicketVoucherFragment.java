/*
 * Renders an array of items as a vertical list of expandable cards, one for each item whose type
 * is "PRODUCT". When no item qualifies, it shows an empty-state message instead. The array can
 * arrive through setVouchers either before or after onCreateView, and whichever of the two runs
 * second calls setupList, which clears the list and rebuilds every card. populateVoucher inflates
 * a card and then fills its detail table through four populate helpers, which share the context
 * and sizes captured in onCreateView.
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

import java.util.Arrays;

import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomExpandableLayout;
import pt.cp.mobiapp.misc.FontSingleton;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.misc.Utils;
import pt.cp.mobiapp.model.server.S_Constraint;
import pt.cp.mobiapp.model.server.S_Item;

public class TicketVoucherFragment extends BaseFragment {
    private String LOG_TAG = TicketVoucherFragment.class.getName();

    @BindView(R.id.list)
    public LinearLayout list;
    @BindView(R.id.empty_state_container)
    public LinearLayout emptyStateView;
    @BindView(R.id.empty_state_icon)
    public ImageView emptyStateIcon;
    @BindView(R.id.empty_state_message)
    public TextViewWFont emptyStateMessage;

    /**
     * Holds the last array passed to setVouchers, so onCreateView can render it when it arrives
     * before the views exist.
     */
    private S_Item[] vouchers;

    /**
     * Holds the inflater handed to onCreateView; populateVoucher reuses it for every card.
     */
    private LayoutInflater inflater;

    /**
     * Activity context used to create the detail rows; it is set in onCreateView, so no rows can
     * be built before that runs.
     */
    private Context mContext;

    /**
     * Pixel sizes read once from dimension resources; textSize sizes both card titles and detail
     * rows, and topMargin spaces each detail heading from the row above it.
     */
    private int textSize;
    private int titleSize;
    private int topMargin;

    /**
     * Card of the first qualifying item from the latest render; setupList opens it when it is the
     * only card.
     */
    private CustomExpandableLayout firstExpandable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = initView(inflater, container, R.layout.vouchers_tab);
        mContext = getActivity();

        titleSize = getResources().getDimensionPixelSize(R.dimen.tab_item_title_size);
        textSize = getResources().getDimensionPixelSize(R.dimen.tab_item_text_size);
        topMargin = getResources().getDimensionPixelOffset(R.dimen.vouchers_list_content_topmargin);

        // Stored before setupList runs below, because populateVoucher inflates each card with this
        // field.
        this.inflater = inflater;

        // Covers the case where setVouchers ran while list was still unbound; this render also
        // sets the empty-state visibility.
        if (vouchers != null)
            setupList();

        emptyStateIcon.setImageResource(R.drawable.tab_vouchers);
        emptyStateIcon.setColorFilter(getResources().getColor(R.color.edit_text_color_hint), PorterDuff.Mode.SRC_ATOP);
        emptyStateMessage.setText(R.string.ticket_voucher_no_vouchers);
        // Visibility comes from the rendered cards in setupList; without an array the empty state shows.
        if (vouchers == null)
            showEmptyState();

        Utils.writeLogs(LOG_TAG, "onCreateView", "mContext==null " + (mContext == null) + "; list==null " + (list == null) + " ;" + Arrays.toString(vouchers));

        return result;
    }

    private void showEmptyState() {
        emptyStateView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyState() {
        emptyStateView.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the array and rebuilds the cards at once if the list view is already bound. Before
     * binding, list is null, so onCreateView does the rendering later. Passing null clears the
     * list and shows the empty state.
     */
    public void setVouchers(S_Item[] vouchers) {
        this.vouchers = vouchers;
        if (list != null)
            setupList();

        Utils.writeLogs(LOG_TAG, "setVouchers", "mContext==null " + (mContext == null) + "; list==null " + (list == null) + " ;" + Arrays.toString(vouchers));
    }

    private void setupList() {
        // Removing the old cards first makes repeated calls replace the list instead of appending
        // to it.
        list.removeAllViews();

        // counter counts only rendered PRODUCT items, so it also serves as the index passed to
        // populateVoucher. Items with a null or different type are skipped and do not advance it;
        // types {"PRODUCT", null, "PRODUCT"} render two cards with indices 0 and 1.
        int counter = 0;
        if (vouchers != null && vouchers.length > 0) {
            for (S_Item voucher : vouchers) {
                if (voucher.getItemType() != null && voucher.getItemType().equals("PRODUCT")) {
                    populateVoucher(voucher, counter);
                    counter++;
                }
            }

            // a single voucher is shown already expanded
            if (firstExpandable != null && counter == 1)
                firstExpandable.show(false);
        }

        // The empty state depends on rendered cards, not on array length, so an array holding only
        // non-PRODUCT items still shows the empty message.
        if (counter == 0)
            showEmptyState();
        else
            hideEmptyState();

        Utils.writeLogs(LOG_TAG, "setupList", "mContext==null " + (mContext == null) + "; list==null " + (list == null) + " ;" + Arrays.toString(vouchers));

    }

    /**
     * Builds one card: the header shows a fixed product label above the capitalized code
     * designation. The table below receives number, observations, conditions and price rows in
     * that order, and each helper adds nothing when its data is absent.
     */
    private void populateVoucher(S_Item voucher, int counter) {
        // Inflated without a parent, so the card takes the list's default layout params when it is
        // added below.
        View v = inflater.inflate(R.layout.voucher_expandable_item, null);

        final CustomExpandableLayout ll = (CustomExpandableLayout) v.findViewById(R.id.expandableLayout);

        final TextViewWFont title = (TextViewWFont) ll.findViewById(R.id.title);
        TextViewWFont text = (TextViewWFont) ll.findViewById(R.id.text);
        final ImageView arrow = (ImageView) ll.findViewById(R.id.arrow);
        // The listener swaps the arrow icon on each expand or close; the line after it sets the
        // arrow for the starting state, before any event fires.
        ll.setListener(new CustomExpandableLayout.OnExpandListener() {

            @Override
            public void onExpand() {
                arrow.setImageResource(R.drawable.final_arrow_up);
            }

            @Override
            public void onClose() {
                arrow.setImageResource(R.drawable.final_arrow_down);
            }
        });

        arrow.setImageResource(ll.isOpened() ? R.drawable.final_arrow_up : R.drawable.final_arrow_down);
        title.setText(R.string.product);
        text.setText(StringUtils.capitalize(voucher.getCode().getDesignation()));

        title.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The card is added to the list before its table is filled; the rows still appear because
        // they go into the card's own table view.
        list.addView(v);

        LinearLayout ll2 = (LinearLayout) ll.findViewById(R.id.table);
        populateNumber(voucher, ll2);
        populateObs(voucher, ll2);
        populateConstraints(voucher, ll2);
        populatePrice(voucher, ll2);

        // Only index 0 is stored, so firstExpandable refers to the first card rendered in this
        // pass.
        if (counter == 0)
            firstExpandable = ll;
    }

    /**
     * Adds a heading and a document-number row, or nothing if the item, its data or the number is
     * null. String concatenation turns the number into text whatever its type.
     */
    private void populateNumber(S_Item voucher, LinearLayout l) {
        if (voucher == null || voucher.getItemData() == null || voucher.getItemData().getDocumentNumber() == null)
            return;

        TextViewWFont t = new TextViewWFont(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        t.setLayoutParams(lp);
        t.setText(R.string.voucher_number);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
        TextViewWFont t2 = new TextViewWFont(mContext);
        t2.setText("" + voucher.getItemData().getDocumentNumber());
        t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Keeps the view's typeface family but forces normal style, so the value reads lighter
        // than the semibold heading.
        t2.setTypeface(t2.getTypeface(), Typeface.NORMAL);

        l.addView(t);
        l.addView(t2);
    }

    /**
     * Adds a conditions heading followed by one regular-weight row per constraint, each showing
     * its capitalized designation; a null or empty constraint array adds nothing.
     */
    private void populateConstraints(S_Item voucher, LinearLayout l) {
        if (voucher == null || voucher.getConstraints() == null || voucher.getConstraints().length == 0)
            return;

        TextViewWFont t = new TextViewWFont(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        t.setLayoutParams(lp);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
        t.setText(R.string.conditions);

        l.addView(t);

        for (S_Constraint constraint : voucher.getConstraints()) {
            TextViewWFont t2 = new TextViewWFont(mContext);
            t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            t2.setText(StringUtils.capitalize(constraint.getDesignation()));
            t2.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));
            l.addView(t2);
        }
    }

    /**
     * Adds an observations heading and one text row holding the non-empty info strings, trimmed
     * and joined with newlines.
     */
    private void populateObs(S_Item voucher, LinearLayout l) {
        if (voucher == null || voucher.getItemData() == null || voucher.getItemData().getItemInfo() == null || voucher.getItemData().getItemInfo().length == 0)
            return;

        String[] data = voucher.getItemData().getItemInfo();
        // A single null or empty entry is treated as having no observations.
        if (data.length == 1 && (data[0] == null || data[0].equals("")))
            return;

        TextViewWFont t = new TextViewWFont(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        t.setLayoutParams(lp);
        t.setText(R.string.observations);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
        TextViewWFont t2 = new TextViewWFont(mContext);
        int counter = 0;
        String line = "";
        // counter puts a newline only between kept entries, so {" a ", null, "b"} gives "a\nb".
        for (String p : data) {
            if (p != null && !p.equals("")) {
                line += (counter > 0 ? "\n" : "") + p.trim();
                counter++;
            }
        }
        t2.setText(line);
        t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t2.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Regular.otf"));

        l.addView(t);
        l.addView(t2);
    }

    /**
     * Adds a price heading and a row showing the amount followed by the tax in parentheses; amount
     * 12 with tax "T" reads "12 (T)". Only a null item or null item data skips it.
     */
    private void populatePrice(S_Item voucher, LinearLayout l) {
        if (voucher == null || voucher.getItemData() == null)
            return;

        TextViewWFont t = new TextViewWFont(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        t.setLayoutParams(lp);
        t.setText(R.string.ticket_voucher_price);
        t.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Semibold.otf"));
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextViewWFont t2 = new TextViewWFont(mContext);

        String tax = voucher.getItemData().getInvoice().getTax();

        t2.setText(voucher.getItemData().getInvoice().getAmount() + " (" + tax + ")");
        t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        t2.setTypeface(t2.getTypeface(), Typeface.NORMAL);

        l.addView(t);
        l.addView(t2);
    }
}
