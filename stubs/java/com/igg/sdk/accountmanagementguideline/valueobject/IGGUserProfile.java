// Stand-in for the IGG SDK's user profile (the SDK is private): the current account as the current
// session sees it.
package com.igg.sdk.accountmanagementguideline.valueobject;

import com.igg.sdk.realname.bean.IGGRealNameVerificationState;

import java.util.ArrayList;
import java.util.List;

public class IGGUserProfile {
    private final String iggId;
    private final String loginType;
    private final IGGRealNameVerificationState realNameVerificationState;
    private final List<IGGUserBindingProfile> bindingProfiles;

    public IGGUserProfile(String iggId, String loginType, IGGRealNameVerificationState state, List<IGGUserBindingProfile> bindings) {
        this.iggId = iggId;
        this.loginType = loginType;
        this.realNameVerificationState = state;
        this.bindingProfiles = new ArrayList<>(bindings);
    }

    public String getIGGID() {
        return iggId;
    }

    /** The lowercase login type of the current session ("guest", "googleplus", "facebook"). */
    public String getLoginType() {
        return loginType;
    }

    public IGGRealNameVerificationState getRealNameVerificationState() {
        return realNameVerificationState;
    }

    public List<IGGUserBindingProfile> getBindingProfiles() {
        return bindingProfiles;
    }
}
