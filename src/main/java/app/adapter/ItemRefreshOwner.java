package app.adapter;

/**
 * The owner that ItemRefreshHandler reloads through; nothing in the app creates one.
 */
public final class ItemRefreshOwner {
    /**
     * This stays null until set from outside, so check it and its dataSource before calling
     * reload.
     */
    public Host host;

    public static final class Host {
        public DataSource dataSource;
    }

    public interface DataSource {
        void reload();
    }
}
