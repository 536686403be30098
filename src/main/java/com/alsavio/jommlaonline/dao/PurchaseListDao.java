/*
 * Declares Room access to purchaselist: reads return the rows holding the highest id, and writes
 * insert, update or delete a given PurchaseList, replacing on conflict.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.PurchaseList;

import java.util.List;

@Dao
public interface PurchaseListDao {

        @Query("select * from purchaselist where id in (select max(id) from purchaselist)")
        LiveData<List<PurchaseList>> getPurchaseList();

        /**
         * Returns, as text, the length of the ids column in the row with the highest id; SQLite's
         * length() counts characters for text values.
         */
        @Query("select length(ids) as ids from purchaselist where id in (select max(id) from purchaselist)")
        String getItems(int id);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(PurchaseList p);

        @Update(onConflict = OnConflictStrategy.REPLACE)
        void update(PurchaseList p);

        @Delete
        void delete(PurchaseList p);
}
