/*
 * Implements MarketDao on a RoomDatabase through six pieces built once in the constructor: an
 * INSERT OR REPLACE adapter, delete and update adapters keyed on id, and two shared DELETE
 * statements. Each write method opens its own transaction, runs one of those pieces and commits
 * only if nothing threw. getAllMarket instead returns LiveData that re-reads the whole table
 * whenever Market is invalidated. Text columns and the date travel as nullable strings, and the
 * date passes through Converters in both directions, so a null field is written as SQL NULL and
 * read back as null.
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

import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Market.
 */
public final class MarketDao_Impl implements MarketDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Market> __insertionAdapterOfMarket;

  /**
   * Deletes by the entity's id alone; the other fields of the passed Market are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Market> __deletionAdapterOfMarket;

  private final EntityDeletionOrUpdateAdapter<Market> __updateAdapterOfMarket;

  /**
   * Shared statements are compiled on first use and lent out through acquire and release, so
   * concurrent callers get separate copies rather than overwriting each other's bindings.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MarketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarket = new EntityInsertionAdapter<Market>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Market` (`id`,`name`,`address`,`url`,`date`,`latitude`,`longitude`,`md5`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked first because bindString does not accept null; bindNull
        // writes SQL NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final String _tmp;
        // The date is stored as the text Converters.toText returns, and a null result is bound as
        // NULL.
        _tmp = Converters.toText(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Latitude and longitude are bound directly, without a null check.
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        if (value.getMd5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMd5());
        }
      }
    };
    this.__deletionAdapterOfMarket = new EntityDeletionOrUpdateAdapter<Market>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Market` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMarket = new EntityDeletionOrUpdateAdapter<Market>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement instead of replacing rows, and
        // an id with no matching row changes nothing.
        return "UPDATE OR ABORT `Market` SET `id` = ?,`name` = ?,`address` = ?,`url` = ?,`date` = ?,`latitude` = ?,`longitude` = ?,`md5` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final String _tmp;
        _tmp = Converters.toText(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindDouble(6, value.getLatitude());
        stmt.bindDouble(7, value.getLongitude());
        if (value.getMd5() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMd5());
        }
        // The ninth placeholder repeats the id for the WHERE clause: for a Market with id 7, slots
        // 1 and 9 both get 7, so that row is rewritten in place with its key unchanged.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Market WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Market";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Market market) {
    // Guards against being called from inside a suspending transaction; the same guard opens every
    // write method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarket.insert(market);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Market... markets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All markets go through the one compiled statement inside a single transaction, so one
      // failing row rolls back the whole batch.
      __insertionAdapterOfMarket.insert(markets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Market market) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMarket.handle(market);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Market market) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMarket.handle(market);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the table; a live getAllMarket query re-runs after the commit and yields an empty
      // list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Market>> getAllMarket() {
    final String _sql = "SELECT * FROM Market";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list re-reads the whole table each time any write touches Market, not only the rows that
    // changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<List<Market>>() {
      @Override
      public List<Market> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          // Sized from the cursor's row count so the list does not grow while rows are added.
          final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Market _item;
            _item = new Market();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
            // A NULL date column comes back from getString as null before it reaches
            // Converters.toDate.
            _item.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDate)));
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement is kept for the LiveData's lifetime and released only when the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
