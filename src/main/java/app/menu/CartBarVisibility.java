/*
 * Shows or hides the view-cart bar for the restaurant menu screen, as a one-argument Kotlin
 * callback given a RestaurantMenuFragment. The argument is only null-checked; the count and the
 * views come from the task passed at construction, and the total is read from the app session
 * prefs on each call.
 */
package app.menu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ViewIds;
import app.common.state.AppSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CartBarVisibility extends Lambda implements Function1 {
    /**
     * Holds the cart count and the fragment whose cached bar and price views are changed.
     */
    public final CartVisibilityTask task;

    public CartBarVisibility(CartVisibilityTask task) {
        super(1);
        this.task = task;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        RestaurantMenuFragment restaurantMenuFragment = (RestaurantMenuFragment) obj;
        if (restaurantMenuFragment != null) {
            // Zero hides the bar; every other count shows it and sets the price text.
            if (this.task.cartCount.count == 0) {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                // The bar lookup may return null, in which case visibility is left as it was.
                if (btnViewCart != null) {
                    btnViewCart.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                if (btnViewCart != null) {
                    btnViewCart.setVisibility(View.VISIBLE);
                }
                TextView textView = (TextView) this.task.fragment.findCachedView(ViewIds.tvTotalPrice);
                // The price view must exist or this check throws; a total of 3.5 is shown as
                // "$3.5".
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalPrice"); StringBuilder builder = new StringBuilder().append('$');
                builder.append(AppSession.prefs.getCartTotal());
                textView.setText(builder.toString());
            }
            return Unit.INSTANCE;
        }
        // A null argument ends in the exception from this check; the throw is only there for the
        // compiler.
        Intrinsics.checkParameterIsNotNull(obj, "it");
        throw null;
    }
}
