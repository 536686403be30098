/*
 * Room DAO giving every DatesArray row as LiveData that refreshes when that table changes.
 */
package com.alsavio.jommlaonline.dao.views;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.alsavio.jommlaonline.views.DatesArray;

import java.util.List;

@Dao
public interface DatesArrayDao {

    @Query("select * from DatesArray")
    public LiveData<List<DatesArray>> getAllDatesList();
}
