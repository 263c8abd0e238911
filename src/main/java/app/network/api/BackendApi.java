/*
 * Retrofit description of the backend HTTP endpoints, where each method maps to one relative path
 * that Retrofit resolves against the base URL it is built with. Every call returns an RxJava
 * Observable, so the request is sent only on subscription, and the parsed body arrives as a single
 * item or as an error. Data travels in three ways here: query parameters, a serialized @Body
 * object, or form-encoded fields. A few calls mix query and body.
 */
package app.network.api;

import app.model.ArrivedRequest;
import app.model.ArrivedResult;
import app.model.CarsInfoResult;
import app.model.ConfigurationResult;
import app.model.CousinesResult;
import app.model.DefaultCarRequest;
import app.model.EasyLoginRequest;
import app.model.EasyLoginSuccessResult;
import app.model.GetRestaurantRequest;
import app.model.GetRestaurantResult;
import app.model.IsOnlineResult;
import app.model.LoginRegisterResult;
import app.model.LoginRequest;
import app.model.MyOrdersResult;
import app.model.OauthToken;
import app.model.OrderDetailResult;
import app.model.PlaceOrderRequest;
import app.model.PlaceOrderResult;
import app.model.PlateDetailResult;
import app.model.ReportProblemResult;
import app.model.RequestProblem;
import app.model.RestaurantDetailResult;
import app.model.RestaurantReviewsResult;
import app.model.ReviewRequest;
import app.model.ReviewResult;
import app.model.SearchRestaurantRequest;
import app.model.SearchRestaurantResult;
import app.model.SuccessResult;
import app.model.UserCarRequest;
import app.model.UserCarResult;
import app.model.UserProfileRequest;
import app.model.UserProfileResult;
import app.model.UserUpdateCarRequest;
import app.model.VerifyOtpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BackendApi {

    @GET("api/Restaurant/RestaurantCuisine")
    Observable<CousinesResult> getRestaurantCuisine();

    /**
     * OrderId goes in the query string, as ?OrderId=42 for order 42.
     */
    @GET("api/Order/OrderDetail")
    Observable<OrderDetailResult> getOrderDetail(@Query("OrderId") int orderId);

    /**
     * Reviews are paged, and the page number travels as the PageNumber query parameter beside
     * restaurantId.
     */
    @GET("api/Restaurant/RestaurantReviews")
    Observable<RestaurantReviewsResult> getRestaurantReviews(@Query("restaurantId") int restaurantId, @Query("PageNumber") int pageNumber);

    /**
     * Sends the device type and the version string as query parameters when fetching
     * configuration.
     */
    @GET("api/Configuration/GetConfiguration")
    Observable<ConfigurationResult> getConfiguration(@Query("deviceType") int deviceType, @Query("versionNo") String versionNo);

    /**
     * POST with no body: the order id and the online flag both travel in the query, as
     * OrderId=7&IsOnline=true.
     */
    @POST("api/Order/UserOnline")
    Observable<IsOnlineResult> setUserOnline(@Query("OrderId") int orderId, @Query("IsOnline") boolean isOnline);

    @POST("api/Order/OrderArrived")
    Observable<ArrivedResult> orderArrived(@Body ArrivedRequest arrivedRequest);

    @POST("api/Restaurant/SearchAllRestaurant")
    Observable<SearchRestaurantResult> searchRestaurants(@Body SearchRestaurantRequest searchRestaurantRequest);

    @POST("api/Order/PlaceOrder")
    Observable<PlaceOrderResult> placeOrder(@Body PlaceOrderRequest placeOrderRequest);

    /**
     * Adding a car, setting the default car and updating a car all parse the reply as
     * UserCarResult, and so does deleteUserCar.
     */
    @POST("api/User/UserCar")
    Observable<UserCarResult> addUserCar(@Body UserCarRequest userCarRequest);

    @POST("api/User/UserProfile")
    Observable<UserProfileResult> updateUserProfile(@Body UserProfileRequest userProfileRequest);

    @POST("api/User/DefaultUserCar")
    Observable<UserCarResult> setDefaultUserCar(@Body DefaultCarRequest defaultCarRequest);

    /**
     * Shares its path with register. The server sees the same endpoint, and only the
     * request body and the parsed result type differ.
     */
    @POST("api/User/EasyLogin")
    Observable<EasyLoginSuccessResult> easyLogin(@Body EasyLoginRequest easyLoginRequest);

    @POST("api/User/UpdateUserCar")
    Observable<UserCarResult> updateUserCar(@Body UserUpdateCarRequest userUpdateCarRequest);

    /**
     * Same path as easyLogin, but it sends the full sign-up details and parses the reply as
     * LoginRegisterResult. Changing either path changes both flows.
     */
    @POST("api/User/EasyLogin")
    Observable<LoginRegisterResult> register(@Body EasyLoginRequest registerRequest);

    /**
     * Parsed as LoginRegisterResult, the same reply type as login and register.
     */
    @POST("api/User/VerfiyCode")
    Observable<LoginRegisterResult> verifyCode(@Body VerifyOtpRequest verifyOtpRequest);

    /**
     * Posts a chat entry for an order, and getOrderChat reads the same ReportProblemResult type
     * back by OrderId.
     */
    @POST("api/Order/OrderChat")
    Observable<ReportProblemResult> sendOrderChat(@Body RequestProblem requestProblem);

    /**
     * Uses a separate path from searchRestaurants, with its own request and result types.
     */
    @POST("api/Restaurant/GetAllRestaurant")
    Observable<GetRestaurantResult> getAllRestaurants(@Body GetRestaurantRequest getRestaurantRequest);


    @POST("api/User/Login")
    Observable<LoginRegisterResult> login(@Body LoginRequest loginRequest);

    @POST("api/Order/AddReviews")
    Observable<ReviewResult> addReviewOrder(@Body ReviewRequest reviewRequest);

    /**
     * Form-encoded variant of the UserProfile path. The same path is also called with a JSON body
     * by updateUserProfile and getUserProfile.
     */
    @FormUrlEncoded
    @POST("api/User/UserProfile")
    Observable<UserProfileResult> getProfile(@Field("customerId") String customerId);

    /**
     * The path has no api/ prefix, so it resolves directly under the base URL, and grant_type and
     * refresh_token go as form fields.
     */
    @FormUrlEncoded
    @POST("token")
    Observable<OauthToken> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);

    /**
     * The map is sent as the request body, which lets callers choose the keys.
     */
    @POST("api/User/UserProfile")
    Observable<UserProfileResult> getUserProfile(@Body HashMap<String, String> values);

    /**
     * Mixes a body map with the OrderId query parameter in one request.
     */
    @POST("api/Order/OrderPickedup")
    Observable<ArrivedResult> markOrderPickedUp(@Body HashMap<String, String> values, @Query("OrderId") int id);

    @GET("api/User/CarsInfo")
    Observable<CarsInfoResult> getCarsInfo();

    @GET("api/Restaurant/RestaurantDetail")
    Observable<RestaurantDetailResult> getRestaurantDetail(@Query("restaurantId") int id);

    /**
     * The email goes as a single form field.
     */
    @FormUrlEncoded
    @POST("api/User/ForgotPassword")
    Observable<SuccessResult> forgotPassword(@Field("Email") String email);

    /**
     * Pages through orders by PageNumber alone, and no user id is passed here.
     */
    @GET("api/Order/MyOrderList")
    Observable<MyOrdersResult> getMyOrderList(@Query("PageNumber") int pageNumber);

    /**
     * DELETE with the car id only in the query, as carId=3.
     */
    @DELETE("api/User/DeleteUserCar")
    Observable<UserCarResult> deleteUserCar(@Query("carId") int carId);

    @GET("api/Order/GetOrderChat")
    Observable<ReportProblemResult> getOrderChat(@Query("OrderId") int orderId);

    /**
     * Fetches one dish by dishId and parses it as PlateDetailResult.
     */
    @GET("api/Dish/DishDetail")
    Observable<PlateDetailResult> getDishDetail(@Query("dishId") int dishId);
}
