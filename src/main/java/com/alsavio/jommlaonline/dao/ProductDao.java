/*
 * Declares the Room operations on the Product table: single and bulk upserts by id, update,
 * deletes by entity, by one id, by an id list or of all rows, and a LiveData list of every
 * product.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Product;

import java.util.List;

@Dao
public interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Product product);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllProducts(List<Product> products);

    @Update
    void update(Product product);

    @Delete
    void delete(Product product);

    /**
     * Binds each element of the list to its own placeholder, so an empty list deletes nothing and
     * null elements match no row.
     */
    @Query("DELETE FROM Product WHERE id IN (:ids)")
    void deleteWithProducts(List<Integer> ids);

    @Query("DELETE FROM Product WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM Product")
    void deleteAll();

    @Query("SELECT * FROM Product")
    LiveData<List<Product>> getAllProducts();
}
