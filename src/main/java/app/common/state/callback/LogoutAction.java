/*
 * UI-thread half of the logout started by ClearDataAction: shows a logout toast and restarts at
 * SplashActivity, reaching the host's context through the parent action.
 */
package app.common.state.callback;

import android.content.Intent;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.SplashActivity;

import app.extensions.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogoutAction extends Lambda implements Function1 {
    public final ClearDataAction parent;

    @Override
    public Object invoke(Object o) {
        // The argument passed to invoke is ignored; only the parent's host context is used.
        ExtensionsKt.showToast(parent.host.context, R.string.msg_user_logout);
        Intent intent = new Intent(parent.host.context, SplashActivity.class);
        // New task, clear top and clear task, so the back stack is emptied.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.host.context.startActivity(intent);
        return Unit.INSTANCE;
    }

    public LogoutAction(ClearDataAction parent) {
        super(1);
        this.parent = parent;
    }
}
