// Stand-in for the IGG SDK's third-party login (the SDK and its server are not here): the account is
// the one bound to the profile's platform and token.
package com.igg.sdk.accountmanagementguideline.loginscene;

import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.account.IGGAccountServer;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.account.IGGThirdPartyAuthorizationProfile;
import com.igg.sdk.error.IGGException;

public class IGGThirdPartyAccountLoginScene {
    private static IGGAccountServer.Account account(IGGThirdPartyAuthorizationProfile profile) {
        return IGGAccountServer.findByBinding(profile.getPlatform(), profile.getToken());
    }

    private static IGGSDKConstant.IGGLoginType type(IGGThirdPartyAuthorizationProfile profile) {
        return IGGSDKConstant.IGGLoginType.of(profile.getPlatform());
    }

    /** Whether that platform account has an IGG account, and its IGG id or "". */
    public void checkCandidate(IGGThirdPartyAuthorizationProfile profile, IGGThirdPartyAccountLoginCheckListener listener) {
        IGGAccountServer.Account account = account(profile);
        listener.onComplete(IGGException.noneException(), account != null, account == null ? "" : account.iggId);
    }

    public void createAndLogin(IGGThirdPartyAuthorizationProfile profile, IGGThirdPartyAccountCreateAndLoginListener listener) {
        IGGAccountServer.Account account = IGGAccountServer.create(profile.getPlatform(), profile.getToken());
        listener.onComplete(IGGException.noneException(), IGGAccountServer.login(account, type(profile)));
    }

    public void login(IGGThirdPartyAuthorizationProfile profile, IGGThirdPartyAccountLoginListener listener) {
        IGGAccountServer.Account account = account(profile);
        if (account == null) {
            listener.onComplete(IGGAccountServer.noAccount(), null);
        } else {
            listener.onComplete(IGGException.noneException(), IGGAccountServer.login(account, type(profile)));
        }
    }

    public interface IGGThirdPartyAccountLoginCheckListener {
        void onComplete(IGGException ex, boolean hasAccount, String iggid);
    }

    public interface IGGThirdPartyAccountCreateAndLoginListener {
        void onComplete(IGGException ex, IGGSession session);
    }

    public interface IGGThirdPartyAccountLoginListener {
        void onComplete(IGGException ex, IGGSession session);
    }
}
