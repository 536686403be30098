/*
 * Declares the stored operations on Main rows, each tied to a market by market_id: a replacing
 * insert, an update, deletes, and an observable read of one market's rows.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Main;

import java.util.List;

@Dao
public interface MainDao {

    /**
     * A Main whose id already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Main main);

    @Update
    void update(Main main);

    @Delete
    void delete(Main main);

    @Query("DELETE FROM Main")
    void deleteAll();

    @Query("DELETE FROM Main WHERE id = :id")
    void deleteById(int id);

    /**
     * The sections of one market, in their display order.
     */
    @Query("SELECT * FROM Main WHERE market_id = :marketId ORDER BY `order`")
    LiveData<List<Main>> getMainList(int marketId);
}
