// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): one push
// message held as a Bundle. Keys starting with "gcm.notification." make up the notification part
// ("gcm.notification.body" is its body); "from" is the sender; every other key is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    public static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: every key except "from" and the notification keys, values as text. */
    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            // Keeps keys such as collapse_key and google.-prefixed ones, which Firebase leaves out
            // of the data.
            if (key.equals("from") || key.startsWith(NOTIFICATION_PREFIX)) {
                continue;
            }
            Object value = bundle.get(key);
            data.put(key, value == null ? null : String.valueOf(value));
        }
        return data;
    }

    /** The notification part, or null when the message has no notification key. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                // Only the body is kept; Firebase's Notification also has a title and more.
                return new Notification(bundle.getString(NOTIFICATION_PREFIX + "body"));
            }
        }
        return null;
    }

    public static final class Notification {
        public final String body;

        public Notification(String body) {
            this.body = body;
        }
    }
}
