/*
 * Declares two LiveData queries on productitem: one by the embedded category id, one by a list of
 * item ids.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.alsavio.jommlaonline.dao.views.ProductItem;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ProductItemDao {

    @Query("select * from productitem where category__id = :id")
    LiveData<List<ProductItem>> getProductsCat(int id);

    /**
     * Each id becomes its own placeholder.
     */
    @Query("select * from productitem where id in (:ids)")
    LiveData<List<ProductItem>> getAllProductsSectionItem(ArrayList<Integer> ids);
}
