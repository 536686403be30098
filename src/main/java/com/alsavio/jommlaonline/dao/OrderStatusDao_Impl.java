/*
 * Implements OrderStatusDao on a RoomDatabase, keeping rows of id, ar_name and a date stored as
 * converted text. Writes run one by one, each inside its own transaction, using adapters and
 * shared DELETE statements built once in the constructor. Reads come in two forms:
 * getAllOrderStatus returns LiveData that re-runs an id-ordered query whenever OrderStatus
 * changes, while getStatus runs at once and returns a single name.
 */
package com.alsavio.jommlaonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavio.jommlaonline.model.OrderStatus;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for OrderStatus; getStatus reads on the calling thread and gives null for an
 * unknown id.
 */
public final class OrderStatusDao_Impl implements OrderStatusDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE lets a second insert for a conflicting row overwrite it instead of failing.
   */
  private final EntityInsertionAdapter<OrderStatus> __insertionAdapterOfOrderStatus;

  private final EntityDeletionOrUpdateAdapter<OrderStatus> __deletionAdapterOfOrderStatus;

  private final EntityDeletionOrUpdateAdapter<OrderStatus> __updateAdapterOfOrderStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderStatus = new EntityInsertionAdapter<OrderStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OrderStatus` (`id`,`ar_name`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderStatus value) {
        stmt.bindLong(1, value.getId());
        // ar_name may be null and is then stored as SQL NULL, since bindString does not take null.
        if (value.getAr_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAr_name());
        }
        final String _tmp;
        // The date is stored as the text Converters.toText returns, or NULL when it returns null.
        _tmp = Converters.toText(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfOrderStatus = new EntityDeletionOrUpdateAdapter<OrderStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrderStatus` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderStatus value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrderStatus = new EntityDeletionOrUpdateAdapter<OrderStatus>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `OrderStatus` SET `id` = ?,`ar_name` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderStatus value) {
        stmt.bindLong(1, value.getId());
        if (value.getAr_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAr_name());
        }
        final String _tmp;
        _tmp = Converters.toText(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The id is bound twice, as the new value and as the WHERE key, so an OrderStatus with id
        // 3 rewrites row 3 and keeps its id.
        stmt.bindLong(4, value.getId());
      }
    };
    // Compiled on first use and handed out through acquire and release; deleteById binds its id
    // into the copy it acquires.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderStatus WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderStatus";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OrderStatus orderStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderStatus.insert(orderStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderStatus orderStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is bound, so a stale or partial OrderStatus still deletes the row with that
      // id.
      __deletionAdapterOfOrderStatus.handle(orderStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OrderStatus orderStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrderStatus.handle(orderStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // A missing id deletes nothing and does not throw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, also when the delete throws, so the statement can be
      // reused.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<OrderStatus>> getAllOrderStatus() {
    // ORDER BY id makes the list come back in ascending id order on every re-run.
    final String _sql = "SELECT * FROM OrderStatus ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"OrderStatus"}, false, new Callable<List<OrderStatus>>() {
      @Override
      public List<OrderStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArName = CursorUtil.getColumnIndexOrThrow(_cursor, "ar_name");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // The list is presized from the row count; each row becomes one new OrderStatus filled
          // through its setters.
          final List<OrderStatus> _result = new ArrayList<OrderStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderStatus _item;
            _item = new OrderStatus();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setAr_name(_cursor.getString(_cursorIndexOfArName));
            // A NULL date is read as null by getString and then passed to Converters.toDate.
            _item.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDate)));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since each re-run of the LiveData query
        // needs the statement.
        _statement.release();
      }
    });
  }

  /**
   * Only the first matching row is read, and a row whose ar_name is NULL also yields null, so a
   * null result does not tell a missing id from a stored NULL name.
   */
  @Override
  public String getStatus(final int id) {
    final String _sql = "SELECT ar_name FROM OrderStatus WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column, ar_name.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is used once, so it is released right after
      // the cursor closes.
      _statement.release();
    }
  }
}
