/*
 * Reads the cart lines together with their product details from the CartProductItem view, and sums
 * the cart's value. getAllCartItem walks the view's flat columns and rebuilds a CartItem whose
 * product holds an optional Category and Market. It creates each nested object only when at least
 * one of its columns is not NULL. getSUMCartPrice runs one aggregate on the calling thread, and
 * both queries keep to rows that have a cart id.
 */
package com.alsavio.jommlaonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.dao.views.ProductItem;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for cart lines read through the CartProductItem view. The cart columns fill the
 * CartItem itself; the product__ columns (the fav columns left aside) fill its ProductItem, with
 * the nested Category and Market built as in CartProductItemDao_Impl.
 */
public final class CartItemDao_Impl implements CartItemDao {
  private final RoomDatabase __db;

  public CartItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<CartItem>> getAllCartItem() {
    final String _sql = "SELECT * FROM CartProductItem WHERE id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData is keyed on the view name; Room resolves a view to the tables it reads, so
    // writes to those tables re-run the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartProductItem"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each field's index is looked up once by its full column name, and a missing column
          // throws before any row is read.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // Here id is the cart line's id, the column that the WHERE id IS NOT NULL filter tests;
          // the product's own id is product__id.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "item_no");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          // Local names that would clash with cart fields get suffixes, such as the product's own
          // date at product__date.
          final int _cursorIndexOfIdProductItem = CursorUtil.getColumnIndexOrThrow(_cursor, "product__id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "product__desc");
          final int _cursorIndexOfDateProductItem = CursorUtil.getColumnIndexOrThrow(_cursor, "product__date");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "product__md5");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "product__name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product__url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "product__category_id");
          final int _cursorIndexOfIdCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product__category__id");
          final int _cursorIndexOfNameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product__category__name");
          final int _cursorIndexOfDateCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product__category__date");
          final int _cursorIndexOfUrlCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product__category__url");
          final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, "product__category__ref");
          final int _cursorIndexOfMd5Category = CursorUtil.getColumnIndexOrThrow(_cursor, "product__category__md5");
          final int _cursorIndexOfIdMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__id");
          final int _cursorIndexOfNameMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__address");
          final int _cursorIndexOfUrlMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__url");
          final int _cursorIndexOfDateMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__date");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__longitude");
          final int _cursorIndexOfMd5Market = CursorUtil.getColumnIndexOrThrow(_cursor, "product__market__md5");
          // The price sits with the product columns and goes to ProductItem.price, not to the
          // Market.
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product__price");
          // The list is sized to the row count, and an empty cart gives an empty list.
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartItem _item;
            final ProductItem _tmpProduct;
            // The product stays null only when every product, category and market column is NULL.
            if (! (_cursor.isNull(_cursorIndexOfIdProductItem) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfDateProductItem) && _cursor.isNull(_cursorIndexOfMd5) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category) && _cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market))) {
              final Category _tmpCategory;
              // A product can come back with category null, for example when its six category
              // columns are all NULL though product__id is set.
              if (! (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category))) {
                _tmpCategory = new Category();
                // Once the object is built, NULL columns read as 0 through getInt and getDouble
                // and as null through getString, so a category with only a name gets id 0.
                _tmpCategory.id = _cursor.getInt(_cursorIndexOfIdCategory);
                _tmpCategory.name = _cursor.getString(_cursorIndexOfNameCategory);
                _tmpCategory.date = Converters.toDate(_cursor.getString(_cursorIndexOfDateCategory));
                _tmpCategory.url = _cursor.getString(_cursorIndexOfUrlCategory);
                _tmpCategory.ref = _cursor.getInt(_cursorIndexOfRef);
                _tmpCategory.md5 = _cursor.getString(_cursorIndexOfMd5Category);
              }  else  {
                _tmpCategory = null;
              }
              final Market _tmpMarket;
              // The market follows the same rule: it is null only when all eight market columns
              // are NULL.
              if (! (_cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market))) {
                _tmpMarket = new Market();
                _tmpMarket.setId(_cursor.getInt(_cursorIndexOfIdMarket));
                _tmpMarket.setName(_cursor.getString(_cursorIndexOfNameMarket));
                _tmpMarket.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _tmpMarket.setUrl(_cursor.getString(_cursorIndexOfUrlMarket));
                _tmpMarket.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDateMarket)));
                // NULL coordinates come back as 0.0, not as a missing value.
                _tmpMarket.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _tmpMarket.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _tmpMarket.setMd5(_cursor.getString(_cursorIndexOfMd5Market));
              }  else  {
                _tmpMarket = null;
              }
              _tmpProduct = new ProductItem();
              // A NULL product__id, with other product columns present, still gives a ProductItem,
              // with id 0.
              _tmpProduct.id = _cursor.getInt(_cursorIndexOfIdProductItem);
              _tmpProduct.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpProduct.date = Converters.toDate(_cursor.getString(_cursorIndexOfDateProductItem));
              _tmpProduct.md5 = _cursor.getString(_cursorIndexOfMd5);
              _tmpProduct.name = _cursor.getString(_cursorIndexOfName);
              _tmpProduct.url = _cursor.getString(_cursorIndexOfUrl);
              _tmpProduct.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
              // A NULL price reads as 0.0 here.
              _tmpProduct.price = _cursor.getDouble(_cursorIndexOfPrice);
              _tmpProduct.category = _tmpCategory;
              _tmpProduct.market = _tmpMarket;
            }  else  {
              _tmpProduct = null;
            }
            // The cart fields are filled from the unprefixed columns whether or not a product was
            // built, so a line keeps its product_id even when product is null.
            _item = new CartItem();
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.item_no = _cursor.getInt(_cursorIndexOfItemNo);
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _item.product_id = _cursor.getInt(_cursorIndexOfProductId);
            _item.sync = _cursor.getInt(_cursorIndexOfSync);
            _item.product = _tmpProduct;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement lives as long as the callable, so it is released only when the callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public double getSUMCartPrice() {
    // item_no * product__price is NULL when the price is NULL, and TOTAL skips NULL terms; lines
    // of 2 at 1.5 and 1 at 4.0 give 3.0 + 4.0 = 7.0.
    final String _sql = "SELECT TOTAL(item_no * product__price) FROM CartProductItem WHERE id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's checks reject this blocking read on the main thread unless the database allows it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate with no GROUP BY returns exactly one row, so the 0.0 in the else branch is
      // only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight away, since no LiveData keeps this one-off query.
      _statement.release();
    }
  }
}
