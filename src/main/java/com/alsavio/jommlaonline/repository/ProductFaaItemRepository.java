/*
 * Gives read-only access to product fav items: the constructor gets the DAO from the shared
 * database instance and fetches its LiveData list once.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.ProductFavItemDao;
import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

import java.util.List;

public class ProductFaaItemRepository {
    private ProductFavItemDao productFavItemDao;
    private LiveData<List<ProductFavItem>> productFavItemList;

    public ProductFaaItemRepository(Application application)
    {
        TreaderOnlineDatabase treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        productFavItemDao=treaderOnlineDatabase.productFavItemDao();

        // Fetched once, so getProductFavItemList returns this same object each time.
        productFavItemList=productFavItemDao.getAllProductFavItem();
    }

    public LiveData<List<ProductFavItem>> getProductFavItemList() {
        return productFavItemList;
    }
}
