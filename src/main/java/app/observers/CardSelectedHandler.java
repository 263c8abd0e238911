/*
 * Kotlin one-argument function object that ChoosePaymentActivity calls when a card is picked. It
 * asks the activity's stripeViewModel to attach that card's id as a source for the activity's
 * customerId, and returns Unit.
 */
package app.observers;

import app.api.paging.CustomerCardsData;
import app.viewmodel.PaymentViewModel;

import com.a2l.drivethru.activities.ChoosePaymentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSelectedHandler extends Lambda implements Function1 {
    public final ChoosePaymentActivity activity;

    public CardSelectedHandler(ChoosePaymentActivity choosePaymentActivity) {
        // The 1 passed to Lambda is the function's arity.
        super(1);
        this.activity = choosePaymentActivity;
    }

    @Override
    public Object invoke(Object obj) {
        CustomerCardsData customerCardsData = (CustomerCardsData) obj;
        if (customerCardsData != null) {
            PaymentViewModel stripeViewModel = this.activity.stripeViewModel;
            if (stripeViewModel != null) {
                stripeViewModel.attachSource(this.activity.customerId, customerCardsData.getId());
                return Unit.INSTANCE;
            }
            // Reached only when stripeViewModel was never set; this call throws, so the throw null
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("stripeViewModel");
            throw null;
        }
        // With a null card this intrinsic throws, naming the parameter "card".
        Intrinsics.checkParameterIsNotNull(customerCardsData, "card");
        throw null;
    }
}
