package app.adapter;

public final class OrderRefreshCallback extends m.j.b.f_2 implements m.j.a.b {
    public final QuantityIncreaseListener.IncreaseSaveTask owner;

    public OrderRefreshCallback(QuantityIncreaseListener.IncreaseSaveTask increaseSaveTask) {
        super(1);
        this.owner = increaseSaveTask;
    }

    /**
     * Created once the quantity is saved; for any non-null holder it calls onError on the
     * listener's repository.
     */
    public Object a(Object obj) {
        DishViewHolder dishViewHolder = (DishViewHolder) obj;
        if (dishViewHolder != null) {
            this.owner.outer.repository.onError();
            return m.g_2.a;
        }
        m.j.b.e_2.a("it");
        throw null;
    }
}
