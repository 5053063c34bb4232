// Stand-in for the IGG SDK's account management (the SDK and its server are not here).
package com.igg.sdk.accountmanagementguideline;

import android.app.Activity;

import com.igg.sdk.account.IGGAccountServer;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.accountmanagementguideline.bindscene.IGGThirdPartyAccountBindingScene;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGGuestLoginScene;
import com.igg.sdk.accountmanagementguideline.loginscene.IGGThirdPartyAccountLoginScene;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserProfile;
import com.igg.sdk.error.IGGException;

public class IGGAccountManagementGuideline {
    private static final IGGAccountManagementGuideline instance = new IGGAccountManagementGuideline();

    public static IGGAccountManagementGuideline sharedInstance() {
        return instance;
    }

    public void loadUser(IGGAccountManagementGuidelineListener listener) {
        IGGUserProfile profile = getUserProfile();
        listener.onComplete(profile == null ? IGGAccountServer.noSession() : IGGException.noneException(), profile);
    }

    /** The current account's profile, or null without a session. */
    public IGGUserProfile getUserProfile() {
        IGGAccountServer.Account account = IGGAccountServer.current();
        if (account == null) {
            return null;
        }
        return new IGGUserProfile(account.iggId, IGGSession.currentSession.getLoginType().platform,
                account.realNameState, account.bindings);
    }

    public IGGAccountBindScene getAccountBindScene(Activity activity) {
        return new IGGAccountBindScene();
    }

    public IGGAccountLoginScene getAccountLoginScene(Activity activity) {
        return new IGGAccountLoginScene();
    }

    public static class IGGAccountBindScene {
        public IGGThirdPartyAccountBindingScene getThirdPartyAccountBindingScene() {
            return new IGGThirdPartyAccountBindingScene();
        }
    }

    public static class IGGAccountLoginScene {
        public IGGGuestLoginScene getGuestLoginScene() {
            return new IGGGuestLoginScene();
        }

        public IGGThirdPartyAccountLoginScene getThirdPartyAccountLoginScene() {
            return new IGGThirdPartyAccountLoginScene();
        }
    }

    public interface IGGAccountManagementGuidelineListener {
        void onComplete(IGGException ex, IGGUserProfile profile);
    }
}
