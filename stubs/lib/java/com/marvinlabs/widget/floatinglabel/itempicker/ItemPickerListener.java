// Stand-in for the floating-label widgets library (com.marvinlabs.widget.floatinglabel, served by no
// registry): told when a picker is cancelled or its items are chosen.
package com.marvinlabs.widget.floatinglabel.itempicker;

public interface ItemPickerListener<ItemT> {

    void onCancelled(int pickerId);

    void onItemsSelected(int pickerId, int[] selectedIndices);
}
