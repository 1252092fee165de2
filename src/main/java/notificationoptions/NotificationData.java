package notificationoptions;

public final class NotificationData {
    public boolean ongoing;
    public String title;
    public String text;
    public io.sentry.m1_2 icon; // primary resource name, secondary resource type
    public Integer color; // null keeps the builder's
}
