// Stand-in for the IGG SDK's third-party binding (the SDK and its server are not here).
package com.igg.sdk.accountmanagementguideline.bindscene;

import com.igg.sdk.account.IGGAccountServer;
import com.igg.sdk.account.IGGThirdPartyAuthorizationProfile;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserBindingProfile;
import com.igg.sdk.error.IGGException;

public class IGGThirdPartyAccountBindingScene {
    /**
     * Adds the profile to the current account; an error with the other IGG id when that platform
     * and token belong to another account, with "" without a session.
     */
    public void bind(IGGThirdPartyAuthorizationProfile profile, IGGThirdPartyAccountBindListener listener) {
        IGGAccountServer.Account current = IGGAccountServer.current();
        if (current == null) {
            listener.onComplete(IGGAccountServer.noSession(), "");
            return;
        }
        IGGAccountServer.Account owner = IGGAccountServer.findByBinding(profile.getPlatform(), profile.getToken());
        if (owner != null && owner != current) {
            listener.onComplete(IGGAccountServer.boundToAnother(), owner.iggId);
            return;
        }
        if (owner == null) {
            current.bindings.add(new IGGUserBindingProfile(profile.getPlatform(), profile.getToken()));
        }
        listener.onComplete(IGGException.noneException(), current.iggId);
    }

    public interface IGGThirdPartyAccountBindListener {
        void onComplete(IGGException ex, String iggid);
    }
}
