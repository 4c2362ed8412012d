/*
 * Fades a view by setting its alpha on every animation frame, moving linearly from a start value
 * to an end value as the framework supplies interpolated time from 0 to 1.
 */
package pt.cp.mobiapp.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AlphaAnimation extends Animation {

    private int startAlpha = 0;
    private int endAlpha = 0;
    /**
     * End minus start, worked out once in the constructor so each frame needs only one multiply
     * and add.
     */
    private int difference;
    private final View view;
    public AlphaAnimation(View target, int alphaStart, int alphaEnd){
        this.view = target;
        this.startAlpha = alphaStart;
        this.endAlpha = alphaEnd;
        this.difference = endAlpha - startAlpha;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Time 0 gives the start value and time 1 the end; e.g. start 0, end 1, time 0.5 gives
        // 0.5, which goes straight to setAlpha.
        float valueFloat = startAlpha + (difference*interpolatedTime);
        view.setAlpha(valueFloat);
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
