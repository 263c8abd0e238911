/*
 * Handles the cuisine list response on the filter screen. On a "success" body it replaces the
 * activity's cuisines list, marks every cuisine whose id appears in allCuisineIds as selected, and
 * hands the list to the adapter; any other status shows the body's message in a dialog. Error goes
 * to the activity's error reporter, and Loading shows the progress dialog.
 */
package app.observers;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.model.CuisinesData;
import app.model.CousinesResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.activities.FilterActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the cuisines and marks the already chosen ones as selected
 */
public final class FilterObserver<T> implements Observer<T> {
    public final FilterActivity activity;
    public FilterObserver(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable T t) {
        Resource resource = (Resource) t;
        Status status = resource.status;

        if (status instanceof Success) {
            FilterActivity.getProgressDialog(activity).dismiss();

            if (resource.data == null) {
                throw null;
            } else if (Intrinsics.areEqual(((CousinesResult) resource.data).getStatus(), "success")) {
                activity.cuisines = ((CousinesResult) resource.data).getData();
                List<CuisinesData> cuisinesWithTagsList = FilterActivity.getCuisines(activity);

                // The nested scan marks each cuisine whose id matches any chosen id. For example,
                // with cuisines 3 and 5 and allCuisineIds [5, 9], only cuisine 5 becomes selected
                // and id 9 matches nothing. Flags are only set here, never cleared.
                for (CuisinesData cuisine : cuisinesWithTagsList) {
                    for (int cuisineId : activity.allCuisineIds) {
                        if (cuisine.getId() == cuisineId) {
                            cuisine.setSelected(true);
                        }
                    }
                }

                if (activity.cuisineAdapter != null) {
                    // The adapter receives the list after the flags are set, so it shows the
                    // chosen cuisines as selected; with no adapter yet, the list stays on the
                    // activity only.
                    activity.cuisineAdapter.setCuisines(FilterActivity.getCuisines(activity));
                }

            } else {
                String message = ((CousinesResult) resource.data).getMessage();
                ExtensionsKt.buildMessageDialog(activity, "", message.toString()).show();
            }
        } else if (status instanceof Error) {
            FilterActivity.getProgressDialog(activity).dismiss();
            ErrorReporter exceptionProcessor = activity.errorReporter;

            if (exceptionProcessor == null) {
                throw null;
            }

            Throwable tr = resource.throwable;
            if (tr == null) {
                // A missing throwable is replaced by a fallback exception before reporting.
                tr = new ApiMessageException(null, 1);
            }
            exceptionProcessor.report(tr);
        } else if (status instanceof Loading) {
            FilterActivity.getProgressDialog(activity).show();
        }
    }

}
