/*
 * Animates a view's top margin linearly from a start value to an end value. The margin is written
 * into linear or relative layout params, depending on the layout type chosen at construction, and
 * a new layout is requested on every frame.
 */
package pt.cp.mobiapp.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MarginTopAnimation extends Animation {

    /**
     * Tells applyTransformation which layout-params class to cast to; it has to match the view's
     * actual parent layout.
     */
    public enum LayoutType {
        LINEAR_LAYOUT, RELATIVE_LAYOUT;
    }

    private int startMargin = 0;
    private int remaining = 0;
    private int endMargin = 0;
    private LayoutType type;
    private View view;
    public MarginTopAnimation(View target, int startMar, int endMar, LayoutType type){
        this.view = target;
        this.startMargin = startMar;
        this.endMargin = endMar;
        this.remaining = endMar-startMar;
        this.type = type;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // E.g. start 20, end 120 and time 0.5 give 20 + 50 = 70.
        int valueInt = (int) (startMargin + (remaining*interpolatedTime));
        // A null type makes this switch throw NullPointerException, and a type that does not match
        // the parent makes the cast throw ClassCastException.
        switch(type) {
            case LINEAR_LAYOUT -> {
                LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) view.getLayoutParams();
                parms.topMargin = valueInt;
            }
            case RELATIVE_LAYOUT -> {
                RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) view.getLayoutParams();
                parms.topMargin = valueInt;
            }
        }

        // Runs after either branch so the new margin is measured and drawn.
        view.requestLayout();
    }


    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
