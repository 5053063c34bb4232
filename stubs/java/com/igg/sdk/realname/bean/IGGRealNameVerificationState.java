// Stand-in for the IGG SDK's real-name states (the SDK is private).
package com.igg.sdk.realname.bean;

public enum IGGRealNameVerificationState {
    IGGRealNameVerificationDenied,
    IGGRealNameVerificationUnauthorized,
    IGGRealNameVerificationAuthorized,
    IGGRealNameVerificationSumbitted,
    IGGRealNameVerificationUnknow
}
