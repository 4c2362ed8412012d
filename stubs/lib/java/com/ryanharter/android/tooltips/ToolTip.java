// Stand-in for the tooltips library (com.ryanharter.android.tooltips; the project ships only its R):
// a content view to show beside an anchor view, on a coloured background.
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Holds the anchor, gravity (bottom unless set), colour and content view that the Builder collects
 * and that ToolTipLayout reads to place the tooltip.
 */
public class ToolTip {

    final View anchor;
    final int gravity;
    final int color;
    final View contentView;

    private ToolTip(Builder builder) {
        anchor = builder.anchor;
        gravity = builder.gravity;
        color = builder.color;
        contentView = builder.contentView;
    }

    public static class Builder {
        private View anchor;
        private int gravity = Gravity.BOTTOM;
        private int color;
        private View contentView;

        public Builder(Context context) {
        }

        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
