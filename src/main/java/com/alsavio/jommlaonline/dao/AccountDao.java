package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alsavio.jommlaonline.model.Account;

import java.util.List;

@Dao
public interface AccountDao {

    /**
     * REPLACE: saving an id already stored overwrites that row's name and phone instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Account account);

    /**
     * The account of the signed-in user (its id is the sign-in uid): one row, or none.
     */
    @Query("SELECT * FROM Account WHERE id = :token")
    LiveData<List<Account>> getAllAccount(String token);
}
