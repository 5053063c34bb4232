// Stand-in for the IGG SDK's FCM service (the SDK and Firebase are not here): a push message arrives
// as the start intent's extras ("body", "extras") and goes to the push message handler.
package com.igg.sdk.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class IGGFCMMessagingService extends Service {
    protected abstract IGGPushMessageHandler getIGGPushMessageHandler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            getIGGPushMessageHandler().handle(intent.getExtras());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
