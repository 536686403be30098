package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alsavio.jommlaonline.model.OrderStatus;

import java.util.List;

@Dao
public interface OrderStatusDao {

    /**
     * Replaces an existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OrderStatus orderStatus);

    /**
     * Matches by id; a status with no row changes nothing.
     */
    @Update
    void update(OrderStatus orderStatus);

    @Delete
    void delete(OrderStatus orderStatus);

    /**
     * An unknown id deletes nothing.
     */
    @Query("DELETE FROM OrderStatus WHERE id = :id")
    void deleteById(int id);

    /**
     * Empties the table; getAllOrderStatus observers then receive an empty list.
     */
    @Query("DELETE FROM OrderStatus")
    void deleteAll();

    /**
     * The statuses in the order an order goes through them.
     */
    @Query("SELECT * FROM OrderStatus ORDER BY id")
    LiveData<List<OrderStatus>> getAllOrderStatus();

    /**
     * The name of one status, or null when there is no such status.
     */
    @Query("SELECT ar_name FROM OrderStatus WHERE id = :id")
    String getStatus(int id);
}
