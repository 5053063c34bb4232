// Stand-in for the IGG SDK's guest login (the SDK and its server are not here): the device's account
// is the one bound to its uuid.
package com.igg.sdk.accountmanagementguideline.loginscene;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.account.IGGAccountServer;
import com.igg.sdk.account.IGGSession;
import com.igg.sdk.error.IGGException;

public class IGGGuestLoginScene {
    private static final IGGSDKConstant.IGGLoginType GUEST = IGGSDKConstant.IGGLoginType.GUEST;

    private static IGGAccountServer.Account deviceAccount() {
        return IGGAccountServer.findByBinding(GUEST.name(), deviceKey());
    }

    private static String deviceKey() {
        return IGGSDK.sharedInstance().getDeviceRegisterId().uuid;
    }

    /** Whether the device has an account, and its IGG id or "". */
    public void checkCandidate(IGGGuestLoginCheckingListener listener) {
        IGGAccountServer.Account account = deviceAccount();
        listener.onComplete(IGGException.noneException(), account != null, account == null ? "" : account.iggId);
    }

    public void createAndLogin(IGGGuestCreateAndLoginListener listener) {
        IGGAccountServer.Account account = IGGAccountServer.create(GUEST.name(), deviceKey());
        listener.onComplete(IGGException.noneException(), IGGAccountServer.login(account, GUEST));
    }

    public void login(IGGGuestLoginListener listener) {
        IGGAccountServer.Account account = deviceAccount();
        if (account == null) {
            listener.onComplete(IGGAccountServer.noAccount(), null);
        } else {
            listener.onComplete(IGGException.noneException(), IGGAccountServer.login(account, GUEST));
        }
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
