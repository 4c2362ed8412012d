/*
 * Static helpers for connectivity checks, dp-to-pixel conversion, calendar permission checks and
 * requests, and null checks on string arrays. Private helpers cover downsampling a drawable to a
 * pixel budget, date formatting, building a dated log file path, Crashlytics breadcrumbs and
 * delayed runnables. Methods that need a Context but take none use the App singleton, so they
 * require the application to be created first.
 */
package pt.cp.mobiapp.misc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pt.cp.mobiapp.App;

public class Utils {

    private final static String TAG = "UTILS";
    private static FileWriter writer;
    /**
     * Pattern that formatDate uses when the caller passes null.
     */
    private static final String US_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Passed to requestPermissions. The activity's permission-result callback receives it back,
     * which lets it match the result to this request.
     */
    private static final int CALENDARHELPER_PERMISSION_REQUEST_CODE = 99;

    /**
     * Returns true only when an active network exists and reports itself available. If there is no
     * active network, the call returns null and the method returns false.
     */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return !(activeNetwork == null || !activeNetwork.isAvailable());
    }

    public static void writeLogs(String tag, String msg, String exception) {
    }

    /**
     * new Handler() binds to the calling thread's Looper. It must therefore be called on a thread
     * that has one, and the callback later runs on that same thread.
     */
    private static void runAfterDelay(Runnable callback, long delayInMillis) {
        Handler handler = new Handler();
        handler.postDelayed(callback, delayInMillis);
    }

    /**
     * Scales by the screen's logical density, densityDpi over 160. Example: with densityDpi 320,
     * 10 dp becomes 20 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = App.getInstance().getResources().getDisplayMetrics();
        // Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5, which rounds to
        // 5.
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * A null message is skipped. Otherwise it is logged as the tag, " - ", and the message.
     */
    private static void logToFabric(String tag, String msg) {
        if (msg != null) {
            FirebaseCrashlytics.getInstance().log(tag + " - " + msg);
        }
    }

    /**
     * Asks only for the calendar permissions not yet granted. When both are already granted, no
     * request is made.
     */
    public static void requestCalendarReadWritePermission(Activity activity) {
        List<String> reqPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            reqPermissions.add(Manifest.permission.READ_CALENDAR);
        }
        if (reqPermissions.size() > 0) {
            String[] arrayStrings = new String[reqPermissions.size()];
            for (int i = 0; i < reqPermissions.size(); i++) {
                arrayStrings[i] = reqPermissions.get(i);
            }
            ActivityCompat.requestPermissions(activity, arrayStrings, CALENDARHELPER_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Returns true only if both read and write calendar permissions are granted.
     */
    public static boolean haveCalendarReadWritePermissions(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Works in two passes. First it decodes bounds only, to find the smallest integer scale at
     * which width × height / scale² ≤ 234000. For a 1000×1000 image, scale 2 still gives 250000,
     * so the loop stops at scale 3, about 111111.
     */
    private static Bitmap getBitmap(Context context, int drawableId) {
        Bitmap bitmap = null;
        try {
            InputStream stream = generateInputStream(context, drawableId);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();

            double MAX_IMG_PIXELS = 234000;
            int scale = 1;
            while (options.outWidth * options.outHeight * (1d / Math
                    .pow(scale, 2)) > MAX_IMG_PIXELS) {

                scale++;
            }

            Log.d(TAG, "scale = " + scale + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight);
            // The first stream was used up by the bounds pass and closed, so a new stream is built
            // by encoding the drawable again.
            InputStream resumed = generateInputStream(context, drawableId);
            if (scale > 1) {
                scale--;
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeStream(resumed, null, options);
                // resize to desired dimensions
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                Log.d(TAG, "1th scale operation dimenions - width: " + width
                        + ", height: " + height);

                // Picks the height y so that x·y equals MAX_IMG_PIXELS at the same aspect ratio.
                // Example: after sampling 1000×1000 by 2 to 500×500, the ratio is 1, so y = x =
                // sqrt(234000) ≈ 483.7, which is truncated to 483×483.
                double y = Math.sqrt(MAX_IMG_PIXELS / (((double) width) / height));
                double x = (y / height) * width;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) x, (int) y, true);
                bitmap.recycle();
                bitmap = scaledBitmap;
            } else {
                // At scale 1 the image already fits within the budget, so it is decoded at full
                // size.
                bitmap = BitmapFactory.decodeStream(resumed);
            }
            resumed.close();
            Log.d(TAG, "SIZE_SCALED:: " + bitmap.getByteCount());
            Log.d(TAG, "bitmap size - width: " + bitmap.getWidth() + ", height: "
                    + bitmap.getHeight());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }

        return bitmap;
    }

    /**
     * Encodes the drawable's bitmap as quality-100 JPEG in memory and exposes the bytes as a
     * stream. The cast requires the resource to be a BitmapDrawable.
     */
    private static InputStream generateInputStream(Context mContext, int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        Bitmap origBitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        origBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.d(TAG, "SIZE:: " + origBitmap.getByteCount());

        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * A null date gives an empty string. A null pattern falls back to US_DATE_FORMAT, and the
     * formatter uses the default locale and time zone.
     */
    private static String formatDate(Date date, String sourceFormat) {
        if (date == null) {
            return "";
        }

        if (sourceFormat == null) {
            sourceFormat = US_DATE_FORMAT;
        }

        SimpleDateFormat format = new SimpleDateFormat(sourceFormat);
        return format.format(date);
    }

    /**
     * mkdirs creates any missing parent folders, and its result is ignored. Calendar.MONTH is
     * zero-based, so January appears as 0 in the file name "logs<day>_<month>_<year>.csv".
     */
    private static File getLog() {
        File dir = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "Card4B" + File.separator + "CP");
        dir.mkdirs();
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        File file = new File(dir, "logs" + c.get(Calendar.DAY_OF_MONTH) + "_"
                + c.get(Calendar.MONTH) + "_" + c.get(Calendar.YEAR) + ".csv");

        return file;
    }

    /**
     * Returns false for a null array or for any null element. An empty array returns true, because
     * the loop never runs.
     */
    public static boolean isArrayFilled(String[] array) {
        if (array == null)
            return false;

        for (String item : array)
            if (item == null) {
                return false;
            }

        return true;
    }
}
