/*
 * Posts the daily notification when the broadcast arrives. It formats today's weekday, day, month
 * name and year into the R.string.day_message_chat template and appends
 * BibleHarpaApplication.luckyPostfix. It then shows the result on the app's notification channel
 * with the default notification sound, and a tap opens MyBeginVision and dismisses it.
 */
package app.elradex.bibleharpagospel.controller.provider;

import alert.NotificationBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import app.elradex.bibleharpagospel.BibleHarpaApplication;
import app.elradex.bibleharpagospel.R;
import app.elradex.bibleharpagospel.vision.view.MyBeginVision;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] arguments = new Object[4];
        String[] weekDaysArray = context.getResources().getStringArray(R.array.week_days);
        String[] monthsArray = context.getResources().getStringArray(R.array.months);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so week - 1 indexes week_days from 0: a
        // Wednesday gives 4 and index 3. MONTH is already zero-based (January is 0), so it indexes
        // months directly.
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String x = context.getResources().getString(R.string.day_message_chat);
        arguments[0] = weekDaysArray[week - 1];
        arguments[1] = String.valueOf(currentDay);
        arguments[2] = monthsArray[currentMonth];
        arguments[3] = String.valueOf(currentYear);
        String xz = String.format(x, arguments);
        Intent resultIntent = new Intent(context, MyBeginVision.class);
        resultIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is used with FLAG_IMMUTABLE; an explicit mutability flag is required by
        // PendingIntent from Android 12 on.
        PendingIntent resultPendingIntent = PendingIntent.getActivity( context, 0 ,resultIntent, PendingIntent.FLAG_IMMUTABLE);
        String id =context. getString(R.string.notification_channel);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationBuilder notification2 = new NotificationBuilder(context, id);
        notification2.notification.icon = R.drawable.ic_stat_notification;
        notification2.contentTitle = NotificationBuilder.limitLength("O p\u00e3o diario");
        notification2.contentText = NotificationBuilder.limitLength(xz + BibleHarpaApplication.luckyPostfix);
        notification2.setAutoCancel(true);
        notification2.setSound(defaultSoundUri);
        notification2.contentIntent = resultPendingIntent;

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so repeat
        // broadcasts reuse it. It must exist before notify for the post to show on Android 8 and
        // later.
        NotificationChannel channel = new NotificationChannel( id,"Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        // Notification id 0 is also used by MyFirebaseMessagingService, so each new post replaces
        // whichever of the two notifications is showing.
        notificationManager.notify(0, notification2.build());

    }
}
