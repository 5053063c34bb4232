// Stand-in for the IGG SDK's third-party authorization profile (the SDK is private).
package com.igg.sdk.account;

public class IGGThirdPartyAuthorizationProfile {
    private String platform;
    private String token;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
