/*
 * Keeps a context, its NotificationManager and a notification slot that callers fill in. It also
 * builds the PendingIntent that brings the app's launch screen forward when the notification is
 * tapped.
 */
package ae;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Holds what a service needs to post its notification; the notification opens the app.
 */
public final class NotificationUtil {
    public final Context context;
    public final NotificationManager notificationManager;
    public Notification notification;

    public NotificationUtil(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public PendingIntent buildContentIntent() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package without a launcher activity gives null here; the fallback intent then carries
        // only the package name.
        if (intent == null) {
            intent = new Intent();
            intent.setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Recent Android targets require FLAG_IMMUTABLE on a PendingIntent. With request code 0
        // and FLAG_UPDATE_CURRENT, every call returns the same PendingIntent, refreshed with the
        // latest intent's extras.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
