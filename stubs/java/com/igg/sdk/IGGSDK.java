// Stand-in for the IGG SDK's entry point (the SDK is private): a singleton that keeps what its
// setters get.
package com.igg.sdk;

import android.app.Application;

import com.igg.util.LocalStorage;

import java.util.UUID;

public class IGGSDK {
    private static final IGGSDK instance = new IGGSDK();

    private IGGGameDelegate gameDelegate;
    private boolean umsTransportSecurityEnabled;
    private IGGSDKConstant.IGGFamily family;
    private String gameId;
    private String secretKey;
    private String enhancedSecretKey;
    private String paymentKey;
    private String gcmSenderId;
    private boolean pushMessageCustomHandle;
    private IGGSDKConstant.IGGIDC regionalCenter;
    private IGGSDKConstant.IGGIDC dataCenter;
    private boolean chinaMainland;
    private boolean useExternalStorage;
    private boolean switchHttps;
    private Application application;
    private boolean initialized;

    public static IGGSDK sharedInstance() {
        return instance;
    }

    public void setGameDelegate(IGGGameDelegate gameDelegate) {
        this.gameDelegate = gameDelegate;
    }

    public void setUMSTransportSecurityEnabled(boolean enabled) {
        this.umsTransportSecurityEnabled = enabled;
    }

    public void setFamily(IGGSDKConstant.IGGFamily family) {
        this.family = family;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setEnhancedSecretKey(String enhancedSecretKey) {
        this.enhancedSecretKey = enhancedSecretKey;
    }

    public void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }

    public void setGCMSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public void setPushMessageCustomHandle(Application application, boolean custom) {
        this.pushMessageCustomHandle = custom;
    }

    public void setRegionalCenter(IGGSDKConstant.IGGIDC regionalCenter) {
        this.regionalCenter = regionalCenter;
    }

    public IGGSDKConstant.IGGIDC getRegionalCenter() {
        return regionalCenter;
    }

    public void setDataCenter(IGGSDKConstant.IGGIDC dataCenter) {
        this.dataCenter = dataCenter;
    }

    public void setChinaMainland(boolean chinaMainland) {
        this.chinaMainland = chinaMainland;
    }

    public boolean isChinaMainland() {
        return chinaMainland;
    }

    public void setUseExternalStorage(boolean useExternalStorage) {
        this.useExternalStorage = useExternalStorage;
    }

    public void setSwitchHttps(boolean switchHttps) {
        this.switchHttps = switchHttps;
    }

    public boolean isSwitchHttps() {
        return switchHttps;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void initialize(IGGSDKinitFinishListener listener) {
        initialized = true;
        listener.finish();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** No advertising id here (gaid is null); the uuid is made once and kept on the device. */
    public IGGDeviceIdInfo getDeviceRegisterId() {
        LocalStorage storage = new LocalStorage(application, "igg_device");
        String uuid = storage.readString("uuid");
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            storage.writeString("uuid", uuid);
        }
        return new IGGDeviceIdInfo(null, uuid);
    }

    public static class IGGDeviceIdInfo {
        public final String gaid;
        public final String uuid;

        IGGDeviceIdInfo(String gaid, String uuid) {
            this.gaid = gaid;
            this.uuid = uuid;
        }
    }

    public interface IGGSDKinitFinishListener {
        void finish();
    }
}
