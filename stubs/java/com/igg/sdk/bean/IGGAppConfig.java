// Stand-in for the IGG SDK's app config (the SDK is private): a config named for a game, loaded on
// this machine, with nothing configured in it.
package com.igg.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class IGGAppConfig {
    public enum Source { REMOTE }

    private final String name;
    private final String gameId;
    private final long serverTimestamp = System.currentTimeMillis() / 1000;

    public IGGAppConfig(String name, String gameId) {
        this.name = name;
        this.gameId = gameId;
    }

    public String getRawString() {
        try {
            return new JSONObject().put("name", name).put("game_id", gameId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getId() {
        return name.hashCode();
    }

    public String getClientIp() {
        return "127.0.0.1";
    }

    public String getProtocolNumber() {
        return "1";
    }

    public String getNode() {
        return name;
    }

    public Source getSource() {
        return Source.REMOTE;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public String getUpdateAt() {
        return String.valueOf(serverTimestamp);
    }
}
