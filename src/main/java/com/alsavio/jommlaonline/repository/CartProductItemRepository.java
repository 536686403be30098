package com.alsavio.jommlaonline.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.CartProductItemDao;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps CartProductItemDao; every getter returns a fresh LiveData query, none are cached except
 * the last product list.
 */
public class CartProductItemRepository {

    private LiveData<List<CartProductItem>> cartProductItemList;
    private CartProductItemDao cartProductItemDao;

    public CartProductItemRepository(Application application){

        TreaderOnlineDatabase db = TreaderOnlineDatabase.getInstance(application);
        cartProductItemDao = db.cartProductItemDao();
    }

    /**
     * Replaces the stored list with a query for this product and cart pair on each call.
     */
    public LiveData<List<CartProductItem>> getCartProductItemList(int product_id,int cart_id){
       cartProductItemList = cartProductItemDao.getCartProductItemList(product_id,cart_id);

       return cartProductItemList;
    }

    /**
     * Passes the id list and section size straight to the DAO query.
     */
    public LiveData<List<CartProductItem>> getAllProductsSectionItem(ArrayList<Integer> list, int SectionSize ){
        return cartProductItemDao.getAllProductsSectionItem(list,SectionSize);
    }

    public LiveData<List<CartProductItem>> geAllCartProductItemList(int cart_id){
        return cartProductItemDao.geAllCartProductItemList(cart_id);
    }

    /**
     * The search text goes to the DAO unchanged.
     */
    public LiveData<List<CartProductItem>> getSearchList(String srch){
        return cartProductItemDao.getAllSearchCartItem(srch);
    }

}
