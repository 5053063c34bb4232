// Stand-in for the IGG SDK's guest login (the SDK and its server are not here): the device's account
// is the one bound to its uuid under the login type "guest".
package com.igg.sdk.accountmanagementguideline.loginscene;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.account.IGGThirdPartyAuthorizationProfile;
import com.igg.sdk.error.IGGException;

public class IGGGuestLoginScene {
    private final IGGThirdPartyAccountLoginScene scene = new IGGThirdPartyAccountLoginScene();

    private static IGGThirdPartyAuthorizationProfile device() {
        IGGThirdPartyAuthorizationProfile profile = new IGGThirdPartyAuthorizationProfile();
        profile.setPlatform(IGGSDKConstant.IGGLoginType.GUEST.platform);
        profile.setToken(IGGSDK.sharedInstance().getDeviceRegisterId().uuid);
        return profile;
    }

    /** Whether the device has an account, and its IGG id or "". */
    public void checkCandidate(IGGGuestLoginCheckingListener listener) {
        scene.checkCandidate(device(), listener::onComplete);
    }

    public void createAndLogin(IGGGuestCreateAndLoginListener listener) {
        scene.createAndLogin(device(), listener::onComplete);
    }

    public void login(IGGGuestLoginListener listener) {
        scene.login(device(), listener::onComplete);
    }

    public interface IGGGuestLoginCheckingListener {
        void onComplete(IGGException ex, boolean hasAccount, String iggid);
    }

    public interface IGGGuestCreateAndLoginListener {
        void onComplete(IGGException ex, IGGSession session);
    }

    public interface IGGGuestLoginListener {
        void onComplete(IGGException ex, IGGSession session);
    }
}
