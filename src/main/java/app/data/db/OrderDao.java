package app.data.db;

import java.util.List;

/**
 * The cart's rows in the `order` table; OrderDaoImpl is the database-backed implementation.
 */
public interface OrderDao {
    List<Order> getAll();

    void insert(Order order);

    /**
     * Updates the row with this id; quantity and price are passed as strings, not numbers.
     */
    void update(int id, String plateQuantity, String platePrice);

    void deleteAll();
}
