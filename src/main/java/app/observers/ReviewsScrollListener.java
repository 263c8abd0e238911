/*
 * Infinite scroll for ReviewsActivity: as the review list nears its end, it shows the progress bar
 * and asks the activity's viewModel for the next page. The activity's flag blocks a second request
 * while one is pending. Comparing startIndex with pageSize stops requests after the last page.
 * ReviewsPageObserver clears flag and updates these fields when the page arrives.
 */
package app.observers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.viewmodel.ReviewViewModel;

import com.a2l.drivethru.activities.ReviewsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewsScrollListener extends RecyclerView.OnScrollListener {
    public final ReviewsActivity reviewsActivity;

    public ReviewsScrollListener(ReviewsActivity reviewsActivity) {
        this.reviewsActivity = reviewsActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only passes the event on; a null view makes the intrinsic below throw.
        if (recyclerView != null) {
            super.onScrollStateChanged(recyclerView, newState);
        } else {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            throw null;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != null) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast assumes a LinearLayoutManager; any other layout manager type throws
            // ClassCastException.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // flag true means a page is already loading, so no request is sent.
            if (!this.reviewsActivity.flag && this.reviewsActivity.startIndex < this.reviewsActivity.pageSize) {
                // The load starts when the item count is at most the last visible position plus 2.
                // With 20 items, a last visible position of 18 triggers (20 ≤ 20) and 17 does not
                // (20 ≤ 19 fails). A null layout manager throws only once the conditions above
                // hold.
                if (linearLayoutManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + 2) {
                    // near the end of the list: load the next page
                    this.reviewsActivity.totalReviews = linearLayoutManager.findLastVisibleItemPosition();
                    ((ProgressBar) this.reviewsActivity.findViewCached(ViewIds.progressBar)).setVisibility(View.VISIBLE);
                    // Setting flag before the request keeps further scroll events from sending the
                    // same page twice.
                    this.reviewsActivity.flag = true;
                    // startIndex moves to the page being requested, and ReviewsPageObserver moves
                    // it back if the request fails.
                    this.reviewsActivity.startIndex++;
                    ReviewViewModel viewModel = this.reviewsActivity.viewModel;
                    if (viewModel != null) {
                        viewModel.loadRestaurantReviews(this.reviewsActivity.restaurantId, this.reviewsActivity.startIndex);
                    } else {
                        // Reached only when viewModel was never set; this call throws.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            throw null;
        }
    }
}
