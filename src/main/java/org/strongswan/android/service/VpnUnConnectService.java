/*
 * Foreground service that, when created, posts an ongoing high-priority notification carrying the
 * app name and the vpn_is_off text, then runs in the foreground under that same notification. On
 * API 26 and later it first registers the channel the notification uses; older versions build the
 * same notification without creating a channel. Binding is not supported, as onBind returns null.
 */
package org.strongswan.android.service;

import ae.NotificationUtil;

import android.app.NotificationChannel;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

import com.simply.masterplus.R;

public final class VpnUnConnectService extends Service {

    /**
     * Created in onCreate and keeps the built notification; it is null before onCreate runs.
     */
    public NotificationUtil notificationUtil;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        NotificationUtil notificationUtil = new NotificationUtil(this);
        this.notificationUtil = notificationUtil;
        // Notification channels exist only from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            int appName = R.string.app_name;
            // Re-creating an existing channel id updates only its name and description, so changed
            // light or vibration settings here do not reach channels already created.
            NotificationChannel channel = new NotificationChannel("channel_demo",
                    notificationUtil.context.getString(appName), 2);
            channel.setDescription(notificationUtil.context.getResources().getString(appName));
            channel.enableLights(false);
            channel.setLightColor(-16776961);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{});
            notificationUtil.notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationUtil.context, "channel_demo");
            builder.setShowWhen(false);
            builder.setSmallIcon(R.drawable.logo);
            builder.setContentTitle(notificationUtil.context.getString(appName));
            builder.setContentText(notificationUtil.context.getString(R.string.vpn_is_off));
            builder.setContentIntent(notificationUtil.buildContentIntent());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setOngoing(true);
            builder.setChannelId(channel.getId());
            notificationUtil.notification = builder.build();
        } else {
            // The channel id passed here is ignored on these older versions.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationUtil.context, "channel_demo");
            builder.setShowWhen(false);
            builder.setSmallIcon(R.drawable.logo);
            builder.setContentTitle(notificationUtil.context.getString(R.string.app_name));
            builder.setContentText(notificationUtil.context.getString(R.string.vpn_is_off));
            builder.setContentIntent(notificationUtil.buildContentIntent());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setOngoing(true);
            notificationUtil.notification = builder.build();
        }
        // notify and startForeground share id 10003, so both refer to one notification rather than
        // posting two.
        notificationUtil.notificationManager.notify(10003, notificationUtil.notification);
        // startForeground runs inside onCreate, so the service enters the foreground as soon as it
        // is created.
        startForeground(10003, notificationUtil.notification);
    }
}
