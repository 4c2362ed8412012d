// Stand-in for the swipe library (com.daimajia.swipe, served by no registry): a layout whose last
// child is the surface and whose other children lie under it. Dragging the surface sideways opens
// the view added for that edge with addDrag; a short drag, or close(), puts it back.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Right }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final int touchSlop;
    private float downX;
    private boolean dragging;
    private DragEdge openEdge;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
    }

    /** The edge whose view is open, or null when the surface covers everything. */
    public DragEdge getOpenEdge() {
        return openEdge;
    }

    public void open(DragEdge edge) {
        View under = dragViews.get(edge);
        if (under == null) {
            return;
        }
        openEdge = edge;
        getSurfaceView().setTranslationX(edge == DragEdge.Left ? under.getWidth() : -under.getWidth());
    }

    public void close() {
        openEdge = null;
        getSurfaceView().setTranslationX(0);
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                DragEdge edge = dx > 0 ? DragEdge.Left : DragEdge.Right;
                if (dragViews.containsKey(edge)) {
                    getSurfaceView().setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                DragEdge target = dx > 0 ? DragEdge.Left : DragEdge.Right;
                View under = dragViews.get(target);
                if (under != null && Math.abs(dx) > under.getWidth() / 2f) {
                    open(target);
                } else {
                    close();
                }
                return true;
            default:
                return false;
        }
    }
}
