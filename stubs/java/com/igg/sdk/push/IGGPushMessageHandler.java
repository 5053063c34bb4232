// Stand-in for the IGG SDK's push message handler (the SDK is private): posts the message as a
// notification with NotificationManager.
package com.igg.sdk.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

public abstract class IGGPushMessageHandler {
    private static final String CHANNEL_ID = "igg_push";
    private static int nextId = 1;
    private final Context context;

    public IGGPushMessageHandler(Context context) {
        this.context = context;
    }

    protected abstract String notificationTitle();

    protected abstract int notificationIcon();

    void handle(Bundle message) {
        generateNotification(context, notificationTitle(), message.getString("body"), message.getString("extras"), null);
    }

    /** Returns whether the notification was posted. */
    protected boolean generateNotification(Context context, String title, String body, String extras, Class<?> clzz) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (!manager.areNotificationsEnabled()) {
            return false;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(nextId++, new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(notificationIcon())
                .setAutoCancel(true)
                .build());
        return true;
    }
}
