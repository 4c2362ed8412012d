/*
 * Supplies one grid cell per entry of a TrainSeats layout, in the order getAllSeats returns them,
 * with spaces and table pieces alongside seats. Binding chooses the main image from place type and
 * status, and the plug image from plug type and status. It sets padding and width from the place
 * type and routes taps to SeatActivity.onSeatClicked. Each entry gets an id from a counter when it
 * is added.
 */
package pt.cp.mobiapp.ui.sale.seats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.ui.sale.SeatActivity;
import pt.cp.mobiapp.ui.sale.seats.domain.Seat;
import pt.cp.mobiapp.ui.sale.seats.domain.TrainSeats;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder> {
    private final Context mContext;
    private final List<Seat> mItems;
    private int COUNT;
    private int mCurrentItemId = 0;
    private int padding5;

    /**
     * When true, table pieces stretch to the cell width and every other place is capped at
     * max_seat_width.
     */
    private boolean fewColumns;

    public SimpleAdapter(Context context, TrainSeats trainSeats, boolean fewColumns) {
        mContext = context;
        this.fewColumns = fewColumns;

        // Read once and reused for every cell's padding.
        padding5 = context.getResources().getDimensionPixelOffset(R.dimen.seat_padding5);

        mItems = new ArrayList<Seat>();

        int c = 0;
        ArrayList<Seat> ordered = trainSeats.getAllSeats();

        COUNT = ordered.size();

        // addItem inserts at c, which is always the current end, so mItems keeps the source order
        // and the ids run 0, 1, 2 and so on.
        for (final Seat seat : ordered) {
            addItem(c++, seat);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.seat_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        holder.place = mItems.get(position);
        // The carriage number is kept as the cell's tag.
        holder.itemView.setTag(holder.place.getCarriageNumber());

        if (fewColumns) {
            final Seat seat = mItems.get(position);

            // The cast requires the container's parent in seat_item to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            layoutParams.width = (seat.isTable()) ? ViewGroup.LayoutParams.MATCH_PARENT
                    : mContext.getResources().getDimensionPixelOffset(R.dimen.max_seat_width);
            holder.container.setLayoutParams(layoutParams);
        }

        int seatNumber = holder.place.getSeatNumber();
        // Seat numbers of 0 or less are shown as blank text.
        String seatNumberStr = (seatNumber > 0) ? ("" + seatNumber) : "";
        holder.title.setText(seatNumberStr);

        resourceForSeat(holder.place, holder.icon);

        final Seat seat = mItems.get(position);

        checkPadding(seat, holder);

        // The listener captures this binding's Seat; the context must be the SeatActivity that
        // handles the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SeatActivity) mContext).onSeatClicked(seat);
            }
        });

        if (seat.getPlugType() == Seat.PlugType.NONE) {
            // Resource 0 clears the image, so a recycled cell keeps no plug icon from an earlier
            // seat.
            holder.iconPlug.setImageResource(0);
        } else {

            boolean shared = (seat.getPlugType() == Seat.PlugType.SHARED);
            boolean mode2 = (seat.getPlaceType() == Seat.PlaceType.SEAT_BACK);
            boolean taken = (seat.getStatusCode() == Seat.StatusCode.TAKEN || seat.getStatusCode() == Seat.StatusCode.TAKEN_SELECTED);
            boolean takenSelected = (seat.getStatusCode() == Seat.StatusCode.TAKEN_SELECTED);
            boolean notAvailable = (seat.getStatusCode() == Seat.StatusCode.NOT_AVAILABLE);

            // The icon is chosen by overwriting: first the base icon for a shared or single plug,
            // then the taken, taken-and-selected and not-available variants in turn, so the last
            // matching check wins. For a TAKEN_SELECTED shared seat, partilha3 is replaced by
            // partilha3_selected.
            if (shared) {
                holder.iconPlug.setImageResource(R.drawable.partilha2);
            } else {
                holder.iconPlug.setImageResource(R.drawable.tomada2);
            }

            if (taken) {
                if (shared) {
                    holder.iconPlug.setImageResource(R.drawable.partilha3);
                } else {
                    holder.iconPlug.setImageResource(R.drawable.tomada3);
                }
            }

            if (takenSelected) {
                if (shared) {
                    holder.iconPlug.setImageResource(R.drawable.partilha3_selected);
                } else {
                    holder.iconPlug.setImageResource(R.drawable.tomada3_selected);
                }
            }

            if (notAvailable) {
                if (shared) {
                    holder.iconPlug.setImageResource(R.drawable.partilha1);
                } else {
                    holder.iconPlug.setImageResource(R.drawable.tomada1);
                }
            }

        }

    }

    /**
     * Ordinary places get padding5 on every side. A middle table piece loses its side padding, a
     * left corner its left padding and a right corner its right padding, leaving those edges flush
     * with the cell.
     */
    private void checkPadding(Seat seat, SimpleViewHolder holder) {
        if (seat.getPlaceType() == Seat.PlaceType.TABLE) {
            holder.itemView.setPadding(0, padding5, 0, padding5);
        } else if (seat.getPlaceType() == Seat.PlaceType.TABLE_LEFT_CORNER) {
            holder.itemView.setPadding(0, padding5, padding5, padding5);
        } else if (seat.getPlaceType() == Seat.PlaceType.TABLE_RIGHT_CORNER) {
            holder.itemView.setPadding(padding5, padding5, 0, padding5);
        } else {
            holder.itemView.setPadding(padding5, padding5, padding5, padding5);
        }
    }

    /**
     * Spaces and table pieces get a transparent image and are disabled; a table piece's look comes
     * from its background drawable.
     */
    private void resourceForSeat(Seat seat, ImageView icon) {
        if (seat.getPlaceType() == Seat.PlaceType.SPACE) {
            icon.setBackgroundResource(R.drawable.transparent_drawable);
            icon.setImageResource(R.drawable.transparent_drawable);
            icon.setEnabled(false);
        } else if (seat.getPlaceType() == Seat.PlaceType.TABLE
                || seat.getPlaceType() == Seat.PlaceType.TABLE_LEFT_CORNER
                || seat.getPlaceType() == Seat.PlaceType.TABLE_RIGHT_CORNER) {

            icon.setImageResource(R.drawable.transparent_drawable);
            icon.setEnabled(false);

            switch (seat.getPlaceType()) {
                case TABLE:
                    icon.setBackgroundResource(R.drawable.mesa_corte3);
                    break;
                case TABLE_LEFT_CORNER:
                    icon.setBackgroundResource(R.drawable.mesa_corte2);
                    break;
                case TABLE_RIGHT_CORNER:
                    icon.setBackgroundResource(R.drawable.mesa_corte1);
                    break;
            }

        } else { //seats

            // SEAT_BACK places use the _back drawables; all other seats use the plain set.
            boolean mode2 = (seat.getPlaceType() == Seat.PlaceType.SEAT_BACK);
            boolean taken = (seat.getStatusCode() == Seat.StatusCode.TAKEN || seat.getStatusCode() == Seat.StatusCode.TAKEN_SELECTED);
            boolean takenSelected = (seat.getStatusCode() == Seat.StatusCode.TAKEN_SELECTED);
            boolean notAvailable = (seat.getStatusCode() == Seat.StatusCode.NOT_AVAILABLE);

            if (mode2) {
                // RESTRICTED is checked first, then taken, which has a separate selected drawable.
                // Anything else gets either the NOT_AVAILABLE drawable or the ordinary seat icon.
                if (seat.getStatusCode() == Seat.StatusCode.RESTRICTED) {
                    icon.setBackgroundResource(R.drawable.seat_restricted_back);
                } else if (taken) {
                    int cor = (takenSelected) ? R.drawable.seattaken_back_selected : R.drawable.seattaken_back;
                    icon.setBackgroundResource(cor);
                } else {
                    int cor = (notAvailable) ? R.drawable.seat_vermelho_back : R.drawable.seaticon_back;
                    icon.setBackgroundResource(cor);
                }
            } else {
                if (seat.getStatusCode() == Seat.StatusCode.RESTRICTED) {
                    icon.setBackgroundResource(R.drawable.seat_restricted);
                } else if (taken) {
                    int cor = (takenSelected) ? R.drawable.seattaken_selected : R.drawable.seattaken;
                    icon.setBackgroundResource(cor);
                } else {
                    int cor = (notAvailable) ? R.drawable.seat_vermelho : R.drawable.seaticon;
                    icon.setBackgroundResource(cor);
                }

            }
        }
    }

    /**
     * Ids come from a counter that only grows, so they stay distinct even after removeItem.
     */
    public void addItem(int position, Seat item) {
        item.setId(mCurrentItemId++);
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Looks up the label, the seat image, the plug image and the width container once for each
     * inflated seat_item view.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public ImageView iconPlug;
        public Seat place;
        public RelativeLayout container;

        public SimpleViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.label);
            icon = itemView.findViewById(R.id.image);
            iconPlug = itemView.findViewById(R.id.imagePlug);
            container = itemView.findViewById(R.id.item);
        }
    }

}
