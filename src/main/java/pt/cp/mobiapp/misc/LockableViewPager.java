/*
 * ViewPager whose swiping can be switched off and whose layout width is reduced by the page
 * margin. It also hands out one-time delay values for the pages on either side of a chosen middle
 * page.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {
    private boolean isPagingEnabled = true;
    private Context mContext;
    private int middlePosition = 0;
    /**
     * Counts the nonzero delays handed out. It is never reset, so at most two nonzero delays are
     * returned per instance.
     */
    private int state = 0;


    public LockableViewPager(Context context) {
        super(context);
        mContext = context;
        setOffscreenPageLimit(0);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Example with middle 5: getDelay(4) gives 100 and getDelay(6) gives 200, and after those two
     * every call returns 0. Other positions always get 0 and are not counted.
     */
    public int getDelay(int position){
        int delay = 0;
        int middlePosition = getMiddlePosition();
        if(state < 2){
            if(position == (middlePosition-1)){
                delay = 100;
                state++;
            } else if(position == (middlePosition+1)){
                delay = 200;
                state++;
            }
        }
        return delay;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is disabled both touch handlers return false, so swipes neither change the
        // page nor get intercepted from child views.
        return this.isPagingEnabled && super.onTouchEvent(event);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.isPagingEnabled && super.onInterceptTouchEvent(event);


    }

    public void setPagingEnabled(boolean b) {
        this.isPagingEnabled = b;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a width of 1080 with a 40 px margin lays out pages as if the pager were 1040
        // wide.
        super.onSizeChanged(w - getPageMargin() , h, oldw - getPageMargin() , oldh);
    }

    private int getMiddlePosition() {
        return middlePosition;
    }

    public void setMiddlePosition(int middlePosition) {
        this.middlePosition = middlePosition;
    }
}
