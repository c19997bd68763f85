/*
 * Gathers notification parts in public fields and in a plain Notification that only holds icon,
 * when, flags and sound; build copies all of them into a Notification.Builder on channelId. The
 * timestamp is fixed when the builder is constructed, so a later build still shows that moment.
 * Fields may be set in any order before build, which passes contentTitle and contentText as they
 * are; limitLength is a separate step.
 */
package alert;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Collects the parts of a notification: callers set notification.icon, contentTitle, contentText
 * and contentIntent, then build() makes the Notification on the given channel.
 */
public final class NotificationBuilder {
    // Longer texts are cut to this many characters.
    public static final int MAX_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /**
     * Example: a 6000-character text comes back as its first 5120 characters; a text of exactly
     * 5120 characters, or null, is returned unchanged.
     */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    /**
     * Only the FLAG_AUTO_CANCEL bit changes; other flag bits are kept, and build reads just this
     * bit back.
     */
    public void setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    public void setSound(Uri sound) {
        notification.sound = sound;
    }

    public Notification build() {
        return new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setSound(notification.sound)
                .setContentIntent(contentIntent)
                .build();
    }
}
