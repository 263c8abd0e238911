/*
 * Applies restaurant page results to a RestaurantsFragment as observed updates arrive. It works
 * with PageScrollListener, which raises isLoading and advances currentPage before each load. On
 * Success or Error it stops the swipe spinner and clears isLoading. A success payload either
 * replaces both lists on page 1 or appends to the adapters' lists on later pages, then shows or
 * hides the empty placeholders; any other payload status opens a message dialog. Error hands a
 * throwable to the fragment's error reporter.
 */
package app.menu;

import app.adapter.NearbyRestaurantAdapter;
import app.adapter.RestaurantsAdapter;
import app.common.state.Error;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.model.GetRestaurantResult;
import app.model.RestaurantList;
import app.resources.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.extensions.ExtensionsKt;

import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RestaurantStateObserver<T> implements Observer {
    public final RestaurantsFragment fragment;

    public RestaurantStateObserver(RestaurantsFragment restaurantsFragment) {
        this.fragment = restaurantsFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // A null resource gives a null status, which matches neither branch, so nothing changes.
        Resource resource = (Resource) obj;
        Status status;
        if (resource != null) {
            status = resource.status;
        } else {
            status = null;
        }
        if (status instanceof Success) {
            // The same spinner reset and isLoading clear run in the Error branch, so either
            // outcome ends a load.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedViewById(ViewIds.swipeToRefresh);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefresh");
            swipeRefreshLayout.setRefreshing(false);
            // Clearing isLoading lets PageScrollListener request another page.
            this.fragment.isLoading = false;
            // Both skeletons must be set up before the first Success; an unset one throws an
            // uninitialized-property exception.
            SkeletonScreen allSkeletonLoader = this.fragment.allRestaurantsSkeleton;
            if (allSkeletonLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skeletonAllRestaurant");
                throw null;
            }
            // The skeletons are hidden on any Success, even when the payload status is not
            // success.
            allSkeletonLoader.hide();
            SkeletonScreen nearbySkeletonLoader = this.fragment.nearbyRestaurantsSkeleton;
            if (nearbySkeletonLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skeletonNearbyRestaurant");
                throw null;
            }
            nearbySkeletonLoader.hide();
            // On a pull-to-refresh, the fragment's lists are emptied and the flag is reset before
            // new data is applied. After page 1 the adapters hold these same list objects, so
            // clearing them empties the adapters' data too.
            if (this.fragment.isRefreshing) {
                this.fragment.allRestaurants.clear();
                this.fragment.nearbyRestaurants.clear();
                // Resetting isRefreshing means later pages append instead of clearing.
                RestaurantsFragment.setRefreshing(this.fragment, false);
            }
            Object data = resource.data;
            // A Success without data throws a NullPointerException here.
            if (data == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (Intrinsics.areEqual(((GetRestaurantResult) data).getStatus(), "success")) {
                // The server's page number overwrites the value PageScrollListener advanced, and
                // totalPages caps further scroll loads.
                RestaurantsFragment.setCurrentPage(this.fragment, ((GetRestaurantResult) resource.data).getCurrentPage());
                this.fragment.totalPages = ((GetRestaurantResult) resource.data).getTotalPage();
                // Page 1, whether a first load or a refresh, replaces both lists with mutable
                // copies of the payload's all and nearby lists.
                if (this.fragment.currentPage == 1) {
                    this.fragment.allRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getAll());
                    this.fragment.nearbyRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getNearBy());
                    RestaurantsAdapter allRestaurantsAdapter = RestaurantsFragment.getAllRestaurantsAdapter(this.fragment);
                    // A missing adapter skips the update, but the list stays on the fragment.
                    if (allRestaurantsAdapter != null) {
                        List<RestaurantList> allRestaurantList = this.fragment.allRestaurants;
                        if (allRestaurantList != null) {
                            // The adapter receives the fragment's own list rather than a copy.
                            // Later appends to the adapter list therefore also grow the fragment's
                            // list, which the placeholder check below reads.
                            allRestaurantsAdapter.restaurants = allRestaurantList;
                            allRestaurantsAdapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.checkParameterIsNotNull(allRestaurantList, "restaurantList");
                            throw null;
                        }
                    }
                    NearbyRestaurantAdapter nearbyRestaurantsAdapter = RestaurantsFragment.getNearbyRestaurantsAdapter(this.fragment);
                    if (nearbyRestaurantsAdapter != null) {
                        List<RestaurantList> nearbyRestaurantList = this.fragment.nearbyRestaurants;
                        if (nearbyRestaurantList != null) {
                            nearbyRestaurantsAdapter.restaurants = nearbyRestaurantList;
                            nearbyRestaurantsAdapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.checkParameterIsNotNull(nearbyRestaurantList, "restaurantList");
                            throw null;
                        }
                    }
                } else {
                    // Later pages append, and only the new rows are announced with
                    // notifyItemRangeInserted, so existing rows are not rebound.
                    RestaurantsAdapter allRestaurantsAdapter = RestaurantsFragment.getAllRestaurantsAdapter(this.fragment);
                    if (allRestaurantsAdapter != null) {
                        List newRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getAll());
                        // size is read before addAll so the insertion starts at the first appended
                        // row. With 10 rows and 10 new ones, rows 10 to 19 are inserted.
                        int size = allRestaurantsAdapter.restaurants.size();
                        allRestaurantsAdapter.restaurants.addAll(newRestaurants);
                        allRestaurantsAdapter.notifyItemRangeInserted(size, newRestaurants.size());
                    }
                    NearbyRestaurantAdapter nearbyRestaurantsAdapter = RestaurantsFragment.getNearbyRestaurantsAdapter(this.fragment);
                    // Nearby results are appended the same way, with their own start offset.
                    if (nearbyRestaurantsAdapter != null) {
                        List newNearbyRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getNearBy());
                        int nearbySize = nearbyRestaurantsAdapter.restaurants.size();
                        nearbyRestaurantsAdapter.restaurants.addAll(newNearbyRestaurants);
                        nearbyRestaurantsAdapter.notifyItemRangeInserted(nearbySize, newNearbyRestaurants.size());
                    }
                }
                // Each placeholder follows the fragment's own list. It is shown (VISIBLE) when
                // the list is null or empty and hidden (GONE) otherwise.
                List allRestaurants = this.fragment.allRestaurants;
                boolean allEmpty = allRestaurants == null || allRestaurants.isEmpty();
                if (allEmpty) {
                    TextView allPlaceholder = (TextView) this.fragment.findCachedViewById(ViewIds.tvAllRestaurantPlaceholder);
                    Intrinsics.checkExpressionValueIsNotNull(allPlaceholder, "tvAllRestaurantPlaceholder");
                    allPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    TextView allPlaceholder = (TextView) this.fragment.findCachedViewById(ViewIds.tvAllRestaurantPlaceholder);
                    Intrinsics.checkExpressionValueIsNotNull(allPlaceholder, "tvAllRestaurantPlaceholder");
                    allPlaceholder.setVisibility(View.GONE);
                }
                List nearbyRestaurants = this.fragment.nearbyRestaurants;
                boolean nearbyEmpty = nearbyRestaurants == null || nearbyRestaurants.isEmpty();
                TextView nearbyPlaceholder = (TextView) this.fragment.findCachedViewById(ViewIds.tvNearbyRestaurantPlaceholder);
                Intrinsics.checkExpressionValueIsNotNull(nearbyPlaceholder, "tvNearbyRestaurantPlaceholder");
                if (nearbyEmpty) {
                    nearbyPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    nearbyPlaceholder.setVisibility(View.GONE);
                }
            } else {
                // A payload whose status is not success shows its message in a dialog with an
                // empty title. A null message throws at toString, and no dialog appears when the
                // fragment has no activity.
                String message = ((GetRestaurantResult) resource.data).getMessage();
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                    ExtensionsKt.buildMessageDialog(activity, "", message.toString()).show();
                }
            }
        } else if (status instanceof Error) {
            // An Error also stops the spinner and clears isLoading, so scrolling can request pages
            // again; currentPage keeps the value PageScrollListener advanced it to.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedViewById(ViewIds.swipeToRefresh);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefresh");
            swipeRefreshLayout.setRefreshing(false);
            this.fragment.isLoading = false;
            ErrorReporter errorReporter = this.fragment.errorReporter;
            if (errorReporter != null) {
                // If the resource has no throwable, a new ApiMessageException is reported in its
                // place.
                Throwable th = resource.throwable;
                if (th == null) {
                    th = new ApiMessageException(null, 1);
                }
                errorReporter.report(th);
                return;
            }
            // errorReporter must be set before an Error arrives; otherwise this throws.
            Intrinsics.throwUninitializedPropertyAccessException("exceptionProcessor");
            throw null;
        }
    }
}
