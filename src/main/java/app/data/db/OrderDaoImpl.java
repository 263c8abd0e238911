package app.data.db;

import android.database.Cursor;

import f.t.h_2;
import f.t.j_2;
import f.t.k_2;
import f.u.a.d;
import f.u.a.f_2;
import f.u.a.g.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access for the `order` table, built around one reusable prepared statement per query.
 */
public final class OrderDaoImpl implements OrderDao {
    public final h_2 database;
    public final f.t.c insertionAdapter;
    public final f.t.b deletionAdapter;
    public final k_2 updateAdapter;
    public final k_2 clearAdapter;

    public final void deleteAll() {
        // Checks the calling thread before any statement is taken.
        database.b();
        f_2 statement = clearAdapter.a();
        database.c();
        e_2 frameworkStatement = (e_2) statement;
        try {
            // The delete runs inside a transaction and is only committed when it succeeds.
            frameworkStatement.a();
            database.k();
        } catch (Throwable error) {
            database.e();
            // On failure the statement is handed back to the adapter before the error is rethrown.
            clearAdapter.a(statement);
            throw error;
        }
        database.e();
        // Marks the adapter's cached statement as free again so the next call can reuse it.
        if (frameworkStatement == clearAdapter.c) {
            clearAdapter.a.set(false);
        }
    }

    public final List<Order> getAll() {
        j_2 sql = j_2.a("SELECT * FROM `order`", 0);
        database.b();
        Cursor cursor = database.a(sql);
        try {
            int idIndex = e.a.a.a.a_2.a(cursor, "id");
            int plateIdIndex = e.a.a.a.a_2.a(cursor, "plateId");
            int plateLogoIndex = e.a.a.a.a_2.a(cursor, "plateLogo");
            int plateNameIndex = e.a.a.a.a_2.a(cursor, "plateName");
            int platePriceIndex = e.a.a.a.a_2.a(cursor, "platePrice");
            int plateQuantityIndex = e.a.a.a.a_2.a(cursor, "plateQuantity");
            int plateInstructionsIndex = e.a.a.a.a_2.a(cursor, "plateInstructions");
            int groupsIndex = e.a.a.a.a_2.a(cursor, "mGroups");
            // Columns are found by name, so reordering the table does not change the mapping; the
            // list is sized to the row count.
            List<Order> orders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id column may be null, so it is read as a nullable Integer; the other text
                // columns pass through as null when empty.
                orders.add(new Order(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.getInt(plateIdIndex), cursor.getString(plateLogoIndex), cursor.getString(plateNameIndex), cursor.getString(platePriceIndex), cursor.getString(plateQuantityIndex), cursor.getString(plateInstructionsIndex), cursor.getString(groupsIndex)));
            }
            return orders;
        } finally {
            // The cursor is closed and the query released even if reading a row fails.
            cursor.close();
            sql.b();
        }
    }

    public final void insert(Order order) {
        database.b();
        database.c();
        try {
            f.t.c insertionAdapter = this.insertionAdapter;
            // An id conflict aborts the insert and the error passes up; the transaction is then
            // ended without commit.
            f_2 statement = insertionAdapter.a();
            try {
                insertionAdapter.a(statement, order);
                ((e_2) statement).e.executeInsert();
            } catch (Throwable error) {
                insertionAdapter.a(statement);
                throw error;
            }
            if (statement == insertionAdapter.c) {
                insertionAdapter.a.set(false);
            }
            database.k();
        } finally {
            database.e();
        }
    }

    public final void update(int plateId, String plateQuantity, String platePrice) {
        database.b();
        d statement = updateAdapter.a();
        if (plateQuantity == null) {
            // Parameter indexes start at 1; a null quantity or price is bound as SQL NULL.
            statement.a(1);
        } else {
            statement.a(1, plateQuantity);
        }
        if (platePrice == null) {
            statement.a(2);
        } else {
            statement.a(2, platePrice);
        }
        // Despite the parameter name, this value matches the id column, not plateId.
        statement.a(3, plateId);
        database.c();
        try {
            ((e_2) statement).a();
            database.k();
        } finally {
            database.e();
            // The shared statement is freed in finally, so it is released whether the update
            // succeeds or fails.
            if (statement == updateAdapter.c) {
                updateAdapter.a.set(false);
            }
        }
    }

    public OrderDaoImpl(h_2 database) {
        this.database = database;
        this.insertionAdapter = new f.t.c(database) {
            @Override
            public final String c() {
                // INSERT OR ABORT: a duplicate id fails instead of replacing the existing row.
                return "INSERT OR ABORT INTO `order`(`id`,`plateId`,`plateLogo`,`plateName`,`platePrice`,`plateQuantity`,`plateInstructions`,`mGroups`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void a(f_2 statement, Object obj) {
                Order order = (Order) obj;
                Integer orderId = order.orderId;
                if (orderId == null) {
                    statement.a(1);
                } else {
                    // SQLite binds integers as long, so the int id is widened.
                    statement.a(1, (long) orderId.intValue());
                }
                statement.a(2, (long) order.plateId);
                String plateLogo = order.plateLogo;
                if (plateLogo == null) {
                    statement.a(3);
                } else {
                    statement.a(3, plateLogo);
                }
                String plateName = order.plateName;
                if (plateName == null) {
                    statement.a(4);
                } else {
                    statement.a(4, plateName);
                }
                String platePrice = order.platePrice;
                if (platePrice == null) {
                    statement.a(5);
                } else {
                    statement.a(5, platePrice);
                }
                String plateQuantity = order.plateQuantity;
                if (plateQuantity == null) {
                    statement.a(6);
                } else {
                    statement.a(6, plateQuantity);
                }
                String plateInstructions = order.plateInstructions;
                if (plateInstructions == null) {
                    statement.a(7);
                } else {
                    statement.a(7, plateInstructions);
                }
                String groups = order.groups;
                if (groups == null) {
                    statement.a(8);
                } else {
                    statement.a(8, groups);
                }
            }
        };
        this.deletionAdapter = new f.t.b<Order>(database) {
            @Override
            public final String c() {
                return "DELETE FROM `order` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new k_2(database) {
            @Override
            public final String c() {
                return "UPDATE `order` SET plateQuantity = ?, platePrice = ? WHERE id = ?";
            }
        };
        this.clearAdapter = new k_2(database) {
            @Override
            public final String c() {
                // Deletes every row with no WHERE clause; it is used when logging out.
                return "Delete FROM `order`";
            }
        };
    }
}
