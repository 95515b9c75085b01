/*
 * Opens and checks the SQLite store for log rows through Room. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured open-helper factory. The delegate builds BSLogItem
 * with three single-column indexes, writes the identity hash, drops the table for destructive
 * rebuilds and forwards create and open events to registered callbacks. After a migration it
 * compares the table read from disk with the expected shape. createInvalidationTracker limits
 * change tracking to BSLogItem, and onOpen stores the opened database and starts that tracker
 * before any callback runs.
 */
package com.ixvoro.android.bslog.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation for the single BSLogItem table. The schema is stated three times:
 * in the CREATE statements, in the shape check in validateMigration and in the invalidation tracker. All three
 * must agree.
 */
public class BSLogDB_Impl extends BSLogDB {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version. The first hash passed after the delegate is the same
    // string createAllTables writes into room_master_table, so a schema change must update both
    // together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; every other column is
        // nullable, which the notNull false flags in validateMigration mirror.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BSLogItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userid` TEXT, `store` TEXT, `logTime` INTEGER, `data` TEXT)");
        // Unlike the table statements these have no IF NOT EXISTS, so running them on a database
        // that already holds the indexes fails.
        _db.execSQL("CREATE  INDEX `index_BSLogItem_userid` ON `BSLogItem` (`userid`)");
        _db.execSQL("CREATE  INDEX `index_BSLogItem_store` ON `BSLogItem` (`store`)");
        _db.execSQL("CREATE  INDEX `index_BSLogItem_logTime` ON `BSLogItem` (`logTime`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single identity row; INSERT OR REPLACE overwrites any earlier hash instead
        // of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aa65be683d8b4f02ca57787d9c169fa1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // SQLite drops the table's indexes along with it; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `BSLogItem`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when none were registered; callbacks run in list order.
        if (BSLogDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BSLogDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BSLogDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and the callbacks run, so both see the open database.
        BSLogDB_Impl.this.mDatabase = _db;
        BSLogDB_Impl.this.internalInitInvalidationTracker(_db);
        if (BSLogDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BSLogDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BSLogDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull and primary key position: id is key column 1
        // and the rest are 0.
        final HashMap<String, TableInfo.Column> _columnsBSLogItem = new HashMap<String, TableInfo.Column>(5);
        _columnsBSLogItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBSLogItem.put("userid", new TableInfo.Column("userid", "TEXT", false, 0));
        _columnsBSLogItem.put("store", new TableInfo.Column("store", "TEXT", false, 0));
        _columnsBSLogItem.put("logTime", new TableInfo.Column("logTime", "INTEGER", false, 0));
        _columnsBSLogItem.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBSLogItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBSLogItem = new HashSet<TableInfo.Index>(3);
        _indicesBSLogItem.add(new TableInfo.Index("index_BSLogItem_userid", false, Arrays.asList("userid")));
        _indicesBSLogItem.add(new TableInfo.Index("index_BSLogItem_store", false, Arrays.asList("store")));
        _indicesBSLogItem.add(new TableInfo.Index("index_BSLogItem_logTime", false, Arrays.asList("logTime")));
        final TableInfo _infoBSLogItem = new TableInfo("BSLogItem", _columnsBSLogItem, _foreignKeysBSLogItem, _indicesBSLogItem);
        final TableInfo _existingBSLogItem = TableInfo.read(_db, "BSLogItem");
        // Any difference in columns, foreign keys or indexes throws, with the expected and found
        // shapes in the message.
        if (! _infoBSLogItem.equals(_existingBSLogItem)) {
          throw new IllegalStateException("Migration didn't properly handle BSLogItem(com.ixvoro.android.bslog.core.db.BSLogItem).\n"
                  + " Expected:\n" + _infoBSLogItem + "\n"
                  + " Found:\n" + _existingBSLogItem);
        }
      }
    }, "aa65be683d8b4f02ca57787d9c169fa1", "6d58cebebaa042903daf1721c9d48e0b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can be notified only about the tables listed here.
    return new InvalidationTracker(this, "BSLogItem");
  }
}
