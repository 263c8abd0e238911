/*
 * Serves restaurant browsing: one restaurant's details, the cuisine list, a filtered and paged
 * restaurant listing, and a keyword search, each published into its own MutableLiveData of
 * Resource. Every method follows one pattern: call BackendApi from the repository, map the reply,
 * run on io, observe on the main thread, post loading at subscribe, post success only when the
 * reply's status is "success", and hand failures to ErrorHandler. All subscriptions go into the
 * inherited getDisposables() container; searchRestaurants also tracks its own in
 * restaurantSearches, so a new listing with sortType 1 cancels earlier ones. Loading is posted
 * with setValue inside subscribe, so callers must be on the main thread.
 */
package app.viewmodel;

import app.common.state.Resource;
import app.model.CousinesResult;
import app.model.GetRestaurantRequest;
import app.model.GetRestaurantResult;
import app.model.RestaurantDetailResult;
import app.model.SearchRestaurantRequest;
import app.model.SearchRestaurantResult;
import app.network.api.BackendApi;
import app.network.mapper.AllRestaurantsMapper;
import app.network.mapper.RestaurantCuisineMapper;
import app.network.mapper.RestaurantDetailMapper;
import app.network.mapper.RestaurantListMapper;
import app.network.mapper.RestaurantRepository;

import app.common.error.ErrorHandler;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class RestaurantViewModel extends ActivityViewModel {
    public final MutableLiveData<Resource<GetRestaurantResult>> restaurantsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<SearchRestaurantResult>> searchLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<RestaurantDetailResult>> shopLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<CousinesResult>> cuisinesLiveData = new MutableLiveData<>();
    /**
     * Provides apiClient.api; when it is null, each load method returns without posting loading.
     */
    public final RestaurantRepository dataSource = new RestaurantRepository();
    /**
     * The restaurant searches still in flight; a page-1 search drops them, as it starts the list again.
     */
    public final CompositeDisposable restaurantSearches = new CompositeDisposable();

    public RestaurantViewModel() {
        super(null);
    }

    public final MutableLiveData<Resource<CousinesResult>> getCuisinesLiveData() {
        return cuisinesLiveData;
    }

    public final MutableLiveData<Resource<GetRestaurantResult>> getRestaurantsLiveData() {
        return restaurantsLiveData;
    }

    public final MutableLiveData<Resource<RestaurantDetailResult>> getShopLiveData() {
        return shopLiveData;
    }

    /**
     * Fetches one restaurant's detail by shopId into shopLiveData. Overlapping calls all write to
     * that one holder, so whichever reply arrives last is shown.
     */
    public final void loadShop(int shopId) {
        BackendApi api = dataSource.apiClient.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.getRestaurantDetail(shopId)) != null) {
            mapped = request.map(RestaurantDetailMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    // Placed after observeOn, so the loading value is set synchronously during
                    // subscribe, on the caller's thread.
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            RestaurantViewModel.this.getShopLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                RestaurantDetailResult result = (RestaurantDetailResult) value;
                                // A reply whose status is anything but "success", including null,
                                // posts nothing, so shopLiveData stays at loading.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getShopLiveData().setValue(Resource.Factory.success(result));
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<RestaurantDetailResult>> liveData = RestaurantViewModel.this.getShopLiveData();
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            getDisposables().add(disposable);
        }
    }

    /**
     * Fetches cuisines into cuisinesLiveData; takes no parameters, so each call repeats the same
     * request.
     */
    public final void loadCuisines() {
        BackendApi api = dataSource.apiClient.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.getRestaurantCuisine()) != null) {
            mapped = request.map(RestaurantCuisineMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            RestaurantViewModel.this.getCuisinesLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                CousinesResult result = (CousinesResult) value;
                                // Same status rule as loadShop: a reply other than "success"
                                // leaves cuisinesLiveData at loading.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getCuisinesLiveData().setValue(Resource.Factory.success(result));
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<CousinesResult>> liveData = RestaurantViewModel.this.getCuisinesLiveData();
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            getDisposables().add(disposable);
        }
    }

    public final MutableLiveData<Resource<SearchRestaurantResult>> getSearchLiveData() {
        return searchLiveData;
    }

    /**
     * Builds a GetRestaurantRequest from the location, sort, cuisine filter, paging window (skip,
     * take), and rating and distance limits, then publishes the listing into restaurantsLiveData.
     * When sortType equals 1, searches still tracked in restaurantSearches are disposed first, so
     * their late replies cannot overwrite the new result; any other sort value, or null, lets
     * searches overlap.
     */
    public final void searchRestaurants(
      double latitude,
      double longitude,
      Integer sortType,
      List<Integer> cuisineIds,
      int skip,
      int take,
      int minRating,
      int maxDistance) {
        // Integer.valueOf(1).equals(sortType) is null-safe: a null sortType gives false and
        // nothing is cleared, while a sortType of 1 clears. The clear has to run before this
        // call's subscription is added, or it would cancel the request this call is about to
        // start.
        if (Integer.valueOf(1).equals(sortType)) {
            restaurantSearches.clear();
        }
        Disposable disposable = null;
        BackendApi api = dataSource.apiClient.api;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.getAllRestaurants(new GetRestaurantRequest(
            latitude,
            longitude,
            sortType,
            cuisineIds,
            skip,
            take,
            minRating,
            maxDistance))) != null) {
            mapped = request.map(AllRestaurantsMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            // Every search posts its own loading value first, including one that
                            // just cleared earlier searches.
                            RestaurantViewModel.this.getRestaurantsLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                GetRestaurantResult result = (GetRestaurantResult) value;
                                // Non-success replies post nothing, so restaurantsLiveData keeps
                                // this search's loading value.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getRestaurantsLiveData().setValue(Resource.Factory.success(result));
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<GetRestaurantResult>> liveData = RestaurantViewModel.this.getRestaurantsLiveData();
                                // A search disposed by a later sortType 1 call never reaches this
                                // consumer, because a disposed observer no longer receives
                                // callbacks.
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            getDisposables().add(disposable);
            // The subscription is added to both containers: getDisposables(), as every other call
            // does, and restaurantSearches, so a later sortType 1 search can cancel it. Disposing
            // it from both is harmless, because dispose is idempotent.
            restaurantSearches.add(disposable);
        }
    }

    /**
     * Sends the location and keyword as a SearchRestaurantRequest and publishes into
     * searchLiveData, which is separate from restaurantsLiveData. It is not tracked in
     * restaurantSearches, so a sortType 1 listing never cancels it, and when keyword searches
     * overlap, the reply that arrives last wins.
     */
    public final void searchByKeyword(double latitude, double longitude,
        String keyword) {
        Disposable disposable = null;
        BackendApi api = dataSource.apiClient.api;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.searchRestaurants(new SearchRestaurantRequest(
            latitude,
            longitude,
            keyword))) != null) {
            // RestaurantListMapper yields the SearchRestaurantResult that the success consumer
            // casts to; any other type fails the cast and reaches the error consumer.
            mapped = request.map(RestaurantListMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            RestaurantViewModel.this.getSearchLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                SearchRestaurantResult result = (SearchRestaurantResult) value;
                                // Same status rule as the other loads: a reply other than
                                // "success" leaves searchLiveData at loading.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getSearchLiveData().setValue(Resource.Factory.success(result));
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<SearchRestaurantResult>> liveData = RestaurantViewModel.this.getSearchLiveData();
                                // Keyword-search failures are delegated with searchLiveData, so
                                // they never disturb the listing shown through
                                // restaurantsLiveData.
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            getDisposables().add(disposable);
        }
    }
}
