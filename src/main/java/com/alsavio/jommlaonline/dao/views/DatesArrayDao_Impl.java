/*
 * Implements DatesArrayDao by reading the DatesArray table into DatesArray objects and wrapping
 * the read in LiveData. The query is compiled once when getAllDatesList is called. While the
 * LiveData is observed, Room's invalidation tracker reruns the Callable whenever the DatesArray
 * table changes. Each run maps one cursor row to one object and turns each stored date string into
 * a Date through Converters.toDate.
 */
package com.alsavio.jommlaonline.dao.views;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alsavio.jommlaonline.utiles.Converters;
import com.alsavio.jommlaonline.views.DatesArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class DatesArrayDao_Impl implements DatesArrayDao {
  /**
   * Database the query runs against; its invalidation tracker drives the refreshes.
   */
  private final RoomDatabase __db;

  public DatesArrayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<DatesArray>> getAllDatesList() {
    final String _sql = "select * from DatesArray";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the tracker which changes trigger a rerun; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DatesArray"}, false, new Callable<List<DatesArray>>() {
      @Override
      public List<DatesArray> call() throws Exception {
        // false means the cursor is not copied, and null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so a renamed or missing column
          // throws here rather than reading the wrong field.
          final int _cursorIndexOfMarketDate = CursorUtil.getColumnIndexOrThrow(_cursor, "market_date");
          final int _cursorIndexOfProductDate = CursorUtil.getColumnIndexOrThrow(_cursor, "product_date");
          final int _cursorIndexOfPriceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "price_date");
          final int _cursorIndexOfCategoryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "category_date");
          final int _cursorIndexOfCountryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "country_date");
          final int _cursorIndexOfMainDate = CursorUtil.getColumnIndexOrThrow(_cursor, "main_date");
          final int _cursorIndexOfShippingTypeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingType_date");
          final int _cursorIndexOfOrderStatusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status_date");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<DatesArray> _result = new ArrayList<DatesArray>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatesArray _item;
            _item = new DatesArray();
            final Date _tmpMarket_date;
            _tmpMarket_date = Converters.toDate(_cursor.getString(_cursorIndexOfMarketDate));
            _item.market_date = _tmpMarket_date;
            final Date _tmpProduct_date;
            _tmpProduct_date = Converters.toDate(_cursor.getString(_cursorIndexOfProductDate));
            _item.product_date = _tmpProduct_date;
            final Date _tmpPrice_date;
            _tmpPrice_date = Converters.toDate(_cursor.getString(_cursorIndexOfPriceDate));
            _item.price_date = _tmpPrice_date;
            final Date _tmpCategory_date;
            _tmpCategory_date = Converters.toDate(_cursor.getString(_cursorIndexOfCategoryDate));
            _item.category_date = _tmpCategory_date;
            final Date _tmpCountry_date;
            _tmpCountry_date = Converters.toDate(_cursor.getString(_cursorIndexOfCountryDate));
            _item.country_date = _tmpCountry_date;
            final Date _tmpMain_date;
            _tmpMain_date = Converters.toDate(_cursor.getString(_cursorIndexOfMainDate));
            _item.main_date = _tmpMain_date;
            final Date _tmpShippingType_date;
            _tmpShippingType_date = Converters.toDate(_cursor.getString(_cursorIndexOfShippingTypeDate));
            // The last two dates are written through setters, while the others are assigned to
            // public fields.
            _item.setShippingType_date(_tmpShippingType_date);
            final Date _tmpOrder_status_date;
            _tmpOrder_status_date = Converters.toDate(_cursor.getString(_cursorIndexOfOrderStatusDate));
            _item.setOrder_status_date(_tmpOrder_status_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun reuses the compiled statement, so it goes back to Room's pool only when the
        // Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
