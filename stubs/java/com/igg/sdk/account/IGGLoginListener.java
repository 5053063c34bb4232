// Stand-in for the IGG SDK's login listener (the SDK is private).
package com.igg.sdk.account;

import com.igg.sdk.error.IGGException;

public interface IGGLoginListener {
    void onLoginFinished(IGGException ex, IGGSession session);
}
