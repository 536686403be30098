/*
 * Reads every row of the ProductFavItem view as LiveData.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.alsavio.jommlaonline.dao.views.ProductFavItem;

import java.util.List;

@Dao
public interface ProductFavItemDao {

    @Query("Select * from ProductFavItem")
    LiveData<List<ProductFavItem>> getAllProductFavItem();
}
