package app.viewmodel;

import app.common.state.Resource;
import app.model.PlateDetailResponse;
import app.network.api.BackendApi;
import app.network.mapper.DishDetailMapper;
import app.network.mapper.RestaurantRepository;

import support.rx.live.error.ErrorHandler;
import f.o.o_2;

import java.util.Objects;

/**
 * Loads one dish detail into itemLiveData, following the loading, success-on-"success", error
 * sequence.
 */
public final class OrderDetailViewModel extends ActivityViewModel {
    public final RestaurantRepository dataSource = new RestaurantRepository();

    public final o_2<Resource<PlateDetailResponse>> itemLiveData = new o_2<>();

    public OrderDetailViewModel() {
        super(null);
    }

    /**
     * If the api is absent or any chain step returns null, nothing is posted and no subscription
     * is kept.
     */
    public final void loadItem(int itemId) {
        BackendApi api = dataSource.apiClient.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.getDishDetail(itemId)) != null) {
            mapped = request.a(DishDetailMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
            if (subscribed != null) {
                j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                if (observed != null) {
                    // Loading is posted when the subscription starts, before the response arrives.
                    j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            OrderDetailViewModel.this.getItemLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                PlateDetailResponse result = (PlateDetailResponse) value;
                                // A status other than "success", including null, posts nothing,
                                // leaving observers at loading.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    OrderDetailViewModel.this.getItemLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<PlateDetailResponse>> liveData = OrderDetailViewModel.this.getItemLiveData();
                                ErrorHandler.postError(error, "it", Resource.Companion, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        // The subscription is kept in the view model's disposables so it ends with the view model.
        if (disposable != null) {
            getDisposables().c(disposable);
        }
    }

    public final o_2<Resource<PlateDetailResponse>> getItemLiveData() {
        return itemLiveData;
    }
}
