/*
 * Retrofit calls for customer and card records, where path ids are substituted into the URL and
 * write calls send form-encoded fields.
 */
package app.network.api;

import app.api.paging.CardResult;
import app.api.paging.CustomerResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PaymentApi {

    /**
     * POST with no body that detaches the card; the id is substituted into the path.
     */
    @POST("payment_methods/{id}/detach")
    Observable<CardResult> detachPaymentMethod(@Path("id") String id);

    /**
     * Updates the customer named in the path by posting its default_source field.
     */
    @FormUrlEncoded
    @POST("customers/{id}")
    Observable<CustomerResult> attachSource(@Path("id") String id, @Field(value = "default_source") String defaultSource);

    @FormUrlEncoded
    @POST("customers")
    Observable<CustomerResult> createCustomer(@Field(value = "email") String email, @Field(value = "name") String name, @Field(value = "description") String description);

    @GET("customers/{id}")
    Observable<CustomerResult> getCustomer(@Path("id") String id);

    /**
     * Posts the card value as the card form field under the customer's sources path.
     */
    @FormUrlEncoded
    @POST("customers/{id}/sources")
    Observable<CardResult> addCard(@Path("id") String id, @Field(value = "card") String card);
}
