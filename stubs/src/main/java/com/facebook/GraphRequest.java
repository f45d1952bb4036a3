// Stand-in for the Facebook SDK's GraphRequest: the /me request answers, on the main thread, the
// stand-in profile of the token's user (its id, a fixed name, an empty picture.data.url), limited
// to the requested "fields" when they are given.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static final String NAME = "Facebook User";

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me;
        try {
            JSONObject profile = new JSONObject()
                    .put("id", accessToken.getUserId())
                    .put("name", NAME)
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
            String fields = parameters.getString("fields");
            me = fields == null ? profile : new JSONObject(profile, fields.split(","));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final JSONObject answer = me;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer, new GraphResponse(answer)));
    }
}
