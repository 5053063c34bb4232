// Stand-in for the IGG SDK's binding profile (the SDK is private): a login type ("guest" or a
// third-party platform) and its key (the device uuid or the token).
package com.igg.sdk.accountmanagementguideline.valueobject;

public class IGGUserBindingProfile {
    private final String type;
    private final String key;

    public IGGUserBindingProfile(String type, String key) {
        this.type = type;
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return key;
    }
}
