package app.observers;

import android.content.Context;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.PlateDetailActivity;

/**
 * Runs once a plate has been added; it saves the plate's restaurant as the order restaurant and
 * closes the screen.
 */
public final class PlateAddedHandler extends m.j.b.f_2 implements m.j.a.b {
    public final PlateAddStep step;

    public PlateAddedHandler(PlateAddStep plateAddStep) {
        super(1);
        this.step = plateAddStep;
    }

    @Override
    public Object a(Object obj) {
        PlateDetailActivity plateDetailActivity = (PlateDetailActivity) obj;
        if (plateDetailActivity != null) {
            Context applicationContext = this.step.host.activity.getApplicationContext();
            m.j.b.e_2.a(applicationContext, "applicationContext");
            f.w.v.a(applicationContext, R.string.successfully_added, 0, 4);
            // These stored values tie later orders to this restaurant and are written before
            // onPlateAdded runs.
            a.h.a.c.e.r.b.b("orderRestaurantId", this.step.host.activity.restaurantId);
            a.h.a.c.e.r.b.d("orderRestaurantName", this.step.host.activity.restaurantName);
            a.h.a.c.e.r.b.d("orderRestaurantImage", this.step.host.activity.restaurantImage);
            a.h.a.c.e.r.b.d("orderRestaurantLocation", this.step.host.activity.restaurantLocation);
            a.h.a.c.e.r.b.d("orderRestaurantTax", this.step.host.activity.restaurantTax);
            a.h.a.c.e.r.b.d("orderRestaurantFee", this.step.host.activity.restaurantFee);
            this.step.host.activity.onPlateAdded();
            // Result code -1 is Activity.RESULT_OK for the caller.
            this.step.host.activity.setResult(-1);
            this.step.host.activity.finish();
            return m.g_2.a;
        }
        m.j.b.e_2.a("it");
        throw null;
    }
}
