// Stand-in for Facebook's Android SDK (no Graph API here): the "me" request answers from the token.
package com.facebook;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** {"id": the token's user id} with code 200; an error for a token without one. */
    public void executeAsync() {
        if (TextUtils.isEmpty(accessToken.getUserId())) {
            callback.onCompleted(null, new GraphResponse(400, new FacebookRequestError("the token has no user")));
            return;
        }
        try {
            callback.onCompleted(new JSONObject().put("id", accessToken.getUserId()), new GraphResponse(200, null));
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
