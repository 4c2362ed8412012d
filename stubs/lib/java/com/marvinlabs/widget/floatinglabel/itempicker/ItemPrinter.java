// Stand-in for the floating-label widgets library (com.marvinlabs.widget.floatinglabel, served by no
// registry): turns a picker's item into the text it shows.
package com.marvinlabs.widget.floatinglabel.itempicker;

public interface ItemPrinter<ItemT> {

    CharSequence print(ItemT item);

    class ToStringItemPrinter<ItemT> implements ItemPrinter<ItemT> {
        @Override
        public CharSequence print(ItemT item) {
            return item == null ? "" : item.toString();
        }
    }
}
