/*
 * Gives the push SDK's Firebase messaging service the handler that builds notifications for
 * incoming messages. The handler titles notifications with the app_name string and uses the SDK's
 * ic_stat_gcm drawable as the icon. It leaves the rest of notification building to the base class.
 */
package com.zenbevio.androidplugin;

import android.content.Context;

import com.igg.sdk.push.IGGFCMMessagingService;
import com.igg.sdk.push.IGGPushMessageHandler;
import com.scx.lib.R;

public class FirebaseMessagingService extends IGGFCMMessagingService {

    @SuppressWarnings("unused")
    private static final String TAG = "FirebaseMessagingService";
    @Override
    protected IGGPushMessageHandler getIGGPushMessageHandler() {
        // A new handler is built on each call, bound to the application context rather than to the
        // service itself.
        return new IGGPushMessageHandler(getApplicationContext()) {

            @Override
            protected String notificationTitle() {
                // The title comes from the app_name string resource.
                return FirebaseMessagingService.this.getApplicationContext().getString(R.string.app_name);
            }

            @Override
            protected boolean generateNotification(Context context, String title, String body,
                                                   String extras, Class<?> clzz) {
                return super.generateNotification(context, title, body, extras, clzz);
            }

            @Override
            protected int notificationIcon() {
                return com.igg.sdk.R.drawable.ic_stat_gcm;
            }
        };
    }
}
