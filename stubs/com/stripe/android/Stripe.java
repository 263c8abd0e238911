package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.a2l.drivethru.R;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), fronting the card-payment
 * service, which here is the stand-in one at the payment_base_url setting. createPaymentMethod
 * sends the card (plainly, with the publishable key) to its payment_methods endpoint and hands
 * back the new payment method's id; a card the service refuses (with its message), or no answer,
 * goes to onError.
 * Making a payment method never charges anything.
 */
public class Stripe {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String baseUrl;
    private final String publishableKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The key is used as given, while the real SDK rejects a secret key here.
     */
    public Stripe(Context context, String publishableKey) {
        this.baseUrl = context.getString(R.string.payment_base_url);
        this.publishableKey = publishableKey;
    }

    public void createPaymentMethod(PaymentMethodCreateParams params, ApiResultCallback<PaymentMethod> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] field : params.toFormFields()) {
            form.add(field[0], field[1]);
        }
        Request request = new Request.Builder()
                .url(baseUrl + "payment_methods")
                .header("Authorization", "Bearer " + publishableKey)
                .post(form.build())
                .build();
        Thread worker = new Thread(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                JSONObject body = new JSONObject(response.body().string());
                if (response.isSuccessful()) {
                    PaymentMethod paymentMethod = new PaymentMethod(body.getString("id"));
                    mainHandler.post(() -> callback.onSuccess(paymentMethod));
                } else {
                    String message = body.getJSONObject("error").getString("message");
                    mainHandler.post(() -> callback.onError(new Exception(message)));
                }
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        }, "stripe-request");
        worker.setDaemon(true);
        worker.start();
    }

}
