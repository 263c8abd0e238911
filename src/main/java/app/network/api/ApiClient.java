package app.network.api;

import com.a2l.drivethru.DriveThruApp;
import com.a2l.drivethru.R;

import app.common.state.AppSession;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the backend, against the base_url setting. Every request carries the stored
 * auth token, which is saved with its "Bearer " prefix, as its Authorization header; the token is
 * read as each request goes out, so a refreshed token applies to the next call.
 */
public final class ApiClient {
    public final BackendApi api;

    public ApiClient() {
        // Each ApiClient builds its own OkHttpClient, so separate repositories share no connection
        // pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String token = AppSession.prefs.getAuthToken();
                    // Before sign-in the token is "", and no header is sent.
                    if (!token.isEmpty()) {
                        // header() replaces any Authorization value the call already set; it does
                        // not add a second one.
                        request.header("Authorization", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // Retrofit's Builder throws IllegalArgumentException unless base_url ends in "/".
        this.api = new Retrofit.Builder()
                .baseUrl(DriveThruApp.Companion.get().getString(R.string.base_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BackendApi.class);
    }
}
