package app.menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

// Requests the next page of restaurants once the list is scrolled close to its end.
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final RestaurantsFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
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
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            RestaurantsFragment restaurantsFragment = this.fragment;
            // isLoading stays true from the page request until RestaurantStateObserver sees
            // Success or Error, so scrolling in between cannot request the same page twice. No
            // page past totalPages is requested.
            if (!restaurantsFragment.isLoading && restaurantsFragment.currentPage < restaurantsFragment.totalPages) {
                if (linearLayoutManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Loads once getItemCount() is at most findLastVisibleItemPosition() plus two, so the next page is requested a couple
                // of rows before the very end.
                if (linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + 2) {
                    restaurantsFragment.isLoading = true;
                    // currentPage is advanced before the load and names the page being fetched: 3
                    // becomes 4, and page 4 is loaded.
                    int page = restaurantsFragment.currentPage;
                    restaurantsFragment.currentPage = page + 1;
                    restaurantsFragment.loadRestaurants(page + 1);
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        throw null;
    }

    public PageScrollListener(RestaurantsFragment restaurantsFragment) {
        this.fragment = restaurantsFragment;
    }
}
