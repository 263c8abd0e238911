package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument Kotlin lambda that takes a DishViewHolder. It reaches the cart listener through
 * the save task's outer listener.
 */
public final class DecreaseRefreshCallback extends Lambda implements Function1 {
    public final QuantityDecreaseListener.DecreaseSaveTask owner;

    /**
     * The arity passed to Lambda is 1, matching Function1.
     */
    public DecreaseRefreshCallback(QuantityDecreaseListener.DecreaseSaveTask decreaseSaveTask) {
        super(1);
        this.owner = decreaseSaveTask;
    }

    /**
     * Created once the lowered quantity is saved; like IncreaseRefreshCallback, it calls onError on
     * the listener's cartListener for any non-null holder.
     */
    public Object invoke(Object obj) {
        DishViewHolder dishViewHolder = (DishViewHolder) obj;
        if (dishViewHolder != null) {
            this.owner.outer.cartListener.onError();
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(dishViewHolder, "it");
        throw null;
    }
}
