/*
 * Animates a view's layout height between a minimum and a maximum, growing when down is true and
 * shrinking when it is false, by rewriting the height in its layout params and requesting a new
 * layout on each frame.
 */
package pt.cp.mobiapp.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

    private int remaining = 0;
    private int minHeight = 0;
    private final boolean down;
    private final View view;
    private final int targetHeight;
    public HeightAnimation(View target, int minHeightPx, int maxHeightPx, boolean down){
        this.view = target;
        this.targetHeight = maxHeightPx;
        this.down = down;
        minHeight = minHeightPx;
        // Height span covered by the animation; e.g. min 100 and max 300 give 200.
        remaining = maxHeightPx-minHeightPx;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        // With span 200, min 100 and time 0.25, growing gives 50 + 100 = 150 and shrinking gives
        // 150 + 100 = 250.
        if (down) {
            newHeight = (int) (remaining * interpolatedTime) + minHeight;
        } else {
            newHeight = (int) (remaining * (1 - interpolatedTime) + minHeight);
        }
        // The view must already have layout params, and requestLayout is what makes the new height
        // take effect on screen.
        view.getLayoutParams().height = newHeight;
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
