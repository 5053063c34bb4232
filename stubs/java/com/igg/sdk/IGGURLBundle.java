// Stand-in for the IGG SDK's URL bundle (the SDK is private): URLs on this machine only.
package com.igg.sdk;

import java.util.Locale;

public class IGGURLBundle {
    private static final IGGURLBundle instance = new IGGURLBundle();

    public static IGGURLBundle sharedInstance() {
        return instance;
    }

    /** The service URL of the SDK's regional center, with the scheme its https switch picks; null before one is set. */
    public String serviceURL() {
        IGGSDK sdk = IGGSDK.sharedInstance();
        if (sdk.getRegionalCenter() == null) {
            return null;
        }
        return (sdk.isSwitchHttps() ? "https" : "http") + "://localhost/"
                + sdk.getRegionalCenter().name().toLowerCase(Locale.ROOT) + "/";
    }
}
