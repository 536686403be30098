/*
 * Passes product item queries straight to the DAO. Nothing is cached, so each call returns
 * whatever LiveData the DAO builds for that category or id list.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.ProductItemDao;
import com.alsavio.jommlaonline.dao.views.ProductItem;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

import java.util.ArrayList;
import java.util.List;

public class ProductItemRepository {
    private ProductItemDao productItemDao;

    public ProductItemRepository(Application application)
    {
        TreaderOnlineDatabase treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        productItemDao=treaderOnlineDatabase.productItemDao();
    }

    public LiveData<List<ProductItem>> getAllCatProduct(int Cat)
    {
        // No caching here, so repeated calls with the same category each go to the DAO.
        return productItemDao.getProductsCat(Cat);
    }



    public LiveData<List<ProductItem>> getAllProductsSectionItem(ArrayList<Integer> ProIds)
    {
        // The id list is passed on as is, with no checks or filtering of its own.
        return productItemDao.getAllProductsSectionItem(ProIds);
    }



}
