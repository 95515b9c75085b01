/*
 * Builds Room's SQLite open helper for a single UserEntity table at schema version 1.
 * createAllTables writes the table plus a master row holding IDENTITY_HASH, which RoomOpenHelper
 * compares with the expected hash whenever the database opens. validateMigration checks the
 * table's real shape after a migration. onOpen stores the database and starts change tracking for
 * UserEntity, and getMainDao builds the one DAO the first time it is asked for.
 */
package com.ixvoro.android.commonlib.datasource.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixvoro.android.commonlib.datasource.local.dao.UserDao;
import com.ixvoro.android.commonlib.datasource.local.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database implementation for the single UserEntity table, in the form Room's compiler
 * generates. The CREATE statement and the shape check in validateMigration must agree.
 */
public final class CommonDatabase_Impl extends CommonDatabase {
  /**
   * Passed twice to RoomOpenHelper, as identity hash and legacy hash, and written to the master
   * row; it must change together with the CREATE statement and the shape check.
   */
  private static final String IDENTITY_HASH = "3f1c8f0a6b2e4d5c9a7b1e2d3c4f5a6b";

  /**
   * Volatile so that a thread which sees the DAO set also sees it fully built.
   */
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; raising it needs a migration whose result passes
    // validateMigration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `employeeId` INTEGER, `token` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the existing master row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder run in list order, only when the file is first
        // created.
        if (CommonDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CommonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CommonDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Order matters: the database is stored, then tracking starts on it, then the registered
        // onOpen callbacks run against a ready database.
        CommonDatabase_Impl.this.mDatabase = _db;
        CommonDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CommonDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CommonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CommonDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(4);
        // The last argument is the position in the primary key: 1 for id, 0 for columns outside
        // the key; all four are nullable.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columns.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columns.put("employeeId", new TableInfo.Column("employeeId", "INTEGER", false, 0));
        _columns.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        final TableInfo _info = new TableInfo("UserEntity", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the live schema from SQLite, so any difference in columns, types, nullability or
        // key position throws and names both shapes.
        final TableInfo _existing = TableInfo.read(_db, "UserEntity");
        if (!_info.equals(_existing)) {
          throw new IllegalStateException("Migration didn't properly handle UserEntity.\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only UserEntity is watched, so observers are told about writes to that table.
    return new InvalidationTracker(this, "UserEntity");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Inside a transaction, so observers of UserEntity are invalidated once the DELETE commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UserDao getMainDao() {
    // Checked again under the lock, so two threads that arrive together still build only one
    // UserDao_Impl.
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
      }
    }
    return _userDao;
  }
}
