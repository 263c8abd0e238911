/*
 * Updates the view-cart bar from the count held by its task, as a one-argument Kotlin callback
 * given a restaurant detail fragment. Unlike the callbacks that skip a missing bar view, this one
 * requires both the bar and the total label to be found in the task fragment's view cache and
 * throws otherwise.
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

public final class CartBarUpdate extends Lambda implements Function1 {
    /**
     * Supplies the cart count and the fragment whose cached views are read.
     */
    public final CartUpdateTask task;

    public CartBarUpdate(CartUpdateTask task) {
        super(1);
        this.task = task;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        RestaurantDetailFragment restaurantDetailFragment = (RestaurantDetailFragment) obj;
        if (restaurantDetailFragment != null) {
            // A count of 0 hides the bar and leaves the total label untouched; any other count
            // shows the bar and rewrites the label.
            if (this.task.cartCount.count == 0) {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                // A missing btnViewCart fails this check with an exception instead of being
                // skipped.
                Intrinsics.checkExpressionValueIsNotNull(btnViewCart, "btnViewCart");
                btnViewCart.setVisibility(View.GONE);
            } else {
                RelativeLayout btnViewCart = (RelativeLayout) this.task.fragment.findCachedView(ViewIds.btnViewCart);
                Intrinsics.checkExpressionValueIsNotNull(btnViewCart, "btnViewCart");
                btnViewCart.setVisibility(View.VISIBLE);
                TextView textView = (TextView) this.task.fragment.findCachedView(ViewIds.tvTotalPrice);
                // The text is "$" plus the session's cart total, e.g. "$20" for a total of 20.
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalPrice"); StringBuilder builder = new StringBuilder().append('$');
                builder.append(AppSession.prefs.getCartTotal());
                textView.setText(builder.toString());
            }
            return Unit.INSTANCE;
        }
        // A null argument throws here, so the throw below is never executed.
        Intrinsics.checkParameterIsNotNull(obj, "it");
        throw null;
    }
}
