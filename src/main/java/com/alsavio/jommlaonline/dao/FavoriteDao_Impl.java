/*
 * Carries out the FavoriteDao operations on a RoomDatabase: an insert that lets the database
 * assign ids, deletion by object or by product and market pair, and an observable read of every
 * favourite. Statement holders are built once in the constructor. Each write runs inside its own
 * transaction, which is marked successful only after the statement returns.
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

import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Favorite.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  private final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  /**
   * Shared compiled statement for deleteByID, acquired per call and released in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite gives a new row a fresh id.
        return "INSERT OR REPLACE INTO `Favorite` (`id`,`product_id`,`order`,`date`,`market_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        // Any nonzero id is kept as given, so OR REPLACE overwrites the favourite that already
        // holds it.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.product_id);
        stmt.bindLong(3, value.order);
        // The date is stored as the text Converters.toText returns, or as NULL when that is null.
        final String _tmp;
        _tmp = Converters.toText(value.date);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.market_id);
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone, so product_id and market_id of the passed object are ignored;
        // deleteByID removes by that pair instead.
        return "DELETE FROM `Favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this product and market pair, so duplicates of the pair all go at
        // once.
        final String _query = "DELETE FROM Favorite WHERE product_id = ? AND market_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Favorite favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavorite.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Favorite favorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavorite.handle(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByID(final int productId, final int marketId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    // Indexes 1 and 2 follow the order of the placeholders, product first and then market;
    // swapping them would delete the wrong pair.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, productId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, marketId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Favorite>> getAllFavorite() {
    final String _sql = "SELECT * FROM Favorite";
    // A pooled query with no arguments, released back to the pool only by finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the LiveData reruns call whenever the Favorite table is reported changed, so
    // the inserts and deletes above reach observers without a manual refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite"}, false, new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          // An empty table gives an empty list; each row fills a new Favorite field by field.
          final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favorite _item;
            _item = new Favorite();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.product_id = _cursor.getInt(_cursorIndexOfProductId);
            _item.order = _cursor.getInt(_cursorIndexOfOrder);
            // Stored text is turned back into a date by Converters.toDate.
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a row fails to map.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
