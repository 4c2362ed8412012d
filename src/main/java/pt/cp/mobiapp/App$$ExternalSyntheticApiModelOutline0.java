/*
 * Wraps the NotificationChannel constructor in a static method that takes the channel id, name and
 * importance.
 */
package pt.cp.mobiapp;

import android.app.NotificationChannel;

public final class App$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }
}
