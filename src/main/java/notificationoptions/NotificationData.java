package notificationoptions;

public final class NotificationData {
    public boolean c; // ongoing
    public String d; // title
    public String e; // text
    public io.sentry.m1_2 g; // icon: primary resource name, secondary resource type
    public Integer h; // color, null keeps the builder's
}
