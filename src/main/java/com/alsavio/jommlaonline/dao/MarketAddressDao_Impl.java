/*
 * Implements MarketAddressDao on a RoomDatabase. For writes, one compiled INSERT OR REPLACE
 * adapter stores one row per call inside that call's own transaction. For reads, getMarketAdress
 * returns LiveData that re-runs a market_id query whenever the MarketAddress table is invalidated.
 * The insert path binds the entity's getters to five placeholders, and the read path maps each
 * cursor row back through setters.
 */
package com.alsavio.jommlaonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavio.jommlaonline.model.MarketAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for MarketAddress.
 */
public final class MarketAddressDao_Impl implements MarketAddressDao {
  /**
   * Shared database handle; every statement, transaction and invalidation tracker used here comes
   * from it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MarketAddress> __insertionAdapterOfMarketAddress;

  public MarketAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its statement once and reuses it, so bind must fill the placeholders in
    // the same order as the column list in createQuery.
    this.__insertionAdapterOfMarketAddress = new EntityInsertionAdapter<MarketAddress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MarketAddress` (`id`,`market_id`,`address_id`,`KM`,`cost`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketAddress value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMarket_id());
        stmt.bindLong(3, value.getAddress_id());
        stmt.bindDouble(4, value.getKM());
        stmt.bindDouble(5, value.getCost());
      }
    };
  }

  @Override
  public void insert(final MarketAddress marketAddress) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketAddress.insert(marketAddress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MarketAddress>> getMarketAdress(final int marketID) {
    final String _sql = "SELECT * FROM MarketAddress WHERE market_id = ?";
    // The bound marketID stays in this statement, which every later re-run of the query reuses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, marketID);
    // Observers get a fresh list each time a write touches MarketAddress; the false argument means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MarketAddress"}, false, new Callable<List<MarketAddress>>() {
      @Override
      public List<MarketAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfKM = CursorUtil.getColumnIndexOrThrow(_cursor, "KM");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final List<MarketAddress> _result = new ArrayList<MarketAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MarketAddress _item;
            _item = new MarketAddress();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setMarket_id(_cursor.getInt(_cursorIndexOfMarketId));
            _item.setAddress_id(_cursor.getInt(_cursorIndexOfAddressId));
            _item.setKM(_cursor.getDouble(_cursorIndexOfKM));
            _item.setCost(_cursor.getDouble(_cursorIndexOfCost));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the LiveData callable and is released only when that
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
