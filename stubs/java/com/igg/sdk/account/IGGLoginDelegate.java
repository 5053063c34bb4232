// Stand-in for the IGG SDK's login delegate (the SDK is private).
package com.igg.sdk.account;

public interface IGGLoginDelegate {
    void onSessionExpired(IGGSession session);
}
