/*
 * A ScrollView that reports every value passed to setTranslationY to one registered listener,
 * after the view has applied it.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewWithCallback extends ScrollView {

    public interface OnTranslateYListener {
        void onTranslateY(float translateY);
    }

    private OnTranslateYListener listener;

    public ScrollViewWithCallback(Context context) {
        super(context);
    }

    public ScrollViewWithCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithCallback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollViewWithCallback(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * The super call runs first, so the listener sees the view already moved; with a null
     * listener, notification is skipped.
     */
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        if (listener != null) {
            listener.onTranslateY(translationY);
        }
    }

    public OnTranslateYListener getOnTranslateYListener() {
        return listener;
    }

    /**
     * Only one listener is kept: setting another replaces it, and null turns notifications off.
     */
    public void setOnTranslateYListener(OnTranslateYListener listener) {
        this.listener = listener;
    }
}
