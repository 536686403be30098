/*
 * Declares Room access to Market rows: replacing inserts of one or several markets, update and
 * delete by entity, deletion by id or of every row, and an observable query of the whole table.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Market;

import java.util.List;

@Dao
public interface MarketDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Market market);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Market... markets);

    @Update
    void update(Market market);

    @Delete
    void delete(Market market);

    @Query("DELETE FROM Market WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM Market")
    void deleteAll();

    @Query("SELECT * FROM Market")
    LiveData<List<Market>> getAllMarket();
}
