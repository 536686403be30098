/*
 * Declares Room access to Price rows: replacing inserts of one price or a list, update and delete
 * by entity, and deletion of every row, of one id or of a list of ids. It also declares an
 * observable query of the whole table.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Price;

import java.util.List;

@Dao
public interface PriceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Price price);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllPrices(List<Price> prices);

    @Update
    void update(Price price);

    @Delete
    void delete(Price price);

    @Query("DELETE FROM Price")
    void deleteAll();

    @Query("DELETE FROM Price WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM Price WHERE id IN (:ids)")
    void deleteWhereExcit(List<Integer> ids);

    @Query("SELECT * FROM Price")
    LiveData<List<Price>> getAllPrice();
}
