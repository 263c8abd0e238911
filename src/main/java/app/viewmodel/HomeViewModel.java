package app.viewmodel;

import app.common.state.Resource;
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
import app.network.mapper.OrderStatusListMapper;
import app.network.mapper.OrderStatusMapper;
import app.network.mapper.OrdersRepository;
import app.network.mapper.PlaceOrderRequestMapper;

import support.rx.live.error.ErrorHandler;
import f.o.o_2;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Owns one repository and six observable holders; each load method below writes only to its own
 * holder, so screens observe the holder that matches the call they made.
 */
public final class HomeViewModel extends ActivityViewModel {
    public final OrdersRepository dataSource = new OrdersRepository();

    public final o_2<List<Order>> ordersLiveData = new o_2<>();
    public final o_2<Resource<MyOrdersResult>> detailLiveData = new o_2<>();
    public final o_2<Resource<OrderDetailResult>> reviewLiveData = new o_2<>();
    public final o_2<Resource<PlaceOrderResult>> orderLiveData = new o_2<>();
    public final o_2<Resource<ArrivedResult>> userLiveData = new o_2<>();
    public final o_2<Resource<ArrivedResult>> userStateLiveData = new o_2<>();

    public HomeViewModel() {
        super(null);
    }

    /**
     * Pushes the repository's order list straight into ordersLiveData with no loading or error
     * state; failures only reach ErrorLogger, so observers never see an error value here.
     */
    public final void loadOrders() {
        j.c.e_2<List<Order>> subscribed = dataSource.getOrders2().b(j.c.p.b.a());
        j.c.e_2 observed;
        j.c.k.b disposable;
        // Every step of the chain may return null; if any does, nothing is subscribed and no
        // disposable is registered, so the call quietly does nothing.
        if (subscribed != null && (observed = subscribed.a(j.c.j.a.a_2.a())) != null) {
            disposable = observed.a(new j.c.m.b() {
                @Override
                public void a(Object value) {
                    List<Order> orders = (List<Order>) value;
                    HomeViewModel.this.getOrdersLiveData().a(orders);
                }
            }, ErrorLogger.INSTANCE);
        } else {
            disposable = null;
        }
        // Subscriptions are added to the shared disposables so they end with the view model; a
        // null disposable means no subscription was made.
        if (disposable != null) {
            getDisposables().c(disposable);
        }
    }

    public final o_2<List<Order>> getOrdersLiveData() {
        return ordersLiveData;
    }

    public final o_2<Resource<MyOrdersResult>> getDetailLiveData() {
        return detailLiveData;
    }

    /**
     * Posts loading, then success only when the response status equals "success"; any other status
     * posts nothing after loading, so observers can stay in the loading state.
     */
    public final void loadReviews(int shopId) {
        BackendApi api = dataSource.apiClient.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        // If the api client has no api instance, the method returns without posting anything, not
        // even loading.
        if (api != null && (request = api.getMyOrderList(shopId)) != null) {
            mapped = request.a(MyOrderListMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
            if (subscribed != null) {
                j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                if (observed != null) {
                    // This callback runs when the subscription starts, so loading is posted before
                    // any result or error for this request.
                    j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                        @Override
                        public void a(Object value) {
                            HomeViewModel.this.getDetailLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                MyOrdersResult result = (MyOrdersResult) value;
                                // Objects.equals tolerates a null status, which is treated like a
                                // failure and posts nothing.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    HomeViewModel.this.getDetailLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<MyOrdersResult>> liveData = HomeViewModel.this.getDetailLiveData();
                                // Errors go through ErrorHandler into the same holder, so
                                // observers get a single stream of loading, success or error.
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

    public final o_2<Resource<OrderDetailResult>> getReviewLiveData() {
        return reviewLiveData;
    }

    /**
     * Unlike loadReviews, every mapped result is posted as success without checking a status
     * field.
     */
    public final void loadOrder(int orderId) {
        BackendApi api = dataSource.apiClient.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.getOrderDetail(orderId)) != null) {
            mapped = request.a(OrderDetailMapper.INSTANCE);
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
                            HomeViewModel.this.getReviewLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                // No status check: any value emitted by the mapped request becomes
                                // a success.
                                HomeViewModel.this.getReviewLiveData().a(Resource.Companion.success(value));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<OrderDetailResult>> liveData = HomeViewModel.this.getReviewLiveData();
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

    public final o_2<Resource<PlaceOrderResult>> getOrderLiveData() {
        return orderLiveData;
    }

    /**
     * Places an order and posts every emitted result as success with no status check; calling
     * twice sends two requests, since nothing here guards against repeats.
     */
    public final void submitOrder(PlaceOrderRequest order) {
        j.c.k.b disposable = null;
        BackendApi api = dataSource.apiClient.api;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.placeOrder(order)) != null) {
            mapped = request.a(PlaceOrderRequestMapper.INSTANCE);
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
                            HomeViewModel.this.getOrderLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                HomeViewModel.this.getOrderLiveData().a(Resource.Companion.success(value));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<PlaceOrderResult>> liveData = HomeViewModel.this.getOrderLiveData();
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

    public final o_2<Resource<ArrivedResult>> getUserLiveData() {
        return userLiveData;
    }

    /**
     * Reports arrival for an order; success is posted only when status equals "success", otherwise
     * observers are left at loading.
     */
    public final void notifyUserArrived(ArrivedRequest userArrived) {
        j.c.k.b disposable = null;
        BackendApi api = dataSource.apiClient.api;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.orderArrived(userArrived)) != null) {
            mapped = request.a(OrderStatusListMapper.INSTANCE);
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
                            HomeViewModel.this.getUserLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                ArrivedResult result = (ArrivedResult) value;
                                if (Objects.equals(result.getStatus(), "success")) {
                                    HomeViewModel.this.getUserLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<ArrivedResult>> liveData = HomeViewModel.this.getUserLiveData();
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

    public final o_2<Resource<ArrivedResult>> getUserStateLiveData() {
        return userStateLiveData;
    }

    /**
     * Despite its name this calls markOrderPickedUp with an empty map and the order id, and
     * reports into userStateLiveData, not the detail holders.
     */
    public final void loadOrderDetail(int orderId) {
        BackendApi api = dataSource.apiClient.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        // A new empty map is passed on each call; no entries are added before the request.
        if (api != null && (request = api.markOrderPickedUp(new HashMap<String, String>(), orderId)) != null) {
            mapped = request.a(OrderStatusMapper.INSTANCE);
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
                            HomeViewModel.this.getUserStateLiveData().a(Resource.Companion.loading$default(Resource.Companion, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                ArrivedResult result = (ArrivedResult) value;
                                // Only a "success" status is published; other statuses leave the
                                // last posted value as loading.
                                if (Objects.equals(result.getStatus(), "success")) {
                                    HomeViewModel.this.getUserStateLiveData().a(Resource.Companion.success(result));
                                }
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object value) {
                                Throwable error = (Throwable) value;
                                o_2<Resource<ArrivedResult>> liveData = HomeViewModel.this.getUserStateLiveData();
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
}
