package app.viewmodel;

import app.common.state.Resource;
import app.model.CuisinesResult;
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

import support.rx.live.error.ErrorHandler;
import f.o.o_2;

import java.util.List;
import java.util.Objects;

/**
 * Each load method writes only to its own holder; searchRestaurants and searchByKeyword use
 * different holders even though both search.
 */
public final class RestaurantViewModel extends ActivityViewModel {
    public final o_2<Resource<GetRestaurantResult>> restaurantsLiveData = new o_2<>();
    public final o_2<Resource<SearchRestaurantResult>> searchLiveData = new o_2<>();
    public final o_2<Resource<RestaurantDetailResult>> shopLiveData = new o_2<>();
    public final o_2<Resource<CuisinesResult>> cartLiveData = new o_2<>();
    public final RestaurantRepository dataSource = new RestaurantRepository();

    public RestaurantViewModel() {
        super(null);
    }

    public final o_2<Resource<CuisinesResult>> getCartLiveData() {
        return cartLiveData;
    }

    public final o_2<Resource<GetRestaurantResult>> getRestaurantsLiveData() {
        return restaurantsLiveData;
    }

    public final o_2<Resource<RestaurantDetailResult>> getShopLiveData() {
        return shopLiveData;
    }

    /**
     * Posts loading, then success only for status "success"; other statuses post nothing further.
     */
    public final void loadShop(int shopId) {
        BackendApi api = dataSource.apiClient.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.getRestaurantDetail(shopId)) != null) {
            mapped = request.a(RestaurantDetailMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
            if (subscribed != null) {
                j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                if (observed != null) {
                    j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            RestaurantViewModel.this.getShopLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                RestaurantDetailResult result = (RestaurantDetailResult) value;
                                // A null or different status is dropped silently, so the shop
                                // screen stays in loading.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getShopLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<RestaurantDetailResult>> liveData = RestaurantViewModel.this.getShopLiveData();
                                ErrorHandler.postError(error, "it", Resource.Companion, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            getDisposables().c(disposable);
        }
    }

    /**
     * Fetches cuisines into cartLiveData despite the holder's name; takes no parameters, so each
     * call repeats the same request.
     */
    public final void loadCart() {
        BackendApi api = dataSource.apiClient.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.getRestaurantCuisine()) != null) {
            mapped = request.a(RestaurantCuisineMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
            if (subscribed != null) {
                j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                if (observed != null) {
                    j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            RestaurantViewModel.this.getCartLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                CuisinesResult result = (CuisinesResult) value;
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getCartLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<CuisinesResult>> liveData = RestaurantViewModel.this.getCartLiveData();
                                ErrorHandler.postError(error, "it", Resource.Companion, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            getDisposables().c(disposable);
        }
    }

    public final o_2<Resource<SearchRestaurantResult>> getSearchLiveData() {
        return searchLiveData;
    }

    /**
     * Builds one GetRestaurantRequest from all arguments and reports into restaurantsLiveData, not
     * searchLiveData; skip and take are passed through unchecked.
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
        j.c.k.b disposable = null;
        BackendApi api = dataSource.apiClient.api;
        j.c.e_2 request;
        j.c.e_2 mapped;
        // The request object is built only when the api is present; otherwise the call posts
        // nothing.
        if (api != null && (request = api.getAllRestaurants(new GetRestaurantRequest(
            latitude,
            longitude,
            sortType,
            cuisineIds,
            skip,
            take,
            minRating,
            maxDistance))) != null) {
            mapped = request.a(AllRestaurantsMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
            if (subscribed != null) {
                j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                if (observed != null) {
                    j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            RestaurantViewModel.this.getRestaurantsLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                GetRestaurantResult result = (GetRestaurantResult) value;
                                // Only a "success" status reaches observers; other results after
                                // loading are discarded.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getRestaurantsLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<GetRestaurantResult>> liveData = RestaurantViewModel.this.getRestaurantsLiveData();
                                ErrorHandler.postError(error, "it", Resource.Companion, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            getDisposables().c(disposable);
        }
    }

    /**
     * Keyword search reports into searchLiveData; the keyword is passed as given, with no trimming
     * or empty check here.
     */
    public final void searchByKeyword(double latitude, double longitude,
        String keyword) {
        j.c.k.b disposable = null;
        BackendApi api = dataSource.apiClient.api;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.searchRestaurants(new SearchRestaurantRequest(
            latitude,
            longitude,
            keyword))) != null) {
            mapped = request.a(RestaurantListMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
            if (subscribed != null) {
                j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                if (observed != null) {
                    j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            RestaurantViewModel.this.getSearchLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                SearchRestaurantResult result = (SearchRestaurantResult) value;
                                // As elsewhere, any status other than "success" leaves observers
                                // at loading.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    RestaurantViewModel.this.getSearchLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<SearchRestaurantResult>> liveData = RestaurantViewModel.this.getSearchLiveData();
                                ErrorHandler.postError(error, "it", Resource.Companion, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        // Each call adds its own subscription, so overlapping searches can all post to the same
        // holder in whatever order they finish.
        if (disposable != null) {
            getDisposables().c(disposable);
        }
    }
}
