/*
 * Implements ShippingTypeDao on a RoomDatabase, mapping ShippingType objects to rows with date,
 * desc, id, name and price columns. The constructor prepares insert, delete and update adapters
 * plus one shared delete-by-id statement. Every write method wraps its statement in its own
 * transaction and rolls back if that statement throws. getAllShippingType returns a LiveData that
 * re-reads the whole table whenever it changes.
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

import com.alsavio.jommlaonline.model.ShippingType;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ShippingTypeDao_Impl implements ShippingTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShippingType> __insertionAdapterOfShippingType;

  private final EntityDeletionOrUpdateAdapter<ShippingType> __deletionAdapterOfShippingType;

  private final EntityDeletionOrUpdateAdapter<ShippingType> __updateAdapterOfShippingType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByidShippingType;

  public ShippingTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the column order in createQuery, and a row that clashes on a unique or
    // primary key is replaced rather than failing.
    this.__insertionAdapterOfShippingType = new EntityInsertionAdapter<ShippingType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ShippingType` (`date`,`desc`,`id`,`name`,`price`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShippingType value) {
        final String _tmp;
        // Dates are stored as text through Converters.toText; a null result is stored as NULL.
        _tmp = com.alsavio.jommlaonline.utiles.Converters.toText(value.date);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // A null desc or name becomes SQL NULL, since bindString takes no null, while id and price
        // are primitives bound as they are.
        if (value.desc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.desc);
        }
        stmt.bindLong(3, value.id);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindDouble(5, value.price);
      }
    };
    // Only the id is bound, so the other fields of the given object do not matter.
    this.__deletionAdapterOfShippingType = new EntityDeletionOrUpdateAdapter<ShippingType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ShippingType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShippingType value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The id is bound at 3 as the new value and at 6 for the WHERE. An object with id 4 produces
    // SET ... id = 4 WHERE id = 4, and an id with no row updates nothing.
    this.__updateAdapterOfShippingType = new EntityDeletionOrUpdateAdapter<ShippingType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ShippingType` SET `date` = ?,`desc` = ?,`id` = ?,`name` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShippingType value) {
        final String _tmp;
        _tmp = com.alsavio.jommlaonline.utiles.Converters.toText(value.date);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.desc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.desc);
        }
        stmt.bindLong(3, value.id);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindDouble(5, value.price);
        stmt.bindLong(6, value.id);
      }
    };
    // One statement is prepared once and shared across calls. acquire hands it out and release
    // returns it, so each acquire needs a matching release.
    this.__preparedStmtOfDeleteByidShippingType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from shippingtype where id =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ShippingType shippingType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShippingType.insert(shippingType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ShippingType shippingType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfShippingType.handle(shippingType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ShippingType shippingType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShippingType.handle(shippingType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByidShippingType(final int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens. The statement is released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByidShippingType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so an id with no row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByidShippingType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ShippingType>> getAllShippingType() {
    // There is no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "Select * from ShippingType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable re-runs on every invalidation of the ShippingType table. Columns are found by
    // name, so a missing column throws instead of reading the wrong one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ShippingType"}, false, new Callable<List<ShippingType>>() {
      @Override
      public List<ShippingType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final List<ShippingType> _result = new ArrayList<ShippingType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShippingType _item;
            _item = new ShippingType();
            _item.date = com.alsavio.jommlaonline.utiles.Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.desc = _cursor.getString(_cursorIndexOfDesc);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.price = _cursor.getDouble(_cursorIndexOfPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for all re-runs and released only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
