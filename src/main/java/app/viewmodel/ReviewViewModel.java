/*
 * Sends a review for an order and loads pages of a restaurant's reviews, both through the backend
 * api of one ReviewRepository. Each request is mapped on an io thread, delivered on the main
 * thread and reported as loading, success or error into the holder for that request. A submit
 * therefore never disturbs the loaded reviews. Started subscriptions are added to the disposables
 * from ActivityViewModel.
 */
package app.viewmodel;

import app.common.state.Resource;
import app.model.ReviewRequest;
import app.model.ReviewResult;
import app.model.RestaurantReviewsResult;
import app.network.api.BackendApi;
import app.network.mapper.AddReviewMapper;
import app.network.mapper.ReviewRepository;
import app.network.mapper.RestaurantReviewsMapper;
import app.common.error.ErrorHandler;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Exposes two observable states, one for submitting a review and one for loading a restaurant's
 * reviews, each driven by its own request chain.
 */
public final class ReviewViewModel extends ActivityViewModel {

    public final MutableLiveData<Resource<ReviewResult>> _reviewState = new MutableLiveData<>();
    public final MutableLiveData<Resource<RestaurantReviewsResult>> _restaurantReviewsState = new MutableLiveData<>();
    /**
     * Built in the constructor. A null api on it makes both methods return without posting
     * anything.
     */
    public final ReviewRepository reviewRepository;

    public final MutableLiveData<Resource<ReviewResult>> getReviewState() {
        return this._reviewState;
    }

    public final MutableLiveData<Resource<RestaurantReviewsResult>> getRestaurantReviewsState() {
        return this._restaurantReviewsState;
    }

    /**
     * Only images and reviewComment are null-checked. The ids and the rating are primitives and
     * are passed on with no range check here.
     */
    public final void submitReview(int restaurantId, int orderId, float rateValue, List<String> images, String reviewComment) {
        if (images == null) {
            Intrinsics.checkParameterIsNotNull(images, "images");
            throw null;
        } else if (reviewComment == null) {
            Intrinsics.checkParameterIsNotNull(reviewComment, "reviewComment");
            throw null;
        } else {
            Disposable disposable = null;
            BackendApi api = this.reviewRepository.api;
            Observable request;
            Observable mapped;
            // Every step is skipped when the api is not available
            if (api != null && (request = api.addReviewOrder(new ReviewRequest(restaurantId, rateValue, orderId, images, reviewComment))) != null) {
                mapped = request.map(AddReviewMapper.INSTANCE);
            } else {
                mapped = null;
            }
            if (mapped != null) {
                Observable subscribed = mapped.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observed != null) {
                        // Loading is set on the calling thread, so submitReview must be called on
                        // the main thread.
                        Observable withLoading = observed.doOnSubscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                // Loading state while the request runs
                                ReviewViewModel.this.getReviewState().setValue(Resource.Factory.loading(null));
                            }
                        });
                        if (withLoading != null) {
                            disposable = withLoading.subscribe(new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    ReviewResult result = (ReviewResult) value;
                                    // The mapped ReviewResult is posted as success without
                                    // inspecting its content.
                                    ReviewViewModel.this.getReviewState().setValue(Resource.Factory.success(result));
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object value) {
                                    Throwable error = (Throwable) value;
                                    MutableLiveData<Resource<ReviewResult>> state = ReviewViewModel.this.getReviewState();
                                    // Failures reach ErrorHandler together with the review state
                                    // only, leaving the reviews list untouched.
                                    ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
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

    /**
     * Loads one page of reviews for a restaurant; page numbering and range are left to the backend.
     */
    public final void loadRestaurantReviews(int restaurantId, int pageNumber) {
        // Both arguments are primitives, so no null checks are needed. Each successful call
        // replaces the previous page in the reviews state rather than appending to it.
        BackendApi api = this.reviewRepository.api;
        Disposable disposable = null;
        Observable request;
        Observable mapped;
        if (api != null && (request = api.getRestaurantReviews(restaurantId, pageNumber)) != null) {
            mapped = request.map(RestaurantReviewsMapper.INSTANCE);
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
                            // Loading replaces the page currently shown in the reviews state until
                            // the new result or error arrives.
                            ReviewViewModel.this.getRestaurantReviewsState().setValue(Resource.Factory.loading(null));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.subscribe(new Consumer() {
                            @Override
                            public void accept(Object value) {
                                RestaurantReviewsResult result = (RestaurantReviewsResult) value;
                                ReviewViewModel.this.getRestaurantReviewsState().setValue(Resource.Factory.success(result));
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object value) {
                                Throwable error = (Throwable) value;
                                MutableLiveData<Resource<RestaurantReviewsResult>> state = ReviewViewModel.this.getRestaurantReviewsState();
                                ErrorHandler.handleResponseError(error, "it", Resource.Factory, error, state, "Error");
                            }
                        });
                    }
                }
            }
        }
        if (disposable != null) {
            // Only a subscription that was actually started is added to the inherited composite.
            getDisposables().add(disposable);
        }
    }

    public ReviewViewModel() {
        // Passes null to the ActivityViewModel constructor. The two state holders are already set
        // by their field initialisers before this body runs.
        super(null);
        this.reviewRepository = new ReviewRepository();
    }
}
