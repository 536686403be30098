/*
 * Implements PurchaseListDao on a RoomDatabase, turning each PurchaseList into a row of the
 * PurchaseList table and back. The constructor builds three statement adapters once, for insert,
 * delete and update. Each write method runs its adapter inside its own transaction. The address,
 * date and items fields are stored as text through converter classes and read back through their
 * matching readers. getPurchaseList returns a LiveData that re-runs its query whenever the table
 * changes, while getItems is a one-shot read of a single column.
 */
package com.alsavio.jommlaonline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavio.jommlaonline.model.PurchaseList;
import com.alsavio.jommlaonline.utiles.ConverterObject;
import com.alsavio.jommlaonline.utiles.Converters;
import com.alsavio.jommlaonline.utiles.ConvertersArryList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PurchaseListDao_Impl implements PurchaseListDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<PurchaseList> __insertionAdapterOfPurchaseList;
  private final EntityDeletionOrUpdateAdapter<PurchaseList> __deletionAdapterOfPurchaseList;
  private final EntityDeletionOrUpdateAdapter<PurchaseList> __updateAdapterOfPurchaseList;
  public PurchaseListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 13 in bind follow the column list in createQuery in order, so adding or
    // moving a column means changing both or values land in the wrong columns. INSERT OR REPLACE
    // removes a row that clashes on a unique or primary key and inserts the new one instead of
    // failing.
    this.__insertionAdapterOfPurchaseList = new EntityInsertionAdapter<PurchaseList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PurchaseList` (`account_id`,`address`,`comments`,`date`,`delivery_price`,`id`,`items`,`market_id`,`name`,`shippingType_id`,`status`,`total`,`total_net`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseList value) {
        // Nullable reference fields are checked first because bindString takes no null, and a null
        // field is stored as SQL NULL.
        if (value.account_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.account_id);
        }
        final String _tmp;
        // The address is flattened to one string by ConverterObject, and a null result becomes
        // NULL in column 2.
        _tmp = ConverterObject.fromArrayLisr(value.address);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.comments == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.comments);
        }
        final String _tmp_1;
        // The date converter is Converters.toText; its reverse, toDate, is used when reading
        // rows back.
        _tmp_1 = com.alsavio.jommlaonline.utiles.Converters.toText(value.date);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Primitive fields need no null check and are bound straight through as REAL or INTEGER
        // values.
        stmt.bindDouble(5, value.delivery_price);
        stmt.bindLong(6, value.id);
        final String _tmp_2;
        // items is written to column 7 by ConvertersArryList.fromArrayLisr and read back with its
        // fromString, so the two must stay inverse to each other.
        _tmp_2 = ConvertersArryList.fromArrayLisr(value.items);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.market_id);
        if (value.name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.name);
        }
        stmt.bindLong(10, value.shippingType_id);
        stmt.bindLong(11, value.status);
        stmt.bindDouble(12, value.total);
        stmt.bindDouble(13, value.total_net);
      }
    };
    // Only the id is bound, so the other fields of the passed object are ignored, and an id that
    // matches no row deletes nothing.
    this.__deletionAdapterOfPurchaseList = new EntityDeletionOrUpdateAdapter<PurchaseList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PurchaseList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseList value) {
        stmt.bindLong(1, value.id);
      }
    };
    // UPDATE OR ABORT backs out the statement and raises an error if the new values break a
    // constraint. The id is bound twice, at 6 as the new value and at 14 for the WHERE. For id 7
    // the statement becomes SET ... id = 7 WHERE id = 7, so the row keeps its key.
    this.__updateAdapterOfPurchaseList = new EntityDeletionOrUpdateAdapter<PurchaseList>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PurchaseList` SET `account_id` = ?,`address` = ?,`comments` = ?,`date` = ?,`delivery_price` = ?,`id` = ?,`items` = ?,`market_id` = ?,`name` = ?,`shippingType_id` = ?,`status` = ?,`total` = ?,`total_net` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseList value) {
        if (value.account_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.account_id);
        }
        final String _tmp;
        _tmp = ConverterObject.fromArrayLisr(value.address);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.comments == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.comments);
        }
        final String _tmp_1;
        _tmp_1 = com.alsavio.jommlaonline.utiles.Converters.toText(value.date);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindDouble(5, value.delivery_price);
        stmt.bindLong(6, value.id);
        final String _tmp_2;
        _tmp_2 = ConvertersArryList.fromArrayLisr(value.items);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        stmt.bindLong(8, value.market_id);
        if (value.name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.name);
        }
        stmt.bindLong(10, value.shippingType_id);
        stmt.bindLong(11, value.status);
        stmt.bindDouble(12, value.total);
        stmt.bindDouble(13, value.total_net);
        stmt.bindLong(14, value.id);
      }
    };
  }

  /**
   * If the adapter throws, setTransactionSuccessful is never reached, and endTransaction in
   * finally rolls the insert back.
   */
  @Override
  public void insert(final PurchaseList purchaseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPurchaseList.insert(purchaseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PurchaseList purchaseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here, so callers cannot tell
      // whether a row existed.
      __deletionAdapterOfPurchaseList.handle(purchaseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PurchaseList purchaseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id has no row updates zero rows and returns normally.
      __updateAdapterOfPurchaseList.handle(purchaseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PurchaseList>> getPurchaseList() {
    // Newest ids come first because of the descending order.
    final String _sql = "Select * from PurchaseList order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker runs the Callable again each time the PurchaseList table is invalidated and
    // hands the new list to observers. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseList"}, false, new Callable<List<PurchaseList>>() {
      @Override
      public List<PurchaseList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name on every run, so the column order of Select *
          // does not matter, but a missing column throws here.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDeliveryPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_price");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShippingTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingType_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTotalNet = CursorUtil.getColumnIndexOrThrow(_cursor, "total_net");
          // Capacity is preset to the row count, and an empty table yields an empty list, not
          // null.
          final List<PurchaseList> _result = new ArrayList<PurchaseList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseList _item;
            _item = new PurchaseList();
            _item.account_id = _cursor.getString(_cursorIndexOfAccountId);
            _item.address = ConverterObject.fromString(_cursor.getString(_cursorIndexOfAddress));
            _item.comments = _cursor.getString(_cursorIndexOfComments);
            _item.date = com.alsavio.jommlaonline.utiles.Converters.toDate(_cursor.getString(_cursorIndexOfDate));
            _item.delivery_price = _cursor.getDouble(_cursorIndexOfDeliveryPrice);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.items = ConvertersArryList.fromString(_cursor.getString(_cursorIndexOfItems));
            _item.market_id = _cursor.getInt(_cursorIndexOfMarketId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.shippingType_id = _cursor.getInt(_cursorIndexOfShippingTypeId);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.total = _cursor.getDouble(_cursorIndexOfTotal);
            _item.total_net = _cursor.getDouble(_cursorIndexOfTotalNet);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same statement serves every re-run of the query, so it is released only when this
      // Callable is finalized rather than after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getItems(final int id) {
    // Returns the raw stored text of items without passing it through ConvertersArryList.
    final String _sql = "Select items from PurchaseList where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // No row with that id leaves the cursor empty, and null is returned.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This statement is used once, so it is released right after the cursor closes.
      _cursor.close();
      _statement.release();
    }
  }
}
