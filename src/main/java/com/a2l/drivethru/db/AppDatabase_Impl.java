package com.a2l.drivethru.db;

import android.content.Context;
import android.database.Cursor;

import app.data.db.OrderDao;
import app.data.db.OrderDaoImpl;

import f.t.f_2;
import f.t.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile OrderDao orderDao;

  @Override
  public f.u.a.c a(f.t.a_2 configuration) {
    // The 9 passed here is the schema version; changing the table without raising it and adding a
    // migration makes the validation below fail.
    final i_2 _openCallback = new i_2(configuration, new i_2.a_2(9) {
      // Creates the schema and records its identity hash.
      @Override
      public void a(f.u.a.b _db) {
        ((f.u.a.g.a_2) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `plateId` INTEGER NOT NULL, `plateLogo` TEXT NOT NULL, `plateName` TEXT NOT NULL, `platePrice` TEXT NOT NULL, `plateQuantity` TEXT NOT NULL, `plateInstructions` TEXT NOT NULL, `mGroups` TEXT NOT NULL)");
        f.u.a.g.a_2 _frameworkDb = (f.u.a.g.a_2) _db;
        _frameworkDb.d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it must match the first hash passed to the open callback
        // or opening fails.
        _frameworkDb.d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d199b52a2139091d241839f069157c0')");
      }

      // Drops all tables.
      @Override
      public void b(f.u.a.b _db) {
        ((f.u.a.g.a_2) _db).d.execSQL("DROP TABLE IF EXISTS `order`");
      }

      // Removes leftover FTS content sync triggers before a migration.
      @Override
      public void d(f.u.a.b _db) {
        // Trigger names are collected before any are dropped so the query cursor is closed before
        // schema changes run.
        List<String> _triggers = new ArrayList<>();
        f.u.a.g.a_2 _frameworkDb = (f.u.a.g.a_2) _db;
        Cursor _cursor = _frameworkDb.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            String _dropSql = "DROP TRIGGER IF EXISTS " + _trigger;
            _frameworkDb.d.execSQL(_dropSql);
          }
        }
      }

      // Compares the opened table against the expected schema.
      @Override
      public void e(f.u.a.b _db) {
        final HashMap<String, f.t.n.a_2.a_3> _columnsOrder = new HashMap<String, f.t.n.a_2.a_3>(8);
        boolean _notNull = false;
        // The last argument is the primary key position: 1 for id, 0 for columns outside the key.
        _columnsOrder.put("id", new f.t.n.a_2.a_3("id", "INTEGER", false, 1));
        _columnsOrder.put("plateId", new f.t.n.a_2.a_3("plateId", "INTEGER", true, 0));
        _columnsOrder.put("plateLogo", new f.t.n.a_2.a_3("plateLogo", "TEXT", true, 0));
        _columnsOrder.put("plateName", new f.t.n.a_2.a_3("plateName", "TEXT", true, 0));
        _columnsOrder.put("platePrice", new f.t.n.a_2.a_3("platePrice", "TEXT", true, 0));
        _columnsOrder.put("plateQuantity", new f.t.n.a_2.a_3("plateQuantity", "TEXT", true, 0));
        _columnsOrder.put("plateInstructions", new f.t.n.a_2.a_3("plateInstructions", "TEXT", true, 0));
        _columnsOrder.put("mGroups", new f.t.n.a_2.a_3("mGroups", "TEXT", true, 0));
        final HashSet<f.t.n.a_2.b> _foreignKeysOrder = new HashSet<f.t.n.a_2.b>(0);
        final HashSet<f.t.n.a_2.d> _indicesOrder = new HashSet<f.t.n.a_2.d>(0);
        final f.t.n.a_2 _infoOrder = new f.t.n.a_2("order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        String _tableInfoSql = "PRAGMA table_info(`" + "order" + "`)";
        f.u.a.g.a_2 _frameworkDb = (f.u.a.g.a_2) _db;
        Cursor _columnsCursor = _frameworkDb.a(_tableInfoSql);
        Map<String, f.t.n.a_2.a_3> _existingColumns = new HashMap<>();
        try {
          if (_columnsCursor.getColumnCount() > 0) {
            int _nameIndex = _columnsCursor.getColumnIndex("name");
            int _typeIndex = _columnsCursor.getColumnIndex("type");
            int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            int _pkIndex = _columnsCursor.getColumnIndex("pk");
            while (_columnsCursor.moveToNext()) {
              String _name = _columnsCursor.getString(_nameIndex);
              String _type = _columnsCursor.getString(_typeIndex);
              // The flag is reset after each row so one NOT NULL column doesn't mark the following
              // columns as NOT NULL too.
              if (_columnsCursor.getInt(_notNullIndex) != 0) {
                _notNull = true;
              }
              int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
              _existingColumns.put(_name, new f.t.n.a_2.a_3(_name, _type, _notNull, _primaryKeyPosition));
              _notNull = false;
            }
          }
        } finally {
          _columnsCursor.close();
        }
        Set<f.t.n.a_2.b> _existingForeignKeys = new HashSet<>();
        Cursor _foreignKeyCursor = _frameworkDb.a("PRAGMA foreign_key_list(`" + "order" + "`)");
        try {
          int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          List<f.t.n.a_2.c> _columnMappings = f.t.n.a_2.a(_foreignKeyCursor);
          int _count = _foreignKeyCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeyCursor.moveToPosition(_position);
            // Only the first row (seq 0) of each foreign key builds an entry; its columns come
            // from all mappings sharing the same id, so a composite key is counted once.
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              int _id = _foreignKeyCursor.getInt(_idIndex);
              List<String> _columns = new ArrayList<>();
              List<String> _referenceColumns = new ArrayList<>();
              for (f.t.n.a_2.c _mapping : _columnMappings) {
                if (_mapping.d == _id) {
                  _columns.add(_mapping.f);
                  _referenceColumns.add(_mapping.g);
                }
              }
              _existingForeignKeys.add(new f.t.n.a_2.b(_foreignKeyCursor.getString(_tableIndex),
                      _foreignKeyCursor.getString(_onDeleteIndex), _foreignKeyCursor.getString(_onUpdateIndex),
                      _columns, _referenceColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }
        Cursor _indexCursor = _frameworkDb.a("PRAGMA index_list(`" + "order" + "`)");
        // Stays null when the index list can't be read completely.
        Set<f.t.n.a_2.d> _existingIndices;
        try {
          int _nameIndex = _indexCursor.getColumnIndex("name");
          int _originIndex = _indexCursor.getColumnIndex("origin");
          int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          _existingIndices = null;
          // If any expected column of the index list is absent, the indices stay null and the
          // comparison below treats them as unknown.
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            Set<f.t.n.a_2.d> _indices = new HashSet<>();
            boolean _complete = true;
            while (_indexCursor.moveToNext()) {
              // Only indices created by CREATE INDEX (origin "c") are compared; those made
              // implicitly for primary keys or UNIQUE constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              f.t.n.a_2.d _index = f.t.n.a_2.a(_frameworkDb, _indexCursor.getString(_nameIndex),
                      _indexCursor.getInt(_uniqueIndex) == 1);
              if (_index == null) {
                // One unreadable index makes the whole set unknown rather than partially filled,
                // so a missing entry can't cause a false mismatch.
                _complete = false;
                break;
              }
              _indices.add(_index);
            }
            if (_complete) {
              _existingIndices = _indices;
            }
          }
        } finally {
          _indexCursor.close();
        }
        final f.t.n.a_2 _existingOrder = new f.t.n.a_2("order", _existingColumns, _existingForeignKeys, _existingIndices);
        // A mismatch means the stored table differs from the expected schema after a migration,
        // and opening is aborted instead of running queries against the wrong columns.
        if (! _infoOrder.equals(_existingOrder)) {
          throw new IllegalStateException("Migration didn't properly handle order(com.a2l.drivethru.db.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
      }

      @Override
      public void c(f.u.a.b _db) {
      }
    }, "1d199b52a2139091d241839f069157c0", "14f792f64b3247c3192607b1f93903a1");
    Context _context = configuration.b;
    String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final f.u.a.c.b _sqliteConfig = new f.u.a.c.b(_context, _name, _openCallback);
    // The cast assumes the configuration was built with the open helper factory type created in
    // AppDatabase.getInstance.
    return ((f.u.a.g.c) configuration.a).a(_sqliteConfig);
  }

  @Override
  public f_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "order");
  }

  @Override
  public OrderDao getOrderDao() {
    // Double-checked locking: the field is volatile so a DAO created under the lock is fully
    // visible to threads reading it outside the lock.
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
