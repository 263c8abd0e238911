/*
 * Loads one dish's details by id through the backend API and publishes the outcome into
 * itemLiveData as a Resource. The request runs on the io scheduler, results arrive on the main
 * thread, and loading is posted with setValue during subscribe, so loadItem must be called on the
 * main thread. The subscription is added to the inherited getDisposables() container.
 */
package app.viewmodel;

import app.common.state.Resource;
import app.model.PlateDetailResult;
import app.network.api.BackendApi;
import app.network.mapper.DishDetailMapper;
import app.network.mapper.RestaurantRepository;

import app.common.error.ErrorHandler;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class OrderDetailViewModel extends ActivityViewModel {
    /**
     * Provides apiClient.api; when it is null, loadItem returns without posting loading.
     */
    public final RestaurantRepository dataSource = new RestaurantRepository();

    public final MutableLiveData<Resource<PlateDetailResult>> itemLiveData = new MutableLiveData<>();

    public OrderDetailViewModel() {
        super(null);
    }

    /**
     * Each call issues a new request to the same holder, so when calls for different ids overlap,
     * the reply that arrives last is the one shown, whichever call it came from.
     */
    public final void loadItem(int itemId) {
        BackendApi api = dataSource.apiClient.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.getDishDetail(itemId)) != null) {
            // DishDetailMapper produces the PlateDetailResult that the success consumer casts to;
            // a failed cast is sent to the error consumer.
            mapped = request.map(DishDetailMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    // Set synchronously during subscribe, on the caller's thread, before the
                    // request runs on io.
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            OrderDetailViewModel.this.getItemLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                PlateDetailResult result = (PlateDetailResult) value;
                                // Only status "success" is published. Any other status, including
                                // null, posts nothing, so itemLiveData keeps the loading value set
                                // at subscribe.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    OrderDetailViewModel.this.getItemLiveData().setValue(Resource.Factory.success(result));
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<PlateDetailResult>> liveData = OrderDetailViewModel.this.getItemLiveData();
                                // Failures, and exceptions from the success consumer, are
                                // delegated together with itemLiveData so they reach the holder
                                // observers already watch.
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

    public final MutableLiveData<Resource<PlateDetailResult>> getItemLiveData() {
        return itemLiveData;
    }
}
