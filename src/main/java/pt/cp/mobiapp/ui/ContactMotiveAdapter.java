/*
 * List adapter for the contact motives, where each row shows a motive name and a selection mark.
 * getView inflates or reuses a row, caches its two child views in a ViewHolder tag, and sets the
 * mark visible only on the row at elementPosition. selectedItem moves that position; rows change
 * on their next getView call.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.server.ContactType;

/**
 * The type parameter F is not used inside this class.
 */
public class ContactMotiveAdapter<F> extends ArrayAdapter<ContactType> {

    private final ArrayList<ContactType> motives;

    private int elementPosition;

    public ContactMotiveAdapter(final Context context, final List<ContactType> completeContactMotives) {
        // -1 is passed as the resource because getView inflates its own layout and never uses the
        // default one.
        super(context, -1, completeContactMotives);
        // Starts at 0, so the first motive carries the mark until selectedItem is called.
        this.elementPosition = 0;
        // The list is cast, so the caller must pass an ArrayList or construction fails with a
        // ClassCastException; the same list also backs the superclass and getItem.
        this.motives = (ArrayList<ContactType>) completeContactMotives;
    }

    @Override
    public int getCount() {
        return motives.size();
    }

    public void selectedItem(int position){
        // Only stores the position; shown rows update when the list next calls getView, for
        // example after notifyDataSetChanged.
        elementPosition = position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View view = convertView;
        ContactMotiveAdapter.ViewHolder holder;

        // Recycled rows keep their ViewHolder in the tag, so the child lookups run only when a row
        // is first inflated.
        if (view == null) {
            final LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.contact_motive_list_item, parent, false);

            holder = new ContactMotiveAdapter.ViewHolder();

            holder.contactMotiveLabel = (TextViewWFont) view.findViewById(R.id.label);
            holder.contactMotiveSelector = (ImageView) view.findViewById(R.id.pick);

            view.setTag(holder);
        } else {
            holder = (ContactMotiveAdapter.ViewHolder) view.getTag();
        }

        final ContactType currentContactType = this.getItem(position);

        holder.contactMotiveLabel.setText(currentContactType.getName());

        // Every row is set either way, because a recycled view may still carry the mark from
        // another position.
        if(elementPosition == position) {
            holder.contactMotiveSelector.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the mark's space, so every label keeps the same
            // width.
            holder.contactMotiveSelector.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    private static class ViewHolder {
        private TextViewWFont contactMotiveLabel;
        private ImageView contactMotiveSelector;
    }
}
