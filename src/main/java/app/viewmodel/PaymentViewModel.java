/*
 * Runs the payment-account requests for one screen: fetching a customer, attaching a source,
 * creating a customer, adding a card and detaching a payment method. All five go through the same
 * RxJava chain. Each request comes from the repository's api, is mapped on an io thread and is
 * delivered on the main thread into one of two LiveData holders: customer results into the
 * customer state, card results into the card state. Each chain first posts loading, then either
 * success or a failure handed to ErrorHandler. Its Disposable joins the shared composite so that
 * onCleared can stop any request still running.
 */
package app.viewmodel;

import com.pixplicity.easyprefs.library.Prefs;
import app.common.state.Resource;
import app.api.paging.CardResult;
import app.api.paging.CustomerResult;
import app.network.api.PaymentApi;
import app.network.mapper.CustomerDetailMapper;
import app.network.mapper.CustomerMapper;
import app.network.mapper.PaymentMethodMapper;
import app.network.mapper.PaymentRepository;
import app.network.mapper.PaymentSourceMapper;
import app.common.error.ErrorHandler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Manages its own disposables instead of inheriting them, and clears them in onCleared().
 */
public final class PaymentViewModel extends ViewModel {

    /**
     * Backing holder for customer results. getCustomer, attachSource and createCustomer all write
     * loading, success and error values here, so when calls overlap, observers see only the latest
     * value from any of them.
     */
    public final MutableLiveData<Resource<CustomerResult>> _customerState = new MutableLiveData<>();
    /**
     * Holds every subscription started here so that onCleared() can release them all at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created once in the constructor and never replaced. Each request reads its api field at call
     * time, so a null api turns every call into a no-op that posts no loading or error value.
     */
    public final PaymentRepository customerRepository;

    /**
     * Returns the field itself, so callers can both observe and set this holder.
     */
    public final MutableLiveData<Resource<CardResult>> getCardState() {
        return _cardState;
    }

    /**
     * Backing holder for card results, written by addCard and detachPaymentMethod.
     */
    public final MutableLiveData<Resource<CardResult>> _cardState = new MutableLiveData<>();

    public final MutableLiveData<Resource<CustomerResult>> getCustomerState() {
        return this._customerState;
    }

    /**
     * A second name for getCustomerState: both return the same holder, so observers on either see
     * the same values.
     */
    public final MutableLiveData<Resource<CustomerResult>> getCustomerResponse() {
        return getCustomerState();
    }

    /**
     * Fetches one customer by id and reports it through the customer state. The raw response is
     * mapped with CustomerDetailMapper, not the CustomerMapper used by attachSource and
     * createCustomer.
     */
    public final void getCustomer(String customerId) {
        if (customerId == null) {
            // checkParameterIsNotNull throws for a null argument, so the throw after it is not
            // reached. In either case no request starts and no state changes.
            Intrinsics.checkParameterIsNotNull(customerId, "customerId");
            throw null;
        }
        Disposable disposable = null;
        PaymentApi api = this.customerRepository.api;
        Observable request;
        Observable mapped;
        // Every step is skipped when the api is not available
        if (api != null && (request = api.getCustomer(customerId)) != null) {
            // The mapper sits upstream of observeOn, so the conversion runs on the io thread, not
            // the main thread.
            mapped = request.map(CustomerDetailMapper.INSTANCE);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            // subscribeOn moves the network call onto the io scheduler. observeOn below then hands
            // each result back to the main thread, which LiveData.setValue requires.
            Observable subscribed = mapped.subscribeOn(Schedulers.io());
            if (subscribed != null) {
                Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                if (observed != null) {
                    // doOnSubscribe fires on the thread that calls subscribe, because subscribeOn
                    // signals onSubscribe before it schedules its work. Since setValue needs the
                    // main thread, getCustomer must itself be called on the main thread.
                    Observable withLoading = observed.doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object value) {
                            // Loading state while the request runs
                            PaymentViewModel.this.getCustomerState().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        // subscribe starts the request immediately. The success consumer replaces
                        // the loading value, and the error consumer receives any failure,
                        // including an exception thrown inside the mapper.
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                CustomerResult customer = (CustomerResult) value;
                                PaymentViewModel.this.getCustomerState().setValue(Resource.Factory.success(customer));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<CustomerResult>> state = PaymentViewModel.this.getCustomerState();
                                // Delegates the failure to ErrorHandler.handleResponseError
                                // together with the customer state, the same holder the loading
                                // value went to.
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            // Only a started subscription is tracked. When the api or any step was null, nothing
            // was subscribed and nothing is added.
            this.disposables.add(disposable);
        }
    }

    /**
     * Attaches a payment source to a customer and reports the resulting customer through the
     * customer state. Both arguments are null-checked before any request, customerId first.
     */
    public final void attachSource(String customerId, String source) {
        if (customerId == null) {
            Intrinsics.checkParameterIsNotNull(customerId, "customerId");
            throw null;
        } else if (source == null) {
            Intrinsics.checkParameterIsNotNull(source, "source");
            throw null;
        } else {
            Disposable disposable = null;
            PaymentApi api = this.customerRepository.api;
            Observable request;
            Observable mapped;
            if (api != null && (request = api.attachSource(customerId, source)) != null) {
                // Mapped with CustomerMapper, yet the result still lands in the customer state as
                // a CustomerResult.
                mapped = request.map(CustomerMapper.INSTANCE);
            } else {
                mapped = null;
            }
            if (mapped != null) {
                Observable subscribed = mapped.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observed != null) {
                        // The customer state is shared with getCustomer and createCustomer, so
                        // this loading value replaces whatever result they last posted.
                        Observable withLoading = observed.doOnSubscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                PaymentViewModel.this.getCustomerState().setValue(Resource.Factory.loading(null));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.subscribe(new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    CustomerResult customer = (CustomerResult) value;
                                    PaymentViewModel.this.getCustomerState().setValue(Resource.Factory.success(customer));
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    Throwable error = (Throwable) value;
                                    MutableLiveData<Resource<CustomerResult>> state = PaymentViewModel.this.getCustomerState();
                                    ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.add(disposable);
            }
        }
    }

    /**
     * Creates a customer and, on success, records its id in preferences before publishing it. All
     * three strings must be non-null; they are checked in the order email, name, description.
     */
    public final void createCustomer(String email, String name, String description) {
        if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            throw null;
        } else if (name == null) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            throw null;
        } else if (description == null) {
            Intrinsics.checkParameterIsNotNull(description, "description");
            throw null;
        } else {
            Disposable disposable = null;
            PaymentApi api = this.customerRepository.api;
            Observable request;
            Observable mapped;
            if (api != null && (request = api.createCustomer(email, name, description)) != null) {
                mapped = request.map(CustomerMapper.INSTANCE);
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
                                PaymentViewModel.this.getCustomerState().setValue(Resource.Factory.loading(null));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.subscribe(new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    CustomerResult customer = (CustomerResult) value;
                                    // Remember the newly created customer
                                    Prefs.putString("customerId", customer.getId());
                                    // This runs after the Prefs write, so an observer reacting to
                                    // this success can already read the new id under "customerId".
                                    // ProfileViewModel fills the same key from the profile, so
                                    // whichever finishes last wins.
                                    PaymentViewModel.this.getCustomerState().setValue(Resource.Factory.success(customer));
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    // On failure nothing is written to preferences, so any earlier
                                    // "customerId" value stays.
                                    Throwable error = (Throwable) value;
                                    MutableLiveData<Resource<CustomerResult>> state = PaymentViewModel.this.getCustomerState();
                                    ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.add(disposable);
            }
        }
    }

    /**
     * Adding a card reports through the card state, the same one detachPaymentMethod uses, so either
     * call overwrites the other's last value.
     */
    public final void addCard(String customerId, String cardToken) {
        if (customerId == null) {
            Intrinsics.checkParameterIsNotNull(customerId, "customerId");
            throw null;
        } else if (cardToken == null) {
            Intrinsics.checkParameterIsNotNull(cardToken, "cardToken");
            throw null;
        } else {
            Disposable disposable = null;
            PaymentApi api = this.customerRepository.api;
            Observable request;
            Observable mapped;
            if (api != null && (request = api.addCard(customerId, cardToken)) != null) {
                // PaymentMethodMapper turns the response into a CardResult; detachPaymentMethod
                // uses the same mapper.
                mapped = request.map(PaymentMethodMapper.INSTANCE);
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
                                // Loading goes to the card state. A detach already in flight can
                                // still post its result after this, because neither call cancels
                                // the other.
                                PaymentViewModel.this.getCardState().setValue(Resource.Factory.loading(null));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.subscribe(new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    CardResult card = (CardResult) value;
                                    PaymentViewModel.this.getCardState().setValue(Resource.Factory.success(card));
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    Throwable error = (Throwable) value;
                                    MutableLiveData<Resource<CardResult>> state = PaymentViewModel.this.getCardState();
                                    ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.add(disposable);
            }
        }
    }

    /**
     * The name the add-card screen calls; it does exactly what addCard does.
     */
    public final void addPaymentMethod(String customerId, String cardToken) {
        // Forwards both arguments unchanged, so the same null checks, request and card state
        // apply.
        addCard(customerId, cardToken);
    }

    /**
     * Detaches a payment method (a card) from the customer, reporting into the card state; a null
     * id throws before any request.
     */
    public final void detachPaymentMethod(String paymentMethodId) {
        if (paymentMethodId == null) {
            Intrinsics.checkParameterIsNotNull(paymentMethodId, "paymentMethodId");
            throw null;
        } else {
            Disposable disposable = null;
            PaymentApi api = this.customerRepository.api;
            Observable request;
            Observable mapped;
            // The request takes only the method id; unlike addCard, no customer id is passed.
            if (api != null && (request = api.detachPaymentMethod(paymentMethodId)) != null) {
                mapped = request.map(PaymentMethodMapper.INSTANCE);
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
                                PaymentViewModel.this.getCardState().setValue(Resource.Factory.loading(null));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.subscribe(new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    CardResult card = (CardResult) value;
                                    // A successful detach posts its mapped CardResult as success,
                                    // replacing whatever card addCard last posted.
                                    PaymentViewModel.this.getCardState().setValue(Resource.Factory.success(card));
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    Throwable error = (Throwable) value;
                                    MutableLiveData<Resource<CardResult>> state = PaymentViewModel.this.getCardState();
                                    ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            if (disposable != null) {
                this.disposables.add(disposable);
            }
        }
    }

    @Override
    public void onCleared() {
        // clear disposes every tracked subscription and empties the composite, so callbacks from
        // unfinished requests no longer run once the ViewModel is cleared.
        this.disposables.clear();
    }

    /**
     * By the time this body runs, the field initialisers for both states and the composite have
     * already executed. Only the repository is assigned here.
     */
    public PaymentViewModel() {
        this.customerRepository = new PaymentRepository();
    }
}
