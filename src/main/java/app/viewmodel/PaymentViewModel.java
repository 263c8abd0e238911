package app.viewmodel;

import a.h.a.c.e.r.b;
import app.common.state.Resource;
import app.api.paging.CardResult;
import app.api.paging.Customer;
import app.network.api.PaymentApi;
import app.network.mapper.CardListMapper;
import app.network.mapper.CustomerDetailMapper;
import app.network.mapper.CustomerMapper;
import app.network.mapper.PaymentMethodMapper;
import app.network.mapper.PaymentRepository;
import app.network.mapper.PaymentSourceMapper;
import app.util.ErrorHandler;

import f.o.o_2;
import f.o.t;
import m.j.b.e_2;

/**
 * Manages its own disposables instead of inheriting them, and clears them in a().
 */
public final class PaymentViewModel extends t {

    public final o_2<Resource<Customer>> _customerState = new o_2<>();
    /**
     * Holds every subscription started here so that a() can release them all at once.
     */
    public final j.c.k.a_2 disposables = new j.c.k.a_2();
    public final PaymentRepository customerRepository;

    public final o_2<Resource<CardResult>> getCardState() {
        return _cardState;
    }

    public final o_2<Resource<CardResult>> _cardState = new o_2<>();

    public final o_2<Resource<Customer>> getCustomerState() {
        return this._customerState;
    }

    /**
     * Rejects a null customer id; an empty id is sent as is.
     */
    public final void getCustomer(String customerId) {
        if (customerId == null) {
            e_2.a("customerId");
            throw null;
        }
        j.c.k.b disposable = null;
        PaymentApi api = this.customerRepository.api;
        j.c.e_2 request;
        j.c.e_2 mapped;
        // Every step is skipped when the api is not available
        if (api != null && (request = api.getCustomer(customerId)) != null) {
            mapped = request.a(CustomerDetailMapper.INSTANCE);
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
                        public void a(Object o1) {
                            // Loading state while the request runs
                            PaymentViewModel.this.getCustomerState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                Customer customer = (Customer) o1;
                                PaymentViewModel.this.getCustomerState().a(Resource.factory.success(customer));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                Throwable error = (Throwable) o1;
                                o_2<Resource<Customer>> state = PaymentViewModel.this.getCustomerState();
                                ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            this.disposables.c(disposable);
        }
    }

    /**
     * Attaching a source reports through the customer state, not a separate one, so its loading,
     * result and error overwrite whatever getCustomer last posted.
     */
    public final void attachSource(String customerId, String source) {
        if (customerId == null) {
            e_2.a("customerId");
            throw null;
        } else if (source == null) {
            e_2.a("source");
            throw null;
        } else {
            j.c.k.b disposable = null;
            PaymentApi api = this.customerRepository.api;
            j.c.e_2 request;
            j.c.e_2 mapped;
            if (api != null && (request = api.attachSource(customerId, source)) != null) {
                mapped = request.a(PaymentSourceMapper.INSTANCE);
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
                            public void a(Object o1) {
                                // Shares the customer state with getCustomer and createCustomer,
                                // so concurrent calls can interleave their loading and result
                                // values.
                                PaymentViewModel.this.getCustomerState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.a(new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Customer customer = (Customer) o1;
                                    PaymentViewModel.this.getCustomerState().a(Resource.factory.success(customer));
                                }
                            }, new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Throwable error = (Throwable) o1;
                                    o_2<Resource<Customer>> state = PaymentViewModel.this.getCustomerState();
                                    ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.c(disposable);
            }
        }
    }

    /**
     * All three fields must be non-null; each null check throws before any request is built.
     */
    public final void createCustomer(String email, String name, String description) {
        if (email == null) {
            e_2.a("email");
            throw null;
        } else if (name == null) {
            e_2.a("name");
            throw null;
        } else if (description == null) {
            e_2.a("description");
            throw null;
        } else {
            j.c.k.b disposable = null;
            PaymentApi api = this.customerRepository.api;
            j.c.e_2 request;
            j.c.e_2 mapped;
            if (api != null && (request = api.createCustomer(email, name, description)) != null) {
                mapped = request.a(CustomerMapper.INSTANCE);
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
                            public void a(Object o1) {
                                PaymentViewModel.this.getCustomerState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.a(new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Customer customer = (Customer) o1;
                                    // Remember the newly created customer
                                    b.d("customerId", customer.getId());
                                    PaymentViewModel.this.getCustomerState().a(Resource.factory.success(customer));
                                }
                            }, new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Throwable error = (Throwable) o1;
                                    o_2<Resource<Customer>> state = PaymentViewModel.this.getCustomerState();
                                    ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.c(disposable);
            }
        }
    }

    /**
     * Adding a card reports through the card state, the same one loadCustomerCards uses, so either
     * call overwrites the other's last value.
     */
    public final void addCard(String customerId, String cardToken) {
        if (customerId == null) {
            e_2.a("customerId");
            throw null;
        } else if (cardToken == null) {
            e_2.a("cardToken");
            throw null;
        } else {
            j.c.k.b disposable = null;
            PaymentApi api = this.customerRepository.api;
            j.c.e_2 request;
            j.c.e_2 mapped;
            if (api != null && (request = api.addCard(customerId, cardToken)) != null) {
                mapped = request.a(PaymentMethodMapper.INSTANCE);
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
                            public void a(Object o1) {
                                PaymentViewModel.this.getCardState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.a(new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    CardResult card = (CardResult) o1;
                                    PaymentViewModel.this.getCardState().a(Resource.factory.success(card));
                                }
                            }, new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Throwable error = (Throwable) o1;
                                    o_2<Resource<CardResult>> state = PaymentViewModel.this.getCardState();
                                    ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.c(disposable);
            }
        }
    }

    /**
     * Loads the customer's cards into the card state; a null id throws before any request.
     */
    public final void loadCustomerCards(String customerId) {
        if (customerId == null) {
            e_2.a("customerId");
            throw null;
        } else {
            j.c.k.b disposable = null;
            PaymentApi api = this.customerRepository.api;
            j.c.e_2 request;
            j.c.e_2 mapped;
            if (api != null && (request = api.loadCustomerCards(customerId)) != null) {
                mapped = request.a(CardListMapper.INSTANCE);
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
                            public void a(Object o1) {
                                PaymentViewModel.this.getCardState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.a(new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    CardResult card = (CardResult) o1;
                                    PaymentViewModel.this.getCardState().a(Resource.factory.success(card));
                                }
                            }, new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    Throwable error = (Throwable) o1;
                                    o_2<Resource<CardResult>> state = PaymentViewModel.this.getCardState();
                                    ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.c(disposable);
            }
        }
    }

    /**
     * Releases every tracked subscription, so no handler posts to the states afterwards.
     */
    @Override
    public void a() {
        this.disposables.b();
    }

    public PaymentViewModel() {
        this.customerRepository = new PaymentRepository();
    }
}
