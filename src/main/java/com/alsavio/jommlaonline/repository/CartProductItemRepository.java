/*
 * Forwards cart-product queries to the DAO and hands back the LiveData each one returns. Only the
 * category and market query is kept in a field, and no list is loaded until a getter is called.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.CartProductItemDao;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

import java.util.ArrayList;
import java.util.List;

public class CartProductItemRepository {

    private LiveData<List<CartProductItem>> cartProductItemList;
    private CartProductItemDao cartProductItemDao;

    public CartProductItemRepository(Application application){

        TreaderOnlineDatabase db = TreaderOnlineDatabase.getInstance(application);
        cartProductItemDao = db.cartProductItemDao();
    }

    /**
     * Replaces the stored list with a query for this category and market pair on each call.
     */
    public LiveData<List<CartProductItem>> getCartProductItemList(int categoryId,int marketId){
       cartProductItemList = cartProductItemDao.getCartProductItemList(categoryId,marketId);

       return cartProductItemList;
    }

    /**
     * Passes the product id list and market id straight to the DAO query.
     */
    public LiveData<List<CartProductItem>> getAllProductsSectionItem(ArrayList<Integer> productIds, int marketId ){
        return cartProductItemDao.getAllProductsSectionItem(productIds,marketId);
    }

    /**
     * Each call makes a new query for the market; nothing is cached here.
     */
    public LiveData<List<CartProductItem>> geAllCartProductItemList(int marketId){
        return cartProductItemDao.geAllCartProductItemList(marketId);
    }

    /**
     * The search text goes to the DAO unchanged, so any matching pattern comes from the caller or
     * the query.
     */
    public LiveData<List<CartProductItem>> getSearchList(String srch){
        return cartProductItemDao.getAllSearchCartItem(srch);
    }

}
