/*
 * Exposes the cart item list to the UI and forwards deletes and a price-sum request to a
 * CartItemRepository built from the application. The list LiveData is fetched once in the
 * constructor, and every read returns that same instance, so all observers share it.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.repository.CartItemRepository;

import java.util.List;

public class CartItemViewModel extends AndroidViewModel {
    private CartItemRepository cartItemRepository;
    private LiveData<List<CartItem>> cartItemslist;


    public CartItemViewModel(@NonNull Application application) {
        super(application);
        cartItemRepository = new CartItemRepository(application);
        cartItemslist = cartItemRepository.getCartItemList();
    }

    public LiveData<List<CartItem>> getCartItemslist() {
        return cartItemslist;
    }

    public void deleteCartItem(CartItem cartItem) {
        cartItemRepository.delete(cartItem);
    }

    /**
     * The method returns void, so any total reaches the caller only through what the repository
     * does with the activity passed in.
     */
    public void getSUMItem(Activity activity){
        cartItemRepository.getSUMCartPrice(activity);
    }

}
