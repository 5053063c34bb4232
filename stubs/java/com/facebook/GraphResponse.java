// Stand-in for Facebook's Android SDK (not served here): a Graph answer with its status code.
package com.facebook;

import java.net.HttpURLConnection;

public class GraphResponse {
    private final HttpURLConnection connection;
    private final FacebookRequestError error;

    GraphResponse(final int code, FacebookRequestError error) {
        this.error = error;
        // The SDK's connection is the one the request used; this one never connects and only
        // reports the given code.
        this.connection = new HttpURLConnection(null) {
            {
                this.responseCode = code;
            }

            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }

    public FacebookRequestError getError() {
        return error;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }
}
