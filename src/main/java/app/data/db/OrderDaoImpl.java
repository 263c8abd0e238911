/*
 * Room data-access implementation for the order table: reads all rows into Order objects, inserts
 * one, updates a row's quantity and price by id, and deletes every row. Each write runs in its own
 * transaction and first asserts it is off the main thread, so callers must use a background
 * thread. The SQL for each operation sits in adapters and shared statements that are built once in
 * the constructor and reused across calls.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class OrderDaoImpl implements OrderDao {
    /**
     * All statements and transactions run against this database; __db refers to the same object.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Order> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Order> deletionAdapter;
    /**
     * Shared statements are compiled once and handed out by acquire; each acquire is paired with a
     * release so the next call can reuse the statement.
     */
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    // The generated names, used by the callers that run a delete in their own transaction.
    public final RoomDatabase __db;
    /**
     * Same adapter object as deletionAdapter.
     */
    public final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

    public final void deleteAll() {
        // Room throws here when called on the main thread, unless the database was built to allow
        // it.
        database.assertNotMainThread();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            database.endTransaction();
            deleteAllStatement.release(statement);
            throw error;
        }
        // Ending after setTransactionSuccessful commits the delete; on an empty table it simply
        // affects zero rows.
        database.endTransaction();
        deleteAllStatement.release(statement);
    }

    public final List<Order> getAll() {
        // Takes no bind arguments; the query object is released in the finally block.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM `order`", 0);
        database.assertNotMainThread();
        Cursor cursor = database.query(sql);
        try {
            // Columns are looked up by name, so a missing column throws instead of reading the
            // wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int plateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plateId");
            int plateLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plateLogo");
            int plateNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plateName");
            int platePriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platePrice");
            int plateQuantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plateQuantity");
            int plateInstructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plateInstructions");
            int groupsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mGroups");
            // Sized by the row count; an empty table gives an empty list, not null.
            List<Order> orders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isNull guards the id so that a NULL id becomes null rather than a number.
                orders.add(new Order(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.getInt(plateIdIndex), cursor.getString(plateLogoIndex), cursor.getString(plateNameIndex), cursor.getString(platePriceIndex), cursor.getString(plateQuantityIndex), cursor.getString(plateInstructionsIndex), cursor.getString(groupsIndex)));
            }
            return orders;
        } finally {
            // The cursor is closed and the query released whether the mapping succeeds or throws.
            cursor.close();
            sql.release();
        }
    }

    public final void insert(Order order) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // INSERT OR ABORT: an id that already exists makes SQLite abort, the exception
            // propagates, and the finally ends the transaction unmarked, so nothing is written.
            insertionAdapter.insert(order);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Changes only the quantity and price of the row whose id matches; with no matching row
     * nothing changes and no error is raised.
     */
    public final void update(int id, String plateQuantity, String platePrice) {
        database.assertNotMainThread();
        SupportSQLiteStatement statement = updateStatement.acquire();
        // Parameter indexes follow the placeholders in updateStatement (1 quantity, 2 price, 3
        // id), and null strings are bound as SQL NULL.
        if (plateQuantity == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, plateQuantity);
        }
        if (platePrice == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, platePrice);
        }
        // The row is matched by its id column.
        statement.bindLong(3, id);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally so the shared statement is freed for reuse even if the update
            // throws.
            updateStatement.release(statement);
        }
    }

    public OrderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__db = database;
        // Binds all eight columns in the order of the column list, using NULL for null fields.
        this.insertionAdapter = new EntityInsertionAdapter<Order>(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR ABORT INTO `order`(`id`,`plateId`,`plateLogo`,`plateName`,`platePrice`,`plateQuantity`,`plateInstructions`,`mGroups`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Order order) {
                Integer orderId = order.orderId;
                if (orderId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, orderId.intValue());
                }
                statement.bindLong(2, order.plateId);
                String plateLogo = order.plateLogo;
                if (plateLogo == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, plateLogo);
                }
                String plateName = order.plateName;
                if (plateName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, plateName);
                }
                String platePrice = order.platePrice;
                if (platePrice == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, platePrice);
                }
                String plateQuantity = order.plateQuantity;
                if (plateQuantity == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, plateQuantity);
                }
                String plateInstructions = order.plateInstructions;
                if (plateInstructions == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, plateInstructions);
                }
                String groups = order.groups;
                if (groups == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, groups);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Order>(database) {
            @Override
            public final String createQuery() {
                // Deletion matches on id alone; the other fields are ignored.
                return "DELETE FROM `order` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Order order) {
                // A null id binds NULL, and id = NULL is never true in SQL, so such an order
                // deletes no row.
                if (order.orderId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, order.orderId.intValue());
                }
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "UPDATE `order` SET plateQuantity = ?, platePrice = ? WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // No WHERE clause, so every row of the order table is removed.
                return "Delete FROM `order`";
            }
        };
        this.__deletionAdapterOfOrder = this.deletionAdapter;
    }
}
