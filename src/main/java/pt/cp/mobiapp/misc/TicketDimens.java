/*
 * Mutable holder for seven integer layout measurements used when laying out a ticket view. The
 * fields are public and also have getters and setters, so direct access and accessor calls read
 * and write the same values. Nothing here validates or derives values; each field is exactly what
 * a caller last stored.
 */
package pt.cp.mobiapp.misc;

public class TicketDimens {

    public int pageMargin;
    public int pagePadding;
    public int containerHeight;
    public int ticketHeight;
    public int heightDif;
    public int originalMainContentHeight;
    public int layoutTop;

    /**
     * Sets every field to -1. Callers can test for that value to see that nothing has been stored
     * yet.
     */
    public TicketDimens() {
        pageMargin = -1;
        pagePadding = -1;
        containerHeight = -1;
        ticketHeight = -1;
        heightDif = -1;
        originalMainContentHeight = -1;
        layoutTop = -1;
    }

    /**
     * Arguments are assigned in the order of the field declarations. Swapping two int arguments
     * compiles without error but stores the values in the wrong fields.
     */
    public TicketDimens(int pageMargin, int pagePadding, int containerHeight, int ticketHeight, int heightDif,
                        int originalMainContentHeight, int layoutTop) {
        this.pageMargin = pageMargin;
        this.pagePadding = pagePadding;
        this.containerHeight = containerHeight;
        this.ticketHeight = ticketHeight;
        this.heightDif = heightDif;
        this.originalMainContentHeight = originalMainContentHeight;
        this.layoutTop = layoutTop;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public void setLayoutTop(int layoutTop) {
        this.layoutTop = layoutTop;
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public int getPagePadding() {
        return pagePadding;
    }

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    public int getTicketHeight() {
        return ticketHeight;
    }

    public void setTicketHeight(int ticketHeight) {
        this.ticketHeight = ticketHeight;
    }

    public int getHeightDif() {
        return heightDif;
    }

    public void setHeightDif(int heightDif) {
        this.heightDif = heightDif;
    }

    public int getOriginalMainContentHeight() {
        return originalMainContentHeight;
    }

    public void setOriginalMainContentHeight(int originalMainContentHeight) {
        this.originalMainContentHeight = originalMainContentHeight;
    }
}
