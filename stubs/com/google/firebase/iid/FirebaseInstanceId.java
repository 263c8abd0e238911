package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase instance id (com.google.firebase:firebase-iid): Google's push service and
 * Play services can't run here. The instance's token is made once per process and handed over
 * through a real, completed Play services Task.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    /**
     * A new token is made each process start, while the real token persists until reset.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        InstanceIdResult result = () -> token;
        return Tasks.forResult(result);
    }
}
