/*
 * Toggles the view-cart bar from the cart count held by its task, and is run as a Kotlin callback
 * with a restaurant detail fragment as its argument. Only the task's fragment is touched; the
 * argument is checked for null and otherwise ignored, and the total shown is read from the app
 * session prefs at call time.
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

public final class CartBarToggle extends Lambda implements Function1 {
    /**
     * Source of the count and of the fragment whose views are looked up on each call.
     */
    public final CartToggleTask task;

    public CartBarToggle(CartToggleTask task) {
        super(1);
        this.task = task;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        RestaurantDetailFragment restaurantDetailFragment = (RestaurantDetailFragment) obj;
        if (restaurantDetailFragment != null) {
            // Zero items hide the bar; any nonzero count shows it and rewrites the total.
            if (this.task.cartCount.count == 0) {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                if (btnViewCart != null) {
                    btnViewCart.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                if (btnViewCart != null) {
                    btnViewCart.setVisibility(View.VISIBLE);
                }
                // A missing tvTotalPrice view makes the next check throw, unlike the bar lookups
                // that skip a null view.
                TextView textView = (TextView) this.task.fragment.findCachedView(ViewIds.tvTotalPrice);
                // For example, a stored total of 7 produces the text "$7".
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalPrice"); StringBuilder builder = new StringBuilder().append('$');
                builder.append(AppSession.prefs.getCartTotal());
                textView.setText(builder.toString());
            }
            return Unit.INSTANCE;
        }
        // A null argument throws from this check, so the throw that follows only ends the branch
        // for the compiler.
        Intrinsics.checkParameterIsNotNull(obj, "it");
        throw null;
    }
}
