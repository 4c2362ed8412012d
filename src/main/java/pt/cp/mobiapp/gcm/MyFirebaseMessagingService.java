package pt.cp.mobiapp.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.ui.HomeScreen;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage - Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        L.log("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            L.log("Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            L.log("Message Notification Body: " + remoteMessage.getNotification().getBody());

        }

        //If is not a message with notification body (probably data only)
        String pushTitle;
        String pushMessage;
        // Data-only messages carry the text as "title" and "body" entries. Either may be absent,
        // and then null is passed on to the notification.
        if (remoteMessage.getNotification() == null) {
            pushTitle = remoteMessage.getData().get("title");
            pushMessage = remoteMessage.getData().get("body");

        } else {
            pushTitle = remoteMessage.getNotification().getTitle();
            pushMessage = remoteMessage.getNotification().getBody();
        }

        // A notification is posted for every received message, even when both title and body are
        // null.
        sendNotification(pushTitle, pushMessage);

    }

    /**
     * Called when Firebase gives this device a new token: it is registered for the user logged in.
     */
    @Override
    public void onNewToken(String token) {
        App.getInstance().setupGCMAPPToken(token, null);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String title, String msg) {
        // Tapping the notification opens HomeScreen with from_push set. CLEAR_TOP with SINGLE_TOP
        // reuses an existing HomeScreen and delivers this intent to it instead of starting another
        // copy.
        Intent myIntent = new Intent(this, HomeScreen.class);
        myIntent.putExtra("from_push", true);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //pending intent, means we are telling the OS to carry out actions on our behalf
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, App.NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        notificationBuilder.setSmallIcon(R.drawable.icon_cp_lollipop);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the ID is always 0, each new push replaces the one already shown instead of
        // stacking beside it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
