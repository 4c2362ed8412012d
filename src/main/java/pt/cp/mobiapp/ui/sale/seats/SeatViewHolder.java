/*
 * A view holder for a seat cell that looks up a label and an image in its view and can fill them
 * with a title and a green image background.
 */
package pt.cp.mobiapp.ui.sale.seats;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pt.cp.mobiapp.R;

public class SeatViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private TextView headerTitle;

    SeatViewHolder(View view) {
        super(view);

        imageView = view.findViewById(R.id.image);
        headerTitle = view.findViewById(R.id.label);
    }

    /**
     * Either view may be missing from the layout, so each one is checked for null before it is
     * used.
     */
    private void bindItem(String title) {
        if (headerTitle != null) {
            headerTitle.setText(title);
        }

        if (imageView != null) {
            imageView.setBackgroundColor(Color.GREEN);
        }
    }

    @Override
    public String toString() {
        return "";
    }
}
