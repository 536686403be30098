/*
 * Serves product lists for the cart screens by forwarding each query to a
 * CartProductItemRepository created in the constructor. No list is loaded up front. Each getter
 * asks the repository afresh, stores the result in its own field and returns it. A second call
 * with other arguments gives a new LiveData, while observers of the earlier one keep the old one.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.repository.CartProductItemRepository;

import java.util.ArrayList;
import java.util.List;

public class CartProductItemViewModel extends AndroidViewModel {
    private  CartProductItemRepository cartProductItemRepository;
    private LiveData<List<CartProductItem>> cartProductItemList;
    private LiveData<List<CartProductItem>> allCartProductItem;
    private  LiveData<List<CartProductItem>> productSectionItemList;
    private  LiveData<List<CartProductItem>> searchList;
    public CartProductItemViewModel(@NonNull Application application) {
        super(application);
        cartProductItemRepository = new CartProductItemRepository(application);
    }
    /**
     * The result covers the given category and market pair; each call replaces the stored list.
     */
    public LiveData<List<CartProductItem>> getCartProductItemList(int categoryId,int marketId) {
        cartProductItemList = cartProductItemRepository.getCartProductItemList(categoryId,marketId);
        return cartProductItemList;
    }
    /**
     * Covers the items of one market with no category filter. Like the other getters, it
     * overwrites its field on each call.
     */
    public LiveData<List<CartProductItem>> getAllCartProductItem(int marketId){
        allCartProductItem=cartProductItemRepository.geAllCartProductItemList(marketId);
        return  allCartProductItem;
    }
    /**
     * The id list and market id pass to the repository unchanged, with no empty-list or null check
     * in this method.
     */
    public LiveData<List<CartProductItem>>  getAllProductsSectionItem(ArrayList<Integer> productIds, int marketId){
        productSectionItemList=cartProductItemRepository.getAllProductsSectionItem(productIds,marketId);
        return  productSectionItemList;
    }

    /**
     * The query string goes through exactly as given, with no trimming, null check or market
     * filter added here.
     */
    public LiveData<List<CartProductItem>>  getSearchList(String query){
        searchList=cartProductItemRepository.getSearchList(query);
        return  searchList;
    }

}
