/*
 * Wraps a base seat adapter and inserts carriage header rows between its items, each header laid
 * out as a full-width grid row. setSections sorts the headers and records where each one lands in
 * the combined list. positionToSectionedPosition and sectionedPositionToPosition translate between
 * base and combined positions, and binds, ids and change notifications go through them. An
 * observer on the base adapter keeps this adapter in step, and the list is empty while the base
 * adapter is.
 */
package pt.cp.mobiapp.ui.sale.seats;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.ui.sale.SeatActivity;

public class SeatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION_TYPE = 0;
    private static final int ITEM_TYPE = 1;
    private final Context mContext;

    /**
     * Becomes false when the base adapter reports no items; getItemCount then returns 0, so
     * headers never show alone.
     */
    private boolean mValid = true;
    private int mSectionResourceId;
    private int gridItemResourceID;
    private RecyclerView.Adapter mBaseAdapter;
    /**
     * Headers keyed by their combined-list position, so a single lookup tells whether a row is a
     * header.
     */
    private SparseArray<Section> mSections = new SparseArray<>();
    private LayoutInflater mLayoutInflater;
    private RecyclerView mRecyclerView;

    public SeatsAdapter(Context context, int sectionResourceId, int gridItemResourceID,
                        RecyclerView recyclerView, RecyclerView.Adapter baseAdapter) {

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSectionResourceId = sectionResourceId;
        this.gridItemResourceID = gridItemResourceID;
        mBaseAdapter = baseAdapter;
        mContext = context;
        mRecyclerView = recyclerView;

        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                // Base positions are mapped; the range also covers any header between its seats.
                int sectionedStart = positionToSectionedPosition(positionStart);
                // Example: headers sit at combined 0 and 5 over base items starting at 0 and 4.
                // Base range 3..4 maps to 4..6, so three rows, including header 5, are refreshed.
                notifyItemRangeChanged(sectionedStart, positionToSectionedPosition(positionStart + itemCount - 1) - sectionedStart + 1);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                // Headers keep their positions while seats shift past them, and the count changes
                // by every header when mValid flips, so no range can describe this.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mValid = mBaseAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }
        });

        // The cast requires a GridLayoutManager to be set on the list before this adapter is
        // built.
        final GridLayoutManager layoutManager = (GridLayoutManager) (mRecyclerView.getLayoutManager());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes every span, so it fills its own row; seats take one span each.
                return (isSectionHeaderPosition(position)) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, gridItemResourceID);
        } else {
            // getItemViewType reports ITEM_TYPE (1) for every seat, so the base adapter is always
            // asked for view type 0.
            return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (isSectionHeaderPosition(position)) {
            Section section = mSections.get(position);

            String title = "" + section.getTitle();
            holder.itemView.setTag(section.carriage);

            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            if (sectionViewHolder.label != null) {
                sectionViewHolder.label.setText(title);
            }

            if (sectionViewHolder.labelSilence != null) {
                if (section.isSilence) {
                    sectionViewHolder.labelSilence.setVisibility(View.VISIBLE);
                } else {
                    sectionViewHolder.labelSilence.setVisibility(View.GONE);
                }
            }

            // The arrows pass the header's carriage to the hosting SeatActivity, so the context
            // given to the constructor must be that activity.
            sectionViewHolder.arrowDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((SeatActivity) mContext).goToNextCarriage(mSections.get(position).carriage);
                }
            });

            sectionViewHolder.arrowUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((SeatActivity) mContext).goToPreviousCarriage(mSections.get(position).carriage);
                }
            });
        } else {
            // Seat rows are bound by the base adapter, with the position shifted back past the
            // headers above them.
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return (isSectionHeaderPosition(position))
                ? SECTION_TYPE
                : ITEM_TYPE;
    }

    public void setSections(Section[] sections) {
        mSections.clear();

        // Sorting by first base position lets each combined position be computed in one pass, and
        // it keeps the SparseArray.append keys ascending.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return (o.firstPosition == o1.firstPosition)
                        ? 0
                        : ((o.firstPosition < o1.firstPosition) ? -1 : 1);
            }
        });

        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            // Each header is pushed down by the headers before it: first positions 0, 4 and 10
            // give combined positions 0, 5 and 12.
            section.sectionedPosition = section.firstPosition + offset;
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Adds one for every header whose first base position is at or before the given one. With
     * headers starting at 0 and 4, base position 4 becomes 6.
     */
    private int positionToSectionedPosition(int position) {
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).firstPosition > position) {
                break;
            }
            ++offset;
        }
        return position + offset;
    }

    /**
     * The inverse mapping subtracts one for every header at or above the given combined position.
     * With headers at 0 and 5, combined 6 becomes base 4. A header row has no base position and
     * yields NO_POSITION.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by the header's index, so no two headers
        // share an id; seat ids come from the base adapter.
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - mSections.indexOfKey(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemCount() {
        return (mValid ? mBaseAdapter.getItemCount() + mSections.size() : 0);
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public TextView labelSilence;
        public ImageView arrowDown;
        public ImageView arrowUp;

        public SectionViewHolder(View view, int itemID) {
            super(view);

            // The labels and arrows live inside a child view found by the given id; if that child
            // is absent, all four stay null.
            View item = view.findViewById(itemID);
            if (item != null) {
                label = item.findViewById(R.id.label);
                labelSilence = item.findViewById(R.id.labelSilence);
                arrowDown = item.findViewById(R.id.next_carriage);
                arrowUp = item.findViewById(R.id.previous_carriage);
            }
        }
    }

    public static class Section {

        /**
         * firstPosition is the base adapter position of the carriage's first seat; setSections
         * fills in sectionedPosition.
         */
        int firstPosition;
        int sectionedPosition;
        CharSequence title;
        public boolean isSilence;
        /**
         * Set by the caller after construction; used as the view tag and passed to the carriage
         * navigation callbacks.
         */
        public int carriage;

        public Section(int firstPosition, CharSequence title, boolean isSilence) {
            this.firstPosition = firstPosition;
            this.title = title;
            this.isSilence = isSilence;
        }

        public CharSequence getTitle() {
            return title;
        }
    }
}
