/*
 * Handles Firebase Cloud Messaging callbacks: new registration tokens are only logged, and each
 * incoming message is checked for two independent payloads. A data payload enqueues one MyWorker
 * run through WorkManager. A notification payload with a body is reposted as a local notification
 * that opens PresentionBibleHarpaVision, and a message carrying both payloads gets both
 * treatments.
 */
package app.elradex.bibleharpagospel.controller.provider;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkContinuationImpl;

import alert.NotificationBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.PresentionBibleHarpaVision;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import lists.ListFactory;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        // The token is only written to the log; nothing here stores it or sends it anywhere.
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);

    }

    /**
     * For messages with a notification payload, Firebase calls this only while the app is in the
     * foreground; in the background the system tray shows the notification without this code
     * running.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            // The request carries no input data, so the message's data map never reaches MyWorker;
            // it is only logged above.
            OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                    .build();
            WorkManager manager = WorkManager.getInstance(this);
            List workList = ListFactory.of(work);
            // An empty list stops with IllegalArgumentException before anything is handed to
            // WorkManager.
            if (workList.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            // The continuation is built straight from the manager and the list, and one run is
            // enqueued per data message.
            new WorkContinuationImpl(manager, workList).enqueue();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().body);
            String chatText = remoteMessage.getNotification().body;
            // A notification payload without a body is logged and then dropped, so no local
            // notification appears.
            if(remoteMessage.getNotification().body!=null) {
                Intent resultIntent = new Intent(this, PresentionBibleHarpaVision.class);
                resultIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent resultPendingIntent = PendingIntent.getActivity( this, 0 ,resultIntent, PendingIntent.FLAG_IMMUTABLE);
                String id =getString(R.string.notification_channel);
                Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationBuilder notification = new NotificationBuilder(this, id);
                notification.notification.icon = R.drawable.ic_stat_notification;
                // The title comes from R.string.messagechat and the text is the message body, each
                // passed through limitLength.
                notification.contentTitle = NotificationBuilder.limitLength(getString(R.string.messagechat));
                notification.contentText = NotificationBuilder.limitLength(chatText);
                notification.setAutoCancel(true);
                notification.setSound(defaultSoundUri);
                notification.contentIntent = resultPendingIntent;

                NotificationManager notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel( id,"Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                // Uses the same channel id and notification id 0 as AlarmReceiver, so this chat
                // notification and the daily one replace each other.
                notificationManager.notify(0, notification.build());

            }


        }

    }

}
