/*
 * Runs the launch screen in one of two modes chosen by Configs.generateDB(). In that mode it shows
 * debug views and runs Sync.baseSync, writing each log message into a text view, and never moves
 * on by itself. Otherwise it shows one of four images picked at random and, after one second,
 * starts HomeScreen with the image number as the "image_code" extra and finishes. setup runs on
 * every onResume and onPause cancels a pending forward, so leaving and returning restarts the
 * one-second wait with a new image.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.online.Sync;

public class SplashScreen extends BaseActivity {

	@BindView(R.id.debug_log)
	public TextView logTv;
	@BindView(R.id.debug_title)
	public TextView debugTitle;
	@BindView(R.id.logo)
	public ImageView logo;

	/**
	 * Holds -1 until setupBaseImage runs, then 1 to 4; HomeScreen receives it as "image_code".
	 */
	private int generatedImageCode = -1;
	private final Handler forwardHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup() touches the debug views only under the same condition that picks this layout.
		if (Configs.generateDB()) {
			setContentView(R.layout.splash_screen);
		} else {
			setContentView(R.layout.splash_screen_base);
		}
		boolean fromPush = getIntent().getBooleanExtra("from_push", false);
		L.log("From push ? " + fromPush);
	}

	@Override
	protected void onResume() {
		super.onResume();
		googleAnalyticsScreenName("SplashScreen");
		setup();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops the pending forward runnable, so leaving within the second does not open
		// HomeScreen in the background.
		forwardHandler.removeCallbacksAndMessages(null);
	}

	/*===========================================================================*
	 * ON methods
	 *===========================================================================*/

	private void setup() {
		// In generateDB mode the gear logo replaces the random image straight after, but
		// generatedImageCode is still set.
		setupBaseImage();

		if (Configs.generateDB()) {
			debugTitle.setVisibility(View.VISIBLE);
			logTv.setVisibility(View.VISIBLE);
			logo.setImageResource(R.drawable.logo_cp_gear);
			Sync.baseSync(new Sync.BaseSyncCallback() {
				@Override
				public void onLog(String log) {
					// Each message replaces the previous text rather than adding to it.
					logTv.setText(log);
				}
			});
		} else {
			forwardHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent;
					intent = new Intent(SplashScreen.this, HomeScreen.class);
					intent.putExtra("image_code", generatedImageCode);
					startActivity(intent);
					// finish() takes the splash off the back stack, so Back from HomeScreen does
					// not return here.
					finish();
				}
			}, 1000);
		}
	}

	private void setupBaseImage() {
		// Yields 1 to 4; the value 1 lands in the default branch.
		int number = randomWithRange(1, 4);
		Bitmap bitmap;
		switch (number) {
			case 2:
				generatedImageCode = 2;
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hp_image_one);
				break;
			case 3:
				generatedImageCode = 3;
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hp_image_two);
				break;
			case 4:
				generatedImageCode = 4;
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hp_image_three);
				break;
			default:
				generatedImageCode = 1;
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hp_image_zero);
				break;
		}
		logo.setImageBitmap(bitmap);
	}

	/**
	 * Get a random number between the range provided
	 *
	 * @param min Defines the minimum integer
	 * @param max Defines the maximum integer
	 */
	int randomWithRange(int min, int max) {
		// Both ends are inclusive. Math.random() is in [0, 1), so with min 1 and max 4 the product
		// is in [0, 4), truncates to 0..3 and becomes 1..4; for example 0.99 gives 3.96, then 3,
		// then 4.
		int range = (max - min) + 1;
		return (int) (Math.random() * range) + min;
	}

	/*===========================================================================*
	 * UTIL methods
	 *===========================================================================*/

	//ONLY FOR TESTING
	private void tester() {
		Intent intent = new Intent(this, TesterActivity.class);
		startActivity(intent);
	}
}
