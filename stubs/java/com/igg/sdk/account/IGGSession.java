// Stand-in for the IGG SDK's session (the SDK is private): the device keeps its last session with
// LocalStorage.
package com.igg.sdk.account;

import com.igg.sdk.IGGSDK;
import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.accountmanagementguideline.valueobject.IGGUserBindingProfile;
import com.igg.sdk.error.IGGException;
import com.igg.util.LocalStorage;

import java.util.ArrayList;
import java.util.List;

public class IGGSession {
    public static IGGSession currentSession;

    private final String iggId;
    private final IGGSDKConstant.IGGLoginType loginType;
    private boolean valid;

    IGGSession(String iggId, IGGSDKConstant.IGGLoginType loginType, boolean valid) {
        this.iggId = iggId;
        this.loginType = loginType;
        this.valid = valid;
    }

    public String getIGGId() {
        return iggId;
    }

    public IGGSDKConstant.IGGLoginType getLoginType() {
        return loginType;
    }

    public boolean isValid() {
        return valid;
    }

    /** Marks the kept session invalid, as the server's expiry would. */
    public static void invalidateCurrentSession() {
        if (currentSession != null) {
            currentSession.valid = false;
            currentSession.keep();
        }
    }

    /** The keys of the current account's bindings of that type. */
    public void requestBindingProfile(String platform, CheckBoundResultListener listener) {
        IGGAccountServer.Account account = IGGAccountServer.current();
        if (account == null) {
            listener.onComplete(IGGAccountServer.noSession(), null);
            return;
        }
        List<String> keys = new ArrayList<>();
        for (IGGUserBindingProfile binding : account.bindings) {
            if (binding.getType().equals(platform)) {
                keys.add(binding.getKey());
            }
        }
        listener.onComplete(IGGException.noneException(), keys);
    }

    private static LocalStorage storage() {
        return new LocalStorage(IGGSDK.sharedInstance().getApplication(), "igg_session");
    }

    /** Makes this the current session and keeps it on the device. */
    void keep() {
        currentSession = this;
        LocalStorage storage = storage();
        storage.writeString("iggId", iggId);
        storage.writeString("loginType", loginType.name());
        storage.writeBoolean("valid", valid);
    }

    /** The session the device keeps, or null. */
    static IGGSession kept() {
        LocalStorage storage = storage();
        String iggId = storage.readString("iggId");
        if (iggId == null) {
            return null;
        }
        return new IGGSession(iggId, IGGSDKConstant.IGGLoginType.valueOf(storage.readString("loginType")),
                storage.readBoolean("valid"));
    }

    public interface CheckBoundResultListener {
        void onComplete(IGGException ex, List<String> list);
    }
}
