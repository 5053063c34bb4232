// Stand-in for the IGG SDK's real-name panel listener (the SDK is private).
package com.igg.sdk.realname;

public interface IGGVerificationPanelListener {
    void onClose();
}
