/*
 * Declares the stored operations on Category rows: replacing inserts, single and bulk deletes, an
 * update, and a read of the whole table that the caller observes for changes.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Category;

import java.util.List;

@Dao
public interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Category category);

    /**
     * A duplicate id, whether within the list or against the table, replaces the earlier row
     * rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllCategorys(List<Category> categories);

    @Update
    void update(Category category);

    @Delete
    void delet(Category category);

    @Query("DELETE FROM Category WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM Category WHERE id IN (:ids)")
    void deleteWhereExsist(List<Integer> ids);

    @Query("DELETE FROM Category")
    void deleteAll();

    @Query("SELECT * FROM Category")
    LiveData<List<Category>> getAllCategory();
}
