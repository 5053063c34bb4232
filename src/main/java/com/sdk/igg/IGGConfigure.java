/*
 * Holds one process-wide set of IGG settings: sharedInstance returns the same eagerly built object
 * on every call, so values one caller sets are what every other caller reads. Only the platform
 * value, the login flag and the transport-security flag have getters; push type, pay type,
 * third-party pay type and crmSence can be set but not read back through this class.
 */
package com.sdk.igg;

/**
 * The IGG set-up that IGGAccount.prepareSDK chooses; it keeps every value set.
 */
public class IGGConfigure {
    /**
     * Built when the class loads, so sharedInstance needs no locking and never returns null.
     */
    private static final IGGConfigure instance = new IGGConfigure();

    private String platformValue;
    private String pushTypeValue;
    private String payTypeValue;
    private String thirdPayTypeValue;
    /**
     * Until a setter runs, the strings are null, both flags false and crmSence 0.
     */
    private boolean allowLogin;
    private int crmSence;
    private boolean umsTransportSecurityEnabled;

    public static IGGConfigure sharedInstance() {
        return instance;
    }

    public void setPlatformValue(String platformValue) {
        this.platformValue = platformValue;
    }

    public String getPlatformValue() {
        return platformValue;
    }

    public void setPushTypeValue(String pushTypeValue) {
        this.pushTypeValue = pushTypeValue;
    }

    public void setPayTypeValue(String payTypeValue) {
        this.payTypeValue = payTypeValue;
    }

    public void setThirdPayTypeValue(String thirdPayTypeValue) {
        this.thirdPayTypeValue = thirdPayTypeValue;
    }

    public void setAllowLogin(boolean allowLogin) {
        this.allowLogin = allowLogin;
    }

    public boolean isAllowLogin() {
        return allowLogin;
    }

    public void setCrmSence(int crmSence) {
        this.crmSence = crmSence;
    }

    public void setUMSTransportSecurityEnabled(boolean enabled) {
        this.umsTransportSecurityEnabled = enabled;
    }

    public boolean isUMSTransportSecurityEnabled() {
        return umsTransportSecurityEnabled;
    }
}
