// Stand-in for the tooltips library (com.ryanharter.android.tooltips; the project ships only its R):
// a layer over the screen that shows each added tooltip below (or above) its anchor until it is
// tapped.
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ToolTipLayout extends FrameLayout {

    public ToolTipLayout(Context context) {
        super(context);
    }

    public ToolTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTooltip(ToolTip toolTip) {
        final View content = toolTip.contentView;
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setBackgroundColor(toolTip.color);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int[] anchor = new int[2];
        int[] self = new int[2];
        toolTip.anchor.getLocationInWindow(anchor);
        getLocationInWindow(self);
        params.leftMargin = anchor[0] - self[0];
        params.topMargin = toolTip.gravity == Gravity.TOP
                ? Math.max(0, anchor[1] - self[1] - content.getMeasuredHeight())
                : anchor[1] - self[1] + toolTip.anchor.getHeight();
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(v);
            }
        });
        addView(content, params);
    }
}
