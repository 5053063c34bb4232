// Stand-in for the IGG SDK's push registration (the SDK is private): keeps the IGG id.
package com.igg.sdk.push;

public class IGGFCMPushNotification {
    private static final IGGFCMPushNotification instance = new IGGFCMPushNotification();
    private String iggId;

    public static IGGFCMPushNotification sharedInstance() {
        return instance;
    }

    public void initialize(String iggId) {
        this.iggId = iggId;
    }
}
