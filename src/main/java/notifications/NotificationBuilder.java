/*
 * Collects notification fields until build runs. build makes a platform Notification.Builder,
 * passing the channel id from API 26 on, and copies the icon, title, text, intent, priority and
 * color into it. It then adds the flags kept on the holder notification.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public final class NotificationBuilder {
    private final Context context;
    private final String channelId;
    public int priority;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int color = Notification.COLOR_DEFAULT;
    // Holds the icon and flags until build().
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        // Caps text at 5120 characters, so a 6000-character text keeps its first 5120; null passes
        // through.
        return text != null && text.length() > 5 * 1024 ? text.subSequence(0, 5 * 1024) : text;
    }

    public void setFlag(int mask, boolean on) {
        notification.flags = on ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        Notification built = builder.setSmallIcon(notification.icon).setContentTitle(contentTitle)
                .setContentText(contentText).setContentIntent(contentIntent).setPriority(priority)
                .setColor(color).build();
        // OR keeps any flags the builder set and adds those set through setFlag.
        built.flags |= notification.flags;
        return built;
    }
}
