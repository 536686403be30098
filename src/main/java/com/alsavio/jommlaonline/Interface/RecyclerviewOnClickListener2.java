/*
 * Second callback contract with its own favorite-toggle hook and add, delete and quantity-update
 * cart hooks, alongside RecyclerviewOnClickListener.
 */
package com.alsavio.jommlaonline.Interface;

import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;

public interface RecyclerviewOnClickListener2 {
    void favoriteToggle2(Favorite fav, Boolean isFavId);
    void AddToCart2(Cart cartItem);
    void deleteByProductId2(Cart cartItem);
    void UpdateItemNo2(Cart cartItem);


}
