/*
 * Applies cuisine list results to a CuisineFragment as observed updates arrive. On Success it
 * hides the skeleton; if the payload status is success, it stores the list on the fragment and
 * hands it to the adapter, and any other payload shows a message dialog. On Error it hides the
 * skeleton and passes a throwable to the fragment's error reporter. Other statuses change nothing.
 */
package app.menu;

import app.adapter.CuisineSearchAdapter;
import app.common.state.Error;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.CuisinesData;
import app.model.CousinesResult;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.extensions.ExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CuisineListObserver<T> implements Observer {
    public final CuisineFragment fragment;

    public CuisineListObserver(CuisineFragment cuisineFragment) {
        this.fragment = cuisineFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource.status;
        String message = null;
        if (status instanceof Success) {
            CuisineFragment.getSkeleton(this.fragment).hide();
            CousinesResult cuisinesResult = (CousinesResult) resource.data;
            // A null payload compares as not equal to success and takes the dialog branch.
            if (Intrinsics.areEqual(cuisinesResult != null ? cuisinesResult.getStatus() : null, "success")) {
                this.fragment.cuisines = ((CousinesResult) resource.data).getData();
                CuisineFragment cuisineFragment = this.fragment;
                CuisineSearchAdapter cuisineAdapter = cuisineFragment.cuisineAdapter;
                // With no adapter, the list is only stored on the fragment.
                if (cuisineAdapter != null) {
                    List<CuisinesData> cuisines = cuisineFragment.cuisines;
                    if (cuisines == null) {
                        Intrinsics.checkParameterIsNotNull(cuisines, "cuisinesList");
                        throw null;
                    }
                    // Both lists get the same object, so any earlier filter is dropped and the
                    // full list is shown.
                    cuisineAdapter.cuisines = cuisines;
                    cuisineAdapter.filteredCuisines = cuisines;
                    cuisineAdapter.notifyDataSetChanged();
                }
            } else {
                CousinesResult failedResult = (CousinesResult) resource.data;
                if (failedResult != null) {
                    message = failedResult.getMessage();
                }
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                    // With no payload, message stays null, and String.valueOf shows it as the text
                    // null.
                    ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
                }
            }
        } else if (status instanceof Error) {
            CuisineFragment.getSkeleton(this.fragment).hide();
            ErrorReporter errorReporter = CuisineFragment.getErrorReporter(this.fragment);
            Throwable th = resource.throwable;
            // When the resource carries no throwable, a new ApiMessageException is reported in its
            // place.
            errorReporter.report(th == null ? new ApiMessageException(null, 1) : th);
        }
    }
}
