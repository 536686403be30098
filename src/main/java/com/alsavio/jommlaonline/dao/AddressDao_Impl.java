/*
 * Maps Address objects to the Address table and back for Room. Each write runs alone in its own
 * transaction through a prepared adapter whose bind copies id, desc, latitude, longitude and sync
 * into the placeholders. getAllAddress returns LiveData that re-runs its query whenever Address
 * changes, while getAddress runs once on the calling thread. Longitude is read and written through
 * the public field, and the other columns through getters and setters.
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

import com.alsavio.jommlaonline.model.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for Address; getAddress reads on the calling thread and gives null for an unknown id.
 */
public final class AddressDao_Impl implements AddressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  /**
   * Delete and update both pick the row by id alone, so the other fields of the passed Address
   * play no part in choosing it.
   */
  private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

  private final EntityDeletionOrUpdateAdapter<Address> __updateAdapterOfAddress;

  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Address` (`id`,`desc`,`latitude`,`longitude`,`sync`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Only desc is checked for null; the other four values are bound as numbers.
        stmt.bindLong(1, value.getId());
        if (value.getDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDesc());
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.longitude);
        stmt.bindLong(5, value.getSync());
      }
    };
    this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Address` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint clash throw, so the transaction in update ends
        // without success and is rolled back.
        return "UPDATE OR ABORT `Address` SET `id` = ?,`desc` = ?,`latitude` = ?,`longitude` = ?,`sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        stmt.bindLong(1, value.getId());
        if (value.getDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDesc());
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.longitude);
        stmt.bindLong(5, value.getSync());
        // Position 6 is the WHERE id, bound from the same id as the SET at position 1, so an
        // update never moves a row to another id.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final Address address) {
    // The suspending-transaction check keeps this blocking write out of a coroutine transaction
    // before it opens its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here; deleting an Address
      // whose id is not stored changes nothing and does not throw.
      __deletionAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Address>> getAllAddress() {
    final String _sql = "SELECT * FROM Address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is registered against the Address table only, so changes to other tables never
    // trigger a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Address"}, false, new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          // An empty table gives an empty list, not null.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            _item = new Address();
            // Each column is read by the index found once before the loop, not looked up per row.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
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

  @Override
  public Address getAddress(final int address_id) {
    final String _sql = "SELECT * FROM Address WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, address_id);
    // Room's own checks reject this blocking read on the main thread unless the database was built
    // to allow it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final Address _result;
      // No row gives null.
      if(_cursor.moveToFirst()) {
        // Only the first row is read; any further row with the same id would be ignored.
        _result = new Address();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDesc(_cursor.getString(_cursorIndexOfDesc));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setSync(_cursor.getInt(_cursorIndexOfSync));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because no LiveData keeps this statement, so the pooled query can serve the
      // next acquire.
      _statement.release();
    }
  }
}
