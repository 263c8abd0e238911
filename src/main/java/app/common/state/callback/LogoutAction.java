package app.common.state.callback;

import android.content.Intent;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.SplashActivity;

import app.extensions.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Final logout step: shows a notice and returns to the splash screen.
 */
public final class LogoutAction extends Lambda implements Function1 {
    public final ClearDataAction parent;

    @Override
    public Object invoke(Object o) {
        // Flags value 335577088 is NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the back stack is
        // emptied.
        ExtensionsKt.showToast(parent.host.context, R.string.msg_user_logout);
        Intent intent = new Intent(parent.host.context, SplashActivity.class);
        // New task, clear top and clear task.
        intent.setFlags(335577088);
        parent.host.context.startActivity(intent);
        return Unit.INSTANCE;
    }

    public LogoutAction(ClearDataAction parent) {
        super(1);
        this.parent = parent;
    }
}
