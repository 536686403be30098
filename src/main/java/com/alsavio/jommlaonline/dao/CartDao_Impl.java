/*
 * Reads and writes cart lines for Room. Whole-object writes go through three entity adapters. Each
 * of the four query-based writes reuses one SharedSQLiteStatement, which it acquires, binds, runs
 * in a transaction and releases. On every write and read, the date column passes between Date and
 * text through Converters, so the stored format is whatever Converters produces. getAllCart
 * returns LiveData that re-runs after any change to Cart, and getSUMItem answers once on the
 * calling thread.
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

import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Cart. The bind positions of each shared statement follow the order of the
 * placeholders in its SQL, not the order of the method parameters.
 */
public final class CartDao_Impl implements CartDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Cart> __insertionAdapterOfCart;

  private final EntityDeletionOrUpdateAdapter<Cart> __deletionAdapterOfCart;

  private final EntityDeletionOrUpdateAdapter<Cart> __updateAdapterOfCart;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the same statement back while it is
   * not in use; acquire and release must be paired, as the four methods using them do in their
   * finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemNo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProductId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCart = new EntityInsertionAdapter<Cart>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite gives a new row a fresh id.
        return "INSERT OR REPLACE INTO `Cart` (`date`,`id`,`item_no`,`market_id`,`product_id`,`sync`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cart value) {
        // When Converters.toText returns null the column gets NULL, since bindString cannot take
        // null.
        final String _tmp;
        _tmp = Converters.toText(value.date);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // insert returns nothing, so a caller that passed id 0 does not learn which id the
        // database chose.
        stmt.bindLong(2, value.id);
        stmt.bindLong(3, value.item_no);
        stmt.bindLong(4, value.market_id);
        stmt.bindLong(5, value.product_id);
        stmt.bindLong(6, value.sync);
      }
    };
    this.__deletionAdapterOfCart = new EntityDeletionOrUpdateAdapter<Cart>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Cart` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cart value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfCart = new EntityDeletionOrUpdateAdapter<Cart>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint clash, which leaves the transaction in update
        // without success, so it is rolled back.
        return "UPDATE OR ABORT `Cart` SET `date` = ?,`id` = ?,`item_no` = ?,`market_id` = ?,`product_id` = ?,`sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cart value) {
        final String _tmp;
        _tmp = Converters.toText(value.date);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.id);
        stmt.bindLong(3, value.item_no);
        stmt.bindLong(4, value.market_id);
        stmt.bindLong(5, value.product_id);
        stmt.bindLong(6, value.sync);
        // Position 7 is the WHERE id, the same value as the SET id at position 2, so an update
        // keeps the row on its id.
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfUpdateItemNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Cart SET item_no = ? WHERE id = ? AND product_id = ? AND market_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Cart WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProductId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Cart WHERE id = ? AND product_id = ? AND market_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Cart";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Cart cart) {
    // Each write first checks that it is not inside a coroutine transaction, then opens its own
    // transaction, so a failed write leaves no partial change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCart.insert(cart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Cart cart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id of the passed Cart picks the row to delete.
      __deletionAdapterOfCart.handle(cart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Cart cart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCart.handle(cart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItemNo(final int id, final int itemNo, final int productId, final int marketId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemNo.acquire();
    int _argIndex = 1;
    // For example, updateItemNo(5, 3, 12, 2) puts 3 at position 1 and 5 at position 2, running SET
    // item_no = 3 WHERE id = 5 AND product_id = 12 AND market_id = 2.
    _stmt.bindLong(_argIndex, itemNo);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, productId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, marketId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of changed rows, which is dropped here; if no row
      // matches all three keys, nothing changes and nothing is reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back for reuse whether or not the
      // update threw.
      __preparedStmtOfUpdateItemNo.release(_stmt);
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
      // Removes the line with this cart id, whatever its product or market.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByProductId(final int id, final int productId, final int marketId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProductId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, productId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, marketId);
    __db.beginTransaction();
    try {
      // All three values must match, so a stale product or market id leaves the line in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProductId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the cart in one statement; LiveData from getAllCart then re-runs and emits an
      // empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Cart>> getAllCart() {
    final String _sql = "SELECT * FROM Cart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the Cart table is watched, so every write above, deleteAll included, triggers a fresh
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Cart"}, false, new Callable<List<Cart>>() {
      @Override
      public List<Cart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "item_no");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final List<Cart> _result = new ArrayList<Cart>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Cart _item;
            _item = new Cart();
            // The stored text goes back through Converters.toDate, the reverse of the toText used
            // in the binds.
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.item_no = _cursor.getInt(_cursorIndexOfItemNo);
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _item.product_id = _cursor.getInt(_cursorIndexOfProductId);
            _item.sync = _cursor.getInt(_cursorIndexOfSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getSUMItem() {
    final String _sql = "SELECT IFNULL(SUM(item_no), 0) FROM Cart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY yields exactly one row, so the 0 in the else branch is only
      // a fallback; lines with item_no 2 and 3 give 5.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once because no LiveData holds the statement for this one-off read.
      _statement.release();
    }
  }
}
