/*
 * Carries out the MainDao operations on a RoomDatabase, mapping Main through its getters and
 * setters. The items list and the date each pass through a converter into a text column on write
 * and back on read. Writes use statement holders built once in the constructor and run inside a
 * transaction that is marked successful only after the statement returns. getMainList binds the
 * market id once and wraps the query in a LiveData that reruns whenever the Main table changes.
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

import com.alsavio.jommlaonline.model.Main;
import com.alsavio.jommlaonline.utiles.Converters;
import com.alsavio.jommlaonline.utiles.ItemsConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Main. items is stored as JSON text through ItemsConverter.
 */
public final class MainDao_Impl implements MainDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Main> __insertionAdapterOfMain;

  private final EntityDeletionOrUpdateAdapter<Main> __deletionAdapterOfMain;

  private final EntityDeletionOrUpdateAdapter<Main> __updateAdapterOfMain;

  /**
   * Compiled once and reused: acquire before binding, release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMain = new EntityInsertionAdapter<Main>(__db) {
      @Override
      public String createQuery() {
        // order is a SQL keyword, so it and every other column are quoted with backticks;
        // placeholders 1 to 6 follow this column list, and an existing id is replaced.
        return "INSERT OR REPLACE INTO `Main` (`id`,`name`,`market_id`,`order`,`items`,`date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Main value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getMarket_id());
        stmt.bindLong(4, value.getOrder());
        final String _tmp;
        // items goes through ItemsConverter.fromArrayLisr; if that yields null the column gets
        // NULL.
        _tmp = ItemsConverter.fromArrayLisr(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.toText(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfMain = new EntityDeletionOrUpdateAdapter<Main>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone; the rest of the passed Main is ignored.
        return "DELETE FROM `Main` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Main value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMain = new EntityDeletionOrUpdateAdapter<Main>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 7 both take getId(), so a row's id never changes here. If no row has
        // that id, nothing is updated, and a constraint clash aborts the statement with an error.
        return "UPDATE OR ABORT `Main` SET `id` = ?,`name` = ?,`market_id` = ?,`order` = ?,`items` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Main value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getMarket_id());
        stmt.bindLong(4, value.getOrder());
        final String _tmp;
        _tmp = ItemsConverter.fromArrayLisr(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.toText(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Main";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Main WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Main main) {
    // Refuses to run inside a suspending transaction; if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMain.insert(main);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Main main) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMain.handle(main);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Main main) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMain.handle(main);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Removes the rows of every market, not just one.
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
    // Binds id before the transaction starts; release in finally hands the statement back even if
    // the delete fails.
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
  public LiveData<List<Main>> getMainList(final int marketId) {
    // Rows come back in ascending `order`; rows with equal order have no set order between them.
    final String _sql = "SELECT * FROM Main WHERE market_id = ? ORDER BY `order`";
    // One argument slot, filled with marketId before the LiveData is built; that value stays fixed
    // for this LiveData, so a different market needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, marketId);
    // Watches only the Main table: while the LiveData is observed, any change to Main, for any
    // market, reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Main"}, false, new Callable<List<Main>>() {
      @Override
      public List<Main> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          // Indexes are found by column name, so the mapping does not depend on column order in
          // the table; a missing column throws.
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<Main> _result = new ArrayList<Main>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Main _item;
            _item = new Main();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setMarket_id(_cursor.getInt(_cursorIndexOfMarketId));
            _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
            // The items text goes back through ItemsConverter.fromString, and the date through
            // Converters.toDate on the next line.
            _item.setItems(ItemsConverter.fromString(_cursor.getString(_cursorIndexOfItems)));
            _item.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDate)));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is collected, not when observation stops.
        _statement.release();
      }
    });
  }
}
