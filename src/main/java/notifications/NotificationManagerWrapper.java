/*
 * Posts notifications through the system NotificationManager fetched at construction. On API 26
 * and later it first creates the notification's channel if that channel is missing.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationManagerWrapper {
    private final NotificationManager manager;

    public NotificationManagerWrapper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // From O on a notification needs its channel, which is created (named by its id) when missing.
    public void notify(String tag, int id, Notification notification) {
        // The version check comes first so getNotificationChannel, added in API 26, is never
        // reached on older systems.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(notification.getChannelId()) == null) {
            // Only a missing channel is created, so an existing channel keeps its settings.
            manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(),
                    notification.getChannelId(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(tag, id, notification);
    }
}
