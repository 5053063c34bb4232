// Stand-in for the IGG SDK's game delegate (the SDK is private): what the game tells the SDK.
package com.igg.sdk;

import com.igg.sdk.bean.IGGCharacter;
import com.igg.sdk.bean.IGGServerInfo;

import java.util.Map;

public interface IGGGameDelegate {
    IGGCharacter getCharacter();

    IGGServerInfo getServerInfo();

    Map<String, String> getCustomInfo();
}
