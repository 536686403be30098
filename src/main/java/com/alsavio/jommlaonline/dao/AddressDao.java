/*
 * Declares Room access to stored addresses: a replacing insert, update, delete, an observed list
 * of every row, and a one-off read of one row by id.
 */
package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.Address;

import java.util.List;

@Dao
public interface AddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Address address);

    @Update
    void update(Address address);

    /**
     * Deletes whatever row has this address's id.
     */
    @Delete
    void delete(Address address);

    @Query("SELECT * FROM Address")
    LiveData<List<Address>> getAllAddress();

    @Query("SELECT * FROM Address WHERE id = :address_id")
    Address getAddress(int address_id);
}
