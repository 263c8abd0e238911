/*
 * Second step of the order-placed flow, run on the UI thread after ClearCartCallback has deleted
 * the stored orders. It resets the persisted restaurant id and total price, shows a confirmation
 * toast, then finishes the activity held two parents up with RESULT_OK.
 */
package app.observers;

import android.app.Activity;
import android.content.Context;

import app.extensions.ExtensionsKt;

import com.a2l.drivethru.activities.YourOrderActivity;
import com.pixplicity.easyprefs.library.Prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final  class OrderPlacedCallback extends Lambda implements Function1 {

    public final ClearCartCallback parent;

    public OrderPlacedCallback(ClearCartCallback parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object obj) {
        YourOrderActivity yourOrderActivity = (YourOrderActivity) obj;
        // The argument is only null-checked; the activity that gets finished is reached through
        // the parent chain instead.
        Intrinsics.checkParameterIsNotNull(yourOrderActivity, "it");
        // Resets both saved values to their empty forms, 0 and "0.0", after the cart has been
        // deleted.
        Prefs.putInt("orderRestaurantId", 0);
        Prefs.putString("totalPrice", "0.0");
        Context applicationContext = this.parent.parent.activity.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        ExtensionsKt.showToast(applicationContext, "Order placed successfully");
        // RESULT_OK lets the caller tell that an order was placed.
        this.parent.parent.activity.setResult(Activity.RESULT_OK);
        this.parent.parent.activity.finish();
        return Unit.INSTANCE;
    }
}
