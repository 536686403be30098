/*
 * Declares storage operations for ShippingType rows: replace-on-conflict insert, delete and
 * abort-on-conflict update by object, a LiveData of all rows, and deletion by id alone.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.ShippingType;

import java.util.List;

@Dao
public interface ShippingTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ShippingType shippingType);

    @Delete
    void delete(ShippingType shippingType);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(ShippingType shippingType);

    @Query("Select * from ShippingType")
    LiveData<List<ShippingType>> getAllShippingType();

    /**
     * SQLite table names are case-insensitive, so shippingtype matches ShippingType.
     */
    @Query("Delete from shippingtype where id =:id")
    void deleteByidShippingType(int id);
}
