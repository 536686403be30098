/*
 * Reads cart rows from the CartProductItem table through Room and turns each row into a
 * CartProductItem that holds a nested ProductFavItem, which in turn holds an optional Category,
 * Market and Favorite. Each of the four queries binds its arguments into a pooled RoomSQLiteQuery
 * and passes a Callable to the database's invalidation tracker. The tracker returns a LiveData
 * that runs the Callable when observed and runs it again after the named table is reported
 * changed. Every run looks up column positions by name, walks the cursor row by row, and decides
 * for each nested group whether to build the object or leave it null. The bound statement is
 * shared by every re-run and is released only when the Callable is finalized.
 */
package com.alsavio.jommlaonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.utiles.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CartProductItemDao over a single RoomDatabase and keeps no other state. Each method
 * call therefore builds its own statement and its own LiveData, and two calls with the same
 * arguments run separate queries.
 */
public final class CartProductItemDao_Impl implements CartProductItemDao {
  /**
   * Used both to run each query and to supply the invalidation tracker that triggers re-runs. It
   * is set once in the constructor and never reassigned.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the database. No query runs until one of the returned LiveData objects becomes
   * active.
   */
  public CartProductItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns live cart rows whose embedded category id equals categoryID and whose embedded market
   * id equals the second argument, named productId. A row can match only if both filter columns
   * are non-null. So every item returned has a non-null productItem with a non-null category and
   * market, while its favorite may still be null.
   */
  @Override
  public LiveData<List<CartProductItem>> getCartProductItemList(int categoryID, int productId) {
    // The two positional placeholders are filled in the order bound below: the first gets
    // categoryID and the second gets productId.
    final String _sql = "select * from CartProductItem where product__category__id = ? and product__market__id =?";
    // Takes a statement from Room's pool, sized for exactly two arguments, so the count here must
    // match the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes start at 1, as in SQLite, not at 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryID);
    _argIndex = 2;
    // An int widens to long for bindLong, so any int value is bound unchanged, negative values
    // included.
    _statement.bindLong(_argIndex, productId);
    // The table array names the changes that trigger a re-run, and false means the Callable runs
    // outside a transaction. While the LiveData has active observers, Room runs the Callable on
    // its query executor rather than on the calling thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartProductItem"}, false, new Callable<List<CartProductItem>>() {
      @Override
      public List<CartProductItem> call() throws Exception {
        // False means the cursor is not sorted, and null means there is no cancellation signal.
        // The cursor covers every matching row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The finally block below closes the cursor even if a column lookup or row mapping throws.
        try {
          // Column positions are resolved once per run, not once per row. getColumnIndexOrThrow
          // throws IllegalArgumentException when a name is absent from the result, so renaming a
          // table column without updating these strings breaks every run of this query.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "item_no");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          // Columns with the product__ prefix fill the ProductFavItem. The longer prefixes
          // product__category__ and product__market__, and the prefix product__fav_, fill its
          // Category, Market and Favorite.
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
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product__price");
          // These five favorite indexes end in an underscore, which keeps them apart from the
          // cart-level market_id, date, id and product_id indexes looked up above.
          final int _cursorIndexOfMarketId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_market_id");
          final int _cursorIndexOfDate_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_date");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_order");
          final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_id");
          final int _cursorIndexOfProductId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_product_id");
          // The capacity is the row count, so adding every row never resizes the list. No matching
          // rows gives an empty list, never null.
          final List<CartProductItem> _result = new ArrayList<CartProductItem>(_cursor.getCount());
          // The cursor starts before the first row, so the loop visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final CartProductItem _item;
            final ProductFavItem _tmpProductItem;
            // The product is left null only when every one of its own, category, market and
            // favorite columns is NULL in this row. A single non-null value builds it; for
            // example, a row with only product__market__name set gives a ProductFavItem with id 0.
            // With this query's filters the check always passes.
            if (! (_cursor.isNull(_cursorIndexOfIdProductItem) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfDateProductItem) && _cursor.isNull(_cursorIndexOfMd5) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category) && _cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market) && _cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
              final Category _tmpCategory;
              // The Category is built if at least one of its six columns is non-null. Otherwise it
              // stays null, even though the product around it exists.
              if (! (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category))) {
                _tmpCategory = new Category();
                // getInt on a NULL column yields 0, so a Category built because its name is set
                // but its id is NULL gets id 0 instead of a missing marker.
                _tmpCategory.id = _cursor.getInt(_cursorIndexOfIdCategory);
                _tmpCategory.name = _cursor.getString(_cursorIndexOfNameCategory);
                // Stored date text goes through Converters.toDate on the way out. Any date field in
                // these objects takes whatever that converter returns for a NULL column.
                _tmpCategory.date = Converters.toDate(_cursor.getString(_cursorIndexOfDateCategory));
                _tmpCategory.url = _cursor.getString(_cursorIndexOfUrlCategory);
                _tmpCategory.ref = _cursor.getInt(_cursorIndexOfRef);
                _tmpCategory.md5 = _cursor.getString(_cursorIndexOfMd5Category);
              }  else  {
                _tmpCategory = null;
              }
              final Market _tmpMarket;
              // The same rule applies to the market's eight columns. If only the address were set,
              // the Market would get id 0 and latitude and longitude of 0.0. The query's market
              // filter makes this check pass for every row.
              if (! (_cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market))) {
                _tmpMarket = new Market();
                // Market values go through setters, whereas Category, Favorite and ProductFavItem
                // have their public fields assigned directly.
                _tmpMarket.setId(_cursor.getInt(_cursorIndexOfIdMarket));
                _tmpMarket.setName(_cursor.getString(_cursorIndexOfNameMarket));
                _tmpMarket.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _tmpMarket.setUrl(_cursor.getString(_cursorIndexOfUrlMarket));
                _tmpMarket.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDateMarket)));
                _tmpMarket.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _tmpMarket.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _tmpMarket.setMd5(_cursor.getString(_cursorIndexOfMd5Market));
              }  else  {
                _tmpMarket = null;
              }
              final Favorite _tmpFavorite;
              // The Favorite is built when any of its five columns is non-null. This query does
              // not filter on them, so a row with all five NULL gives a null favorite.
              if (! (_cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
                _tmpFavorite = new Favorite();
                _tmpFavorite.market_id = _cursor.getInt(_cursorIndexOfMarketId_);
                _tmpFavorite.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate_));
                _tmpFavorite.order = _cursor.getInt(_cursorIndexOfOrder);
                _tmpFavorite.id = _cursor.getInt(_cursorIndexOfId_);
                _tmpFavorite.product_id = _cursor.getInt(_cursorIndexOfProductId_);
              }  else  {
                _tmpFavorite = null;
              }
              // The ProductFavItem is filled after its three children are decided, so they can be
              // attached at the end. A NULL price reads as 0.0 and a NULL category_id as 0.
              _tmpProductItem = new ProductFavItem();
              _tmpProductItem.id = _cursor.getInt(_cursorIndexOfIdProductItem);
              _tmpProductItem.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpProductItem.date = Converters.toDate(_cursor.getString(_cursorIndexOfDateProductItem));
              _tmpProductItem.md5 = _cursor.getString(_cursorIndexOfMd5);
              _tmpProductItem.name = _cursor.getString(_cursorIndexOfName);
              _tmpProductItem.url = _cursor.getString(_cursorIndexOfUrl);
              _tmpProductItem.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
              _tmpProductItem.price = _cursor.getDouble(_cursorIndexOfPrice);
              // Any of these three may be null on its own even though the product itself is not.
              _tmpProductItem.category = _tmpCategory;
              _tmpProductItem.market = _tmpMarket;
              _tmpProductItem.favorite = _tmpFavorite;
            }  else  {
              _tmpProductItem = null;
            }
            // The cart-level fields are always filled, whether or not productItem is null. NULL
            // integers become 0 and NULL text goes through Converters.toDate as above.
            _item = new CartProductItem();
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.item_no = _cursor.getInt(_cursorIndexOfItemNo);
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _item.product_id = _cursor.getInt(_cursorIndexOfProductId);
            _item.sync = _cursor.getInt(_cursorIndexOfSync);
            // Null only when the all-columns check above found every product column NULL.
            _item.productItem = _tmpProductItem;
            _result.add(_item);
          }
          // Every run builds and returns a new list, so observers receive a new object after each
          // change rather than an updated one.
          return _result;
        } finally {
          // Frees the cursor whether the loop finished normally or threw.
          _cursor.close();
        }
      }

      // The same bound statement serves every re-run of this Callable, so it goes back to Room's
      // pool only when the Callable is garbage-collected. Releasing it after the first run would
      // let the pool hand it to another query while later runs of this one still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns live cart rows whose embedded product id is one of the values in productID and whose
   * embedded market id equals productId. The SQL is built on each call because the number of
   * placeholders depends on the list size. Both filter columns must be non-null to match, so every
   * item has a non-null productItem and market.
   */
  @Override
  public LiveData<List<CartProductItem>> getAllProductsSectionItem(ArrayList<Integer> productID,
      int productId) {
    // The text is assembled piece by piece so that the IN list can hold one placeholder per
    // element.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from CartProductItem where product__id in (");
    // A null list throws NullPointerException here, before any statement is taken from the pool.
    final int _inputSize = productID.size();
    // Writes one question mark per element, separated by commas. For the list [3, 7] the SQL
    // becomes: select * from CartProductItem where product__id in (?,?) and product__market__id
    // =?. An empty list leaves in () with no placeholders and only the market argument.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and product__market__id =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per list element plus one for the market filter; the list [3, 7] gives 3.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order starting at index 1, so [3, 7] fills index 1 with 3 and
    // index 2 with 7.
    for (Integer _item : productID) {
      // A null element binds SQL NULL. NULL inside IN never equals a column value, so that element
      // matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The market value goes after the list, at index 1 plus the list size; for [3, 7] that is
    // index 3, the last placeholder.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, productId);
    // The list values are already bound at this point. Changing productID after the call does not
    // change what later re-runs query, so a different set of ids needs a new call and a new
    // LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartProductItem"}, false, new Callable<List<CartProductItem>>() {
      @Override
      public List<CartProductItem> call() throws Exception {
        // Each re-run reuses the statement with the bindings made at call time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All four methods look up the same column names in the same way, so a renamed or added
          // column must be changed in each of them.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "item_no");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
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
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product__price");
          // These indexes feed the Favorite. Nothing in this query filters on them.
          final int _cursorIndexOfMarketId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_market_id");
          final int _cursorIndexOfDate_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_date");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_order");
          final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_id");
          final int _cursorIndexOfProductId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_product_id");
          // Sized to the row count; no matches gives an empty list.
          final List<CartProductItem> _result = new ArrayList<CartProductItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartProductItem _item;
            final ProductFavItem _tmpProductItem;
            // The WHERE clause makes product__id and product__market__id non-null in every matched
            // row, so this check always passes and productItem is never null here.
            if (! (_cursor.isNull(_cursorIndexOfIdProductItem) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfDateProductItem) && _cursor.isNull(_cursorIndexOfMd5) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category) && _cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market) && _cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
              final Category _tmpCategory;
              // The category is not filtered, so it is null for rows where all six category
              // columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category))) {
                _tmpCategory = new Category();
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
              // The market filter guarantees a non-null product__market__id, so a Market is always
              // built here and its id equals the bound productId.
              if (! (_cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market))) {
                _tmpMarket = new Market();
                _tmpMarket.setId(_cursor.getInt(_cursorIndexOfIdMarket));
                _tmpMarket.setName(_cursor.getString(_cursorIndexOfNameMarket));
                _tmpMarket.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _tmpMarket.setUrl(_cursor.getString(_cursorIndexOfUrlMarket));
                _tmpMarket.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDateMarket)));
                _tmpMarket.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _tmpMarket.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _tmpMarket.setMd5(_cursor.getString(_cursorIndexOfMd5Market));
              }  else  {
                _tmpMarket = null;
              }
              final Favorite _tmpFavorite;
              // Rows with all five favorite columns NULL leave favorite null, which this query
              // allows.
              if (! (_cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
                _tmpFavorite = new Favorite();
                _tmpFavorite.market_id = _cursor.getInt(_cursorIndexOfMarketId_);
                _tmpFavorite.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate_));
                _tmpFavorite.order = _cursor.getInt(_cursorIndexOfOrder);
                _tmpFavorite.id = _cursor.getInt(_cursorIndexOfId_);
                _tmpFavorite.product_id = _cursor.getInt(_cursorIndexOfProductId_);
              }  else  {
                _tmpFavorite = null;
              }
              // The product's own id here is always one of the non-null values from productID.
              _tmpProductItem = new ProductFavItem();
              _tmpProductItem.id = _cursor.getInt(_cursorIndexOfIdProductItem);
              _tmpProductItem.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpProductItem.date = Converters.toDate(_cursor.getString(_cursorIndexOfDateProductItem));
              _tmpProductItem.md5 = _cursor.getString(_cursorIndexOfMd5);
              _tmpProductItem.name = _cursor.getString(_cursorIndexOfName);
              _tmpProductItem.url = _cursor.getString(_cursorIndexOfUrl);
              _tmpProductItem.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
              _tmpProductItem.price = _cursor.getDouble(_cursorIndexOfPrice);
              _tmpProductItem.category = _tmpCategory;
              _tmpProductItem.market = _tmpMarket;
              _tmpProductItem.favorite = _tmpFavorite;
            }  else  {
              _tmpProductItem = null;
            }
            // The cart-level fields come from the unprefixed columns and are set for every row,
            // whatever the nested checks decided.
            _item = new CartProductItem();
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.item_no = _cursor.getInt(_cursorIndexOfItemNo);
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _item.product_id = _cursor.getInt(_cursorIndexOfProductId);
            _item.sync = _cursor.getInt(_cursorIndexOfSync);
            _item.productItem = _tmpProductItem;
            _result.add(_item);
          }
          // Returns a fresh list on each run; an empty list when nothing matches.
          return _result;
        } finally {
          // Closes the cursor even if building an item threw.
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool only once this Callable is collected, because
      // re-runs keep using it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns live cart rows whose product__fav_market_id equals the argument named productId. A row
   * can match only if that column is non-null, so every item has a non-null productItem with a
   * non-null favorite; its category and market may each still be null.
   */
  @Override
  public LiveData<List<CartProductItem>> geAllCartProductItemList(int productId) {
    // The single placeholder is compared with the favorite's market id column, not with
    // product__id or product__market__id.
    final String _sql = "Select * from CartProductItem  where product__fav_market_id =?";
    // Pool slot for exactly one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartProductItem"}, false, new Callable<List<CartProductItem>>() {
      @Override
      public List<CartProductItem> call() throws Exception {
        // Runs on every re-run with the argument bound at call time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same name lookups as the other methods. An index found here stays fixed for the
          // rest of this run.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "item_no");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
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
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product__price");
          final int _cursorIndexOfMarketId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_market_id");
          final int _cursorIndexOfDate_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_date");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_order");
          final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_id");
          final int _cursorIndexOfProductId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_product_id");
          // Capacity equals the row count, so an empty result gives an empty list.
          final List<CartProductItem> _result = new ArrayList<CartProductItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartProductItem _item;
            final ProductFavItem _tmpProductItem;
            // Always true here, since product__fav_market_id is non-null in every matched row.
            if (! (_cursor.isNull(_cursorIndexOfIdProductItem) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfDateProductItem) && _cursor.isNull(_cursorIndexOfMd5) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category) && _cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market) && _cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
              final Category _tmpCategory;
              // The category is not filtered by this query, so it is null when all six of its
              // columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category))) {
                _tmpCategory = new Category();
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
              // Nothing in this query filters on the market either, so it can be null for a row
              // whose market columns are all NULL.
              if (! (_cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market))) {
                _tmpMarket = new Market();
                _tmpMarket.setId(_cursor.getInt(_cursorIndexOfIdMarket));
                _tmpMarket.setName(_cursor.getString(_cursorIndexOfNameMarket));
                _tmpMarket.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _tmpMarket.setUrl(_cursor.getString(_cursorIndexOfUrlMarket));
                _tmpMarket.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDateMarket)));
                _tmpMarket.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _tmpMarket.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _tmpMarket.setMd5(_cursor.getString(_cursorIndexOfMd5Market));
              }  else  {
                _tmpMarket = null;
              }
              final Favorite _tmpFavorite;
              // Passes for every row, for the same reason as the product check: the filtered
              // favorite market id is non-null.
              if (! (_cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
                _tmpFavorite = new Favorite();
                // This value equals the bound argument in every row returned.
                _tmpFavorite.market_id = _cursor.getInt(_cursorIndexOfMarketId_);
                _tmpFavorite.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate_));
                _tmpFavorite.order = _cursor.getInt(_cursorIndexOfOrder);
                _tmpFavorite.id = _cursor.getInt(_cursorIndexOfId_);
                _tmpFavorite.product_id = _cursor.getInt(_cursorIndexOfProductId_);
              }  else  {
                _tmpFavorite = null;
              }
              // The product's fields are filled last so the children built above can be attached.
              _tmpProductItem = new ProductFavItem();
              _tmpProductItem.id = _cursor.getInt(_cursorIndexOfIdProductItem);
              _tmpProductItem.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpProductItem.date = Converters.toDate(_cursor.getString(_cursorIndexOfDateProductItem));
              _tmpProductItem.md5 = _cursor.getString(_cursorIndexOfMd5);
              _tmpProductItem.name = _cursor.getString(_cursorIndexOfName);
              _tmpProductItem.url = _cursor.getString(_cursorIndexOfUrl);
              _tmpProductItem.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
              _tmpProductItem.price = _cursor.getDouble(_cursorIndexOfPrice);
              _tmpProductItem.category = _tmpCategory;
              _tmpProductItem.market = _tmpMarket;
              _tmpProductItem.favorite = _tmpFavorite;
            }  else  {
              _tmpProductItem = null;
            }
            // The cart-level columns are read for every row, with NULL integers becoming 0.
            _item = new CartProductItem();
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.item_no = _cursor.getInt(_cursorIndexOfItemNo);
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _item.product_id = _cursor.getInt(_cursorIndexOfProductId);
            _item.sync = _cursor.getInt(_cursorIndexOfSync);
            _item.productItem = _tmpProductItem;
            _result.add(_item);
          }
          // A new list is returned on each run, never a shared one.
          return _result;
        } finally {
          // Closes the cursor on both the normal path and the exceptional one.
          _cursor.close();
        }
      }

      // The bound statement outlives each run and is returned to the pool only when the Callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns live cart rows whose embedded product name matches name with SQL LIKE. No wildcards
   * are added, so a caller wanting a partial match must pass them: %milk% matches any name
   * containing milk, while plain milk matches only that whole name, ignoring ASCII case. Rows with
   * a NULL product__name never match, so every item has a non-null productItem.
   */
  @Override
  public LiveData<List<CartProductItem>> getAllSearchCartItem(String name) {
    // The table name is written in lower case here; SQLite table names are case-insensitive, so
    // this reads the same CartProductItem table as the other queries.
    final String _sql = "SELECT * FROM cartproductitem WHERE product__name LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and LIKE NULL is never true, so the resulting list is empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The string is bound as a value rather than spliced into the SQL, so quotes inside it need
      // no escaping, while % and _ inside it still act as LIKE wildcards.
      _statement.bindString(_argIndex, name);
    }
    // The same transaction flag as the other queries, with the table spelled in lower case to
    // match the SQL above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cartproductitem"}, false, new Callable<List<CartProductItem>>() {
      @Override
      public List<CartProductItem> call() throws Exception {
        // The statement keeps its call-time binding across re-runs, so a new search term needs a
        // new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups are identical to those in the other three methods and throw if any
          // name is missing.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "item_no");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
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
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product__price");
          final int _cursorIndexOfMarketId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_market_id");
          final int _cursorIndexOfDate_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_date");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_order");
          final int _cursorIndexOfId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_id");
          final int _cursorIndexOfProductId_ = CursorUtil.getColumnIndexOrThrow(_cursor, "product__fav_product_id");
          // An empty list when no name matches.
          final List<CartProductItem> _result = new ArrayList<CartProductItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartProductItem _item;
            final ProductFavItem _tmpProductItem;
            // The matched product__name is non-null, so this check passes for every row and
            // productItem is never null.
            if (! (_cursor.isNull(_cursorIndexOfIdProductItem) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfDateProductItem) && _cursor.isNull(_cursorIndexOfMd5) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category) && _cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market) && _cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
              final Category _tmpCategory;
              if (! (_cursor.isNull(_cursorIndexOfIdCategory) && _cursor.isNull(_cursorIndexOfNameCategory) && _cursor.isNull(_cursorIndexOfDateCategory) && _cursor.isNull(_cursorIndexOfUrlCategory) && _cursor.isNull(_cursorIndexOfRef) && _cursor.isNull(_cursorIndexOfMd5Category))) {
                _tmpCategory = new Category();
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
              // Market columns are not filtered here, so the market can be null.
              if (! (_cursor.isNull(_cursorIndexOfIdMarket) && _cursor.isNull(_cursorIndexOfNameMarket) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrlMarket) && _cursor.isNull(_cursorIndexOfDateMarket) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfMd5Market))) {
                _tmpMarket = new Market();
                _tmpMarket.setId(_cursor.getInt(_cursorIndexOfIdMarket));
                _tmpMarket.setName(_cursor.getString(_cursorIndexOfNameMarket));
                _tmpMarket.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _tmpMarket.setUrl(_cursor.getString(_cursorIndexOfUrlMarket));
                _tmpMarket.setDate(Converters.toDate(_cursor.getString(_cursorIndexOfDateMarket)));
                _tmpMarket.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _tmpMarket.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _tmpMarket.setMd5(_cursor.getString(_cursorIndexOfMd5Market));
              }  else  {
                _tmpMarket = null;
              }
              final Favorite _tmpFavorite;
              // The favorite is likewise optional in this query and is null when all five of its
              // columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfMarketId_) && _cursor.isNull(_cursorIndexOfDate_) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfId_) && _cursor.isNull(_cursorIndexOfProductId_))) {
                _tmpFavorite = new Favorite();
                _tmpFavorite.market_id = _cursor.getInt(_cursorIndexOfMarketId_);
                _tmpFavorite.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate_));
                _tmpFavorite.order = _cursor.getInt(_cursorIndexOfOrder);
                _tmpFavorite.id = _cursor.getInt(_cursorIndexOfId_);
                _tmpFavorite.product_id = _cursor.getInt(_cursorIndexOfProductId_);
              }  else  {
                _tmpFavorite = null;
              }
              _tmpProductItem = new ProductFavItem();
              _tmpProductItem.id = _cursor.getInt(_cursorIndexOfIdProductItem);
              _tmpProductItem.desc = _cursor.getString(_cursorIndexOfDesc);
              _tmpProductItem.date = Converters.toDate(_cursor.getString(_cursorIndexOfDateProductItem));
              _tmpProductItem.md5 = _cursor.getString(_cursorIndexOfMd5);
              // This name is the value that matched the LIKE pattern.
              _tmpProductItem.name = _cursor.getString(_cursorIndexOfName);
              _tmpProductItem.url = _cursor.getString(_cursorIndexOfUrl);
              _tmpProductItem.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
              _tmpProductItem.price = _cursor.getDouble(_cursorIndexOfPrice);
              _tmpProductItem.category = _tmpCategory;
              _tmpProductItem.market = _tmpMarket;
              _tmpProductItem.favorite = _tmpFavorite;
            }  else  {
              _tmpProductItem = null;
            }
            // The cart-level fields are set for every row, independently of the nested objects.
            _item = new CartProductItem();
            _item.date = Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.item_no = _cursor.getInt(_cursorIndexOfItemNo);
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _item.product_id = _cursor.getInt(_cursorIndexOfProductId);
            _item.sync = _cursor.getInt(_cursorIndexOfSync);
            _item.productItem = _tmpProductItem;
            _result.add(_item);
          }
          // Each run yields a new list.
          return _result;
        } finally {
          // Releases the cursor whether or not mapping succeeded.
          _cursor.close();
        }
      }

      // Keeps the bound statement until this Callable is collected, because re-runs depend on it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
