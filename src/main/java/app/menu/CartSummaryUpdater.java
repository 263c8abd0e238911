/*
 * Refreshes the cart bar on a RestaurantsFragment from a CartCountTask: zero items hide
 * btnViewCart, and any other count shows it and fills tvTotalPrice from the total in
 * AppSession.prefs. Both the count and the fragment come from the task held in source; the value
 * passed to invoke is only null-checked.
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
public final class CartSummaryUpdater extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CartCountTask source;

    public CartSummaryUpdater(CartCountTask cartCountTask) {
        super(1);
        this.source = cartCountTask;
    }

    @Override
    public Unit invoke(Object obj) {
        // A null argument makes checkParameterIsNotNull throw, so no view is touched.
        if (((RestaurantsFragment) obj) == null) {
            Intrinsics.checkParameterIsNotNull(obj, "it");
            throw null;
        } else if (this.source.cart.itemCount == 0) {
            RelativeLayout btnViewCart = (RelativeLayout) this.source.fragment.findCachedViewById(ViewIds.btnViewCart);
            // btnViewCart is hidden only when the lookup finds it; a null result skips it.
            if (btnViewCart != null) {
                btnViewCart.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        } else {
            RelativeLayout btnViewCart = (RelativeLayout) this.source.fragment.findCachedViewById(ViewIds.btnViewCart);
            if (btnViewCart != null) {
                btnViewCart.setVisibility(View.VISIBLE);
            }
            // tvTotalPrice is written only when found, so a stored total with text 8.75 appears as
            // $8.75.
            if (((TextView) this.source.fragment.findCachedViewById(ViewIds.tvTotalPrice)) != null) {
                TextView textView = (TextView) this.source.fragment.findCachedViewById(ViewIds.tvTotalPrice);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTotalPrice"); StringBuilder priceText = new StringBuilder().append('$');
                priceText.append(AppSession.prefs.getTotalPrice());
                textView.setText(priceText.toString());
            }
            return Unit.INSTANCE;
        }
    }
}
