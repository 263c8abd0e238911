package app.common.state.callback;

import android.content.Intent;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.SplashActivity;

import f.w.v;

/**
 * Final logout step: shows a notice and returns to the splash screen.
 */
public final class LogoutAction extends m.j.b.f_2 implements m.j.a.b {
    public final ClearDataAction parent;

    @Override
    public Object a(Object o) {
        // Flags value 335577088 is NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the back stack is
        // emptied.
        v.a(parent.host.context, R.string.msg_user_logout, 0, 4);
        Intent intent = new Intent(parent.host.context, SplashActivity.class);
        // New task, clear top and clear task.
        intent.setFlags(335577088);
        parent.host.context.startActivity(intent);
        return m.g_2.a;
    }

    public LogoutAction(ClearDataAction parent) {
        super(1);
        this.parent = parent;
    }
}
