package app.adapter;

/**
 * Reloads the owner's data source when it receives a dish view holder; a null argument throws.
 */
public final class ItemRefreshHandler extends m.j.b.f_2 implements m.j.a.b {
    public final ItemRefreshOwner owner;

    public ItemRefreshHandler(ItemRefreshOwner itemRefreshOwner) {
        super(1);
        this.owner = itemRefreshOwner;
    }

    @Override
    public Object a(Object obj) {
        DishViewHolder dishViewHolder = (DishViewHolder) obj;
        if (dishViewHolder != null) {
            this.owner.host.dataSource.reload();
            return m.g_2.a;
        }
        m.j.b.e_2.a("it");
        throw null;
    }
}
