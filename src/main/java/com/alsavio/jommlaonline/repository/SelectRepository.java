/*
 * Reads the cart's item sum from the DAO once, on the constructing thread, and getItemsNo returns
 * that stored int without refreshing it.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;

import com.alsavio.jommlaonline.dao.CartDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

public class SelectRepository {
    private CartDao cartDao;
    private int itemsNo;

    public SelectRepository(Application application)
    {
        TreaderOnlineDatabase treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        cartDao=treaderOnlineDatabase.cartDao();
        itemsNo=cartDao.getSUMItem();
    }

    public int getItemsNo() {
        return itemsNo;
    }
}
