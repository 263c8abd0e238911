/*
 * Implements the Room database behind AppDatabase for a single `order` table. createOpenHelper
 * wraps a RoomOpenHelper delegate at schema version 9 that creates, drops and checks that table,
 * then builds the SQLite open helper from the configured factory. createInvalidationTracker makes
 * `order` the only observed table. clearAllTables empties it inside a transaction off the main
 * thread, and getOrderDao lazily builds one OrderDaoImpl bound to this database and shares it.
 */
package com.a2l.drivethru.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.db.OrderDao;
import app.data.db.OrderDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block in getOrderDao is seen by
   * threads that read it without taking the lock.
   */
  public volatile OrderDao orderDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 is the schema version, and the two strings passed after the delegate are the identity
    // hashes RoomOpenHelper checks against the value stored in room_master_table when the database
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Creates the schema and records its identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table name is backquoted because ORDER is an SQL keyword; id is the only nullable
        // column, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `plateId` INTEGER NOT NULL, `plateLogo` TEXT NOT NULL, `plateName` TEXT NOT NULL, `platePrice` TEXT NOT NULL, `plateQuantity` TEXT NOT NULL, `plateInstructions` TEXT NOT NULL, `mGroups` TEXT NOT NULL)");
        SupportSQLiteDatabase _frameworkDb = _db;
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash, and INSERT OR REPLACE keeps that row single; the stored
        // value must equal the first hash given to RoomOpenHelper or opening later fails.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d199b52a2139091d241839f069157c0')");
      }

      // Drops all tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `order`");
      }

      // No database callbacks are registered, so creating and opening only hand the database to
      // Room's invalidation tracker.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored on the RoomDatabase before the invalidation tracker sets
        // up its tracking on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // Removes leftover FTS content sync triggers before a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the opened table against the expected schema.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, type, notNull and primary key position: id is key column 1
        // with notNull false, and every other column is position 0 (not in the key) with notNull
        // true.
        _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsOrder.put("plateId", new TableInfo.Column("plateId", "INTEGER", true, 0));
        _columnsOrder.put("plateLogo", new TableInfo.Column("plateLogo", "TEXT", true, 0));
        _columnsOrder.put("plateName", new TableInfo.Column("plateName", "TEXT", true, 0));
        _columnsOrder.put("platePrice", new TableInfo.Column("platePrice", "TEXT", true, 0));
        _columnsOrder.put("plateQuantity", new TableInfo.Column("plateQuantity", "TEXT", true, 0));
        _columnsOrder.put("plateInstructions", new TableInfo.Column("plateInstructions", "TEXT", true, 0));
        _columnsOrder.put("mGroups", new TableInfo.Column("mGroups", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrder = new TableInfo("order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        final TableInfo _existingOrder = TableInfo.read(_db, "order");
        // Any difference in columns, types, nullability, key positions, foreign keys or indices
        // throws, so a migration that leaves a different table never opens.
        if (! _infoOrder.equals(_existingOrder)) {
          throw new IllegalStateException("Migration didn't properly handle order(com.a2l.drivethru.db.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "1d199b52a2139091d241839f069157c0", "14f792f64b3247c3192607b1f93903a1");
    Context _context = configuration.context;
    String _name = configuration.name;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory is the one the database builder was given (the framework one by default).
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so only writes to `order`
    // notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete below blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached
      // and otherwise rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public OrderDao getOrderDao() {
    // Fast path without the lock; the second null check inside the lock stops two racing threads
    // from each building a DAO.
    if (orderDao != null) {
      return orderDao;
    } else {
      synchronized(this) {
        if(orderDao == null) {
          orderDao = new OrderDaoImpl(this);
        }
        return orderDao;
      }
    }
  }
}
