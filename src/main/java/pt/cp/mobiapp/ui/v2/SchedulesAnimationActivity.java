/*
 * Shows the schedules screen with a timed entry and exit animation. onCreate reads an optional
 * "panelsize" extra and a pixel size; onLayout measures the window and top bar and, on its first
 * call only, sets the start positions, hides the list and button and starts the entry sequence. A
 * back press plays the reverse sequence and closes the activity only when it ends. Both sequences
 * read the heights that onLayout stores in fields, so they rely on onLayout having run first.
 */
package pt.cp.mobiapp.ui.v2;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.animations.AlphaAnimation;
import pt.cp.mobiapp.animations.HeightAnimation;
import pt.cp.mobiapp.animations.MarginTopAnimation;
import pt.cp.mobiapp.misc.ButtonWFont;

public class SchedulesAnimationActivity extends BaseActivity {

    @BindView(R.id.topbar)
    LinearLayout topbar;
    @BindView(R.id.listContainer)
    LinearLayout listContainer;
    @BindView(R.id.filter_bt)
    public ButtonWFont filterBt;

    private int windowHeight;

    private int barHeight;

    private int sizeT;

    boolean firstTime = true;
    private int panelsize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate to turn off the default window transition, so only the
        // custom animation is seen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedules_screen);

        // The top bar ends its entry slide at a top margin of minus this value, and the list
        // padding is based on it.
        sizeT = getResources().getDimensionPixelSize(R.dimen.hundred);

        Bundle bundle = getIntent().getExtras();

        // Without this extra, panelsize stays 0: the list gets no start margin, and the entry
        // slide starts from the full window height.
        if (bundle != null && bundle.containsKey("panelsize")) {
            panelsize = bundle.getInt("panelsize");
        }
    }

    @Override
    public void onLayout() {
        windowHeight = findViewById(R.id.coordinatorLayout).getHeight();
        // The views are looked up by id again if the bound fields are still empty here.
        if (topbar == null)
            topbar = (LinearLayout) findViewById(R.id.topbar);
        if (listContainer == null)
            listContainer = (LinearLayout) findViewById(R.id.listContainer);
        if (filterBt == null)
            filterBt = (ButtonWFont) findViewById(R.id.filter_bt);

        barHeight = topbar.getHeight();

        // Runs on every layout pass. The bar rests at a top margin of -sizeT, so barHeight - sizeT
        // pixels of it stay visible. With a 150 px bar and sizeT of 100, a top padding of 50 keeps
        // the list below that strip.
        listContainer.setPadding(0, barHeight - sizeT, 0, 0);


        // The flag stops later layout passes from applying the start state and the entry sequence
        // again.
        if (firstTime) {
            firstTime = false;
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topbar.getLayoutParams();
            // A top margin of -barHeight moves the bar fully above its parent's top edge until it
            // slides in.
            topParams.topMargin = -barHeight;


            listContainer.getHeight();

            if (panelsize > 0) {
                // Starts the list where a panel of panelsize pixels would begin. A window of 1800
                // and a panel of 600 give a top margin of 1200, and entryAnimation slides from
                // this same value.
                int margintop = windowHeight - panelsize;
                RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
                listParams.topMargin = margintop;
            }


            // Both views start fully transparent and are faded in by the entry sequence.
            listContainer.setAlpha(0);
            filterBt.setAlpha(0);
            entryAnimation();
        }

    }

    /**
     * Staggers four animations with start offsets. The list fades in at 0-200 ms, the list slides
     * from windowHeight - panelsize to a margin of 0 at 200-700 ms, the top bar slides from
     * -barHeight to -sizeT at 300-850 ms, and the filter button fades in at 500-800 ms. The set is
     * built with shareInterpolator false, so each child keeps its own interpolator.
     */
    private void entryAnimation() {

        AlphaAnimation alphaAnimtationListContainer = new AlphaAnimation(listContainer, 0, 1);
        alphaAnimtationListContainer.setDuration(200);
        alphaAnimtationListContainer.setInterpolator(new LinearInterpolator());

        int starttop = windowHeight - panelsize;
        MarginTopAnimation slideListContainer = new MarginTopAnimation(listContainer, starttop, 0, MarginTopAnimation.LayoutType.RELATIVE_LAYOUT);
        slideListContainer.setInterpolator(new OvershootInterpolator());
        slideListContainer.setStartOffset(200);
        slideListContainer.setDuration(500);


        MarginTopAnimation topbarslide = new MarginTopAnimation(topbar, -barHeight, -sizeT, MarginTopAnimation.LayoutType.RELATIVE_LAYOUT);
        topbarslide.setStartOffset(300);
        topbarslide.setInterpolator(new OvershootInterpolator());
        topbarslide.setDuration(550);

        AlphaAnimation alphaAnimtationFilterbt = new AlphaAnimation(filterBt, 0, 1);
        alphaAnimtationFilterbt.setInterpolator(new OvershootInterpolator());
        alphaAnimtationFilterbt.setStartOffset(500);
        alphaAnimtationFilterbt.setDuration(300);

        final AnimationSet set = new AnimationSet(false);
        set.setInterpolator(new OvershootInterpolator());
        set.addAnimation(alphaAnimtationListContainer);
        set.addAnimation(slideListContainer);
        set.addAnimation(topbarslide);
        set.addAnimation(alphaAnimtationFilterbt);


        // The set is started on listContainer only after a one-second delay, so the hidden start
        // state stays on screen until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listContainer.startAnimation(set);
            }
        }, 1000);


    }

    /**
     * Reverses the entry. The list height shrinks from windowHeight to panelsize at 0-300 ms and
     * the filter fades out at 0-200 ms. The top bar slides back to -barHeight at 200-600 ms and
     * the list fades out at 300-500 ms. The runnable, when not null, runs once the whole set ends.
     */
    public void exitAnimation(final Runnable runnable) {

        HeightAnimation heightAnim = new HeightAnimation(listContainer, windowHeight, panelsize, true);
        heightAnim.setInterpolator(new LinearInterpolator());
        heightAnim.setDuration(300);

        MarginTopAnimation topbarslide = new MarginTopAnimation(topbar, -sizeT, -barHeight, MarginTopAnimation.LayoutType.RELATIVE_LAYOUT);
        topbarslide.setStartOffset(200);
        topbarslide.setInterpolator(new OvershootInterpolator());
        topbarslide.setDuration(400);

        AlphaAnimation alphaAnimtationListContainer = new AlphaAnimation(listContainer, 1, 0);
        alphaAnimtationListContainer.setStartOffset(300);
        alphaAnimtationListContainer.setDuration(200);
        alphaAnimtationListContainer.setInterpolator(new LinearInterpolator());


        AlphaAnimation alphaAnimtationFilterbt = new AlphaAnimation(filterBt, 1, 0);
        alphaAnimtationFilterbt.setInterpolator(new OvershootInterpolator());
        alphaAnimtationFilterbt.setStartOffset(0);
        alphaAnimtationFilterbt.setDuration(200);

        final AnimationSet set = new AnimationSet(false);
        set.setInterpolator(new OvershootInterpolator());
        set.addAnimation(heightAnim);
        set.addAnimation(topbarslide);
        set.addAnimation(alphaAnimtationListContainer);
        set.addAnimation(alphaAnimtationFilterbt);


        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (runnable != null)
                    runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Posting puts the start on the current thread's message queue instead of running it
        // inside the caller.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                listContainer.startAnimation(set);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so the activity finishes only after the exit
        // sequence has played.
        proceedToHome();
    }

    protected void proceedToHome() {
        exitAnimation(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

    }

}
