/*
 * Gives the UI the cart list and forwards every cart change to a CartRepository created with the
 * application. The list LiveData is fetched once at construction, and getCartList returns that
 * same instance on each read, so all observers share one object.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.repository.CartRepository;

import java.util.List;

public class CartViewModel extends AndroidViewModel {
    private CartRepository cartRepository;
    private LiveData<List<Cart>> cartList;

    public CartViewModel(@NonNull Application application) {
        super(application);
        cartRepository = new CartRepository(application);
        cartList = cartRepository.getCartList();
    }

    public void insert(Cart cart) {
        cartRepository.insert(cart);
    }

    public void update(Cart cart) {
        cartRepository.update(cart);
    }
    /**
     * Passes the row id, the new item count, the product id and the market id to the repository in
     * that order. Which rows match is decided there.
     */
    public void updateItemNo(int id, int itemNo,int productId,int marketId){
        cartRepository.updateItemNo(id,itemNo,productId,marketId);
    }
     /**
      * Takes the same identifiers as updateItemNo, in the same order, but without the count.
      */
     public void deleteByProductId(int id,int productId,int marketId){
        cartRepository.deleteByProductId(id,productId,marketId);
     }
    public void delete(Cart cart) {
        cartRepository.delete(cart);
    }

    public void deleteAll() {
        cartRepository.deleteAll();
    }

    public void deleteById(int id) {
        cartRepository.deleteById(id);
    }

    public LiveData<List<Cart>> getCartList() {
        return cartList;
    }

    /**
     * The method returns void, so any sum is delivered through the activity handed to the
     * repository, not through a return value.
     */
    public void getSUMItem(Activity activity) {
        cartRepository.getSUMItem(activity);
    }



}
