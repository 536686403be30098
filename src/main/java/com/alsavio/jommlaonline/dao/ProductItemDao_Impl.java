/*
 * Implements ProductItemDao with two queries over productitem, each returning LiveData that maps
 * rows into ProductItem objects with an optional nested Category and Market. Arguments are bound
 * once, when the method is called, into a pooled RoomSQLiteQuery. The LiveData from the
 * invalidation tracker then re-runs that same statement each time it is observed or productitem is
 * reported changed. Both methods map rows the same way: look up column positions, build each
 * nested object only when not all of its columns are NULL, then fill the item and add it to the
 * list.
 */
package com.alsavio.jommlaonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.alsavio.jommlaonline.dao.views.ProductItem;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProductItemDao_Impl implements ProductItemDao {
  /**
   * Both queries share this database; its invalidation tracker decides when each LiveData re-runs.
   */
  private final RoomDatabase __db;

  public ProductItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<ProductItem>> getProductsCat(int id) {
    final String _sql = "select * from productitem where category__id = ?";
    // There is one bind slot, for the single ? placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite arguments are 1-based, and the int id is widened to long for binding. The value is
    // fixed here, so every later refresh filters by the id passed to this call.
    _statement.bindLong(_argIndex, id);
    // Only productitem is watched, spelled in lowercase as the query names it; the query does not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"productitem"}, false, new Callable<List<ProductItem>>() {
      @Override
      public List<ProductItem> call() throws Exception {
        // This runs on every refresh; the cursor is closed in finally whether mapping succeeds or
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name once per run; a column missing from productitem makes
          // this throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // This is the column the WHERE clause tests: category__id = ? compares against the
          // nested Category's id, not against category_id read on the next line.
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "category__id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category__name");
          final int _cursorIndexOfCategoryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "category__date");
          final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category__url");
          final int _cursorIndexOfCategoryRef = CursorUtil.getColumnIndexOrThrow(_cursor, "category__ref");
          final int _cursorIndexOfCategoryMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "category__md5");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market__id");
          final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "market__name");
          final int _cursorIndexOfMarketAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "market__address");
          final int _cursorIndexOfMarketUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "market__url");
          final int _cursorIndexOfMarketDate = CursorUtil.getColumnIndexOrThrow(_cursor, "market__date");
          final int _cursorIndexOfMarketLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "market__latitude");
          final int _cursorIndexOfMarketLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "market__longitude");
          final int _cursorIndexOfMarketMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "market__md5");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          // The list is sized from the row count; when no rows match, an empty list is emitted.
          final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpCategory;
            // A Category exists only if at least one of its six columns is non-NULL; when all of
            // them are NULL, the item's category is null.
            if (! (_cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryDate) && _cursor.isNull(_cursorIndexOfCategoryUrl) && _cursor.isNull(_cursorIndexOfCategoryRef) && _cursor.isNull(_cursorIndexOfCategoryMd5))) {
              _tmpCategory = new Category();
              _tmpCategory.id = _cursor.getInt(_cursorIndexOfCatId);
              _tmpCategory.name = _cursor.getString(_cursorIndexOfCategoryName);
              _tmpCategory.date = Converters.toDate(_cursor.getString(_cursorIndexOfCategoryDate));
              _tmpCategory.url = _cursor.getString(_cursorIndexOfCategoryUrl);
              _tmpCategory.ref = _cursor.getInt(_cursorIndexOfCategoryRef);
              _tmpCategory.md5 = _cursor.getString(_cursorIndexOfCategoryMd5);
            } else {
              _tmpCategory = null;
            }
            final Market _tmpMarket;
            // Market follows the same rule over its eight columns, latitude and longitude
            // included.
            if (! (_cursor.isNull(_cursorIndexOfMarketId) && _cursor.isNull(_cursorIndexOfMarketName) && _cursor.isNull(_cursorIndexOfMarketAddress) && _cursor.isNull(_cursorIndexOfMarketUrl) && _cursor.isNull(_cursorIndexOfMarketDate) && _cursor.isNull(_cursorIndexOfMarketLatitude) && _cursor.isNull(_cursorIndexOfMarketLongitude) && _cursor.isNull(_cursorIndexOfMarketMd5))) {
              _tmpMarket = new Market();
              _tmpMarket.setId(_cursor.getInt(_cursorIndexOfMarketId));
              _tmpMarket.setName(_cursor.getString(_cursorIndexOfMarketName));
              _tmpMarket.setAddress(_cursor.getString(_cursorIndexOfMarketAddress));
              _tmpMarket.setUrl(_cursor.getString(_cursorIndexOfMarketUrl));
              _tmpMarket.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfMarketDate)));
              _tmpMarket.setLatitude(_cursor.getDouble(_cursorIndexOfMarketLatitude));
              _tmpMarket.setLongitude(_cursor.getDouble(_cursorIndexOfMarketLongitude));
              _tmpMarket.setMd5(_cursor.getString(_cursorIndexOfMarketMd5));
            } else {
              _tmpMarket = null;
            }
            final ProductItem _item = new ProductItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.desc = _cursor.getString(_cursorIndexOfDesc);
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.md5 = _cursor.getString(_cursorIndexOfMd5);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.url = _cursor.getString(_cursorIndexOfUrl);
            // This is the item's own category_id, separate from the nested Category's id, which
            // comes from category__id.
            _item.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.price = _cursor.getDouble(_cursorIndexOfPrice);
            _item.category = _tmpCategory;
            // A null market here means every market__ column in the row was NULL.
            _item.market = _tmpMarket;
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

  /**
   * Builds the IN list at call time with one placeholder per element, so the SQL text depends on
   * ids.size(), and ids must not be null. For ids [3, null, 7] the SQL becomes select * from
   * productitem where id in (?,?,?), with 3, NULL and 7 bound to slots 1 to 3.
   */
  @Override
  public LiveData<List<ProductItem>> getAllProductsSectionItem(ArrayList<Integer> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from productitem where id in (");
    final int _inputSize = ids.size();
    // Appends _inputSize question marks separated by commas; an empty list appends none, which
    // leaves in ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the slot count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in iteration order starting at slot 1, matching the placeholders from left
    // to right. The list is read now, so later edits to it do not change the query.
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL instead of being unboxed, which would throw; id in
      // (NULL) matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The tracker setup is the same as in getProductsCat: the query re-runs on observe and
    // whenever productitem changes, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"productitem"}, false, new Callable<List<ProductItem>>() {
      @Override
      public List<ProductItem> call() throws Exception {
        // Every refresh re-executes the statement with the ids bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "category__id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category__name");
          final int _cursorIndexOfCategoryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "category__date");
          final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category__url");
          final int _cursorIndexOfCategoryRef = CursorUtil.getColumnIndexOrThrow(_cursor, "category__ref");
          final int _cursorIndexOfCategoryMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "category__md5");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market__id");
          final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "market__name");
          final int _cursorIndexOfMarketAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "market__address");
          final int _cursorIndexOfMarketUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "market__url");
          final int _cursorIndexOfMarketDate = CursorUtil.getColumnIndexOrThrow(_cursor, "market__date");
          final int _cursorIndexOfMarketLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "market__latitude");
          final int _cursorIndexOfMarketLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "market__longitude");
          final int _cursorIndexOfMarketMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "market__md5");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          // When no id matched, the list is empty; ids with no row are simply absent, and row
          // order is whatever SQLite returns, since the query has no ORDER BY.
          final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpCategory;
            // The all-NULL check works as above: a row with every Category column NULL gets
            // category == null.
            if (! (_cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfCategoryName) && _cursor.isNull(_cursorIndexOfCategoryDate) && _cursor.isNull(_cursorIndexOfCategoryUrl) && _cursor.isNull(_cursorIndexOfCategoryRef) && _cursor.isNull(_cursorIndexOfCategoryMd5))) {
              _tmpCategory = new Category();
              _tmpCategory.id = _cursor.getInt(_cursorIndexOfCatId);
              _tmpCategory.name = _cursor.getString(_cursorIndexOfCategoryName);
              _tmpCategory.date = Converters.toDate(_cursor.getString(_cursorIndexOfCategoryDate));
              _tmpCategory.url = _cursor.getString(_cursorIndexOfCategoryUrl);
              _tmpCategory.ref = _cursor.getInt(_cursorIndexOfCategoryRef);
              _tmpCategory.md5 = _cursor.getString(_cursorIndexOfCategoryMd5);
            } else {
              _tmpCategory = null;
            }
            final Market _tmpMarket;
            // A Market is created as soon as any of its eight columns holds a value.
            if (! (_cursor.isNull(_cursorIndexOfMarketId) && _cursor.isNull(_cursorIndexOfMarketName) && _cursor.isNull(_cursorIndexOfMarketAddress) && _cursor.isNull(_cursorIndexOfMarketUrl) && _cursor.isNull(_cursorIndexOfMarketDate) && _cursor.isNull(_cursorIndexOfMarketLatitude) && _cursor.isNull(_cursorIndexOfMarketLongitude) && _cursor.isNull(_cursorIndexOfMarketMd5))) {
              _tmpMarket = new Market();
              _tmpMarket.setId(_cursor.getInt(_cursorIndexOfMarketId));
              _tmpMarket.setName(_cursor.getString(_cursorIndexOfMarketName));
              _tmpMarket.setAddress(_cursor.getString(_cursorIndexOfMarketAddress));
              _tmpMarket.setUrl(_cursor.getString(_cursorIndexOfMarketUrl));
              _tmpMarket.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfMarketDate)));
              _tmpMarket.setLatitude(_cursor.getDouble(_cursorIndexOfMarketLatitude));
              _tmpMarket.setLongitude(_cursor.getDouble(_cursorIndexOfMarketLongitude));
              _tmpMarket.setMd5(_cursor.getString(_cursorIndexOfMarketMd5));
            } else {
              _tmpMarket = null;
            }
            // A new ProductItem is made for each row; the scalar columns are copied first, then
            // the nested objects are attached.
            final ProductItem _item_1 = new ProductItem();
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _item_1.desc = _cursor.getString(_cursorIndexOfDesc);
            _item_1.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item_1.md5 = _cursor.getString(_cursorIndexOfMd5);
            _item_1.name = _cursor.getString(_cursorIndexOfName);
            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
            _item_1.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
            _item_1.price = _cursor.getDouble(_cursorIndexOfPrice);
            _item_1.category = _tmpCategory;
            _item_1.market = _tmpMarket;
            _result.add(_item_1);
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
}
