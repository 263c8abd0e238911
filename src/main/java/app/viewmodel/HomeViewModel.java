/*
 * Drives the home screen's order data: each method builds an RxJava chain from the repository,
 * runs the request on the io scheduler, delivers results on the Android main thread and publishes
 * them into one MutableLiveData per operation. Each method that calls BackendApi posts a loading
 * Resource when it subscribes, then either a Resource built from the mapped reply or a failure
 * handed to ErrorHandler.handleResponseError along with that same live data. loadOrders instead
 * pushes a plain list and only prints failures. Every subscription that gets built is added to the
 * inherited getDisposables() container, which is the only state the methods share besides the
 * repository. Loading is set with setValue inside the subscribe call, so these methods must be
 * invoked from the main thread.
 */
package app.viewmodel;

import app.common.state.Resource;
import app.common.state.callback.ApiMessageException;
import app.data.db.Order;
import app.model.ArrivedRequest;
import app.model.ArrivedResult;
import app.model.MyOrdersResult;
import app.model.OrderDetailResult;
import app.model.PlaceOrderRequest;
import app.model.PlaceOrderResult;
import app.network.api.BackendApi;
import app.network.mapper.MyOrderListMapper;
import app.network.mapper.OrderDetailMapper;
import app.network.mapper.OrderArrivedMapper;
import app.network.mapper.OrderStatusMapper;
import app.network.mapper.OrdersRepository;
import app.network.mapper.PlaceOrderMapper;

import app.common.error.ErrorHandler;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class HomeViewModel extends ActivityViewModel {
    /**
     * Supplies the local order stream and, through apiClient.api, every backend call; when api is
     * null, each API method subscribes nothing and posts no loading state.
     */
    public final OrdersRepository dataSource = new OrdersRepository();

    /**
     * Holds a raw List<Order>, not a Resource, so its observers never see a loading or error
     * state.
     */
    public final MutableLiveData<List<Order>> ordersLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<MyOrdersResult>> myOrdersLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<OrderDetailResult>> orderDetailLiveData = new MutableLiveData<>();
    /**
     * Receives the outcome of submitOrder.
     */
    public final MutableLiveData<Resource<PlaceOrderResult>> orderLiveData = new MutableLiveData<>();
    /**
     * arrivedLiveData and pickedUpLiveData share the ArrivedResult type but are separate holders,
     * so an arrival reply never reaches a pick-up observer, and the reverse.
     */
    public final MutableLiveData<Resource<ArrivedResult>> arrivedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<ArrivedResult>> pickedUpLiveData = new MutableLiveData<>();

    public HomeViewModel() {
        super(null);
    }

    /**
     * Subscribes to dataSource.getOrders() on the io scheduler and copies each emitted list into
     * ordersLiveData on the main thread, each one replacing the previous value. Errors go to
     * ErrorLogger.INSTANCE, which only prints the stack trace, so after a failure ordersLiveData
     * keeps its last value.
     */
    public final void loadOrders() {
        Observable<List<Order>> subscribed = dataSource.getOrders().subscribeOn(Schedulers.io());
        Observable observed;
        Disposable disposable;
        // If the chain cannot be built, disposable stays null and nothing is tracked.
        if (subscribed != null && (observed = subscribed.observeOn(AndroidSchedulers.mainThread())) != null) {
            disposable = observed.subscribe(new Consumer() {
                @Override
                public void accept(Object value) {
                    // The raw Consumer receives an Object, so the value is cast before it is
                    // posted.
                    List<Order> orders = (List<Order>) value;
                    HomeViewModel.this.getOrdersLiveData().setValue(orders);
                }
            }, ErrorLogger.INSTANCE);
        } else {
            disposable = null;
        }
        // Registers the subscription with the inherited container so it can be disposed together
        // with the others.
        if (disposable != null) {
            getDisposables().add(disposable);
        }
    }

    public final MutableLiveData<List<Order>> getOrdersLiveData() {
        return ordersLiveData;
    }

    public final MutableLiveData<Resource<MyOrdersResult>> getMyOrdersLiveData() {
        return myOrdersLiveData;
    }

    /**
     * Posts loading, then success when the response status equals "success"; any other status
     * posts an error carrying the server's message.
     */
    public final void loadMyOrders(int pageNumber) {
        // The API handle is read fresh on every call; a null handle or a null request leaves
        // mapped null, and the method ends without subscribing.
        BackendApi api = dataSource.apiClient.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.getMyOrderList(pageNumber)) != null) {
            // MyOrderListMapper.INSTANCE turns the raw reply into the MyOrdersResult that the
            // success consumer casts to.
            mapped = request.map(MyOrderListMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            // The request runs on the io scheduler, and observeOn moves delivery to the main
            // thread, where setValue is allowed.
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    // Because doOnSubscribe comes after subscribeOn and observeOn, the loading
                    // value is set synchronously inside subscribe(), on the caller's thread,
                    // before any reply can arrive.
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            HomeViewModel.this.getMyOrdersLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                // If the mapper yields another type, RxJava catches the
                                // ClassCastException and routes it to the error consumer below.
                                MyOrdersResult result = (MyOrdersResult) value;
                                // Objects.equals tolerates a null status, which is treated like a
                                // failure.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    HomeViewModel.this.getMyOrdersLiveData().setValue(Resource.Factory.success(result));
                                } else {
                                    // For a reply with status "failed" and message "Not found",
                                    // this posts error(ApiMessageException("Not found", 0)); the
                                    // code passed here is always 0.
                                    HomeViewModel.this.getMyOrdersLiveData().setValue(Resource.Factory.error(new ApiMessageException(result.getMessage(), 0)));
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<MyOrdersResult>> liveData = HomeViewModel.this.getMyOrdersLiveData();
                                // Network and mapping failures reach this consumer, as do
                                // exceptions thrown in the success consumer. They are delegated
                                // with the same live data that received the loading value, so the
                                // failure targets the holder its observers already watch.
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, liveData, "Error");
                            }
                        });
                    }
                }
            }
        }
        // Only a chain that was actually built yields a disposable to track.
        if (disposable != null) {
            getDisposables().add(disposable);
        }
    }

    public final MutableLiveData<Resource<OrderDetailResult>> getOrderDetailLiveData() {
        return orderDetailLiveData;
    }

    /**
     * Unlike loadMyOrders, every mapped result is posted as success without checking a status
     * field.
     */
    public final void loadOrder(int orderId) {
        // Follows the same pipeline as loadMyOrders, but calls getOrderDetail(orderId) and maps
        // the reply with OrderDetailMapper.
        BackendApi api = dataSource.apiClient.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.getOrderDetail(orderId)) != null) {
            mapped = request.map(OrderDetailMapper.INSTANCE);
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
                            HomeViewModel.this.getOrderDetailLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                // The raw value is cast to OrderDetailResult; if the cast fails,
                                // the exception goes to the error consumer below instead.
                                HomeViewModel.this.getOrderDetailLiveData().setValue(Resource.Factory.success((OrderDetailResult) value));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<OrderDetailResult>> liveData = HomeViewModel.this.getOrderDetailLiveData();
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

    public final MutableLiveData<Resource<PlaceOrderResult>> getOrderLiveData() {
        return orderLiveData;
    }

    /**
     * Sends the PlaceOrderRequest through api.placeOrder and reports into orderLiveData: loading
     * at subscribe, success with whatever PlaceOrderMapper returns, or the failure through
     * ErrorHandler. Every call starts a new request, so calling twice sends two requests, and both
     * replies are posted in the order they arrive.
     */
    public final void submitOrder(PlaceOrderRequest order) {
        Disposable disposable = null;
        BackendApi api = dataSource.apiClient.api;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.placeOrder(order)) != null) {
            mapped = request.map(PlaceOrderMapper.INSTANCE);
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
                            HomeViewModel.this.getOrderLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                // There is no status check, so any mapped reply counts as success
                                // for this holder.
                                HomeViewModel.this.getOrderLiveData().setValue(Resource.Factory.success((PlaceOrderResult) value));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<PlaceOrderResult>> liveData = HomeViewModel.this.getOrderLiveData();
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

    public final MutableLiveData<Resource<ArrivedResult>> getArrivedLiveData() {
        return arrivedLiveData;
    }

    /**
     * Reports arrival for an order; every answer is posted as success, and the observer reads its
     * status.
     */
    public final void notifyUserArrived(ArrivedRequest userArrived) {
        Disposable disposable = null;
        BackendApi api = dataSource.apiClient.api;
        Observable request;
        Observable mapped;
        // OrderArrivedMapper turns the reply into the ArrivedResult that the success consumer
        // casts to.
        if (api != null && (request = api.orderArrived(userArrived)) != null) {
            mapped = request.map(OrderArrivedMapper.INSTANCE);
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
                            HomeViewModel.this.getArrivedLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                ArrivedResult result = (ArrivedResult) value;
                                HomeViewModel.this.getArrivedLiveData().setValue(Resource.Factory.success(result));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<ArrivedResult>> liveData = HomeViewModel.this.getArrivedLiveData();
                                // Arrival failures land in arrivedLiveData only, never in
                                // pickedUpLiveData.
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

    public final MutableLiveData<Resource<ArrivedResult>> getPickedUpLiveData() {
        return pickedUpLiveData;
    }

    /**
     * Calls markOrderPickedUp with an empty map and the order id, and reports into
     * pickedUpLiveData, not the detail holders.
     */
    public final void markOrderPickedUp(int orderId) {
        BackendApi api = dataSource.apiClient.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.markOrderPickedUp(new HashMap<String, String>(), orderId)) != null) {
            // OrderStatusMapper has to yield an ArrivedResult, because the success consumer casts
            // to that type; otherwise the ClassCastException goes to the error consumer.
            mapped = request.map(OrderStatusMapper.INSTANCE);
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
                            // Loading goes to pickedUpLiveData, the same holder that later
                            // receives the success or failure.
                            HomeViewModel.this.getPickedUpLiveData().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                ArrivedResult result = (ArrivedResult) value;
                                // Every status is published; the observer shows the message of any
                                // but "success".
                                HomeViewModel.this.getPickedUpLiveData().setValue(Resource.Factory.success(result));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<ArrivedResult>> liveData = HomeViewModel.this.getPickedUpLiveData();
                                // Failures are delegated with pickedUpLiveData, keeping every
                                // state of this action in one holder.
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
