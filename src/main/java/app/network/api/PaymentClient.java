package app.network.api;

import com.a2l.drivethru.DriveThruApp;
import com.a2l.drivethru.R;

import app.common.state.AppSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the payment service, against the payment_base_url setting. Requests are
 * authorised with the service's secret key (stripe_key_token, from Remote Config) as a Bearer
 * token.
 */
public final class PaymentClient {
    public final PaymentApi api;

    public PaymentClient() {
        // The key is read for each request, so a key that Remote Config delivers later applies
        // from the next call on.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + AppSession.prefs.getStripeKeyToken())
                        .build()))
                .build();
        // Uses the same call adapter and converter as ApiClient, so PaymentApi methods can return
        // RxJava 2 types parsed by Gson.
        this.api = new Retrofit.Builder()
                .baseUrl(DriveThruApp.Companion.get().getString(R.string.payment_base_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentApi.class);
    }
}
