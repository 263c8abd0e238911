/*
 * Reacts to each restaurant detail load state by updating the owning fragment. On success it hides
 * the skeleton placeholder and, if the payload's status is the string "success", stores the
 * restaurant on the fragment and binds it; any other payload status shows the payload message in a
 * dialog. On error it hands a throwable to the fragment's error reporter, and a loading state or a
 * null resource changes nothing.
 */
package app.menu;

import app.model.RestaurantDetailData;
import app.model.RestaurantDetailResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.extensions.ExtensionsKt;

import com.ethanhua.skeleton.ViewSkeletonScreen;

import kotlin.jvm.internal.Intrinsics;

public final class RestaurantDetailObserver<T> implements Observer {
    /**
     * The fragment whose skeleton, restaurant field, error reporter and activity are used on each
     * change.
     */
    public final RestaurantDetailFragment owner;

    public RestaurantDetailObserver(RestaurantDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        Resource response = (Resource) obj;
        String message = null;
        // A null resource yields a null status, which matches none of the branches below.
        Status status = response != null ? response.status : null;
        if (status instanceof Success) {
            ViewSkeletonScreen skeletonView = this.owner.skeletonView;
            // The skeleton must be set on the fragment before a success arrives; otherwise the
            // uninitialized-property exception below is thrown.
            if (skeletonView != null) {
                // swap the skeleton back to the original view
                skeletonView.hide();
                RestaurantDetailResult restaurantDetailResult = (RestaurantDetailResult) response.data;
                // The comparison is exact and case-sensitive, so "Success" or a null payload goes
                // to the dialog branch.
                if (Intrinsics.areEqual(restaurantDetailResult != null ? restaurantDetailResult.getStatus() : null, "success")) {
                    // The restaurant is stored on the fragment before binding, so the fragment
                    // keeps the latest detail.
                    this.owner.restaurant = ((RestaurantDetailResult) response.data).getData();
                    RestaurantDetailData restaurantDetail = this.owner.restaurant;
                    if (restaurantDetail != null) {
                        this.owner.bindRestaurant(restaurantDetail);
                    } else {
                        // A "success" payload whose data is null throws here instead of binding.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    RestaurantDetailResult failedResult = (RestaurantDetailResult) response.data;
                    if (failedResult != null) {
                        message = failedResult.getMessage();
                    }
                    FragmentActivity activity = this.owner.getActivity();
                    if (activity != null) {
                        // String.valueOf turns a null message into the text "null", which is shown
                        // as is; no dialog appears if the fragment has no activity.
                        ExtensionsKt.buildMessageDialog(activity, "", String.valueOf(message)).show();
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("skeletonView");
                throw null;
            }
        } else if (status instanceof Error) {
            ErrorReporter errorReporter = this.owner.errorReporter;
            // The reporter must be set on the fragment; if it is not, an uninitialized-property
            // exception is thrown.
            if (errorReporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exceptionProcessor");
                throw null;
            }
            Throwable th = response.throwable;
            if (th == null) {
                // Used when the error carries no throwable, so the reporter always gets a non-null
                // value.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
        } else if (status instanceof Loading) {
        }
    }
}
