package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core): the Graph API can't be
 * reached here. A "me" request answers with the profile a test or run supplies through
 * setMeProfile (JSON such as {"id":"10","name":"Ann","email":"ann@example.com"}).
 */
public class GraphRequest {

    private static JSONObject meProfile = new JSONObject();

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    /** The profile the stand-in Graph API returns for "me". */
    public static void setMeProfile(JSONObject profile) {
        meProfile = profile;
    }

    /**
     * The token is ignored, while the SDK sends it with the request.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /** The supplied profile is answered as it is, whatever fields are asked for. */
    public void setParameters(Bundle parameters) {
    }

    /** The reply comes later, on the main thread. */
    public void executeAsync() {
        JSONObject profile = meProfile;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(profile, new GraphResponse()));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
