package app.viewmodel;

import app.common.state.Resource;
import app.model.ReviewRequest;
import app.model.ReviewResult;
import app.model.RestaurantReviewsResult;
import app.network.api.BackendApi;
import app.network.mapper.AddReviewMapper;
import app.network.mapper.OrderRepository;
import app.network.mapper.RestaurantReviewsMapper;
import app.util.ErrorHandler;

import f.o.o_2;
import m.j.b.e_2;

import java.util.List;

/**
 * Exposes two observable states, one for submitting a review and one for loading a car's reviews,
 * each driven by its own request chain.
 */
public final class ReviewViewModel extends ActivityViewModel {

    public final o_2<Resource<ReviewResult>> _reviewState = new o_2<>();
    public final o_2<Resource<RestaurantReviewsResult>> _carReviewsState = new o_2<>();
    public final OrderRepository reviewRepository;

    public final o_2<Resource<ReviewResult>> getReviewState() {
        return this._reviewState;
    }

    public final o_2<Resource<RestaurantReviewsResult>> getCarReviewsState() {
        return this._carReviewsState;
    }

    /**
     * Rejects null images or comment before any request is built; an empty list or empty comment
     * is passed on unchanged.
     */
    public final void submitReview(int carId, int orderId, float rateValue, List<String> images, String reviewComment) {
        if (images == null) {
            e_2.a("images");
            throw null;
        } else if (reviewComment == null) {
            e_2.a("reviewComment");
            throw null;
        } else {
            j.c.k.b disposable = null;
            BackendApi api = this.reviewRepository.api;
            j.c.e_2 request;
            j.c.e_2 mapped;
            // Every step is skipped when the api is not available
            if (api != null && (request = api.addReviewOrder(new ReviewRequest(carId, rateValue, orderId, images, reviewComment))) != null) {
                mapped = request.a(AddReviewMapper.INSTANCE);
            } else {
                mapped = null;
            }
            if (mapped != null) {
                // Each step is checked for null before the next is applied, so a null at any point
                // ends the method without subscribing.
                j.c.e_2 subscribed = mapped.b(j.c.p.b.a());
                if (subscribed != null) {
                    j.c.e_2 observed = subscribed.a(j.c.j.a.a_2.a());
                    if (observed != null) {
                        j.c.e_2 withLoading = observed.a(new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                // Loading state while the request runs
                                ReviewViewModel.this.getReviewState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                            }
                        });
                        if (withLoading != null) {
                            // The success handler posts the mapped result as is; no status field
                            // is checked here.
                            disposable = withLoading.a(new j.c.m.b() {
                                @Override
                                public void a(Object o1) {
                                    ReviewResult result = (ReviewResult) o1;
                                    ReviewViewModel.this.getReviewState().a(Resource.factory.success(result));
                                }
                            }, new j.c.m.b() {
                                // Errors are routed to the same review state, so observers see the
                                // failure in place of a result.
                                @Override
                                public void a(Object o1) {
                                    Throwable error = (Throwable) o1;
                                    o_2<Resource<ReviewResult>> state = ReviewViewModel.this.getReviewState();
                                    ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
                                }
                            });
                        }
                    }
                }
            }
            // The subscription is only tracked when the chain was fully built; it is then released
            // with the view model's other disposables.
            if (disposable != null) {
                getDisposables().c(disposable);
            }
        }
    }

    /**
     * Loads one page of reviews for a car; page numbering and range are left to the backend.
     */
    public final void loadCarReviews(int carId, int pageN) {
        BackendApi api = this.reviewRepository.api;
        j.c.k.b disposable = null;
        j.c.e_2 request;
        j.c.e_2 mapped;
        if (api != null && (request = api.getRestaurantReviews(carId, pageN)) != null) {
            mapped = request.a(RestaurantReviewsMapper.INSTANCE);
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
                            // Posts loading before the request result arrives, so any earlier
                            // review list is replaced by the loading state.
                            ReviewViewModel.this.getCarReviewsState().a(Resource.Factory.loading$default(Resource.factory, null, 1));
                        }
                    });
                    if (withLoading != null) {
                        disposable = withLoading.a(new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                RestaurantReviewsResult result = (RestaurantReviewsResult) o1;
                                ReviewViewModel.this.getCarReviewsState().a(Resource.factory.success(result));
                            }
                        }, new j.c.m.b() {
                            @Override
                            public void a(Object o1) {
                                Throwable error = (Throwable) o1;
                                o_2<Resource<RestaurantReviewsResult>> state = ReviewViewModel.this.getCarReviewsState();
                                ErrorHandler.handle(error, "it", Resource.factory, error, state, "Error");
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

    public ReviewViewModel() {
        super(null);
        this.reviewRepository = new OrderRepository();
    }
}
