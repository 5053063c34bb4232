// Stand-in for the IGG SDK's app-config service (the SDK is private): no config server here.
package com.igg.sdk.service;

import android.text.TextUtils;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.bean.IGGAppConfig;
import com.igg.sdk.error.IGGException;

public class IGGAppConfigService {
    /** A config for the SDK's game id: an error before initialize, null without a game id. */
    public void load(String name, IGGSDKConstant.IGGAppConfigContentFormat format, AppConfigListener listener) {
        IGGSDK sdk = IGGSDK.sharedInstance();
        if (!sdk.isInitialized()) {
            listener.onAppConfigLoadFinished(IGGException.exception("110", "503"), null);
            return;
        }
        String gameId = sdk.getGameId();
        listener.onAppConfigLoadFinished(IGGException.noneException(),
                TextUtils.isEmpty(gameId) ? null : new IGGAppConfig(name, gameId));
    }

    public interface AppConfigListener {
        void onAppConfigLoadFinished(IGGException ex, IGGAppConfig config);
    }
}
