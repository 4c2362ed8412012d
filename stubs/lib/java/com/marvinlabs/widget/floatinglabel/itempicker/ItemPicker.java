// Stand-in for the floating-label widgets library (com.marvinlabs.widget.floatinglabel, served by no
// registry; the project ships its AbstractPickerDialogFragment): what a picker of items offers.
package com.marvinlabs.widget.floatinglabel.itempicker;

public interface ItemPicker<ItemT> {

    int getPickerId();

    void setSelectedItems(int[] selectedIndices);

    int[] getSelectedIndices();

    boolean isSelectionEmpty();
}
