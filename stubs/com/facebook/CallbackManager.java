package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-core), not usable here: hands an
 * activity result over to the Facebook callback waiting for it.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
