package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alsavio.jommlaonline.model.Favorite;

import java.util.List;

@Dao
public interface FavoriteDao {

    /**
     * A favourite inserted with id 0 gets a new id from the database.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorite favorite);

    /**
     * Only the id is used, so the object must carry the id the database assigned. One still
     * holding 0 after insert matches no row.
     */
    @Delete
    void delete(Favorite favorite);

    /**
     * Removes the favourite of this product in this market.
     */
    @Query("DELETE FROM Favorite WHERE product_id = :productId AND market_id = :marketId")
    void deleteByID(int productId, int marketId);

    /**
     * All favourites in no fixed order; re-emits after any change to Favorite.
     */
    @Query("SELECT * FROM Favorite")
    LiveData<List<Favorite>> getAllFavorite();
}
