// Stand-in for the IGG SDK's server-info bean (the SDK is private).
package com.igg.sdk.bean;

public class IGGServerInfo {
    private String serverId;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
