/*
 * Appends each page of restaurant reviews to ReviewsActivity, working with ReviewsScrollListener
 * through the activity's flag, startIndex and pageSize fields. The listener sets flag and moves
 * startIndex forward before requesting a page. This observer hides the progress bar and clears
 * flag on Success or Error, so another page can be requested. A "success" result stores the
 * current page in startIndex and the total page count in pageSize, and adds the reviews at the end
 * of the adapter; other results show the server message, and Error steps startIndex back and
 * reports the throwable.
 */
package app.observers;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.resources.ViewIds;
import app.adapter.ReviewAdapter;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.RestaurantReviewsResult;
import app.model.Review;

import com.a2l.drivethru.activities.ReviewsActivity;

import app.extensions.ExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewsPageObserver<T> implements Observer
{
    public final ReviewsActivity reviewsActivity;

    public ReviewsPageObserver(ReviewsActivity reviewsActivity) {
        this.reviewsActivity = reviewsActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status = resource != null ? resource.status : null;
        if (status instanceof Success) {
            ProgressBar progressBar = (ProgressBar) this.reviewsActivity.findViewCached(ViewIds.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
            // Clearing flag lets the scroll listener ask for the next page.
            this.reviewsActivity.flag = false;
            RestaurantReviewsResult reviewsResult = (RestaurantReviewsResult) resource.data;
            if (Intrinsics.areEqual(reviewsResult != null ? reviewsResult.getStatus() : null, "success")) {
                RestaurantReviewsResult restaurantReviewsResult = (RestaurantReviewsResult) resource.data;
                // Both fields come from the server's page numbers, and the listener loads more
                // only while startIndex is below pageSize; for example, page 3 of 3 stops further
                // requests.
                this.reviewsActivity.startIndex = restaurantReviewsResult.getCurrentPage();
                this.reviewsActivity.pageSize = restaurantReviewsResult.getTotalPage();
                ReviewAdapter reviewAdapter = this.reviewsActivity.reviewsAdapter;
                // With no adapter, the page is dropped without error.
                if (reviewAdapter != null) {
                    List<Review> list = restaurantReviewsResult.getData().getAllReviews();
                    if (list != null) {
                        int size = reviewAdapter.reviews.size();
                        reviewAdapter.reviews.addAll(list);
                        // Starts at the old size, so only the appended rows are inserted; for
                        // example, 10 old and 5 new gives a start of 10 and a count of 5.
                        reviewAdapter.notifyItemRangeInserted(size, list.size());
                        return;
                    }
                    // A null review list makes this intrinsic throw with the name "orderList".
                    Intrinsics.checkParameterIsNotNull(list, "orderList");
                    throw null;
                }
            } else {
                // A missing result or message shows as the text "null".
                String message = reviewsResult != null ? reviewsResult.getMessage() : null;
                ExtensionsKt.buildMessageDialog(this.reviewsActivity, "", String.valueOf(message)).show();
            }
        } else if (status instanceof Error) {
            ProgressBar progressBar = (ProgressBar) this.reviewsActivity.findViewCached(ViewIds.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
            this.reviewsActivity.flag = false;
            // Undoes the listener's increment so the failed page is requested again on the next
            // scroll. For example, a failed page 4 sets startIndex back to 3, and it never goes
            // below 1.
            if (this.reviewsActivity.startIndex > 1) {
                this.reviewsActivity.startIndex--;
            }
            ErrorReporter errorReporter = this.reviewsActivity.errorReporter;
            Throwable th = resource.throwable;
            if (th == null) {
                // A placeholder stands in for a missing throwable.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
            // The log uses the original throwable, so it prints "null" when the placeholder was
            // reported.
            Log.e("Failure ", String.valueOf(resource.throwable));
        } else {
            // Loading needs no handling here; the progress bar is shown by the scroll listener.
            boolean unhandled = status instanceof Loading;
        }
    }
}
