package app.common.state.callback;

import com.a2l.drivethru.db.AppDatabase;

import app.data.db.OrderDaoImpl;

/**
 * First logout step: wipes every stored order, then hands over to LogoutAction.
 */
public final class ClearDataAction extends m.j.b.f_2 implements m.j.a.b {
    public final ErrorReporter host;

    @Override
    public Object a(Object o) {
        q.a.a.a_2 receiver = (q.a.a.a_2) o;
        AppDatabase appDatabase = AppDatabase.Companion.getInstance(host.context);
        // A missing database instance stops the logout with an exception before anything is
        // deleted.
        if (appDatabase == null) {
            m.j.b.e_2.a();
            throw null;
        }
        ((OrderDaoImpl) appDatabase.getOrderDao()).deleteAll();
        // Continue with the logout on the UI thread.
        q.a.a.b.a(receiver, new LogoutAction(this));
        return m.g_2.a;
    }

    public ClearDataAction(ErrorReporter host) {
        super(1);
        this.host = host;
    }
}
