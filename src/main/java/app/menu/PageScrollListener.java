package app.menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

// Requests the next page of restaurants once the list is scrolled close to its end.
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final RestaurantsFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (recyclerView != null) {
            super.onScrollStateChanged(recyclerView, i);
        } else {
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            throw null;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (recyclerView != null) {
            super.onScrolled(recyclerView, i, i2);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            RestaurantsFragment restaurantsFragment = this.fragment;
            // initialized stays true from the page request until RestaurantStateObserver sees
            // Success or Error, so scrolling in between cannot request the same page twice. No
            // page past totalPages is requested.
            if (!restaurantsFragment.initialized && restaurantsFragment.selectedMode < restaurantsFragment.totalPages) {
                if (linearLayoutManager == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Loads once getItemCount() is at most findLastVisibleItemPosition() plus two, so the next page is requested a couple
                // of rows before the very end.
                if (linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + 2) {
                    RestaurantsFragment restaurantsFragment2 = this.fragment;
                    restaurantsFragment2.initialized = true;
                    // selectedMode is advanced before the load and names the page being fetched: 3
                    // becomes 4, and page 4 is loaded.
                    int i3 = restaurantsFragment2.selectedMode;
                    restaurantsFragment2.selectedMode = i3 + 1;
                    restaurantsFragment2.loadRestaurants(i3 + 1);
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
