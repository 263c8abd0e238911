/*
 * Shows or hides the view-cart bar according to a cart item count, as a one-argument Kotlin
 * callback given a restaurant detail fragment. The argument is only checked for null; the count
 * and the fragment whose views change both come from the task passed in at construction, and the
 * price label is filled from the cart total in the app session prefs.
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

public final class CartBarHideShow extends Lambda implements Function1 {
    /**
     * Holds the cart count read on each call and the fragment whose cached views are updated.
     */
    public final CartHideShowTask task;

    public CartBarHideShow(CartHideShowTask task) {
        super(1);
        this.task = task;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        RestaurantDetailFragment restaurantDetailFragment = (RestaurantDetailFragment) obj;
        if (restaurantDetailFragment != null) {
            // A count of 0 hides the bar; any other value, negative ones included, shows it and
            // refreshes the price.
            if (this.task.cartCount.count == 0) {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                // A view missing from the fragment's cache is skipped here, while the price label
                // below is required.
                if (btnViewCart != null) {
                    btnViewCart.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                if (btnViewCart != null) {
                    btnViewCart.setVisibility(View.VISIBLE);
                }
                TextView textView = (TextView) this.task.fragment.findCachedView(ViewIds.tvTotalPrice);
                // The label is a dollar sign followed by the stored total, so a total of 12.5
                // reads "$12.5".
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalPrice"); StringBuilder builder = new StringBuilder().append('$');
                builder.append(AppSession.prefs.getCartTotal());
                textView.setText(builder.toString());
            }
            return Unit.INSTANCE;
        }
        // A null argument fails this Kotlin null check and throws, so the throw below is never
        // reached.
        Intrinsics.checkParameterIsNotNull(obj, "it");
        throw null;
    }
}
