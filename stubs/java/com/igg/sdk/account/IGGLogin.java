// Stand-in for the IGG SDK's auto login (the SDK is private): resumes the session the device keeps.
package com.igg.sdk.account;

import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.error.IGGException;

public class IGGLogin {
    private static final IGGLogin instance = new IGGLogin();
    private IGGLoginDelegate loginDelegate;

    public static IGGLogin sharedInstance() {
        return instance;
    }

    public void setLoginDelegate(IGGLoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    /**
     * None kept: the delegate's onSessionExpired with an empty IGG id; kept but invalidated:
     * onSessionExpired with it; valid: onLoginFinished with it.
     */
    public void start(IGGLoginListener listener) {
        IGGSession session = IGGSession.kept();
        IGGSession.currentSession = session;
        if (session == null) {
            loginDelegate.onSessionExpired(new IGGSession("", IGGSDKConstant.IGGLoginType.GUEST, false));
        } else if (!session.isValid()) {
            loginDelegate.onSessionExpired(session);
        } else {
            listener.onLoginFinished(IGGException.noneException(), session);
        }
    }
}
