/*
 * Keeps one table of user rows behind UserDao through Room. saveUser binds an entity into an
 * INSERT OR REPLACE, getUser maps the first row back into a UserEntity, and clearUser empties the
 * table. Both writes run in their own transaction on __db. The constructor compiles each write
 * statement once, and later calls reuse it.
 */
package com.ixvoro.android.commonlib.datasource.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvoro.android.commonlib.datasource.local.entity.UserEntity;

/**
 * UserDao over the UserEntity table, in the form Room's compiler generates. Values are bound as
 * parameters.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Binds the four columns in the order of the INSERT's placeholders; a row whose key clashes with
   * an existing one replaces it instead of failing.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserEntity` (`id`,`userName`,`employeeId`,`token`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // bindLong takes a primitive, so each nullable column is checked first and written as SQL
        // NULL when absent.
        if (value.getId() == null) stmt.bindNull(1); else stmt.bindLong(1, value.getId());
        if (value.getUserName() == null) stmt.bindNull(2); else stmt.bindString(2, value.getUserName());
        if (value.getEmployeeId() == null) stmt.bindNull(3); else stmt.bindLong(3, value.getEmployeeId());
        if (value.getToken() == null) stmt.bindNull(4); else stmt.bindString(4, value.getToken());
      }
    };
    this.__preparedStmtOfClearUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserEntity`";
      }
    };
  }

  @Override
  public UserEntity getUser() {
    // With no ORDER BY, LIMIT 1 gives whichever row SQLite yields first; an empty table gives
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `UserEntity` LIMIT 1", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final int _id = _cursor.getColumnIndexOrThrow("id");
      final int _userName = _cursor.getColumnIndexOrThrow("userName");
      final int _employeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _token = _cursor.getColumnIndexOrThrow("token");
      // The Long columns are checked with isNull because getLong reads NULL as 0.
      return new UserEntity(
          _cursor.isNull(_id) ? null : _cursor.getLong(_id),
          _cursor.getString(_userName),
          _cursor.isNull(_employeeId) ? null : _cursor.getLong(_employeeId),
          _cursor.getString(_token));
    } finally {
      // This also runs on the early null return, so the cursor is always closed and the pooled
      // query handed back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveUser(UserEntity userEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(userEntity);
      // Marking success before endTransaction commits the insert; if insert throws, the
      // transaction ends unmarked and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearUser() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the next clearUser can reuse the compiled
      // statement.
      __preparedStmtOfClearUser.release(_stmt);
    }
  }
}
