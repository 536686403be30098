/*
 * Declares the Room access for MarketAddress rows: a replacing insert of one row, and an
 * observable query of every row whose market_id matches the given id.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alsavio.jommlaonline.model.MarketAddress;

import java.util.List;

@Dao
public interface MarketAddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MarketAddress marketAddress);

    @Query("SELECT * FROM MarketAddress WHERE market_id = :marketID")
    LiveData<List<MarketAddress>> getMarketAdress(int marketID);
}
