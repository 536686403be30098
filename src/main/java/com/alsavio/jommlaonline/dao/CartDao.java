package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Cart;

import java.util.List;

@Dao
public interface CartDao {

    /**
     * A cart inserted with id 0 gets a new id from the database.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Cart cart);

    @Update
    void update(Cart cart);

    /**
     * Changes the count only when id, product and market all match; a mismatch updates nothing and
     * reports nothing.
     */
    @Query("UPDATE Cart SET item_no = :itemNo WHERE id = :id AND product_id = :productId AND market_id = :marketId")
    void updateItemNo(int id, int itemNo, int productId, int marketId);

    @Delete
    void delete(Cart cart);

    /**
     * An id with no row is not an error; nothing is deleted.
     */
    @Query("DELETE FROM Cart WHERE id = :id")
    void deleteById(int id);

    /**
     * Removes the cart line of this product in this market.
     */
    @Query("DELETE FROM Cart WHERE id = :id AND product_id = :productId AND market_id = :marketId")
    void deleteByProductId(int id, int productId, int marketId);

    /**
     * Empties the cart; getSUMItem then gives 0.
     */
    @Query("DELETE FROM Cart")
    void deleteAll();

    @Query("SELECT * FROM Cart")
    LiveData<List<Cart>> getAllCart();

    /**
     * The number of items in the cart (the sum of the lines' item_no); 0 for an empty cart.
     */
    @Query("SELECT IFNULL(SUM(item_no), 0) FROM Cart")
    int getSUMItem();
}
