/*
 * Decides at startup, from the configuration Resource, whether SplashActivity shows a forced
 * update, an optional update, or goes on into the app. The entries are scanned in order and the
 * first one with update type 1, 2 or 3 decides; an empty list, or one with no such type, goes on
 * into the app. An Error is reported and logged without moving on, and there is no Loading branch.
 */
package app.observers;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.common.state.Error;
import app.common.state.Success;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.ConfigurationData;
import app.model.ConfigurationResult;

import com.a2l.drivethru.activities.SplashActivity;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SplashUpdateObserver<T> implements Observer<T> {

    public final SplashActivity activity;

    public SplashUpdateObserver(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // resource is read without a null test, so a null update throws.
        Status status = resource.status;
        if (status instanceof Success) {
            ConfigurationResult configurationResult = (ConfigurationResult) resource.data;
            if (configurationResult == null) {
                // A Success without data throws a NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            } else if (!configurationResult.getData().isEmpty()) {
                // the first entry with a known update type decides what happens next
                Iterator<ConfigurationData> it = ((ConfigurationResult) resource.data).getData().iterator();
                while (true) {
                    if (it.hasNext()) {
                        // Types other than 1, 2 and 3 are skipped. For example, types 0, 3, 1 in
                        // that order give the optional update, because 3 comes before 1.
                        int updateType = it.next().getUpdateType();
                        if (updateType == 1) {
                            SplashActivity.showForceUpdate(activity);
                            return;
                        } else if (updateType != 2) {
                            if (updateType == 3) {
                                SplashActivity.showOptionalUpdate(activity);
                                return;
                            }
                        } else {
                            SplashActivity.showOptionalUpdate(activity);
                            return;
                        }
                    } else {
                        // No entry has type 1, 2 or 3: nothing to update, so the app goes on.
                        SplashActivity.continueToApp(activity);
                        return;
                    }
                }
            } else {
                // An empty configuration list goes straight into the app.
                SplashActivity.continueToApp(activity);
            }
        } else if (status instanceof Error) {
            ErrorReporter errorReporter = activity.errorReporter;
            Throwable th = resource.throwable;
            if (th == null) {
                // A placeholder stands in for a missing throwable.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
            // The log uses the original throwable, so it prints "null" when the placeholder was
            // reported.
            Log.e("Failure ", String.valueOf(resource.throwable));
        }
    }
}
