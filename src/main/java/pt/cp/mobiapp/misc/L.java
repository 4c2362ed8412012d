/*
 * Writes verbose log messages under the tag "MobiAPP", but only when Configs.logsEnabled() returns
 * true.
 */
package pt.cp.mobiapp.misc;

import android.util.Log;

public class L {
    private static String TAG = "MobiAPP";

    public static void log(String message) {
        if(Configs.logsEnabled()){
            Log.v(TAG, message);
        }
    }
}
