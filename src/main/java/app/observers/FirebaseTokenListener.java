package app.observers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single shared listener that saves the device token under "FirebaseDeviceToken" each time the
 * token is fetched.
 */
public final class FirebaseTokenListener<TResult> implements OnSuccessListener {

    public static final FirebaseTokenListener INSTANCE = new FirebaseTokenListener<>();


    @Override
    public void onSuccess(Object obj) {
        a.h.b.k.a_2 instanceIdResult = (a.h.b.k.a_2) obj;
        Intrinsics.checkExpressionValueIsNotNull(instanceIdResult, "it");
        a.h.a.c.e.r.b.d("FirebaseDeviceToken", ((a.h.b.k.w0) instanceIdResult).a());
    }
}
