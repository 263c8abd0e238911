package app.observers;

import android.content.Context;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.PlateDetailActivity;

/**
 * Runs once a plate update has finished; it reports success and closes the detail screen with a
 * result.
 */
public final class PlateUpdatedHandler extends m.j.b.f_2 implements m.j.a.b {
    public final PlateUpdateStep step;

    public PlateUpdatedHandler(PlateUpdateStep plateUpdateStep) {
        super(1);
        this.step = plateUpdateStep;
    }

    @Override
    public Object a(Object obj) {
        PlateDetailActivity plateDetailActivity = (PlateDetailActivity) obj;
        // A null argument fails the null check below and throws instead of finishing.
        if (plateDetailActivity != null) {
            Context applicationContext = this.step.host.activity.getApplicationContext();
            m.j.b.e_2.a(applicationContext, "applicationContext");
            f.w.v.a(applicationContext, R.string.successfully_updated, 0, 4);
            PlateDetailActivity.onPlateUpdated(this.step.host.activity);
            // Result code -1 is Activity.RESULT_OK, so the caller can tell the update went
            // through.
            this.step.host.activity.setResult(-1);
            this.step.host.activity.finish();
            return m.g_2.a;
        }
        m.j.b.e_2.a("it");
        throw null;
    }
}
