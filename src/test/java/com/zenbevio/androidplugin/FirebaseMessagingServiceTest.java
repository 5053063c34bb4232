/*
 * Sends FirebaseMessagingService a push intent carrying a "body" extra. The test expects it to
 * post a notification titled with the app name, showing the body text and using the IGG small
 * icon.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
    @Test
    public void pushMessageBecomesANotification() {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Your troops are ready");
        // The service is built and started directly with no push backend; startCommand passes
        // flags 0 and start id 1.
        Robolectric.buildService(FirebaseMessagingService.class, push).create().startCommand(0, 1);

        // get(0) reads the first posted notification, so at least one must exist.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(context.getString(com.scx.lib.R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("Your troops are ready", shadowOf(notification).getContentText());
        assertEquals(com.igg.sdk.R.drawable.ic_stat_gcm, notification.getSmallIcon().getResId());
    }
}
