package app.common.error;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.common.state.Resource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error callback shared by the view models: publishes the failure as an error Resource on the
 * holder the request reports to.
 */
public final class ErrorHandler {

    /**
     * A null t throws, naming the given name, before anything is published. LiveData.setValue must
     * be called on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static void handleResponseError(Throwable t, String name, Resource.ResourceFactory factory, Throwable error, MutableLiveData liveData) {
        Intrinsics.checkExpressionValueIsNotNull(t, name);
        liveData.setValue(factory.error(error));
    }

    // The same, with the message also logged under tag.
    public static void handleResponseError(Throwable t, String name, Resource.ResourceFactory factory, Throwable error, MutableLiveData liveData, String tag) {
        // String.valueOf turns a null message into the text "null". The message is logged before
        // the error is published.
        Log.e(tag, String.valueOf(error.getMessage()));
        handleResponseError(t, name, factory, error, liveData);
    }
}
