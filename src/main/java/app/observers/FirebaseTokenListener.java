/*
 * Stores the Firebase instance-ID token in Prefs under "FirebaseDeviceToken". The same object
 * works as a success listener or as a completion listener on the token task.
 */
package app.observers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseTokenListener<TResult> implements OnSuccessListener<TResult>, OnCompleteListener<TResult> {

    /**
     * One shared instance serves every caller, since the listener holds no state.
     */
    public static final FirebaseTokenListener INSTANCE = new FirebaseTokenListener<>();


    @Override
    public void onSuccess(Object obj) {
        // The cast means the task must yield an InstanceIdResult; checkExpressionValueIsNotNull
        // throws if that result is null.
        InstanceIdResult instanceIdResult = (InstanceIdResult) obj;
        Intrinsics.checkExpressionValueIsNotNull(instanceIdResult, "it");
        Prefs.putString("FirebaseDeviceToken", instanceIdResult.getToken());
    }

    @Override
    public void onComplete(Task<TResult> task) {
        // Used as a completion listener, only a successful fetch carries a token to save.
        if (task.isSuccessful()) {
            onSuccess(task.getResult());
        }
    }
}
