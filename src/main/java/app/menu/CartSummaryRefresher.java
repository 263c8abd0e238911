/*
 * Updates the cart bar of a RestaurantsFragment after a cart count task. With zero items it hides
 * btnViewCart; otherwise it shows it and writes the total from AppSession.prefs into tvTotalPrice.
 * The count and the fragment both come from the CartCountRefreshTask it was built with, and the
 * argument passed to invoke is only checked for null.
 */
package app.menu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.state.AppSession;
import app.resources.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Shows or hides the cart button and total price depending on the cart's item count.
public final class CartSummaryRefresher extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CartCountRefreshTask source;

    public CartSummaryRefresher(CartCountRefreshTask cartCountRefreshTask) {
        // Arity 1 matches Function1: invoke takes a single argument.
        super(1);
        this.source = cartCountRefreshTask;
    }

    @Override
    public Unit invoke(Object obj) {
        if (((RestaurantsFragment) obj) == null) {
            Intrinsics.checkParameterIsNotNull(obj, "it");
            throw null;
        } else if (this.source.cart.itemCount == 0) {
            // A null lookup result skips that view's update without failing.
            RelativeLayout btnViewCart = (RelativeLayout) this.source.fragment.findCachedViewById(ViewIds.btnViewCart);
            if (btnViewCart != null) {
                btnViewCart.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        } else {
            RelativeLayout btnViewCart = (RelativeLayout) this.source.fragment.findCachedViewById(ViewIds.btnViewCart);
            if (btnViewCart != null) {
                btnViewCart.setVisibility(View.VISIBLE);
            }
            if (((TextView) this.source.fragment.findCachedViewById(ViewIds.tvTotalPrice)) != null) {
                TextView textView = (TextView) this.source.fragment.findCachedViewById(ViewIds.tvTotalPrice);
                // The text is a dollar sign followed by the stored total, so a total whose text is
                // 12.5 shows $12.5.
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalPrice"); StringBuilder priceText = new StringBuilder().append('$');
                priceText.append(AppSession.prefs.getTotalPrice());
                textView.setText(priceText.toString());
            }
            return Unit.INSTANCE;
        }
    }
}
