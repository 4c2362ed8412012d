/*
 * Backs a ListView with the entries of a string map, showing each value as a row label and a
 * marker image on one selected row. Entries are placed in a list once in the constructor, which
 * fixes row order to the map's iteration order. selectedItem only records the marked position;
 * callers must call notifyDataSetChanged to redraw the rows.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class LanguagesMapAdapter extends BaseAdapter {

    private final ArrayList languages;
    /**
     * Index of the marked row. It defaults to 0, so the first row is marked until a position is
     * set; -1 or an out-of-range value marks no row.
     */
    private int elementPosition;

    public LanguagesMapAdapter(Map<String, String> languages) {
        this.languages = new ArrayList();
        this.languages.addAll(languages.entrySet());
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public Map.Entry<String, String> getItem(int position) {
        return (Map.Entry<String, String>) languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id passed to click listeners does not identify the row;
        // callers rely on the position instead.
        return 0;
    }

    public void selectedItem(int elementPosition) {
        this.elementPosition = elementPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; the holder stored in the tag
        // saves repeated findViewById calls on reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.language_settings_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.languagesLabel = (TextViewWFont) convertView.findViewById(R.id.languages_label);
            viewHolder.languageSelector = (ImageView) convertView.findViewById(R.id.language_picked_iv);

            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        final Map.Entry<String, String> entry = getItem(position);
        holder.languagesLabel.setText(entry.getValue());

        // INVISIBLE rather than GONE keeps the marker's space, so labels stay aligned whichever
        // row is marked.
        if (elementPosition == position) {
            holder.languageSelector.setVisibility(View.VISIBLE);
        } else {
            holder.languageSelector.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextViewWFont languagesLabel;
        private ImageView languageSelector;
    }
}
