/*
 * Implements ProductFavItemDao by reading every row of ProductFavItem and turning each row into a
 * ProductFavItem, which can carry nested Category, Market and Favorite objects. The query is
 * wrapped in LiveData from Room's invalidation tracker. The Callable runs when the LiveData is
 * observed, and again whenever ProductFavItem is reported changed. Each run opens a cursor, looks
 * up column positions once, walks the rows and closes the cursor in a finally block. The prepared
 * statement is shared across runs and is released only when the Callable is finalized.
 */
package com.alsavio.jommlaonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProductFavItemDao_Impl implements ProductFavItemDao {
  /**
   * The invalidation tracker of this database drives the LiveData, and every query runs against
   * it; the caller supplies it and it is never replaced.
   */
  private final RoomDatabase __db;

  public ProductFavItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<ProductFavItem>> getAllProductFavItem() {
    final String _sql = "Select * from ProductFavItem";
    // There are zero bind arguments because the SQL has no placeholders; the statement comes from
    // Room's shared pool and must be released, which finalize does below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query does not run inside a transaction; only changes reported for
    // ProductFavItem trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductFavItem"}, false, new Callable<List<ProductFavItem>>() {
      @Override
      public List<ProductFavItem> call() throws Exception {
        // This runs on each LiveData refresh and re-executes the same statement; the finally block
        // closes the cursor even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, outside the row loop; a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // category__id (double underscore) belongs to the nested Category, while category_id on
          // the next line is the item's own column; they fill different fields.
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
          final int _cursorIndexOfFavId = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_id");
          final int _cursorIndexOfFavProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_product_id");
          final int _cursorIndexOfFavOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_order");
          final int _cursorIndexOfFavDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_date");
          final int _cursorIndexOfFavMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_market_id");
          // The list is sized to the row count so it does not grow during the loop; zero rows give
          // an empty list, not null.
          final List<ProductFavItem> _result = new ArrayList<ProductFavItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpCategory;
            // A Category is built unless all six of its columns are NULL, so a single non-null
            // column is enough to create one; when every column is NULL, category stays null.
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
            // The same all-NULL rule applies to the eight Market columns, and Market is filled
            // through setters rather than fields.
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
            final Favorite _tmpFavorite;
            // The five fav_ columns decide whether a Favorite is attached; if all of them are
            // NULL, favorite is null.
            if (! (_cursor.isNull(_cursorIndexOfFavId) && _cursor.isNull(_cursorIndexOfFavProductId) && _cursor.isNull(_cursorIndexOfFavOrder) && _cursor.isNull(_cursorIndexOfFavDate) && _cursor.isNull(_cursorIndexOfFavMarketId))) {
              _tmpFavorite = new Favorite();
              _tmpFavorite.id = _cursor.getInt(_cursorIndexOfFavId);
              _tmpFavorite.product_id = _cursor.getInt(_cursorIndexOfFavProductId);
              _tmpFavorite.order = _cursor.getInt(_cursorIndexOfFavOrder);
              _tmpFavorite.date = Converters.toDate(_cursor.getString(_cursorIndexOfFavDate));
              _tmpFavorite.market_id = _cursor.getInt(_cursorIndexOfFavMarketId);
            } else {
              _tmpFavorite = null;
            }
            final ProductFavItem _item = new ProductFavItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.desc = _cursor.getString(_cursorIndexOfDesc);
            // Date columns are read as strings and turned into dates by Converters.toDate, as for
            // the nested objects above.
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.md5 = _cursor.getString(_cursorIndexOfMd5);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.url = _cursor.getString(_cursorIndexOfUrl);
            _item.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
            _item.price = _cursor.getDouble(_cursorIndexOfPrice);
            _item.category = _tmpCategory;
            _item.market = _tmpMarket;
            _item.favorite = _tmpFavorite;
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
}
