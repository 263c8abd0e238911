package com.facebook;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's login screen (com.facebook.android:facebook-login): Facebook's
 * sign-in can't be reached here. It returns at once; LoginManager then reports the account or
 * error a test or run supplied, or a cancel when there is none.
 */
public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
