/*
 * Receives the Facebook Graph profile response and processes it off the main thread through Anko's
 * doAsync, with the login callback as receiver. The background block copies id, name, email and
 * picture into fields of the welcome activity reached through loginScope.clickListener.activity.
 * It saves id, name and email to preferences and converts the downloaded picture to Base64. It
 * then posts ProfileSaveAction to the UI thread, which registers the user with those fields. JSON
 * and IO failures are rethrown unchecked, so the doAsync error handler prints and reports them.
 */
package app.observers;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.a2l.drivethru.activities.WelcomeActivity;
import com.a2l.drivethru.activities.FacebookLoginCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the Facebook profile in the background, stores its fields and then registers the user
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    /**
     * Login callback whose click listener leads to the welcome activity that receives every
     * profile field; doAsync also uses it as its receiver.
     */
    public final FacebookLoginCallback loginScope;
    public FacebookProfileCallback(FacebookLoginCallback loginScope) {
        this.loginScope = loginScope;
    }

    /**
     * Background task that copies the profile fields into the activity and the preferences
     */
    static final class ProfileFetchBlock extends Lambda implements Function1 {
        final FacebookProfileCallback callback;
        final JSONObject jsonObject;

        ProfileFetchBlock(FacebookProfileCallback callback, JSONObject jsonObject) {
            super(1);
            this.callback = callback;
            this.jsonObject = jsonObject;
        }

        @Override
        public Object invoke(Object arg) {
            AnkoAsyncContext receiver = (AnkoAsyncContext) arg;
            if (receiver == null) {
                throw null;
            } else {
                try {
                    if (jsonObject.has("id")) {
                        WelcomeActivity activity = callback.loginScope.clickListener.activity;
                        String id = jsonObject.getString("id");
                        activity.facebookId = id;
                        // The id is parsed back from the activity field; a non-numeric id raises
                        // NumberFormatException, which also goes to the doAsync error handler.
                        long facebookId = Long.parseLong(callback.loginScope.clickListener.activity.facebookId);

                        SharedPreferences prefs = Prefs.getPreferences();
                        SharedPreferences.Editor preferencesEditor = prefs.edit();
                        // The id is stored as a long under "facebookId", unlike the name and
                        // email, which are stored as strings.
                        preferencesEditor.putLong("facebookId", facebookId);
                        preferencesEditor.apply();
                    }
                    if (jsonObject.has("name")) {
                        WelcomeActivity activity = callback.loginScope.clickListener.activity;
                        String name = jsonObject.getString("name");
                        activity.userName = name;
                        Prefs.putString("facebookName", callback.loginScope.clickListener.activity.userName);
                    }
                    if (jsonObject.has("email")) {
                        WelcomeActivity activity = callback.loginScope.clickListener.activity;
                        String email = jsonObject.getString("email");
                        activity.userEmail = email;
                        Prefs.putString("facebookEmail", callback.loginScope.clickListener.activity.userEmail);
                    }

                    if (jsonObject.has("picture")) {
                        WelcomeActivity activity = callback.loginScope.clickListener.activity;
                        // The URL sits at picture.data.url; a missing nested key throws
                        // JSONException.
                        String pictureUrl = jsonObject.getJSONObject("picture").getJSONObject("data").getString("url");
                        activity.profilePicUrl = pictureUrl;
                        URL sourceUrl = new URL(
                                callback.loginScope.clickListener.activity.profilePicUrl);
                        Bitmap profilePic;
                        // The network download happens here on the background thread;
                        // try-with-resources closes the stream even when decoding throws.
                        try (InputStream pictureStream = sourceUrl.openConnection().getInputStream()) {
                            profilePic = BitmapFactory.decodeStream(pictureStream);
                        }

                        WelcomeActivity currentActivity = callback.loginScope.clickListener.activity;
                        // decodeStream returns null for data it cannot decode; the profile then
                        // goes on without a picture.
                        if (profilePic != null) {
                            currentActivity.userProfile = currentActivity.bitmapToBase64(profilePic);
                        }
                    }

                    // Registration is posted to the UI thread only after all fields, including the
                    // Base64 picture, are set; Anko skips it if the login callback has already
                    // been garbage collected.
                    AsyncKt.uiThread(receiver, new ProfileSaveAction(this));
                    return Unit.INSTANCE;
                } catch (JSONException | IOException e) {
                    // Passed on unchanged to the handler of the background task
                    throw sneakyThrow(e);
                }
            }
        }
    }

    public final void onCompleted(JSONObject jsonObject, GraphResponse response) {
        try {
            // Failures of the background task are printed and shown on the sign-in screen
            AsyncKt.doAsync(this.loginScope, throwable -> {
                throwable.printStackTrace();
                WelcomeActivity activity = loginScope.clickListener.activity;
                activity.runOnUiThread(() -> activity.errorReporter.report(throwable));
                return Unit.INSTANCE;
            }, new ProfileFetchBlock(this, jsonObject));
        } catch (Exception e) {
            // Catches only failures while starting the task; failures inside the task go to the
            // handler above.
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
