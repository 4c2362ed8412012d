/*
 * Moves a view by animating its right margin linearly from a start value to an end value, writing
 * the margin into its RelativeLayout params and requesting layout on every frame.
 */
package pt.cp.mobiapp.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class MarginRightAnimation extends Animation {

    private int startMargin = 0;
    private int remaining = 0;
    private int endMargin = 0;
    private View view;
    public MarginRightAnimation(View target, int startMar, int endMar){
        this.view = target;
        this.startMargin = startMar;
        this.endMargin = endMar;
        // Signed distance to travel; a negative value shrinks the margin.
        this.remaining = endMar-startMar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // E.g. start 40, end 0 and time 0.25 give 30; the int cast truncates toward zero.
        int valueInt = (int) (startMargin + (remaining*interpolatedTime));
        // The view's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) view.getLayoutParams();
        parms.rightMargin = valueInt;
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
