/*
 * Declares the stored operations on Country rows: a replacing insert, an update, deletes by
 * object, by id or of all rows, and an observable read of the whole table.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Country;

import java.util.List;

@Dao
public interface CountryDao {

    /**
     * A Country whose id already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Country country);

    @Update
    void update(Country country);

    @Delete
    void delete(Country country);

    @Query("DELETE FROM Country WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM Country")
    void deleteAll();

    @Query("SELECT * FROM Country")
    LiveData<List<Country>> getCountry();
}
