/*
 * Runs when given a DishViewHolder and asks the owner's host data source to reload.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemRefreshHandler extends Lambda implements Function1 {
    public final ItemRefreshOwner owner;

    public ItemRefreshHandler(ItemRefreshOwner itemRefreshOwner) {
        super(1);
        this.owner = itemRefreshOwner;
    }

    @Override
    public Object invoke(Object obj) {
        DishViewHolder dishViewHolder = (DishViewHolder) obj;
        if (dishViewHolder != null) {
            // The holder is only checked for null; the reload does not use it.
            this.owner.host.dataSource.reload();
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(dishViewHolder, "it");
        throw null;
    }
}
