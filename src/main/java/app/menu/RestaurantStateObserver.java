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

/**
 * Applies each restaurant Resource to the fragment. Success fills or extends both lists, Error
 * reports a throwable, and Loading changes nothing.
 */
public final class RestaurantStateObserver<T> implements Observer {
    public final RestaurantsFragment fragment;

    public RestaurantStateObserver(RestaurantsFragment restaurantsFragment) {
        this.fragment = restaurantsFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        Status status2;
        // A null resource gives a null status, which matches no branch, so nothing happens.
        if (resource != null) {
            status2 = resource.status;
        } else {
            status2 = null;
        }
        if (status2 instanceof Success) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.findCachedViewById(ViewIds.swipeToRefresh);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeToRefresh");
            swipeRefreshLayout.setRefreshing(false);
            // Clearing isLoading lets PageScrollListener request another page.
            this.fragment.isLoading = false;
            // Both skeleton fields must be assigned before any Success arrives; a null one ends in
            // throw null.
            SkeletonScreen skeletonLoader = this.fragment.allRestaurantsSkeleton;
            if (skeletonLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skeletonAllRestaurant");
                throw null;
            }
            skeletonLoader.hide();
            SkeletonScreen skeletonLoader2 = this.fragment.nearbyRestaurantsSkeleton;
            if (skeletonLoader2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("skeletonNearbyRestaurant");
                throw null;
            }
            skeletonLoader2.hide();
            RestaurantsFragment restaurantsFragment = this.fragment;
            // On a refresh the old lists are emptied before the new result is applied. The flag is
            // then reset so later pages append.
            if (restaurantsFragment.isRefreshing) {
                restaurantsFragment.allRestaurants.clear();
                this.fragment.nearbyRestaurants.clear();
                RestaurantsFragment.setRefreshing(this.fragment, false);
            }
            Object data = resource.data;
            if (data == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A response whose status is not "success" still arrives as Success. Its message is
            // passed on, and the lists stay as they were.
            if (Intrinsics.areEqual(((GetRestaurantResult) data).getStatus(), "success")) {
                RestaurantsFragment.setCurrentPage(this.fragment, ((GetRestaurantResult) resource.data).getCurrentPage());
                this.fragment.totalPages = ((GetRestaurantResult) resource.data).getTotalPage();
                RestaurantsFragment restaurantsFragment3 = this.fragment;
                // Page 1 replaces both lists and hands them to the adapters. Any later page
                // appends to the lists the adapters already hold.
                if (restaurantsFragment3.currentPage == 1) {
                    restaurantsFragment3.allRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getAll());
                    this.fragment.nearbyRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getNearBy());
                    RestaurantsAdapter allRestaurantsAdapter = RestaurantsFragment.getAllRestaurantsAdapter(this.fragment);
                    if (allRestaurantsAdapter != null) {
                        List<RestaurantList> list = this.fragment.allRestaurants;
                        if (list != null) {
                            allRestaurantsAdapter.restaurants = list;
                            allRestaurantsAdapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.checkParameterIsNotNull(list, "restaurantList");
                            throw null;
                        }
                    }
                    NearbyRestaurantAdapter nearbyRestaurantsAdapter = RestaurantsFragment.getNearbyRestaurantsAdapter(this.fragment);
                    if (nearbyRestaurantsAdapter != null) {
                        List<RestaurantList> list2 = this.fragment.nearbyRestaurants;
                        if (list2 != null) {
                            nearbyRestaurantsAdapter.restaurants = list2;
                            nearbyRestaurantsAdapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.checkParameterIsNotNull(list2, "restaurantList");
                            throw null;
                        }
                    }
                } else {
                    RestaurantsAdapter allRestaurantsAdapter2 = RestaurantsFragment.getAllRestaurantsAdapter(restaurantsFragment3);
                    if (allRestaurantsAdapter2 != null) {
                        List newRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getAll());
                        // size is read before addAll so the insertion starts at the first appended
                        // row. With 10 rows and 10 new ones, rows 10 to 19 are inserted.
                        int size = allRestaurantsAdapter2.restaurants.size();
                        allRestaurantsAdapter2.restaurants.addAll(newRestaurants);
                        allRestaurantsAdapter2.notifyItemRangeInserted(size, newRestaurants.size());
                    }
                    NearbyRestaurantAdapter nearbyRestaurantsAdapter2 = RestaurantsFragment.getNearbyRestaurantsAdapter(this.fragment);
                    if (nearbyRestaurantsAdapter2 != null) {
                        List newNearbyRestaurants = CollectionsKt.toMutableList(((GetRestaurantResult) resource.data).getRestaurantData().getNearBy());
                        int size2 = nearbyRestaurantsAdapter2.restaurants.size();
                        nearbyRestaurantsAdapter2.restaurants.addAll(newNearbyRestaurants);
                        nearbyRestaurantsAdapter2.notifyItemRangeInserted(size2, newNearbyRestaurants.size());
                    }
                }
                // Each placeholder follows the fragment's own list. It is shown (VISIBLE) when
                // the list is null or empty and hidden (GONE) otherwise.
                List allRestaurants = this.fragment.allRestaurants;
                boolean allEmpty = allRestaurants == null || allRestaurants.isEmpty();
                if (allEmpty) {
                    TextView textView = (TextView) this.fragment.findCachedViewById(ViewIds.tvAllRestaurantPlaceholder);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvAllRestaurantPlaceholder");
                    textView.setVisibility(View.VISIBLE);
                } else {
                    TextView textView2 = (TextView) this.fragment.findCachedViewById(ViewIds.tvAllRestaurantPlaceholder);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "tvAllRestaurantPlaceholder");
                    textView2.setVisibility(View.GONE);
                }
                List nearbyRestaurants = this.fragment.nearbyRestaurants;
                boolean nearbyEmpty = nearbyRestaurants == null || nearbyRestaurants.isEmpty();
                TextView textView3 = (TextView) this.fragment.findCachedViewById(ViewIds.tvNearbyRestaurantPlaceholder);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "tvNearbyRestaurantPlaceholder");
                if (nearbyEmpty) {
                    textView3.setVisibility(View.VISIBLE);
                } else {
                    textView3.setVisibility(View.GONE);
                }
            } else {
                String message = ((GetRestaurantResult) resource.data).getMessage();
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                    ExtensionsKt.buildMessageDialog(activity, "", message.toString()).show();
                }
            }
        } else if (status2 instanceof Error) {
            SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) this.fragment.findCachedViewById(ViewIds.swipeToRefresh);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout2, "swipeToRefresh");
            swipeRefreshLayout2.setRefreshing(false);
            // Cleared on failure too, so one failed page does not stop further scroll requests.
            this.fragment.isLoading = false;
            ErrorReporter errorReporter = this.fragment.errorReporter;
            if (errorReporter != null) {
                Throwable th = resource.throwable;
                // A missing throwable becomes an ApiMessageException, so the reporter always
                // receives one.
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
