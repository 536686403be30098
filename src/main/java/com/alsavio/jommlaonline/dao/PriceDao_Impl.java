/*
 * Implements PriceDao on a RoomDatabase, where each price row links a product_id and market_id to
 * a price and a date stored as converted text. Adapters and shared statements built in the
 * constructor serve the fixed-shape writes. Each write runs in its own transaction that commits
 * only when no exception escapes. deleteWhereExcit instead builds and compiles a fresh statement
 * on every call, sized to its id list. getAllPrice returns LiveData that re-reads the table
 * whenever Price is invalidated.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavio.jommlaonline.model.Price;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Price.
 */
public final class PriceDao_Impl implements PriceDao {
  private final RoomDatabase __db;

  /**
   * The one compiled INSERT OR REPLACE statement serves both insert and insertAllPrices.
   */
  private final EntityInsertionAdapter<Price> __insertionAdapterOfPrice;

  private final EntityDeletionOrUpdateAdapter<Price> __deletionAdapterOfPrice;

  /**
   * Rewrites every column of the row whose id matches; OR ABORT makes a constraint conflict fail
   * the statement.
   */
  private final EntityDeletionOrUpdateAdapter<Price> __updateAdapterOfPrice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PriceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrice = new EntityInsertionAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Price` (`id`,`product_id`,`market_id`,`price`,`date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        // Placeholders follow the column list in createQuery: id, product_id, market_id, price,
        // then date.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProduct_id());
        stmt.bindLong(3, value.getMarket_id());
        stmt.bindDouble(4, value.getPrice());
        final String _tmp;
        // A null from Converters.toText is stored as SQL NULL rather than passed to bindString.
        _tmp = Converters.toText(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPrice = new EntityDeletionOrUpdateAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Price` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPrice = new EntityDeletionOrUpdateAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Price` SET `id` = ?,`product_id` = ?,`market_id` = ?,`price` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProduct_id());
        stmt.bindLong(3, value.getMarket_id());
        stmt.bindDouble(4, value.getPrice());
        final String _tmp;
        _tmp = Converters.toText(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The sixth placeholder reuses the id as the WHERE key, so a Price with id 12 overwrites
        // row 12, and nothing changes if no such row exists.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Price";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Price WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Price price) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrice.insert(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllPrices(final List<Price> prices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes through the same statement in one transaction; if one insert throws,
      // none of the list is kept.
      __insertionAdapterOfPrice.insert(prices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Price price) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on id alone; the product, market and price of the passed object play no part.
      __deletionAdapterOfPrice.handle(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Price price) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrice.handle(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete fails.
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
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // SQLite parameters count from 1, so the single id goes to index 1.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Price>> getAllPrice() {
    final String _sql = "SELECT * FROM Price";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observers receive a new full list after each write to Price; the false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Price"}, false, new Callable<List<Price>>() {
      @Override
      public List<Price> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<Price> _result = new ArrayList<Price>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Price _item;
            _item = new Price();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setProduct_id(_cursor.getInt(_cursorIndexOfProductId));
            _item.setMarket_id(_cursor.getInt(_cursorIndexOfMarketId));
            _item.setPrice(_cursor.getDouble(_cursorIndexOfPrice));
            // NULL dates reach Converters.toDate as null.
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
        // The statement must outlive every re-run, so it is released only when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * Deletes every Price whose id is in the list, in one statement and one transaction. For ids [3,
   * 5, 9] the SQL becomes DELETE FROM Price WHERE id IN (?,?,?), with 3, 5 and 9 bound to slots 1
   * to 3.
   */
  @Override
  public void deleteWhereExcit(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id; the statement is compiled for this call only, as its length
    // depends on the list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Price WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, which equals no id in SQL, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Advancing after each bind keeps the slot numbers in step with the list order.
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Ids that match no row are skipped silently; only existing rows are removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
