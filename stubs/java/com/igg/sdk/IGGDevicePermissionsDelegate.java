// Stand-in for the IGG SDK's device-permission delegate (the SDK is private).
package com.igg.sdk;

public interface IGGDevicePermissionsDelegate {
    void requestDeviceIdPermissions(Runnable r);
}
